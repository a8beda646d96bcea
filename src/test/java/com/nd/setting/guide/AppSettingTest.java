/*
 * Exercises the settings component under Robolectric: opening it from the main page, signing out,
 * the cache size it reports, and the language and version screens its rows open, including how a
 * chosen language reaches later pages. A class-wide StandInServer serves accounts and user info,
 * and before each test a student is signed in with freshly loaded user info. Pages are reached
 * through AppFactory routes and then built from the intent the application shadow recorded, using
 * next here and openPage, findText and idle from ActivroomTest. tapRow and settingsIcon find their
 * targets by walking the view tree rather than by id.
 */
package com.nd.setting.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.nd.slp.activroom.ActivroomTest.findText;
import static com.nd.slp.activroom.ActivroomTest.idle;
import static com.nd.slp.activroom.ActivroomTest.openPage;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.component.MainContainerActivity;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.web.CommonWebActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcLoginActivity;
import com.nd.sdp.uc.adapter.utils.PreferencesConfig;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.ui.activity.LanguageActivity;
import com.nd.ui.activity.SettingActivity;
import com.nd.ui.activity.VersionResumeActivity;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.social.setting.res.main.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

import standin.StandInServer;

/** The app-settings component: its settings page, opened from the mine page, and the pages that its rows open. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingTest {
    /**
     * Shared by every test and never cleared, so each test puts whatever it depends on.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        // Routes the components' requests to the server; stopServer clears it again.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signInStudent() throws Exception {
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":3001,\"nick_name\":\"Li Lei\",\"password\":\"pw\"}");
        server.put("/fepapi.svc.example/v1/users/actions/get_user_info", "{\"id\":\"3001\",\"real_name\":\"Li Lei\",\"role\":\"STUDENT\","
                + "\"roles\":[\"STUDENT\"],\"student_info\":{\"grade\":\"G7\",\"class_id\":\"c1\",\"edu_period\":\"P2\"}}");
        // Signs in through UCManager with the account put just above.
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
        // Dropping the cached profile first makes reloadUserInfo take the student profile just
        // put.
        UserInfoBiz.evictAll();
        UserInfoBiz.getInstance().reloadUserInfo();
    }

    /** The next Activity started, built and set up. */
    private static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // Reads the next activity the application started; this assumes the start went through the
        // application, not through another activity's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent lets the page see the extras the caller set.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Sixty idle rounds of about 20 ms each let the page's asynchronous loading finish before
        // the caller inspects it.
        idle(60);
        return activity;
    }

    private static SettingActivity openSettings() throws InterruptedException {
        // openPage also checks that the route leads to SettingActivity.
        return openPage("cmp://com.nd.social.appsetting/appsetting", SettingActivity.class);
    }

    /** Taps the settings page's row of this title. */
    private static void tapRow(Activity settings, int title) {
        View row = findText(settings.getWindow().getDecorView(), settings.getString(title));
        // The title is only a label; the climb stops at the first ancestor with a click listener,
        // so a title must lie inside a clickable row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** The title bar's settings icon: the shown image of a tappable frame. */
    private static View settingsIcon(View view) {
        // Matches a clickable, visible FrameLayout whose second child is an ImageView showing a
        // drawable; the search is depth-first and returns the first match, or null when none is
        // found.
        if (view instanceof FrameLayout && view.hasOnClickListeners() && view.isShown()
                && ((ViewGroup) view).getChildAt(1) instanceof ImageView && ((ImageView) ((ViewGroup) view).getChildAt(1)).getDrawable() != null) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = settingsIcon(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theMinePagesSettingsIconOpensTheSettingsPage() throws Exception {
        // The main page's route comes from the app environment's main_page setting.
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), AppFactory.instance().getEnvironment("main_page"));
        MainContainerActivity main = next(MainContainerActivity.class);
        // Switches the container to the tab at index 4, which this test reaches as the mine page.
        main.select(4);
        // The mine page's title bar is only laid out after the switch settles.
        idle(60);
        settingsIcon(main.findViewById(com.nd.component.R.id.maincom_content)).performClick();
        SettingActivity settings = next(SettingActivity.class);
        assertNotNull(findText(settings.getWindow().getDecorView(), settings.getString(R.string.setting_logout)));
    }

    @Test
    public void theSignOutRowSignsOutToTheLoginPage() throws Exception {
        tapRow(openSettings(), R.string.setting_logout);
        assertNull(UCManager.getInstance().getCurrentUser());
        // Sign-out is checked both by the missing current user and by the login page being the
        // next activity started.
        assertEquals(UcLoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Creates the folder if needed and writes one file of the given number of zero bytes,
     * replacing any earlier file of that name.
     */
    private static void write(File folder, int bytes) throws IOException {
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "cached"))) {
            out.write(new byte[bytes]);
        }
    }

    /**
     * Deletes everything under the folder, depth first, but keeps the folder itself; a null folder
     * or an unreadable listing does nothing.
     */
    private static void empty(File folder) {
        File[] children = folder == null ? null : folder.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            empty(children[i]);
            children[i].delete();
        }
    }

    @Test
    public void theCacheRowShowsTheSizeOfTheCachesThatTheComponentsName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        empty(context.getCacheDir());
        // Both cache folders are emptied first so only the two files written below count; the
        // external cache folder may be null, which empty allows.
        empty(context.getExternalCacheDir());
        // The store's cache and the forum's, which lie in the app's cache folder that the forum names too.
        write(StorageUtils.getIndividualCacheDirectory(context, "store"), 3000);
        write(StorageUtils.getIndividualCacheDirectory(context, "schoollife"), 2000);
        SettingActivity settings = openSettings();
        // 3000 + 2000 bytes make 5000, formatted with the same platform formatter, so the
        // assertion does not depend on units or locale.
        assertNotNull(findText(settings.getWindow().getDecorView(), Formatter.formatFileSize(context, 5000)));
    }

    @Test
    public void theLanguageAndVersionRowsOpenTheirScreens() throws Exception {
        SettingActivity settings = openSettings();
        tapRow(settings, R.string.setting_select_language);
        LanguageActivity language = next(LanguageActivity.class);
        // The language list holds two entries.
        assertEquals(2, ((ListView) language.findViewById(R.id.lv_language)).getAdapter().getCount());
        tapRow(settings, R.string.setting_version_resume);
        VersionResumeActivity versions = next(VersionResumeActivity.class);
        // The version screen shows the entry text exactly, with its spacing.
        assertNotNull(findText(versions.getWindow().getDecorView(), "1.0   2026-12-16"));
    }

    /** Chooses 简体中文 on the language screen that the settings page's row opens, and keeps it. */
    private static void chooseSimplifiedChinese(SettingActivity settings) throws InterruptedException {
        tapRow(settings, R.string.setting_select_language);
        LanguageActivity language = next(LanguageActivity.class);
        // The label's parent is the clickable list row.
        View row = findText(language.findViewById(R.id.lv_language), "简体中文");
        ((View) row.getParent()).performClick();
        // The first menu item saves the choice; without it the selection is not kept.
        shadowOf(language).clickMenuItem(Menu.FIRST);
    }

    @Test
    public void theLanguageChosenOnTheLanguageScreenIsTheLanguageOfThePageOpenedNext() throws Exception {
        SettingActivity settings = openSettings();
        chooseSimplifiedChinese(settings);
        // A page on the server, so the web view's load can be inspected.
        String page = server.baseUrl() + "/fep-web.svc.example/help.html";
        AppFactory.instance().goPage(settings, "cmp://com.nd.sdp.component.slp-sdk/url_transfer?url=" + URLEncoder.encode(page, "utf-8"));
        CommonWebActivity web = next(CommonWebActivity.class);
        // The web page opened after the choice takes Simplified Chinese as its first locale.
        assertEquals("zh-CN", web.getResources().getConfiguration().getLocales().get(0).toLanguageTag());
        String loaded = shadowOf((WebView) web.findViewById(R.id.wv_third_resource)).getLastLoadedUrl();
        // The language is passed as the first query parameter, followed by further parameters.
        assertTrue(loaded, loaded.startsWith(page + "?lang=zh-CN&"));
    }

    @Test
    public void afterChoosingSimplifiedChineseTheSignInPageShowsTheAgreementsChineseVersion() throws Exception {
        // An agreement accepted before (the preferences object outlives a test, so it is forgotten at the end).
        PreferencesConfig agreements = PreferencesConfig.getInstance(RuntimeEnvironment.getApplication());
        // Marks the agreement as already answered and stores both language versions, so the login
        // page shows the stored text instead of asking again.
        agreements.setAgreementFirst(false);
        agreements.setAgreementResponse("{\"items\": [{\"language\": \"en-US\", \"protocol_content\": \"I have read \","
                + " \"items\": [{\"ag_name\": \"Terms of Service\"}]}, {\"language\": \"zh-CN\", \"protocol_content\": \"我已阅读\","
                + " \"items\": [{\"ag_name\": \"服务协议\"}]}]}");
        try {
            SettingActivity settings = openSettings();
            chooseSimplifiedChinese(settings);
            tapRow(settings, R.string.setting_logout);
            UcLoginActivity login = next(UcLoginActivity.class);
            String shown = ((TextView) login.findViewById(com.nd.sdp.uc.adapter.R.id.tv_protocol)).getText().toString();
            assertTrue(shown, shown.startsWith("我已阅读") && shown.contains("服务协议"));
        } finally {
            // The preferences object outlives the test, so the stored response and the first-time
            // flag are put back even when an assertion fails.
            agreements.setAgreementResponse("");
            agreements.setAgreementFirst(true);
        }
    }
}
