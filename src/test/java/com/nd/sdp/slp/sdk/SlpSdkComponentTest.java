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
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.nd.sdp.slp.sdk.activity.AccountSafeActivity;
import com.nd.sdp.slp.sdk.activity.BindMailActivity;
import com.nd.sdp.slp.sdk.activity.BindUnbindPhoneActivity;
import com.nd.sdp.slp.sdk.activity.LoginBeforeActivity;
import com.nd.sdp.slp.sdk.activity.PushSwitchActivity;
import com.nd.sdp.slp.sdk.activity.ResourceH5WebActivity;
import com.nd.sdp.slp.sdk.activity.SlpSdkQuestionnaireActivity;
import com.nd.sdp.slp.sdk.view.LatexPreviewActivity;
import com.nd.sdp.slp.sdk.activity.CloseAccountActivity;
import com.nd.sdp.slp.sdk.activity.HasBindPhoneActivity;
import com.nd.sdp.slp.sdk.activity.SlpSdkPictureExplorerActivity;
import com.nd.sdp.slp.sdk.activity.report.LearningPlanReportActivity;
import com.nd.sdp.slp.sdk.binding.view.MultiDatePickerActivity;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.service.HeartbeatService;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.sdp.slp.sdk.web.CommonWebActivity;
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
import org.json.JSONObject;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SlpSdkComponentTest {
    private static final String SDK = "cmp://com.nd.sdp.component.slp-sdk/";
    private static final String API = "/fepapi.svc.example/v1/";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":1001,\"nick_name\":\"Li Lei\",\"mobile\":\"13812345678\","
                + "\"isbind_mobile\":1,\"password\":\"pw\"}");
        server.put(API + "users/actions/get_user_info", "{\"id\":\"1001\",\"real_name\":\"Li Lei\",\"role\":\"STUDENT\","
                + "\"roles\":[\"STUDENT\"],\"student_info\":{\"edu_period\":\"P2\"}}");
        server.put(API + "configs/service_configs/operates", "{\"custom_tel_view\":true,\"custom_tel_all\":\"400-100\"}");
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
        UserInfoBiz.evictAll();
        onWifi();
    }

    /** The device is on a WiFi network, as the pages check before they load. */
    static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    @Test
    public void componentIsCreatedFromTheTable() {
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.slp-sdk") instanceof SlpSdkComponent);
    }

    @Test
    public void userInfoFromTheServerShowsAsTheBoundPhoneOfTheBindPhonePage() throws Exception {
        UserInfo info = UserInfoBiz.getInstance().reloadUserInfo();
        assertEquals("Li Lei", info.getReal_name());
        assertEquals("13812345678", info.getMobile());
        assertEquals("400-100", info.userConfigInfo.customTelAll);

        Activity page = open(SDK + "manually_bind_phone", HasBindPhoneActivity.class);
        assertTrue(texts(page.getWindow().getDecorView()).contains("138****5678"));
    }

    @Test
    public void accountSafeRowsOpenTheirPages() {
        Activity page = open(SDK + "slp_account_safe", AccountSafeActivity.class);
        assertTrue(texts(page.getWindow().getDecorView()).contains(page.getString(R.string.slp_sdk_account_safe)));
        ((AccountSafeActivity) page).onCloseAccountClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CloseAccountActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pushMessageShowsANotificationOnceForItsId() {
        SlpSdkComponent component = (SlpSdkComponent) AppFactory.instance().getComponent("com.nd.sdp.component.slp-sdk");
        component.loginEvent(new MapScriptable());
        MapScriptable<String, Object> message = new MapScriptable<>();
        message.put("content", "Your homework is marked");
        message.put("message_id", "m-1");
        message.put("extra_fields", "{\"title\":\"Homework\",\"slpuri\":\"cmp://com.nd.sdp.component.slp-sdk/questionnaire\"}");
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().triggerEventSync(application, "com.nd.slp/receivemessage", message);
        AppFactory.instance().triggerEventSync(application, "com.nd.slp/receivemessage", message);

        List<Notification> shown = shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Homework", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Your homework is marked", shadowOf(shown.get(0)).getContentText().toString());

        Intent tapped = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        Activity trampoline = Robolectric.buildActivity(PushSwitchActivity.class, tapped).setup().get();
        assertTrue(trampoline.isFinishing());
        assertEquals(SlpSdkQuestionnaireActivity.class.getName(),
                shadowOf(trampoline).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutUnbindsThePushDeviceAndForgetsTheUser() throws Exception {
        UserInfoBiz.getInstance().reloadUserInfo();
        SlpSdkComponent component = (SlpSdkComponent) AppFactory.instance().getComponent("com.nd.sdp.component.slp-sdk");
        component.loginEvent(new MapScriptable());
        SlpSdkComponent.IM_PUSH_DEVICE_ID = "device-7";
        component.logOutEvent(new MapScriptable());

        String unbind = "DELETE " + API + "users/1001/impush_unbind?device_id=device-7";
        for (int i = 0; i < 100 && !server.received().contains(unbind); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.received().contains(unbind));
        assertNull(UserInfoBiz.getInstance().getUserInfo());
    }

    @Test
    public void urlTransferOpensTheWebPageWithItsTitle() throws Exception {
        String page = server.baseUrl() + "/fep-web.svc.example/report.html";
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
        assertTrue(loaded.startsWith(server.baseUrl() + "/fep-web.svc.example/?fromway=" + URLEncoder.encode(page, "utf-8")));
        assertTrue(loaded.contains("&__mac="));
    }

    @Test
    public void picturePreviewPagesThroughTheGivenPictures() throws Exception {
        String pictures = URLEncoder.encode("[\"http://127.0.0.1/a.png\",\"http://127.0.0.1/b.png\"]", "utf-8");
        Activity explorer = open(SDK + "picture_preview?index=1&picture_url_json=" + pictures, SlpSdkPictureExplorerActivity.class);
        ViewPager pager = explorer.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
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
        form.getChildAt(form.indexOfChild(code) - 1).performClick();
        String sms = "/aqapi.example/v0.93/sms_codes/13900001111";
        waitFor(() -> server.get(sms) != null);
        View bind = form.getChildAt(form.indexOfChild(page.findViewById(R.id.slp_cb_no_remind_agin)) + 1);

        code.setText("000000".equals(new JSONObject(server.get(sms)).getString("code")) ? "111111" : "000000");
        bind.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        code.setText(new JSONObject(server.get(sms)).getString("code"));
        bind.performClick();
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        JSONObject account = new JSONObject(server.get("/aqapi.example/v0.93/accounts/lilei"));
        assertEquals("13900001111", account.getString("mobile"));
        assertEquals(1, account.getInt("isbind_mobile"));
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

        address.setText("li.example.com");
        mail.findViewById(R.id.bt_bind_mail).performClick();
        assertEquals(mail.getString(R.string.slp_sdk_correct_mail_tips), tips.getText().toString());

        address.setText("li@example.com");
        mail.findViewById(R.id.bt_bind_mail).performClick();
        waitFor(() -> mail.getString(R.string.slp_sdk_mail_uncheck).equals(tips.getText().toString()));
        assertEquals("li@example.com", new JSONObject(server.get("/aqapi.example/v0.93/accounts/lilei")).getString("email"));

        mail.findViewById(R.id.bt_refresh).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(mail.getString(R.string.slp_sdk_bind_mail_success_tips), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Activity.RESULT_OK, shadowOf(mail).getResultCode());
        assertEquals("li@example.com", UserInfoBiz.getInstance().getUserInfo().getEmail());
    }

    /** The bind-phone page of a user with no number bound, opened from its address. */
    private static Activity openBindPhoneUnbound() throws Exception {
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
        WebView webView = container.getChildAt(0) instanceof WebView ? (WebView) container.getChildAt(0)
                : (WebView) container.getChildAt(1);
        assertEquals("file:///android_asset/latex.html?my_latex=\\frac{a}{b} %26 c", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pushSettingOpensTheSystemsNotificationSettingsOfTheApp() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, SDK + "slp_push_setting");
        Intent settings = shadowOf(caller).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(caller.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void preLoginPageOpensTheLoginWhileTheAppIsOpenAndShowsTheOpenResources() throws Exception {
        UCManager.getInstance().logoutForce();
        Activity page = open(SDK + "slp_login_before", LoginBeforeActivity.class);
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
    public void heartbeatIsPostedWhileTheAppIsInFront() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo front = new ActivityManager.RunningAppProcessInfo(application.getPackageName(), 1, null);
        front.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(front));
        HeartbeatService service = Robolectric.buildService(HeartbeatService.class).create().get();
        service.onBind(new Intent(application, HeartbeatService.class));
        String heartbeat = "POST " + API + "commonapi/heartbeat";
        waitFor(() -> server.received().stream().anyMatch(request -> request.startsWith(heartbeat)));
        service.onDestroy();
        assertTrue(server.received().stream().anyMatch(request -> request.startsWith(heartbeat)));
    }

    @Test
    public void dateRangePickerHandsBackItsRangeAndRefusesAnEndBeforeTheStart() {
        Activity reversed = Robolectric.buildActivity(MultiDatePickerActivity.class, dateRange("2024-03-01", "2024-02-01"))
                .setup().get();
        reversed.findViewById(R.id.text_view).performClick();
        assertEquals(reversed.getString(R.string.slp_sdk_binding_date_picker_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(reversed.isFinishing());

        Activity range = Robolectric.buildActivity(MultiDatePickerActivity.class, dateRange("2024-02-01", "2024-03-01"))
                .setup().get();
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
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Activity open(String url, Class<? extends Activity> expected) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, url);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull("no page for " + url, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
