package com.nd.sdp.slp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.provider.Settings;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.nd.sdp.slp.sdk.activity.AccountSafeActivity;
import com.nd.sdp.slp.sdk.activity.BindMailActivity;
import com.nd.sdp.slp.sdk.activity.BindUnbindPhoneActivity;
import com.nd.sdp.slp.sdk.activity.LoginBeforeActivity;
import com.nd.sdp.slp.sdk.activity.PushSwitchActivity;
import com.nd.sdp.slp.sdk.activity.ResourceH5WebActivity;
import com.nd.sdp.slp.sdk.activity.SlpSdkQuestionnaireActivity;
import com.nd.sdp.slp.sdk.activity.ThirdUserBindActivity;
import com.nd.sdp.slp.sdk.view.LatexPreviewActivity;
import com.nd.sdp.slp.sdk.activity.CloseAccountActivity;
import com.nd.sdp.slp.sdk.activity.HasBindPhoneActivity;
import com.nd.sdp.slp.sdk.activity.SlpSdkPictureExplorerActivity;
import com.nd.sdp.slp.sdk.activity.report.LearningPlanReportActivity;
import com.nd.sdp.slp.datastore.realmdata.SearchRecord;
import com.nd.sdp.slp.datastore.realmdata.SearchRecordDao;
import com.nd.sdp.slp.sdk.binding.bean.SearchPreviewRequest;
import com.nd.sdp.slp.sdk.binding.bean.SearchPreviewResponse;
import com.nd.sdp.slp.sdk.binding.view.MultiDatePickerActivity;
import com.nd.sdp.slp.sdk.binding.view.SearchPreviewActivity;
import com.nd.sdp.slp.sdk.biz.ServerTimeUtils;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.datastore.StoreManager;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm;
import com.nd.sdp.slp.sdk.biz.service.HeartbeatService;
import com.nd.sdp.slp.sdk.biz.service.KnowledgeService;
import com.nd.sdp.slp.sdk.biz.service.SyncServerTimeService;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.sdp.slp.sdk.web.CommonWebActivity;
import com.nd.sdp.slp.sdk.web.JsCommonBridge;
import com.nd.slp.student.exam.activity.SlpExamStudentActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcLoginActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import standin.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class SlpSdkComponentTest {
    /**
     * Prefix of the component's page addresses; a page name and query are appended to it.
     */
    private static final String SDK = "cmp://com.nd.sdp.component.slp-sdk/";
    /**
     * Path prefix of the main API on the server; stubs and expected requests start with it.
     */
    private static final String API = "/fepapi.svc.example/v1/";
    /**
     * One server for the whole class; its stubs and request log outlive single tests, which is why
     * some tests count only the requests after a mark.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        // Points `AppFactory.SERVER_SETTING` at the server's base URL before any test runs; the
        // request paths the tests expect all start from there.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Clears the property first, so nothing reads a setting whose server is already stopped.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        // Account record the sign-in reads; other tests overwrite it and then log in again to take
        // their own account.
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":1001,\"nick_name\":\"Li Lei\",\"mobile\":\"13812345678\","
                + "\"isbind_mobile\":1,\"password\":\"pw\"}");
        server.put(API + "users/actions/get_user_info", "{\"id\":\"1001\",\"real_name\":\"Li Lei\",\"role\":\"STUDENT\","
                + "\"roles\":[\"STUDENT\"],\"student_info\":{\"edu_period\":\"P2\"}}");
        server.put(API + "configs/service_configs/operates", "{\"custom_tel_view\":true,\"custom_tel_all\":\"400-100\"}");
        // Logs in as the seeded account and password; the remaining arguments are passed as null.
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
        UserInfoBiz.evictAll();
        // Every test starts on WiFi, since the pages check the network before loading.
        onWifi();
    }

    /** The device is on a WiFi network, as the pages check before they load. */
    static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        // `newInstance` takes no type name, so it is set by reflection for `getTypeName` to report
        // WIFI.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // Removes earlier networks so the WiFi network is the only one and is also the active one.
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    @Test
    public void componentIsCreatedFromTheTable() {
        // Checks that the component id maps to an `SlpSdkComponent` instance.
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.slp-sdk") instanceof SlpSdkComponent);
    }

    @Test
    public void userInfoFromTheServerShowsAsTheBoundPhoneOfTheBindPhonePage() throws Exception {
        // Fetches user info from the stubbed API; the mobile number comes from the account and the
        // customer phone from the service config.
        UserInfo info = UserInfoBiz.getInstance().reloadUserInfo();
        assertEquals("Li Lei", info.getReal_name());
        assertEquals("13812345678", info.getMobile());
        assertEquals("400-100", info.userConfigInfo.customTelAll);

        Activity page = open(SDK + "manually_bind_phone", HasBindPhoneActivity.class);
        // The bound number is shown masked, keeping its first three and last four digits.
        assertTrue(texts(page.getWindow().getDecorView()).contains("138****5678"));
    }

    @Test
    public void aRequestRefusedForAnExpiredTokenRefreshesItAndTheUserStaysSignedIn() throws Exception {
        // A GET-only stub whose body carries the expired-token code, returned with the 401 set
        // below.
        server.put("GET " + API + "users/actions/get_user_info", "{\"code\":\"UC/AUTH_TOKEN_EXPIRED\",\"message\":\"Token expired\"}");
        // Every GET of user info is refused with 401 from now on, so the reload fails.
        server.refuse("GET " + API + "users/actions/get_user_info", 401);
        String expired = UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken();
        try {
            UserInfoBiz.getInstance().reloadUserInfo();
        } catch (Exception refused) {
            // The refused request itself fails; the token is what is checked.
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(UCManager.getInstance().getCurrentUser());
        // The access token after the refused request differs from the one before it, so a refresh
        // took place.
        assertFalse(expired.equals(UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken()));
    }

    @Test
    public void accountSafeRowsOpenTheirPages() {
        Activity page = open(SDK + "slp_account_safe", AccountSafeActivity.class);
        assertTrue(texts(page.getWindow().getDecorView()).contains(page.getString(R.string.slp_sdk_account_safe)));
        tapRow(page, R.string.slp_sdk_close_account);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CloseAccountActivity.class.getName(), next.getComponent().getClassName());
        Activity close = Robolectric.buildActivity(CloseAccountActivity.class, next).setup().get();
        assertTrue(texts(close.getWindow().getDecorView()).contains(close.getString(R.string.slp_sdk_close_account_content1)));
    }

    @Test
    public void theCourseSwitchPageIsRefusedToAUserWhoIsNoTeacher() throws Exception {
        // Loads the seeded user info, whose only role is STUDENT, before the page is asked for.
        UserInfoBiz.getInstance().reloadUserInfo();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, SDK + "teacher_switch_course");
        // The refusal shows as a toast, and no activity is started.
        assertEquals(caller.getString(R.string.slp_sdk_dialog_no_permissions), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void aBoundWeChatShowsOnTheThirdAccountPageAndIsUnboundFromIt() throws Exception {
        // An account with a WeChat binding in `third_users`, taken by logging in again.
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":1001,\"nick_name\":\"Li Lei\",\"password\":\"pw\","
                + "\"third_users\":\"WEIXIN\"}");
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
        Activity safe = open(SDK + "slp_account_safe", AccountSafeActivity.class);
        tapRow(safe, R.string.slp_sdk_account_safe_third_account);
        Activity page = Robolectric.buildActivity(ThirdUserBindActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();
        TextView state = page.findViewById(R.id.tv_bind_state);
        // The bind state text loads after a request, so the test waits for the bound tag.
        waitFor(() -> page.getString(R.string.slp_sdk_bind_tag).contentEquals(state.getText()));
        assertEquals(page.getString(R.string.slp_sdk_bind_tag), state.getText().toString());

        // The first click opens the WeChat binding's options; idling lets them show before unbind
        // is tapped.
        page.findViewById(R.id.ll_weixin_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.ll_unbind_account).performClick();
        waitFor(() -> page.getString(R.string.slp_sdk_unbind_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(page.getString(R.string.slp_sdk_unbind_success), ShadowToast.getTextOfLatestToast());
        // The server's account record now holds an empty `third_users`, so the unbind reached the
        // server.
        assertEquals("", new JSONObject(server.get("/aqapi.example/v0.93/accounts/lilei")).getString("third_users"));
    }

    @Test
    public void pushMessageShowsANotificationOnceForItsId() {
        SlpSdkComponent component = (SlpSdkComponent) AppFactory.instance().getComponent("com.nd.sdp.component.slp-sdk");
        // Calls the login event before the messages are triggered.
        component.loginEvent(new MapScriptable());
        MapScriptable<String, Object> message = new MapScriptable<>();
        message.put("content", "Your homework is marked");
        message.put("message_id", "m-1");
        message.put("extra_fields", "{\"title\":\"Homework\",\"slpuri\":\"cmp://com.nd.sdp.component.slp-sdk/questionnaire\"}");
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().triggerEventSync(application, "com.nd.slp/receivemessage", message);
        // The same message, with the same `message_id`, is triggered a second time.
        AppFactory.instance().triggerEventSync(application, "com.nd.slp/receivemessage", message);

        List<Notification> shown = shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Only one notification for two deliveries of one message id.
        assertEquals(1, shown.size());
        assertEquals("Homework", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Your homework is marked", shadowOf(shown.get(0)).getContentText().toString());

        // The intent the notification's pending intent would send when tapped.
        Intent tapped = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        Activity trampoline = Robolectric.buildActivity(PushSwitchActivity.class, tapped).setup().get();
        // The push page finishes at once and starts the page named by `slpuri` in the message's
        // extra fields.
        assertTrue(trampoline.isFinishing());
        assertEquals(SlpSdkQuestionnaireActivity.class.getName(),
                shadowOf(trampoline).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutUnbindsThePushDeviceAndForgetsTheUser() throws Exception {
        UserInfoBiz.getInstance().reloadUserInfo();
        SlpSdkComponent component = (SlpSdkComponent) AppFactory.instance().getComponent("com.nd.sdp.component.slp-sdk");
        component.loginEvent(new MapScriptable());
        // Sets the static push device id so the unbind request carries it in its query.
        SlpSdkComponent.IM_PUSH_DEVICE_ID = "device-7";
        component.logOutEvent(new MapScriptable());

        String unbind = "DELETE " + API + "users/1001/impush_unbind?device_id=device-7";
        // Polls up to 100 times every 50 ms, about 5 s, because the unbind request is sent off the
        // main thread.
        for (int i = 0; i < 100 && !server.received().contains(unbind); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.received().contains(unbind));
        // After logout no user info is held.
        assertNull(UserInfoBiz.getInstance().getUserInfo());
    }

    @Test
    public void urlTransferOpensTheWebPageWithItsTitle() throws Exception {
        String page = server.baseUrl() + "/fep-web.svc.example/report.html";
        // Title and url are URL-encoded, since the url carries its own colon and slashes.
        Activity web = open(SDK + "url_transfer?title=" + URLEncoder.encode("Weekly report", "utf-8") + "&url="
                + URLEncoder.encode(page, "utf-8"), CommonWebActivity.class);
        WebView webView = web.findViewById(R.id.wv_third_resource);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(page));
        assertTrue(texts(web.getWindow().getDecorView()).contains("Weekly report"));
    }

    @Test
    public void urlTransferSignsAPageThatAsksForMacAuth() throws Exception {
        String page = server.baseUrl() + "/fep-web.svc.example/report.html";
        String address = SDK + "url_transfer?auth=mac&title=Report&url=" + URLEncoder.encode(page, "utf-8");
        Activity web = open(address, CommonWebActivity.class);
        String loaded = shadowOf((WebView) web.findViewById(R.id.wv_third_resource)).getLastLoadedUrl();
        // A mac-auth page is loaded through the web root with the page address in `fromway`,
        // followed by a `__mac` parameter.
        assertTrue(loaded.startsWith(server.baseUrl() + "/fep-web.svc.example/?fromway=" + URLEncoder.encode(page, "utf-8")));
        assertTrue(loaded.contains("&__mac="));
    }

    @Test
    public void aReportPagesViewStudentsListsTheStudentsOfTheAbilityItAsksFor() throws Exception {
        UserInfoBiz.getInstance().reloadUserInfo();
        // Two status groups are stubbed; only the weak group's two students should be listed.
        server.put("/fep-data-statistics-api.svc.example/v1.1/reports/uts_datas", "[{\"datas\":[{\"uts_status\":\"weak\","
                + "\"students\":[{\"real_name\":\"Han Mei\",\"user_id\":\"3001\"},{\"real_name\":\"Zhao Lin\",\"user_id\":\"3002\"}]},"
                + "{\"uts_status\":\"good\",\"students\":[{\"real_name\":\"Wang Fang\",\"user_id\":\"3003\"}]}]}]");
        Activity web = open(SDK + "url_transfer?title=Report&url=" + URLEncoder.encode(server.baseUrl()
                + "/fep-web.svc.example/report.html", "utf-8"), CommonWebActivity.class);
        // The report page's script calls the bridge as slp_api.callNative(type, json).
        ((JsCommonBridge) shadowOf((WebView) web.findViewById(R.id.wv_third_resource)).getJavascriptInterface("slp_api"))
                .callNative("viewStudents", "{\"ability_code\":\"weak\",\"class_id\":\"c1\",\"exam_id\":\"e1\",\"group_by\":\"uts_status\"}");
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(SlpExamStudentActivity.class.getName(), next.getComponent().getClassName());
        Activity students = Robolectric.buildActivity(SlpExamStudentActivity.class, next).setup().get();
        waitFor(() -> texts(students.getWindow().getDecorView()).contains("Han Mei"));
        List<String> shown = texts(students.getWindow().getDecorView());
        // The page lists the weak group's students and leaves out the good group's; the message
        // holds all texts shown.
        assertTrue(shown.toString(), shown.contains("Han Mei") && shown.contains("Zhao Lin") && !shown.contains("Wang Fang"));
    }

    @Test
    public void aReportPagesViewCompositiveStudentsAsksForTheClassAndYearItNames() throws Exception {
        UserInfoBiz.getInstance().reloadUserInfo();
        server.put("/fep-data-statistics-api.svc.example/v1.1/reports/compositive_uts_datas", "[{\"datas\":[{\"datas\":[{\"uts_status\":\"weak\","
                + "\"students\":[{\"real_name\":\"Han Mei\",\"user_id\":\"3001\"}]}]}]}]");
        Activity web = open(SDK + "url_transfer?title=Report&url=" + URLEncoder.encode(server.baseUrl()
                + "/fep-web.svc.example/report.html", "utf-8"), CommonWebActivity.class);
        ((JsCommonBridge) shadowOf((WebView) web.findViewById(R.id.wv_third_resource)).getJavascriptInterface("slp_api"))
                .callNative("viewCompositiveStudents", "{\"ability_code\":\"weak\",\"class_id\":\"c1\",\"course\":\"math\","
                        + "\"edu_period\":\"P2\",\"entry_year\":\"2021\",\"grade\":\"G7\",\"group_by\":\"uts_status\"}");
        Activity students = Robolectric.buildActivity(SlpExamStudentActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(students.getWindow().getDecorView()).contains("Han Mei"));
        // The request carries the bridge call's fields as query parameters in that order; the log
        // is the message when it fails.
        assertTrue(server.received().toString(), server.received().stream().anyMatch(request -> request.contains(
                "compositive_uts_datas?class_id=c1&course=math&edu_period=P2&entry_year=2021&grade=G7&group_by=uts_status")));
    }

    @Test
    public void picturePreviewPagesThroughTheGivenPictures() throws Exception {
        String pictures = URLEncoder.encode("[\"http://127.0.0.1/a.png\",\"http://127.0.0.1/b.png\"]", "utf-8");
        // Two picture urls, opened at index 1.
        Activity explorer = open(SDK + "picture_preview?index=1&picture_url_json=" + pictures, SlpSdkPictureExplorerActivity.class);
        ViewPager pager = explorer.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager starts at the page named by `index`, the second of the two.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void learningPlanReportLoadsItsPageFromTheWebSetting() {
        Activity report = open(SDK + "report_learning_plan", LearningPlanReportActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = report.findViewById(R.id.webview_container);
        WebView webView = (WebView) container.getChildAt(0);
        Uri loaded = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        String web = server.baseUrl() + "/fep-web.svc.example/";
        // With its query removed, the loaded url is the web app's autologin address.
        assertEquals(web + "autologin", loaded.buildUpon().clearQuery().build().toString());
        assertTrue(loaded.getQueryParameter("fromway").startsWith(web + "#!/home/common/learningplan?"));
        assertTrue(loaded.getQueryParameter("auth").startsWith("MAC id="));
    }

    @Test
    public void anUnboundUserBindsAPhoneWithTheCodeSentToIt() throws Exception {
        Activity page = openBindPhoneUnbound();
        ((EditText) page.findViewById(R.id.bind_phone_number)).setText("13900001111");
        EditText code = page.findViewById(R.id.bind_sms_code);
        ViewGroup form = (ViewGroup) code.getParent();
        // The send-code control is the view just before the code field in the form.
        form.getChildAt(form.indexOfChild(code) - 1).performClick();
        String sms = "/aqapi.example/v0.93/sms_codes/13900001111";
        // The server stores the sent code under the number's path; the test waits until it exists.
        waitFor(() -> server.get(sms) != null);
        // The bind button is the view right after the do-not-remind check box.
        View bind = form.getChildAt(form.indexOfChild(page.findViewById(R.id.slp_cb_no_remind_agin)) + 1);

        // Picks a code that surely differs from the sent one: 111111 when the sent code is 000000,
        // else 000000.
        code.setText("000000".equals(new JSONObject(server.get(sms)).getString("code")) ? "111111" : "000000");
        bind.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        code.setText(new JSONObject(server.get(sms)).getString("code"));
        bind.performClick();
        // The right code makes the page finish with RESULT_OK once the bind answer arrives.
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        JSONObject account = new JSONObject(server.get("/aqapi.example/v0.93/accounts/lilei"));
        assertEquals("13900001111", account.getString("mobile"));
        assertEquals(1, account.getInt("isbind_mobile"));
        // The user info keeps the new number masked, showing its first three and last two digits.
        assertEquals("139******11", UserInfoBiz.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void anEmailIsBoundFromTheBindPhonePageOnceItsAddressIsValid() throws Exception {
        Activity phone = openBindPhoneUnbound();
        phone.findViewById(R.id.bt_bind_mail).performClick();
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        Intent next = shadowOf(phone).getNextStartedActivity();
        assertEquals(BindMailActivity.class.getName(), next.getComponent().getClassName());
        Activity mail = Robolectric.buildActivity(BindMailActivity.class, next).setup().get();
        waitFor(() -> mail.findViewById(R.id.bt_bind_mail).getVisibility() == View.VISIBLE);
        EditText address = mail.findViewById(R.id.bind_mail);
        TextView tips = mail.findViewById(R.id.tv_mail_tips);

        // An address without an at sign fails the check before any request, so the tip changes at
        // once.
        address.setText("li.example.com");
        mail.findViewById(R.id.bt_bind_mail).performClick();
        assertEquals(mail.getString(R.string.slp_sdk_correct_mail_tips), tips.getText().toString());

        address.setText("li@example.com");
        mail.findViewById(R.id.bt_bind_mail).performClick();
        // A valid address is sent; the tip switches to the unconfirmed text once the server stores
        // the email.
        waitFor(() -> mail.getString(R.string.slp_sdk_mail_uncheck).equals(tips.getText().toString()));
        assertEquals("li@example.com", new JSONObject(server.get("/aqapi.example/v0.93/accounts/lilei")).getString("email"));

        mail.findViewById(R.id.bt_refresh).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(mail.getString(R.string.slp_sdk_bind_mail_success_tips), ShadowToast.getTextOfLatestToast());
        // Runs work delayed up to 3 s on the main thread, after which the page has set its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Activity.RESULT_OK, shadowOf(mail).getResultCode());
        assertEquals("li@example.com", UserInfoBiz.getInstance().getUserInfo().getEmail());
    }

    private static final String QN_AUTH = "/qn-auth.svc.example/";
    private static final String QN_API = "/qn-api.svc.example/";

    /** The questionnaire service's sign-in: a client token, the user's account there, its RSA key; returns the key pair. */
    private static KeyPair seedQuestionnaireSignIn() throws Exception {
        // Fresh RSA pair for each call; only the public half is served, so only the test can
        // decrypt what the app sends.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        server.put("POST " + QN_AUTH + "oauth/token", "{\"access_token\":\"qn-token\"}");
        server.put("POST " + QN_API + "questionnaire/login/xueban", "{\"username\":\"qn-1001\",\"password\":\"s3cret\"}");
        // The public key is served in its standard X.509 encoding, Base64-encoded without line
        // breaks.
        server.put(QN_AUTH + "encode/secret/key", "{\"result\":\"" + Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()) + "\"}");
        UserInfoBiz.getInstance().reloadUserInfo();
        return keys;
    }

    @Test
    public void questionnaireSignsInWithTheEncryptedPasswordAndListsTheSurveysThatOpenTheirPage() throws Exception {
        KeyPair keys = seedQuestionnaireSignIn();
        // Marks how many requests the log already holds, so only this test's requests are examined
        // below.
        int from = server.received().size();
        server.put(QN_API + "questionnaire/search", "{\"content\":[{\"id\":\"q-7\",\"surveyName\":\"Reading habits\","
                + "\"surveyStatus\":0,\"surveyQuNum\":10,\"answerNum\":3,\"answer\":{\"complete\":false}}]}");
        // The second page answers empty, so the list stops after the first page.
        server.put(QN_API + "questionnaire/search?surveyStatus=0&page=2&size=10", "{\"content\":[]}");
        Activity page = open(SDK + "questionnaire", SlpSdkQuestionnaireActivity.class);
        RecyclerView list = page.findViewById(R.id.my_recycler_view);
        // Idles the main looper for 20 ms on each check, letting the page's delayed steps run
        // while the requests answer.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("Reading habits") && shown.contains("3/10"));

        List<String> received = new ArrayList<>(server.received());
        received = received.subList(from, received.size());
        // The password grant is the one token request that carries `grant_type=password` in its
        // query; `orElseThrow` fails the test without it.
        String grant = received.stream().filter(request -> request.startsWith("POST " + QN_AUTH + "oauth/token?grant_type=password"))
                .findFirst().orElseThrow();
        // The logged entry is a path and query only, so a host is put in front to let `Uri` read
        // its query parameters.
        Uri sent = Uri.parse("http://host" + grant.substring("POST ".length()));
        assertEquals("qn-1001", sent.getQueryParameter("username"));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        // The password is decoded with the MIME decoder, which also accepts line breaks in the
        // Base64, then decrypted with the private key.
        assertEquals("s3cret", new String(cipher.doFinal(Base64.getMimeDecoder().decode(sent.getQueryParameter("password")))));
        assertTrue(received.contains("GET " + QN_API + "questionnaire/search?surveyStatus=0&page=1&size=10"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent survey = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), survey.getComponent().getClassName());
        // The survey url carries the survey id, the user id and the questionnaire access token.
        assertEquals(server.baseUrl() + "/qn-web.svc.example/survey?id=q-7&origin=respondence&userId=1001&auth=qn-token"
                + "&from=android&client=phone", survey.getStringExtra(CommonWebActivity.KEY_COMMON_URL));
    }

    @Test
    public void questionnaireStatusFilterAsksForItsStatusAndAnEmptyAnswerShowsTheEmptyState() throws Exception {
        seedQuestionnaireSignIn();
        server.put(QN_API + "questionnaire/search", "{\"content\":[]}");
        Activity page = open(SDK + "questionnaire", SlpSdkQuestionnaireActivity.class);
        Spinner status = page.findViewById(R.id.slp_sdk_question_spinner);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return texts(page.getWindow().getDecorView()).contains(page.getString(R.string.slp_sdk_view_error_layout_empty_msg));
        });
        assertTrue(texts(page.getWindow().getDecorView()).contains(page.getString(R.string.slp_sdk_view_error_layout_empty_msg)));

        // Selects position 3 without animation and then calls the listener directly, so the
        // selection is handled.
        status.setSelection(3, false);
        status.getOnItemSelectedListener().onItemSelected(status, status.getSelectedView(), 3, 3);
        // Position 3 of the spinner asks for `surveyStatus=2`.
        String finished = "GET " + QN_API + "questionnaire/search?surveyStatus=2&page=1&size=10";
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return server.received().contains(finished);
        });
        assertTrue(server.received().toString(), server.received().contains(finished));
    }

    @Test
    public void aRefusedQuestionnaireSignInShowsTheErrorAndAsksForNoList() throws Exception {
        seedQuestionnaireSignIn();
        // The client token request is refused, so sign-in fails at its first step.
        server.refuse("POST " + QN_AUTH + "oauth/token", 401);
        int from = server.received().size();
        Activity page = open(SDK + "questionnaire", SlpSdkQuestionnaireActivity.class);
        String error = page.getString(R.string.slp_sdk_view_error_layout_data_error_msg);
        waitFor(() -> texts(page.getWindow().getDecorView()).contains(error));
        assertTrue(texts(page.getWindow().getDecorView()).contains(error));
        List<String> received = new ArrayList<>(server.received());
        // The questionnaire login path also contains `questionnaire/`, so this checks that nothing
        // after the refused token request was sent.
        assertFalse(received.subList(from, received.size()).stream()
                .anyMatch(request -> request.contains("questionnaire/")));
    }

    @Test
    public void searchPreviewShowsItsBusinessHistoryAndHandsBackAndKeepsTheKeyword() throws Exception {
        // Adds a history record under the business type that the page is then opened with.
        SearchRecordDao.add("fractions", "preview_test");
        SearchPreviewRequest request = new SearchPreviewRequest();
        request.setBizType("preview_test");
        Activity page = Robolectric.buildActivity(SearchPreviewActivity.class,
                SearchPreviewActivity.getIntent(RuntimeEnvironment.getApplication(), request)).setup().get();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return texts(page.getWindow().getDecorView()).contains("fractions");
        });
        assertTrue(texts(page.getWindow().getDecorView()).contains("fractions"));

        EditText search = page.findViewById(R.id.et_search);
        search.setText("  ");
        // A blank keyword is refused with a toast and the page stays open.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(page.getString(R.string.slp_search_preview_input_keyword_first), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        search.setText("decimals");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("decimals", ((SearchPreviewResponse) shadowOf(page).getResultIntent()
                .getSerializableExtra(SearchPreviewActivity.INTENT_KEY_SEARCH_PREVIEW_RESPONSE)).getKeyword());
        List<String> kept = new ArrayList<>();
        for (SearchRecord record : SearchRecordDao.queryRecords("preview_test")) {
            kept.add(record.keyword);
        }
        // The new keyword is kept ahead of the older one, newest first.
        assertEquals(List.of("decimals", "fractions"), kept);
    }

    /** The bind-phone page of a user with no number bound, opened from its address. */
    private static Activity openBindPhoneUnbound() throws Exception {
        // Account with an empty mobile and `isbind_mobile` 0; the login and reload below make it
        // the current user.
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":1001,\"nick_name\":\"Li Lei\",\"mobile\":\"\","
                + "\"isbind_mobile\":0,\"password\":\"pw\"}");
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
        UserInfoBiz.getInstance().reloadUserInfo();
        return open(SDK + "manually_bind_phone", BindUnbindPhoneActivity.class);
    }

    @Test
    public void latexPreviewRendersTheFormulaOfItsAddress() throws Exception {
        Activity page = open(SDK + "latex_preview?latex=" + URLEncoder.encode("\\frac{a}{b} & c", "utf-8"),
                LatexPreviewActivity.class);
        ViewGroup container = page.findViewById(R.id.slp_latex_container);
        // The WebView sits at child 0 or child 1 of the container, so both places are checked.
        WebView webView = container.getChildAt(0) instanceof WebView ? (WebView) container.getChildAt(0)
                : (WebView) container.getChildAt(1);
        // Only the ampersand is percent-encoded in the loaded url; the backslash and braces are
        // kept as typed.
        assertEquals("file:///android_asset/latex.html?my_latex=\\frac{a}{b} %26 c", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pushSettingOpensTheSystemsNotificationSettingsOfTheApp() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // This address starts the system's notification settings for the calling app, not a page
        // of the component.
        AppFactory.instance().goPage(caller, SDK + "slp_push_setting");
        Intent settings = shadowOf(caller).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(caller.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void preLoginPageOpensTheLoginWhileTheAppIsOpenAndShowsTheOpenResources() throws Exception {
        // The pre-login tests run with no user signed in.
        UCManager.getInstance().logoutForce();
        Activity page = open(SDK + "slp_login_before", LoginBeforeActivity.class);
        // The switch is stubbed after the page opens; it is checked when login is tapped.
        server.put(API + "apps/switch", "{\"turn_off\":false}");
        page.findViewById(R.id.slp_sdk_login_before_tv_login).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(UcLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        page.findViewById(R.id.slp_sdk_login_before_tv_login_before).performClick();
        Intent resources = shadowOf(page).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(ResourceH5WebActivity.class, resources).setup().get();
        WebView webView = web.findViewById(R.id.slp_sdk_resource_webview);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(server.baseUrl()
                + "/fep-web.svc.example/#!/notlogin/openresourcesphone?"));
    }

    @Test
    public void preLoginPageTellsThatTheAppIsClosedAndKeepsTheLoginShut() throws Exception {
        UCManager.getInstance().logoutForce();
        server.put(API + "apps/switch", "{\"turn_off\":true}");
        Activity page = open(SDK + "slp_login_before", LoginBeforeActivity.class);
        page.findViewById(R.id.slp_sdk_login_before_tv_login).performClick();
        // With the app turned off, a dialog explains it instead of the login starting.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(page.getString(R.string.slp_sdk_login_before_sensitive_dialog_message)));
        // No login activity is started while the app is closed.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void heartbeatIsPostedWhileTheAppIsInFront() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo front = new ActivityManager.RunningAppProcessInfo(application.getPackageName(), 1, null);
        // Marks the app's process as foreground, the state in which the heartbeat is posted.
        front.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(front));
        HeartbeatService service = Robolectric.buildService(HeartbeatService.class).create().get();
        // Binding starts the heartbeat; `onDestroy` below stops the service again after the
        // request is seen.
        service.onBind(new Intent(application, HeartbeatService.class));
        String heartbeat = "POST " + API + "commonapi/heartbeat";
        // Waits for any logged request that starts with the heartbeat's method and path.
        waitFor(() -> server.received().stream().anyMatch(request -> request.startsWith(heartbeat)));
        service.onDestroy();
        assertTrue(server.received().stream().anyMatch(request -> request.startsWith(heartbeat)));
    }

    @Test
    public void serverTimeIsTakenOnceFromTheServerAndTheSyncServiceThenStopsItself() throws Exception {
        server.put(API + "m/other/date", "{\"date\":\"2031-02-03T04:05:06.000+0000\"}");
        Application application = RuntimeEnvironment.getApplication();
        // Clears the kept time, so the first call below has none and must start the sync service.
        forgetServerTime();
        try {
            shadowOf(application).clearStartedServices();
            // With no time kept, this call starts `SyncServerTimeService`, checked through the
            // application's started services.
            ServerTimeUtils.getCurrentServerTime(application);
            Intent sync = shadowOf(application).getNextStartedService();
            assertEquals(SyncServerTimeService.class.getName(), sync.getComponent().getClassName());
            ServiceController<SyncServerTimeService> service = Robolectric.buildService(SyncServerTimeService.class, sync)
                    .create().startCommand(0, 1);
            waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
            assertTrue(shadowOf(service.get()).isStoppedBySelf());
            // The stubbed date is 1927857906000 ms since the epoch; the kept time may run up to
            // 600000 ms, ten minutes, past it.
            long serverTime = ServerTimeUtils.getCurrentServerTime(application);
            // The server's time, run on by the test clock, which moves on while the test waits.
            assertTrue(String.valueOf(serverTime), serverTime >= 1927857906000L && serverTime < 1927857906000L + 600_000);
            service.destroy();
        } finally {
            // Clears the time again so later tests do not get this one.
            forgetServerTime();
        }
    }

    @Test
    public void knowledgeOfTheStudentsPeriodIsStoredAndTheKnowledgeServiceThenStopsItself() throws Exception {
        UserInfoBiz.getInstance().reloadUserInfo();
        // The file is named by the student's period, P2, from the user info seeded in `signIn`.
        server.put("/gcdncs.example/v0.1/static/fep/tmp/tags/P2.txt", "{\"items\":[{\"id\":\"k-1\",\"tag_type\":\"knowledge\","
                + "\"name\":\"Fractions\",\"course\":\"MATH\",\"edu_period\":\"P2\",\"update_date\":\"2024-01-02T03:04:05.000+0000\"}]}");
        // The service downloads only a period that has no knowledge stored (another test may have stored some).
        StoreManager.getInstance().getRealm().executeTransaction(realm -> realm.delete(KnowledgeRealm.class));
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).clearStartedServices();
        // Only records the start; the service is then built from the recorded intent and run with
        // one start command.
        KnowledgeService.start(application);
        ServiceController<KnowledgeService> service = Robolectric.buildService(KnowledgeService.class,
                shadowOf(application).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The stored item is found by the id in the stubbed file.
        KnowledgeRealm stored = StoreManager.getInstance().getRealm().where(KnowledgeRealm.class).equalTo("id", "k-1").findFirst();
        assertEquals("Fractions", stored.getName());
        service.destroy();
    }

    /** The server time is kept for the process; a test that sets it leaves none behind for the others. */
    private static void forgetServerTime() {
        // Both static fields are set to -1.
        ReflectionHelpers.setStaticField(ServerTimeUtils.class, "sServerTime", -1L);
        ReflectionHelpers.setStaticField(ServerTimeUtils.class, "sElapsedRealtime", -1L);
    }

    @Test
    public void dateRangePickerHandsBackItsRangeAndRefusesAnEndBeforeTheStart() {
        Activity reversed = Robolectric.buildActivity(MultiDatePickerActivity.class, dateRange("2024-03-01", "2024-02-01"))
                .setup().get();
        // An end date before the start date shows the tip toast and keeps the page open.
        reversed.findViewById(R.id.text_view).performClick();
        assertEquals(reversed.getString(R.string.slp_sdk_binding_date_picker_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(reversed.isFinishing());

        Activity range = Robolectric.buildActivity(MultiDatePickerActivity.class, dateRange("2024-02-01", "2024-03-01"))
                .setup().get();
        // An ordered range finishes with RESULT_OK and both dates in the result.
        range.findViewById(R.id.text_view).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(range).getResultCode());
        assertEquals("2024-02-01", shadowOf(range).getResultIntent().getStringExtra(MultiDatePickerActivity.INTENT_KEY_START_DATE));
        assertEquals("2024-03-01", shadowOf(range).getResultIntent().getStringExtra(MultiDatePickerActivity.INTENT_KEY_END_DATE));
    }

    private static Intent dateRange(String start, String end) {
        return new Intent(RuntimeEnvironment.getApplication(), MultiDatePickerActivity.class)
                .putExtra(MultiDatePickerActivity.INTENT_KEY_START_DATE, start)
                .putExtra(MultiDatePickerActivity.INTENT_KEY_END_DATE, end);
    }

    /** Runs the main thread's queue until the condition holds, for 10 s at most (requests answer on a worker). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline by the wall clock; on timeout it returns quietly, and the caller's
        // next assertion fails instead.
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        // Checks the condition before each sleep, so a condition already true returns after one
        // idle pass.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Activity open(String url, Class<? extends Activity> expected) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The page is started through the component's address table, as from another component,
        // and the started intent is taken from the caller.
        AppFactory.instance().goPage(caller, url);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull("no page for " + url, intent);
        // Fails when the address maps to another activity; otherwise the expected activity is
        // built from that intent.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Taps the row that shows the text, as a finger would: the row is shown and has a size. */
    private static void tapRow(Activity page, int text) {
        // Lets layout and posted work run, so rows are measured before they are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The row is the parent of the TextView with the given text; when no TextView matches,
        // `textView` returns null and this throws.
        View row = (View) textView(page.getWindow().getDecorView(), page.getString(text)).getParent();
        assertTrue(row.isShown() && row.getHeight() > 0 && row.hasOnClickListeners());
        row.performClick();
    }

    private static TextView textView(View view, String text) {
        // Matches on the whole text; `contentEquals` compares a String with any CharSequence,
        // styled text included.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth-first in child order; the first match wins, so a text shown twice yields the
        // earlier view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects the view itself first, then its children in order; buttons and edit fields
        // count, being TextViews.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // A view that is both a TextView and a ViewGroup would pass both checks.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
