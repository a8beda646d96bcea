/*
 * Tests the signed-in user's account pages by opening each through its component address, driving
 * it as Robolectric activities, and checking both the toasts it shows and the account record it
 * writes back to a local HTTP server. The server starts once for the class, and AppFactory is
 * pointed at it through a system property. Before every test the account record and an associated
 * user are written afresh and the student is signed in, so changes made by one test do not carry
 * over to the next. Most tests then wait for asynchronous loads or saves with
 * UcLoginTest.waitUntil before asserting.
 */
package com.nd.sdp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.activity.UcChooseIdentityActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcChooseOrgActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcChooseUserActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcCompleteInfoActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcModifyPasswordActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcSettingAccountSecurityActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcSettingActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcThirdUsersActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcUpdateEmailActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcUpdateMobileActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The signed-in user's pages of the sign-in component. */
@RunWith(RobolectricTestRunner.class)
public class UcAccountPagesTest {
    /**
     * Server path of the signed-in account's JSON record; tests both seed it and read it back to
     * see what a page saved.
     */
    private static final String ACCOUNT = "/aqapi.example/v0.93/accounts/student";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        // AppFactory finds the server through this property, so it has to be set before any page
        // is opened or the user signs in.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops so nothing later in the JVM picks up the address of a
        // stopped server.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        // The record is rewritten before every test, so a password or nickname changed by one test
        // is back to "secret" and "Student" in the next. The two associate_users, 42 and 43, give
        // the switch-user list its two rows.
        server.put(ACCOUNT, "{\"user_id\": 42, \"nick_name\": \"Student\", \"password\": \"secret\", \"associate_users\": [42, 43]}");
        server.put("/aqapi.example/v0.93/users/43", "{\"user_id\": 43, \"nick_name\": \"Student of grade 2\"}");
        // Signs in with the password seeded just above; every page here expects a current user.
        UCManager.getInstance().login("student", "secret", null, null, null, null, null);
    }

    @Test
    public void eachPageOpensFromItsAddress() {
        // LinkedHashMap keeps insertion order, so the pages are checked, and any failure is
        // reported, in this fixed order. Keys are the address suffixes that open() appends.
        Map<String, Class<? extends Activity>> pages = new LinkedHashMap<>();
        pages.put("modify_password", UcModifyPasswordActivity.class);
        pages.put("choose_identity", UcChooseIdentityActivity.class);
        pages.put("complete_info", UcCompleteInfoActivity.class);
        pages.put("account_security", UcSettingAccountSecurityActivity.class);
        pages.put("update_mobile", UcUpdateMobileActivity.class);
        pages.put("setting", UcSettingActivity.class);
        pages.put("bind_third_user", UcThirdUsersActivity.class);
        pages.put("switch_user", UcChooseUserActivity.class);
        pages.put("switch_org", UcChooseOrgActivity.class);
        for (Map.Entry<String, Class<? extends Activity>> page : pages.entrySet()) {
            Intent next = open(page.getKey());
            // The key is the assertion message, so a failure names the address whose intent led to
            // the wrong activity.
            assertEquals(page.getKey(), page.getValue().getName(), next.getComponent().getClassName());
            // Confirms that the activity reached through the address can also be created with that
            // intent and shows a window.
            assertTrue(page.getKey(), Robolectric.buildActivity(page.getValue(), next).setup().get().getWindow().getDecorView().isShown());
        }
    }

    @Test
    public void modifyPasswordStoresTheNewPassword() throws InterruptedException {
        final Activity page = changePassword("secret", "Newpass2024");
        UcLoginTest.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return page.isFinishing();
            }
        });
        // The toast is read only after the page is finishing, which on this path happens once the
        // save has completed.
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // Records that pages save are matched without spaces after the colon, while the record
        // seeded in signIn has spaces, so this match only succeeds if the record was rewritten.
        assertTrue(server.get(ACCOUNT).contains("\"password\":\"Newpass2024\""));
    }

    @Test
    public void modifyPasswordRefusesAWrongOldPassword() throws InterruptedException {
        final Activity page = changePassword("guess", "Newpass2024");
        UcLoginTest.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // A refused change leaves the page open, so the wait is for any toast rather than
                // for the page to finish.
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("The current password is wrong", ShadowToast.getTextOfLatestToast());
        // Matching the spaced form from signIn shows the stored record is still the one seeded
        // there.
        assertTrue(server.get(ACCOUNT).contains("\"password\": \"secret\""));
        assertTrue(!page.isFinishing());
    }

    @Test
    public void switchUserSignsInTheChosenAssociatedUser() throws InterruptedException {
        final Activity page = Robolectric.buildActivity(UcChooseUserActivity.class, open("switch_user")).setup().get();
        final ListView users = page.findViewById(android.R.id.list);
        UcLoginTest.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The list fills asynchronously; two rows means both associated users, 42 and 43,
                // have loaded.
                return users.getAdapter().getCount() == 2;
            }
        });
        // Position 1 is the second row; the final check expects it to be user 43.
        users.performItemClick(null, 1, 1);
        // The options menu is built by hand and passed to onCreateOptionsMenu so its confirm item
        // exists and can be selected directly.
        MenuBuilder menu = new MenuBuilder(page);
        page.onCreateOptionsMenu(menu);
        page.onOptionsItemSelected(menu.findItem(R.id.uc_component_menu_yes));
        UcLoginTest.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return page.isFinishing();
            }
        });
        assertEquals(43, UCManager.getInstance().getCurrentUserId());
    }

    @Test
    public void completeInfoStoresTheNewNickName() throws InterruptedException {
        final Activity page = Robolectric.buildActivity(UcCompleteInfoActivity.class, open("complete_info")).setup().get();
        final EditText nickName = page.findViewById(R.id.et_nickname);
        // Waits for the loaded nickname to appear so that the text set next is not replaced when
        // that load lands.
        UcLoginTest.waitUntil(() -> "Student".contentEquals(nickName.getText()));
        nickName.setText("Top student");
        page.findViewById(R.id.btn_next).performClick();
        UcLoginTest.waitUntil(page::isFinishing);
        assertEquals(page.getString(R.string.uc_component_complete_info_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(server.get(ACCOUNT).contains("\"nick_name\":\"Top student\""));
        // Besides the server record, the locally cached current user must also carry the new
        // nickname.
        assertEquals("Top student", UCManager.getInstance().getCurrentUser().getUser().getNickName());
    }

    @Test
    public void accountSecurityShowsTheBoundMobileAndTheEmailState() throws InterruptedException {
        // A bound mobile (isbind_mobile 1) and an email with isbind_email 2 replace the seeded
        // record; the test expects the email row to show the unverified label.
        server.put(ACCOUNT, "{\"user_id\": 42, \"password\": \"secret\", \"mobile\": \"13800000000\", \"isbind_mobile\": 1, "
                + "\"email\": \"s@school.example\", \"isbind_email\": 2}");
        Activity page = Robolectric.buildActivity(UcSettingAccountSecurityActivity.class, open("account_security")).setup().get();
        final TextView mobile = page.findViewById(R.id.tv_mobile_phone);
        UcLoginTest.waitUntil(() -> "13800000000".contentEquals(mobile.getText()));
        assertEquals(page.getString(R.string.uc_component_unverified), ((TextView) page.findViewById(R.id.tv_email)).getText().toString());
    }

    @Test
    public void anUnboundEmailIsBoundFromTheAccountSecurityPage() throws InterruptedException {
        // The record seeded in signIn has no email, so the email row should show the unbound
        // label.
        Activity security = Robolectric.buildActivity(UcSettingAccountSecurityActivity.class, open("account_security")).setup().get();
        final TextView email = security.findViewById(R.id.tv_email);
        final String unbound = security.getString(R.string.uc_component_unbind);
        UcLoginTest.waitUntil(() -> unbound.contentEquals(email.getText()));
        security.findViewById(R.id.vw_email).performClick();
        // The email page is started from the security activity, so its shadow records the intent.
        Intent next = shadowOf(security).getNextStartedActivity();
        assertEquals(UcUpdateEmailActivity.class.getName(), next.getComponent().getClassName());

        // Fills the email field, submits, and waits for the page to finish; the record should then
        // hold the address with isbind_email 1.
        final Activity page = Robolectric.buildActivity(UcUpdateEmailActivity.class, next).setup().get();
        ((TextView) page.findViewById(R.id.login_account)).setText("s@school.example");
        page.findViewById(R.id.btn_next).performClick();
        UcLoginTest.waitUntil(page::isFinishing);
        assertEquals(page.getString(R.string.uc_component_bind_email_success), ShadowToast.getTextOfLatestToast());
        assertTrue(server.get(ACCOUNT).contains("\"email\":\"s@school.example\",\"isbind_email\":1"));
    }

    @Test
    public void aMobileNumberIsBoundFromTheAccountSecurityPageWithTheCodeTextedToIt() throws InterruptedException {
        Activity security = Robolectric.buildActivity(UcSettingAccountSecurityActivity.class, open("account_security")).setup().get();
        final TextView mobile = security.findViewById(R.id.tv_mobile_phone);
        final String unbound = security.getString(R.string.uc_component_mobile_add_phone_number);
        UcLoginTest.waitUntil(() -> unbound.contentEquals(mobile.getText()));
        security.findViewById(R.id.vw_mobile_phone).performClick();
        // Unlike the email row, this intent is read from the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UcUpdateMobileActivity.class.getName(), next.getComponent().getClassName());

        final Activity page = Robolectric.buildActivity(UcUpdateMobileActivity.class, next).setup().get();
        // UcRegisterTest.askForCode asks the page to text a code to this number and returns the
        // code the server received, which is then typed in as if read from the message.
        String code = UcRegisterTest.askForCode(server, page, "13900000000");
        ((EditText) page.findViewById(R.id.et_mobile_code)).setText(code);
        page.findViewById(R.id.btn_next).performClick();
        UcLoginTest.waitUntil(page::isFinishing);
        assertEquals(page.getString(R.string.uc_component_mobile_phone_success), ShadowToast.getTextOfLatestToast());
        assertTrue(server.get(ACCOUNT).contains("\"mobile\":\"13900000000\",\"isbind_mobile\":1"));
    }

    @Test
    public void theMobilePageSaysSoWhenItCannotReloadTheAccount() throws InterruptedException {
        // The intent is obtained while the server still runs; stopping it afterwards makes the
        // page's own account reload fail.
        Intent next = open("update_mobile");
        server.stop();
        try {
            Robolectric.buildActivity(UcUpdateMobileActivity.class, next).setup();
            UcLoginTest.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.uc_component_network_error), ShadowToast.getTextOfLatestToast());
        } finally {
            // In finally, so that even on failure the server runs again for later tests and
            // AfterClass. Calling startServer also sets the property to the new server's base URL.
            startServer();
        }
    }

    @Test
    public void theDeveloperSettingPageOpensTheTappedRowsPageAndTheAvatarEditorAndSignsOutOnlyASignedInUser() {
        Activity page = Robolectric.buildActivity(UcSettingActivity.class, open("setting")).setup().get();
        ListView rows = page.findViewById(android.R.id.list);
        // A signed-in user sees 13 rows: row 0 opens account security, row 1 the avatar editor,
        // and row 12 signs out.
        assertEquals(13, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UcSettingAccountSecurityActivity.class.getName(), next.getComponent().getClassName());
        rows.performItemClick(null, 1, 1);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.nd.sdp.uc.avataredit.view.AvatarHandlerActivity.class.getName(), next.getComponent().getClassName());
        // The avatar editor is given the current user id as a string extra named uid.
        assertEquals(String.valueOf(UCManager.getInstance().getCurrentUserId()), next.getStringExtra("uid"));

        // Tapping the last row signs out at once, with no page opened, so the current user becomes
        // null.
        rows.performItemClick(null, 12, 12);
        assertEquals(null, UCManager.getInstance().getCurrentUser());
        page = Robolectric.buildActivity(UcSettingActivity.class, open("setting")).setup().get();
        // Reopened after sign-out, the page has one row fewer, showing the sign-out row is only
        // offered to a signed-in user.
        assertEquals(12, ((ListView) page.findViewById(android.R.id.list)).getAdapter().getCount());
    }

    @Test
    public void chooseIdentityMovesTheUserToTheTickedNode() throws InterruptedException {
        // The user starts on node 1 with two nodes offered; ticking position 1 ("Class 2") should
        // store node_id 2, written as a number.
        server.put(ACCOUNT, "{\"user_id\": 42, \"password\": \"secret\", \"org_exinfo\": {\"node_id\": 1, \"node_items\": ["
                + "{\"node_id\": \"1\", \"node_name\": \"Class 1\"}, {\"node_id\": \"2\", \"node_name\": \"Class 2\"}]}}");
        final Activity page = Robolectric.buildActivity(UcChooseIdentityActivity.class, open("choose_identity")).setup().get();
        final ListView identities = page.findViewById(R.id.lv_identity);
        UcLoginTest.waitUntil(() -> identities.getAdapter().getCount() == 2);
        identities.performItemClick(null, 1, 1);
        MenuBuilder menu = new MenuBuilder(page);
        page.onCreateOptionsMenu(menu);
        page.onOptionsItemSelected(menu.findItem(R.id.uc_component_menu_yes));
        UcLoginTest.waitUntil(page::isFinishing);
        assertTrue(server.get(ACCOUNT).contains("\"node_id\":2"));
    }

    /**
     * Fills the old password, then the new one in both the new and confirm fields, and submits.
     * The page is returned at once, so callers wait for their own outcome.
     */
    private static Activity changePassword(String oldPassword, String newPassword) {
        Activity page = Robolectric.buildActivity(UcModifyPasswordActivity.class, open("modify_password")).setup().get();
        ((EditText) page.findViewById(R.id.et_old_pw)).setText(oldPassword);
        ((EditText) page.findViewById(R.id.et_new_pw)).setText(newPassword);
        ((EditText) page.findViewById(R.id.et_check_new_pw)).setText(newPassword);
        page.findViewById(R.id.btn_next).performClick();
        return page;
    }

    /**
     * Routes the address through AppFactory as the app would and returns the intent that
     * Robolectric recorded instead of launching it; getNextStartedActivity removes it from the
     * queue, so each call returns a fresh intent that the caller turns into an activity.
     */
    private static Intent open(String page) {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.sdp.uc_component/" + page);
        return shadowOf(application).getNextStartedActivity();
    }
}
