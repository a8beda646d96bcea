/*
 * Runs the login component's flows under Robolectric: sign-in and its refusals, logout, the event
 * that opens the login page, and a third-party hand-over with binding, against a StandInServer
 * seeded with account student (user 42) and an empty agreement list. @Before forces a sign-out,
 * clears the stored agreement response and clears the first-start flag, so the login page opens
 * ready with no agreement to tick. Pages are opened through AppFactory by cmp address, filled in
 * by signIn and awaited with waitUntil, which the package's other test classes use too. Tests that
 * stop the server start a new one in finally.
 */
package com.nd.sdp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.nd.sdp.slp.sdk.activity.SlpInitActivity;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.activity.UcLoginActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcThirdUserBindActivity;
import com.nd.sdp.uc.adapter.utils.PreferencesConfig;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UcLoginTest {
    /** The login page's address as another app hands a third-party sign-in over (its platform user's open id last). */
    private static final String THIRD_LOGIN = "cmp://com.nd.sdp.uc_component/login?login_type=thirdlogin&source_plat=wechat"
            + "&third_access_token=token&open_id=";
    /**
     * Shared by all tests; replaced whenever a test calls startServer again.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        // The seeded account: user 42, password secret.
        server.put("/aqapi.example/v0.93/accounts/student", "{\"user_id\": 42, \"nick_name\": \"Student\", \"password\": \"secret\"}");
        // An empty items list leaves the login page no agreement to show.
        server.put("/uc-gateway.example/v2.1/agreement/YOUR_APP_ID", "{\"items\": []}");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /** Nobody signed in (the sign-in stand-in outlives a test). */
    @Before
    public void signedOut() {
        // Clears any sign-in an earlier test left, such as the one loginPageSignsInTheSeededUser
        // makes.
        UCManager.getInstance().logoutForce();
        // An empty stored response means no agreement checkbox is shown to be ticked.
        PreferencesConfig.getInstance(RuntimeEnvironment.getApplication()).setAgreementResponse("");
        // Not a first start: the agreement was accepted before, so the login page is ready at once.
        PreferencesConfig.getInstance(RuntimeEnvironment.getApplication()).setAgreementFirst(false);
    }

    @Test
    public void loginPageSignsInTheSeededUser() throws InterruptedException {
        final UcLoginActivity login = openLoginPage();
        signIn(login, "student", "secret");
        // Sign-in finishes off the main thread; the page finishes on success.
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return login.isFinishing();
            }
        });
        // 42 is the seeded account's user id.
        assertEquals(42, UCManager.getInstance().getCurrentUserId());
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast());
        // The login page's login_success_page: the slp-sdk start page.
        assertEquals(SlpInitActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Every component hears of the sign-in: the backpack's loginInEvent records whose organisation its cache holds.
        final android.content.SharedPreferences backpack = RuntimeEnvironment.getApplication()
                .getSharedPreferences("im_backpack_system_sp", android.content.Context.MODE_PRIVATE);
        // The key can appear after the page has finished, so it is polled for as well.
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return backpack.contains("key_org_id");
            }
        });
    }

    @Test
    public void wrongPasswordIsRefusedAndNobodySignsIn() throws InterruptedException {
        UcLoginActivity login = openLoginPage();
        signIn(login, "student", "guess");
        // Waits for any toast, since the refusal arrives from a background request.
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("The password is wrong", ShadowToast.getTextOfLatestToast());
        // No current user shows the refusal signed nobody in.
        assertNull(UCManager.getInstance().getCurrentUser());
        // The page stays open for another try.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void theAgreementShownOnTheLoginPageIsToBeTickedBeforeSigningIn() throws InterruptedException {
        PreferencesConfig preferences = PreferencesConfig.getInstance(RuntimeEnvironment.getApplication());
        preferences.setAgreementFirst(false);
        // An en-US block naming Terms of Service, the name the refusal toast repeats.
        preferences.setAgreementResponse("{\"items\": [{\"language\": \"en-US\", \"protocol_content\": \"I have read \", \"items\": [{\"ag_name\": \"Terms of Service\"}]}]}");
        final UcLoginActivity login = openLoginPage();
        signIn(login, "student", "secret");
        // One idle suffices: the unticked box is caught without a request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please read and accept Terms of Service first", ShadowToast.getTextOfLatestToast());
        assertNull(UCManager.getInstance().getCurrentUser());

        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        // Clicks again without refilling the fields, which still hold student and secret.
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return login.isFinishing();
            }
        });
        assertEquals(42, UCManager.getInstance().getCurrentUserId());
    }

    @Test
    public void anEmptyPasswordIsAskedForBeforeAnythingIsSent() {
        UcLoginActivity login = openLoginPage();
        // Account requests before the click, to compare with after it.
        long signIns = accountRequests();
        signIn(login, "student", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter your password", ShadowToast.getTextOfLatestToast());
        // the page's own loads may still arrive; no sign-in request does
        assertEquals(signIns, accountRequests());
    }

    @Test
    public void logoutSignsOutAndOpensTheLoginPage() throws Exception {
        // Signs in through UCManager directly, so the logout address is the only page under test.
        UCManager.getInstance().login("student", "secret", null, null, null, null, null);
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.sdp.uc_component/logout");
        // Checked right after goPage, with no waiting, so the sign-out is already done.
        assertNull(UCManager.getInstance().getCurrentUser());
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(UcLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anotherComponentAsksForTheLoginPageByEvent() {
        Application application = RuntimeEnvironment.getApplication();
        // triggerEventSync handles the event on this thread, so the started intent is already
        // recorded when read.
        AppFactory.instance().triggerEventSync(application, "uc_start_page_login", new MapScriptable<String, Object>());
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(UcLoginActivity.class.getName(), next.getComponent().getClassName());
        // The default false makes the assertion fail if the extra is missing.
        assertTrue(next.getBooleanExtra("guest_login_force", false));
    }

    @Test
    public void aThirdPartyUserBoundToAnAccountSignsInFromTheLoginAddressThatHandsItOver() throws InterruptedException {
        // Account pupil, user 44, already listed as bound to wechat.
        server.put("/aqapi.example/v0.93/accounts/pupil", "{\"user_id\": 44, \"password\": \"secret\", \"third_users\": \"wechat\"}");
        // Maps the wechat open id o-44 to account pupil; the address's open_id selects this entry.
        server.put("/aqapi.example/v0.93/third_users/wechat/o-44", "{\"account\": \"pupil\"}");
        // Appending o-44 completes the open_id parameter at the end of THIRD_LOGIN.
        UcLoginActivity login = openLoginPage(THIRD_LOGIN + "o-44");
        waitUntil(login::isFinishing);
        assertEquals(44, UCManager.getInstance().getCurrentUserId());
    }

    @Test
    public void anUnboundThirdPartyUserIsBoundOnTheBindPageToTheAccountSignedInThere() throws InterruptedException {
        // No third_users entry exists for o-42, so the page cannot sign in and starts binding
        // instead.
        final UcLoginActivity login = openLoginPage(THIRD_LOGIN + "o-42");
        final ShadowActivity.IntentForResult[] bind = new ShadowActivity.IntentForResult[1];
        // the page's own start (by address) is on the list too, with no request code: wait for the one started for a result
        waitUntil(() -> (bind[0] = shadowOf(login).peekNextStartedActivityForResult()) != null && bind[0].requestCode >= 0);
        // Started for a result, so the login page learns the binding's outcome.
        assertEquals(UcThirdUserBindActivity.class.getName(), bind[0].intent.getComponent().getClassName());
        // Nobody is signed in until binding completes.
        assertNull(UCManager.getInstance().getCurrentUser());

        Activity page = Robolectric.buildActivity(UcThirdUserBindActivity.class, bind[0].intent).setup().get();
        ((EditText) page.findViewById(R.id.login_account)).setText("student");
        ((EditText) page.findViewById(R.id.etPsw)).setText("secret");
        // Signing in as student here binds the wechat user to that account.
        page.findViewById(R.id.btn_login).performClick();
        waitUntil(page::isFinishing);
        assertEquals(page.getString(R.string.uc_component_third_account_bind_success), ShadowToast.getTextOfLatestToast());
        // The binding is written to the student account on the server.
        assertTrue(server.get("/aqapi.example/v0.93/accounts/student").contains("\"third_users\":\"wechat\""));

        // bound now: the next hand-over signs the account in at once
        UCManager.getInstance().logoutForce();
        // The same open id o-42, bound this time.
        UcLoginActivity again = openLoginPage(THIRD_LOGIN + "o-42");
        waitUntil(again::isFinishing);
        // 42 is the student account, the one bound on the bind page.
        assertEquals(42, UCManager.getInstance().getCurrentUserId());
    }

    @Test
    public void aSignInThatCannotReachTheServiceFailsAndNobodySignsIn() throws InterruptedException {
        UcLoginActivity login = openLoginPage();
        // Stopped after the page opened, so only the sign-in request fails.
        server.stop();
        try {
            signIn(login, "student", "secret");
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            // The failure text comes from the component's string resources.
            assertEquals(login.getString(R.string.uc_component_login_fail_chs), ShadowToast.getTextOfLatestToast());
            assertNull(UCManager.getInstance().getCurrentUser());
        } finally {
            // Starts a new server, re-seeded, for the tests that follow.
            startServer();
        }
    }

    private static long accountRequests() {
        // Counts received requests containing /accounts/, so the page's agreement loads are left
        // out.
        return server.received().stream().filter(request -> request.contains("/accounts/")).count();
    }

    private static UcLoginActivity openLoginPage() {
        return openLoginPage("cmp://com.nd.sdp.uc_component/login");
    }

    private static UcLoginActivity openLoginPage(String address) {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, address);
        // getNextStartedActivity removes the intent it returns, so this reads the one goPage just
        // started.
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(UcLoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UcLoginActivity.class, next).setup().get();
    }

    private static void signIn(UcLoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.etPsw)).setText(password);
        // The click runs the page's checks first; a request is sent only when they pass.
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds with a 10 ms sleep each: about 10 seconds of waiting, plus looper work,
        // before giving up.
        for (int i = 0; i < 1000; i++) {
            // Idling first runs callbacks other threads posted, so the condition sees their
            // effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Reached only while the condition is false, giving background threads time to post
            // back.
            Thread.sleep(10);
        }
        // Fails the calling test when the condition never held.
        throw new AssertionError("timed out");
    }
}
