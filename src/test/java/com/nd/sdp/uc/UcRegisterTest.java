/*
 * Drives the user-center registration, password-reset and region-choosing pages under Robolectric
 * against one StandInServer that keeps accounts and texted codes as JSON under path keys.
 * startServer publishes the server's base URL through AppFactory.SERVER_SETTING before any page is
 * built, and stopServer clears it again. Before each test the user is signed out and toasts are
 * reset. Each test opens a page with AppFactory.goPage and builds the started activity from its
 * intent. It uses askForCode to read the code the server stored and enterCodeAndPassword to
 * submit, then checks both what the page showed and what the server now holds.
 */
package com.nd.sdp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.activity.UcChooseRegionCodeActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcFindPasswordActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcLoginActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcRegisterActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Registration and password reset, which start with a code texted to the mobile number. */
@RunWith(RobolectricTestRunner.class)
public class UcRegisterTest {
    /**
     * Tests put either a list or a non-list body here to drive the region chooser.
     */
    private static final String COUNTRY_CODES = "/uc-config.example/v1.0/country_codes";
    /**
     * The mobile number is appended to these prefixes. server.get on the result returns the stored
     * JSON, or null when nothing is stored, which is how tests assert that an account or a code
     * was or was not created.
     */
    static final String ACCOUNTS = "/aqapi.example/v0.93/accounts/";
    static final String SMS_CODES = "/aqapi.example/v0.93/sms_codes/";
    /**
     * Created once for the class, so state put by one test stays for the next; that is why every
     * test uses a mobile number of its own.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        // Pointing AppFactory.SERVER_SETTING at the server is what routes the pages' requests to
        // it.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        // An empty items list is served at this agreement path, so a page that asks for it gets a
        // well-formed, empty answer.
        server.put("/uc-gateway.example/v2.1/agreement/YOUR_APP_ID", "{\"items\": []}");
    }

    @Before
    public void signedOut() {
        // Forces out any user signed in by an earlier test; the wrong-code test relies on
        // getCurrentUser being null afterwards.
        UCManager.getInstance().logoutForce();
        // Without the reset, waiting for getTextOfLatestToast to be non-null could return at once
        // on a toast left over from an earlier test.
        ShadowToast.reset();
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Test
    public void registerPageRegistersTheNumberWithTheCodeTextedToIt() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.sdp.uc_component/register");
        Intent next = shadowOf(application).getNextStartedActivity();
        // goPage resolves the cmp address to an activity; checking the class before building
        // guards against a routing change.
        assertEquals(UcRegisterActivity.class.getName(), next.getComponent().getClassName());
        // setup runs the lifecycle up to resume, so the views looked up later exist.
        final Activity register = Robolectric.buildActivity(UcRegisterActivity.class, next).setup().get();
        String code = askForCode(server, register, "13800000001");
        enterCodeAndPassword(register, code, "Newpass2024");
        // Registration answers asynchronously, and the page finishing is the sign that it
        // succeeded; the signed-in user is only checked after that.
        UcLoginTest.waitUntil(register::isFinishing);
        assertEquals("13800000001", UCManager.getInstance().getCurrentUser().getUser().getMobile());
        assertTrue(server.get(ACCOUNTS + "13800000001").contains("\"password\":\"Newpass2024\""));
        // The stored code is gone once registration has used it.
        assertNull(server.get(SMS_CODES + "13800000001"));
    }

    @Test
    public void registeringIsRefusedForARegisteredNumberAndForAWrongCode() throws InterruptedException {
        // An existing account for this number, so the request for a code must be refused before
        // any code is stored.
        server.put(ACCOUNTS + "13800000002", "{\"user_id\": 7, \"password\": \"secret\"}");
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.sdp.uc_component/register");
        Activity register = Robolectric.buildActivity(UcRegisterActivity.class, shadowOf(application).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.et_mobile)).setText("13800000002");
        register.findViewById(R.id.tvSendCode).performClick();
        UcLoginTest.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(register.getString(R.string.uc_component_mobile_has_register), ShadowToast.getTextOfLatestToast());
        assertNull(server.get(SMS_CODES + "13800000002"));

        // Cleared so the next wait sees the toast of the second attempt, not the first refusal.
        ShadowToast.reset();
        String code = askForCode(server, register, "13800000003");
        // Picks a code that surely differs from the real one: "000001" if the texted code is
        // "000000", otherwise "000000" (for a texted "482913" this submits "000000").
        enterCodeAndPassword(register, code.equals("000000") ? "000001" : "000000", "Newpass2024");
        UcLoginTest.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The verification code is wrong", ShadowToast.getTextOfLatestToast());
        assertNull(server.get(ACCOUNTS + "13800000003"));
        assertNull(UCManager.getInstance().getCurrentUser());
    }

    @Test
    public void registeringIsRefusedForAMismatchedConfirmationAndAPasswordBelowTheConfiguredLevel() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.sdp.uc_component/register");
        Activity register = Robolectric.buildActivity(UcRegisterActivity.class, shadowOf(application).getNextStartedActivity()).setup().get();
        String code = askForCode(server, register, "13800000005");
        ((EditText) register.findViewById(R.id.et_mobile_code)).setText(code);
        ((EditText) register.findViewById(R.id.et_input_pw)).setText("Newpass2024");
        ((EditText) register.findViewById(R.id.et_check_pw)).setText("Newpass2025");
        // The toast is asserted right after the click with no waiting, so the mismatch is caught
        // on the page before anything is sent.
        register.findViewById(R.id.btn_next).performClick();
        assertEquals(register.getString(R.string.uc_component_pw_not_match), ShadowToast.getTextOfLatestToast());

        // the login page's password_level is 1: eight characters of more than one kind
        enterCodeAndPassword(register, code, "abcdefgh");
        assertEquals(register.getString(R.string.uc_component_password_too_low), ShadowToast.getTextOfLatestToast());
        assertNull(server.get(ACCOUNTS + "13800000005"));
        // The code is still stored, since neither attempt reached the server with it.
        assertNotNull(server.get(SMS_CODES + "13800000005"));
    }

    @Test
    public void passwordResetFromTheLoginPageStoresTheNewPassword() throws InterruptedException {
        server.put(ACCOUNTS + "13800000004", "{\"user_id\": 8, \"password\": \"secret\"}");
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.sdp.uc_component/login");
        UcLoginActivity login = Robolectric.buildActivity(UcLoginActivity.class, shadowOf(application).getNextStartedActivity()).setup().get();
        // The forgotten-password link starts the reset page from the login activity, so the next
        // started activity is read from the login shadow.
        login.findViewById(R.id.tv_forget_psw).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UcFindPasswordActivity.class.getName(), next.getComponent().getClassName());
        final Activity reset = Robolectric.buildActivity(UcFindPasswordActivity.class, next).setup().get();
        enterCodeAndPassword(reset, askForCode(server, reset, "13800000004"), "Newpass2024");
        UcLoginTest.waitUntil(reset::isFinishing);
        assertEquals(reset.getString(R.string.uc_component_reset_pw_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(server.get(ACCOUNTS + "13800000004").contains("\"password\":\"Newpass2024\""));
    }

    @Test
    public void theRegionChosenFromTheServersListIsShownOnTheRegisterPage() throws InterruptedException {
        // Served with China first, so Australia showing at position 0 proves the chooser reorders
        // the list rather than keeping the server's order.
        server.put(COUNTRY_CODES, "[{\"name\": \"China\", \"country_code\": \"+86\", \"order\": \"zhongguo\"}, "
                + "{\"name\": \"Australia\", \"country_code\": \"+61\", \"order\": \"aodaliya\"}]");
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.sdp.uc_component/register");
        Activity register = Robolectric.buildActivity(UcRegisterActivity.class, shadowOf(application).getNextStartedActivity()).setup().get();
        register.findViewById(R.id.tv_region).performClick();
        // The region row starts the chooser for a result; the request's intent is reused to build
        // the chooser and to deliver its answer.
        ShadowActivity.IntentForResult request = shadowOf(register).getNextStartedActivityForResult();
        Activity chooser = Robolectric.buildActivity(UcChooseRegionCodeActivity.class, request.intent).setup().get();
        final ListView regions = chooser.findViewById(android.R.id.list);
        // The list fills only after the asynchronous load, so the test waits for both entries.
        UcLoginTest.waitUntil(() -> regions.getAdapter().getCount() == 2);
        // the list is in the order of the names' spelling: Australia first
        regions.performItemClick(null, 0, 0);
        assertTrue(chooser.isFinishing());
        // Activities built separately do not pass results to each other, so the chooser's result
        // code and intent are handed to the register page by hand.
        shadowOf(register).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("Australia(+61)", ((TextView) register.findViewById(R.id.tv_region)).getText().toString());
    }

    @Test
    public void aRegionListThatIsNotAListClosesTheChooser() throws InterruptedException {
        server.put(COUNTRY_CODES, "{}");
        // Built with no intent, as the chooser needs none to load the list.
        Activity chooser = Robolectric.buildActivity(UcChooseRegionCodeActivity.class).setup().get();
        UcLoginTest.waitUntil(chooser::isFinishing);
        assertEquals(chooser.getString(R.string.uc_component_failed_to_load_data), ShadowToast.getTextOfLatestToast());
    }

    /** Asks for a code for the number and answers the code that the server's text message holds. */
    static String askForCode(StandInServer server, Activity page, String mobile) throws InterruptedException {
        ((EditText) page.findViewById(R.id.et_mobile)).setText(mobile);
        page.findViewById(R.id.tvSendCode).performClick();
        // Tapping send only asks for a code; the test waits until the server has stored one for
        // this number.
        UcLoginTest.waitUntil(() -> server.get(SMS_CODES + mobile) != null);
        // Keeps just the digits of the code field, so {"code":"123456"} gives "123456"; a body
        // without that field comes back unchanged.
        return server.get(SMS_CODES + mobile).replaceAll(".*\"code\":\"(\\d+)\".*", "$1");
    }

    /**
     * Fills both password fields with the same text, so tests of a mismatched confirmation set the
     * fields themselves.
     */
    private static void enterCodeAndPassword(Activity page, String code, String password) {
        ((EditText) page.findViewById(R.id.et_mobile_code)).setText(code);
        ((EditText) page.findViewById(R.id.et_input_pw)).setText(password);
        ((EditText) page.findViewById(R.id.et_check_pw)).setText(password);
        page.findViewById(R.id.btn_next).performClick();
    }
}
