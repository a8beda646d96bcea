/*
 * Checks that the group-creation screen, opened with two preselected members, sends the new group
 * and its member list to the group service, and that it refuses to create a group when no name is
 * given. A single local server, started once for the class, answers the account lookup and records
 * every request. The tests read those records back to find the group id and the stored members.
 * Each test signs in before it opens the screen, so the signed-in account becomes the group's
 * owner and first member.
 */
package com.nd.module_im.group;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.nd.app.factory.slp.student.R;
import com.nd.module_im.group.activity.CreateGroupActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import nd.sdp.android.im.sdk.group.MyGroups;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {
    private static final String GROUPS = "/im-group.svc.example/v0.2/groups/";
    /**
     * Shared by both tests and never reset between them, so its record of received requests keeps
     * growing across tests.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        // The account's user_id of 42 comes back later as the creator's own entry in the stored
        // member list.
        server.put("/aqapi.example/v0.93/accounts/student", "{\"user_id\":42,\"nick_name\":\"Student\",\"password\":\"secret\"}");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        UCManager.getInstance().login("student", "secret", null, null, null, null, null);
    }

    /**
     * Opens the screen with members 7 and 8 already chosen, passed as string ids in the "members"
     * extra.
     */
    private static CreateGroupActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class)
                .putStringArrayListExtra("members", new ArrayList<>(Arrays.asList("7", "8")));
        return Robolectric.buildActivity(CreateGroupActivity.class, intent).setup().get();
    }

    @Test
    public void createGroupPageCreatesTheGroupWithItsMembersOnTheGroupService() throws Exception {
        CreateGroupActivity activity = open();
        ((EditText) activity.findViewById(R.id.group_name)).setText("Maths club");
        ((EditText) activity.findViewById(R.id.group_introduction)).setText("Problems each week");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_create));
        // Creation finishes off the main thread, so the loop runs posted main-looper work every 25
        // ms for at most 200 rounds, about five seconds, and stops as soon as the screen finishes.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(activity.isFinishing());
        // Each record is reduced to its first two space-separated words, the method and the path,
        // so that a request body cannot affect the match; if no members PUT exists, the failure
        // lists every request and the latest toast.
        String members = server.received().stream().map(r -> r.split(" ")[0] + " " + r.split(" ")[1])
                .filter(r -> r.startsWith("PUT " + GROUPS) && r.endsWith("/members")).findFirst().orElseThrow(() -> new AssertionError(server.received() + " " + ShadowToast.getTextOfLatestToast()));
        // The group id is whatever lies between the prefix and "/members"; for example, "PUT " +
        // GROUPS + "123/members" gives "123".
        String gid = members.substring(("PUT " + GROUPS).length(), members.length() - "/members".length());
        String stored = server.get(GROUPS + gid + "/members");
        assertTrue(stored, stored.contains("\"uri\":\"42\"") && stored.contains("\"uri\":\"7\"") && stored.contains("\"uri\":\"8\""));
        assertTrue(server.get(GROUPS + gid).contains("Maths club"));
        // The group must also be cached locally, with the signed-in user as its owner.
        assertEquals(MyGroups.ROLE_OWNER, MyGroups.INSTANCE.getLocalGroupByGid(Long.parseLong(gid)).getRoleID());
    }

    @Test
    public void aGroupWithoutANameIsNotCreated() {
        // Earlier tests leave their PUTs in the server's record, so only the change from this
        // count shows whether this test sent one.
        long before = server.received().stream().filter(r -> r.startsWith("PUT " + GROUPS)).count();
        CreateGroupActivity activity = open();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.chat_menu_create));
        // One pass of the main looper is enough, because the empty-name check must refuse before
        // any request is sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowToast.getTextOfLatestToast(), activity.isFinishing());
        assertEquals(before, server.received().stream().filter(r -> r.startsWith("PUT " + GROUPS)).count());
        assertEquals("The group name cannot be empty", ShadowToast.getTextOfLatestToast());
    }
}
