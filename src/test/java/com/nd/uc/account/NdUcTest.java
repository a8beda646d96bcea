/*
 * Checks that NdUc's authentication manager follows UCManager's session. Two accounts, with user
 * ids 3001 and 3002, are registered on a local StandInServer whose URL is put in
 * AppFactory.SERVER_SETTING. A login through UCManager must show up in NdUc as the same user id
 * and access token, and a forced logout must clear it again.
 */
package com.nd.uc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The new UC SDK's org user, set up at the app's start, follows the account client's sign-ins and sign-outs. */
@RunWith(RobolectricTestRunner.class)
public class NdUcTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":3001,\"password\":\"pw\"}");
        server.put("/aqapi.example/v0.93/accounts/hanmei", "{\"user_id\":3002,\"password\":\"pw\"}");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Test
    public void theOrgUserIsTheSignedInUserUntilTheSignOut() throws Exception {
        // Null at first because no one has signed in yet; the single test relies on starting
        // signed out.
        assertNull(NdUc.getIAuthenticationManager().getOrgUser());
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
        assertEquals(3001, NdUc.getIAuthenticationManager().getOrgUser().getCurrentUserId());
        assertEquals(UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken(),
                NdUc.getIAuthenticationManager().getOrgUser().getMacToken().getAccessToken());
        UCManager.getInstance().logoutForce();
        assertNull(NdUc.getIAuthenticationManager().getOrgUser());
        UCManager.getInstance().login("hanmei", "pw", null, null, null, null, null);
        // The second sign-in is read through getCurrentUser, so both accessors are seen to follow
        // the account client.
        assertEquals(3002, NdUc.getIAuthenticationManager().getCurrentUser().getCurrentUserId());
    }
}
