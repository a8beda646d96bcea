package com.nd.sdp.component.slp.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.nd.component.MainContainerActivity;
import com.nd.sdp.slp.datastore.cache.CommonCodeCache;
import com.nd.sdp.slp.datastore.StoreManager;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm;
import com.nd.sdp.component.slp.student.view.activity.AnalysisActivity;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.web.CommonWebActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLDecoder;
import java.time.Duration;

import standin.StandInServer;

/** The student component: its home, analysis and mine tabs on the main tab page. */
@RunWith(RobolectricTestRunner.class)
public class SlpStudentTest {
    /**
     * Shared by every test, so it is static and created once per class rather than once per test.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // Started before any test, so its base URL exists when the setting below is written and
        // when path() strips it.
        server = StandInServer.start(null);
        // Pages resolve their hosts from this setting, so host URLs from AppFactoryUtils begin
        // with the server's base URL, which path() relies on.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Undone in the reverse order of startServer: the setting is cleared first, then the
        // server it pointed at is stopped.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signInStudent() throws Exception {
        // The account answers the sign-in for "lilei" with password "pw", and its user_id 3001 is
        // the id the later request paths expect, such as /students/3001/... and user_id=3001.
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":3001,\"nick_name\":\"Li Lei\",\"password\":\"pw\"}");
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
        // P2 is the period the other tests treat as the student's own, for example in the
        // recommended-resource test, where P2 is accepted and P3 is not.
        seedStudent("\"edu_period\":\"P2\"");
    }

    /** Seeds the signed-in student's profile with the given student fields, and reloads it. */
    private static void seedStudent(String studentFields) throws Exception {
        // Passes no user fields, so the seeded object begins directly with "id".
        seedStudent("", studentFields);
    }

    /**
     * userFields is pasted before "id", so when it is not empty it must end with a comma.
     * studentFields is the last member of student_info, so it must not end with one. For example,
     * ("\"is_transfer_temp_school\":1,", "\"edu_period\":\"P2\"") yields
     * {"is_transfer_temp_school":1,"id":"3001",...,"student_info":{...,"available_courses":["MA"],"edu_period":"P2"}}.
     */
    private static void seedStudent(String userFields, String studentFields) throws Exception {
        server.put("/fepapi.svc.example/v1/users/actions/get_user_info", "{" + userFields + "\"id\":\"3001\",\"real_name\":\"Li Lei\",\"role\":\"STUDENT\","
                + "\"roles\":[\"STUDENT\"],\"student_info\":{\"grade\":\"G7\",\"class_id\":\"c1\",\"school_id\":\"s1\","
                + "\"school_name\":\"No. 5 Middle School\",\"available_courses\":[\"MA\"]," + studentFields + "}}");
        // The cached user info is dropped first, then the profile is read again from the body just
        // put. Pages opened afterwards therefore see the new fields.
        UserInfoBiz.evictAll();
        UserInfoBiz.getInstance().reloadUserInfo();
    }

    /** The path under the stand-in server of a URL that the settings point at it. */
    private static String path(String url) {
        // Keeps what follows the base URL. For base B and url B + "/x/", the result is "/x/". The
        // url must start with the base, or the result is not a path on this server.
        return url.substring(server.baseUrl().length());
    }

    /**
     * Each of the 60 rounds idles the paused main looper by 20 ms of its clock, then sleeps 20 ms
     * of real time. Requests on background threads get time to finish, and the callbacks they post
     * run in the next round. In all this is about 1.2 s of looper time and 1.2 s of wall time.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text contains the given
     * text, or null. It matches substrings, so "9" also matches a text such as "19".
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The window of the tab's page, started in place in the tab page's content (a search stops at a window's root). */
    private static View page(MainContainerActivity main) {
        // Takes the first child of the content view, so that a search stays inside the selected
        // tab's page and does not reach the tab bar.
        return ((ViewGroup) main.findViewById(com.nd.component.R.id.maincom_content)).getChildAt(0);
    }

    private static MainContainerActivity openMainPage() throws InterruptedException {
        // The shell starts the tab page from the application context. Robolectric records the
        // intent instead of launching it, so the activity is built from it by hand below.
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), AppFactory.instance().getEnvironment("main_page"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() drives the activity through create, start and resume, so its fragments and first
        // requests exist before settle().
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class, next).setup().get();
        settle();
        return main;
    }

    @Test
    public void theShellCreatesTheComponentWhoseTabsOpenHomeAnalysisAndMine() throws Exception {
        // The shell must map the component id to this component's class before any of its pages
        // can open.
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.slp.slp-student") instanceof SlpStudentComponent);
        MainContainerActivity main = openMainPage();
        // Each tab shows the page of its own screen in the tab page's content.
        assertNotNull(page(main).findViewById(R.id.banner_view));
        // Tab 2 is expected to show a page with stl_tab and no home banner, and tab 4 a page with
        // img_tea_head. A settle() after each select lets the new page be laid out.
        main.select(2);
        settle();
        assertNull(page(main).findViewById(R.id.banner_view));
        assertNotNull(page(main).findViewById(R.id.stl_tab));
        main.select(4);
        settle();
        assertNotNull(page(main).findViewById(R.id.img_tea_head));
    }

    /** A finger's tap on the centre of the view, as its window receives it. */
    private static void tap(View view) throws InterruptedException {
        // getLocationInWindow gives the view's offset in its window, which is the coordinate space
        // the root view's dispatch expects.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre point, for example a view at (0, 100) that is 200 wide and 40 high gives
        // (100, 120). Dispatching at the root makes the event pass hit testing and any touch
        // listeners, which performClick would skip.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share the down time; the up comes 50 ms later, well under the long-press
        // timeout, so the view treats it as a tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view performs its click from a task it posts on the up event, so the looper must run
        // before the click has any effect.
        settle();
    }

    @Test
    public void aBannerTapOpensItsPage() throws Exception {
        // Two banners; the tap at the banner view's centre is expected to open the first one,
        // spring.
        server.put("/fepapi.svc.example/v1/banners", "{\"total\":2,\"items\":[{\"banner_id\":\"b1\",\"mobile_url\":\"http://web.example/spring\"},"
                + "{\"banner_id\":\"b2\",\"mobile_url\":\"http://web.example/autumn\"}]}");
        // The banners answer after the page's first frames, as a network does.
        server.hold();
        // While the server is held, the page lays out its first frames without banners.
        MainContainerActivity main = openMainPage();
        server.release();
        // After release, the banners arrive and are laid out before the tap.
        settle();
        tap(page(main).findViewById(R.id.banner_view));
        // A page opened through the shell's URL handling is recorded on the application, not on
        // the main activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the tap opened nothing", next);
        assertEquals("http://web.example/spring", next.getDataString());
    }

    @Test
    public void homeShowsTheRecommendedTeachers() throws Exception {
        // The host is made relative and must end in "/", as "v1/..." is appended directly. One
        // teacher is listed, whose name the home page must show.
        server.put(path(AppFactoryUtils.getGaojjDoubleTeacherServerHost()) + "v1/master_infos/recommend",
                "{\"items\":[{\"teacher_id\":\"1001\",\"teacher_name\":\"Wang Fang\",\"course\":\"MA\",\"school_name\":\"No. 2 Middle School\"}]}");
        MainContainerActivity main = openMainPage();
        assertNotNull(findText(page(main), "Wang Fang"));
    }

    @Test
    public void homeHidesTheTeachersWhenTheirRequestFails() throws Exception {
        // A body that is not JSON makes the teachers' request fail, and the section is expected to
        // be removed, not only emptied.
        server.put(path(AppFactoryUtils.getGaojjDoubleTeacherServerHost()) + "v1/master_infos/recommend", "not a list");
        MainContainerActivity main = openMainPage();
        assertEquals(View.GONE, page(main).findViewById(R.id.best_teacher_layout).getVisibility());
    }

    @Test
    public void mineShowsTheStudentAndTheSchool() throws Exception {
        MainContainerActivity main = openMainPage();
        main.select(4);
        settle();
        View page = page(main);
        // The name and school come from the profile seeded before each test.
        assertNotNull(findText(page, "Li Lei"));
        assertNotNull(findText(page, "No. 5 Middle School"));
        // A recommended teacher's name belongs to the home tab; its absence shows that the mine
        // page has replaced the home page in the content.
        assertNull(findText(page, "Wang Fang"));
    }

    /** Opens a page of the component from its cmp:// address, as the shell does. */
    private static <T extends Activity> T open(String page, Class<T> type) throws InterruptedException {
        // The page name is appended to the component's address and may carry its own query string.
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.component.slp.slp-student/" + page);
        return next(type);
    }

    @Test
    public void reportLoadsTheExamsReportOfTheStudent() throws Exception {
        // examName is URL-encoded ("Unit%201"), and the page is expected to pass it on decoded.
        TestReportActivity report = open("report?test_type=unit&examId=e7&course=MA&examName=Unit%201", TestReportActivity.class);
        WebView web = (WebView) ((ViewGroup) report.findViewById(R.id.web_container)).getChildAt(0);
        // The report opens through the web's sign-in address, which carries it encoded.
        String url = URLDecoder.decode(((ShadowWebView) shadowOf(web)).getLastLoadedUrl(), "UTF-8");
        // The parameters must appear in this order. user_id comes from the signed-in account,
        // 3001, not from the page's address.
        assertTrue(url, url.contains("exam_id=e7&test_type=unit&user_id=3001&course=MA&exam_name=Unit 1"));
    }

    /** The course names, which the app's start loads from the server before the tab page (slp-sdk's CommonCodeService). */
    private static void loadCourseCodes() throws InterruptedException {
        // Two courses are defined, but the seeded student has only MA in available_courses, so
        // tests that build course tabs expect only Maths.
        server.put("/fepapi.svc.example/v1/commonapi/get_codes", "[{\"code_type\":\"course\",\"name\":\"Courses\",\"items\":["
                + "{\"code\":\"MA\",\"name\":\"Maths\",\"hidden\":\"false\"},"
                + "{\"code\":\"EN\",\"name\":\"English\",\"hidden\":\"false\"}]}]");
        // A one-element array lets the anonymous callback set a flag that is declared outside it.
        final boolean[] done = {false};
        new CommonCodeCache(RuntimeEnvironment.getApplication()).loadByServer(new CommonCodeCache.SyncCallback() {
            @Override
            public void onError(String errMessage) {
                done[0] = true;
            }

            @Override
            public void onSuccessful() {
                done[0] = true;
            }
        });
        // Polls until either callback has run, for at most 200 settles, about four minutes. An
        // error ends the wait as well, so a failed load shows up in later asserts, not here.
        for (int i = 0; i < 200 && !done[0]; i++) {
            settle();
        }
    }

    @Test
    public void reportCenterHasAnOverallTabAndOneForEachCourseOfTheStudent() throws Exception {
        // Course names must be cached before the centre builds its tabs, or a course tab has no
        // name.
        loadCourseCodes();
        ReportCenterActivity center = open("g_epor_center", ReportCenterActivity.class);
        TabLayout tabs = center.findViewById(R.id.tabs);
        // One overall tab plus one for each available course. With only MA this makes 2, and tab 1
        // takes the course's name, "Maths".
        assertEquals(2, tabs.getTabCount());
        assertEquals("Maths", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void analysisOpensOnTheFindProblemTabWhenASubPageIsNamed() throws Exception {
        MainContainerActivity main = openMainPage();
        // Opened from the main activity, so the intent is recorded on that activity's shadow
        // rather than on the application's.
        AppFactory.instance().goPage(main, "cmp://com.nd.sdp.component.slp.slp-student/analysis?id=find&sub_id=s1");
        Intent next = shadowOf(main).getNextStartedActivity();
        AnalysisActivity analysis = Robolectric.buildActivity(AnalysisActivity.class, next).setup().get();
        // With a sub_id in the address, the pager opens on item 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) analysis.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void myTasksOnTheHomeOpensTheWebPageOfThePersonalReport() throws Exception {
        MainContainerActivity main = openMainPage();
        // The click lands on the TextView holding "My tasks", so that view must be the one with
        // the listener.
        findText(page(main), "My tasks").performClick();
        CommonWebActivity web = next(CommonWebActivity.class);
        Uri loaded = Uri.parse(shadowOf((WebView) web.findViewById(R.id.wv_third_resource)).getLastLoadedUrl());
        String site = path(AppFactoryUtils.getComponentEnvBaseWeb());
        // The web page loads the site's "autologin" path, and the real target travels in the
        // "fromway" parameter.
        assertEquals(site + "autologin", loaded.getPath());
        // fromway is the full address, with the server base, site path and a hash route into the
        // points-rank page, followed by its own query.
        assertTrue(loaded.getQueryParameter("fromway"), loaded.getQueryParameter("fromway").startsWith(server.baseUrl() + site + "#!/home/common/pointsrank?"));
    }

    @Test
    public void homeShowsTheUnreadCountOfTheBadgeEvent() throws Exception {
        MainContainerActivity main = openMainPage();
        // Hidden until a badge event arrives.
        TextView unread = page(main).findViewById(R.id.unread_message);
        assertEquals(View.GONE, unread.getVisibility());
        MapScriptable badge = new MapScriptable();
        // The count travels as a BadgetStatus under this key, and the event is triggered with the
        // main activity as context.
        badge.put("key_handler_badget_change_event_param", new BadgetStatus("3"));
        AppFactory.instance().triggerEvent(main, "handler_badget_change_event", badge);
        settle();
        assertEquals(View.VISIBLE, unread.getVisibility());
        // The count is shown as given.
        assertEquals("3", unread.getText().toString());
    }

    @Test
    public void aPushedPageAddressOpensThatPage() throws Exception {
        MapScriptable push = new MapScriptable();
        // The key is kept with its spelling as it stands; its value is the page address to open.
        push.put("key_to_anaylys", "cmp://com.nd.sdp.component.slp.slp-student/advantage_analyze");
        // The event name is the component id followed by "_test_nd_push".
        AppFactory.instance().triggerEvent(RuntimeEnvironment.getApplication(), "com.nd.sdp.component.slp.slp-student_test_nd_push", push);
        // Runs the tasks already posted to the main looper, so the start request is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdvanceAnalyzeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRecommendedResourceOpensOnlyForTheStudentsOwnSchoolPeriod() throws Exception {
        MainContainerActivity main = openMainPage();
        // Ends with "edu_period=", so the two calls below differ only in the period appended.
        String page = "cmp://com.nd.sdp.component.slp.slp-student/student.knowledge_recommend_resource?course=MA&code=k1&edu_period=";
        AppFactory.instance().goPage(main, page + "P2");
        // P2 matches the seeded student's period, so the redirect page opens.
        assertEquals(RedirectRecommendResourceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppFactory.instance().goPage(main, page + "P3");
        // P3 does not match, so a dialog page opens instead of the resource.
        assertEquals(DialogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personInfoShowsTheStudentAndHidesTheDetailsWhenTheirRequestFails() throws Exception {
        // Statistics exist only for the signed-in user, 3001.
        server.put("/fepapi.svc.example/v1/students/3001/actions/statistics", "{\"user_id\":\"3001\",\"sex\":\"女\"}");
        PersonInfoActivity own = open("person_info?user_id=3001", PersonInfoActivity.class);
        // The sex value comes from the statistics body and the school comes from the seeded
        // profile, so both sources reach the page.
        assertNotNull(findText(own.getWindow().getDecorView(), "女"));
        assertNotNull(findText(own.getWindow().getDecorView(), "No. 5 Middle School"));
        // No body is put for user 3002's statistics, so that page is expected to hide its details
        // block entirely.
        PersonInfoActivity other = open("person_info?user_id=3002", PersonInfoActivity.class);
        assertEquals(View.GONE, other.findViewById(R.id.slp_stu_ll_personinfo).getVisibility());
    }


    private static View waitForText(Activity page, String text) throws InterruptedException {
        // Polls for up to 20 settles, about 24 s each of looper time and wall time, and stops as
        // soon as the text appears. Returns null if it never appears.
        for (int i = 0; i < 20 && findText(page.getWindow().getDecorView(), text) == null; i++) {
            settle();
        }
        return findText(page.getWindow().getDecorView(), text);
    }


    @Test
    public void helpShowsTheConfiguredPhoneWhichTheDialerCalls() throws Exception {
        // The config turns the phone entry on and the email entry off.
        server.put("/fepapi.svc.example/v1/configs/service_configs/operates",
                "{\"custom_tel_view\":true,\"custom_tel\":\"400-1234\",\"custom_email_view\":false}");
        seedStudent("\"edu_period\":\"P2\"");
        HelpActivity help = open("help", HelpActivity.class);
        assertEquals(View.GONE, help.findViewById(R.id.help_email).getVisibility());
        assertEquals("400-1234", ((TextView) help.findViewById(R.id.tv_phone)).getText().toString());
        help.findViewById(R.id.help_phone).performClick();
        // The phone row opens a confirmation dialog, which is read through Robolectric's record of
        // the latest dialog.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "Call 400-1234?"));
        // Confirming starts a dial intent on the help activity. ACTION_DIAL only fills the dialer
        // and places no call.
        dialog.findViewById(R.id.positiveButton).performClick();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-1234", dial.getDataString());
        // Set back to an empty object, so later tests in this class see no configured phone.
        server.put("/fepapi.svc.example/v1/configs/service_configs/operates", "{}");
    }

    @Test
    public void graduatedShowsItsTipOnlyToAGraduateWhoseButtonSignsOut() throws Exception {
        // The default profile has no student_status, so both the tip and the sign-out button stay
        // hidden.
        GraduatedActivity studying = open("graduated", GraduatedActivity.class);
        assertEquals(View.GONE, studying.findViewById(R.id.graduated_image_tip).getVisibility());
        assertEquals(View.GONE, studying.findViewById(R.id.login_out).getVisibility());
        // The graduated status is set by a fresh profile, so the page opened next sees it.
        seedStudent("\"edu_period\":\"P2\",\"student_status\":\"graduated\"");
        GraduatedActivity graduate = open("graduated", GraduatedActivity.class);
        assertEquals(View.VISIBLE, graduate.findViewById(R.id.graduated_image_tip).getVisibility());
        graduate.findViewById(R.id.login_out).performClick();
        // The sign-out button clears the account's current user.
        assertNull(UCManager.getInstance().getCurrentUser());
    }

    @Test
    public void fansListsTheFansOfTheUserNamedInTheTitleAndARowOpensTheirPage() throws Exception {
        // One fan, 5005, whose fans count of 9 is the text waited for below.
        server.put("/v0.1/friends/fans", "{\"total\":1,\"items\":[{\"uri\":\"5005\",\"follows\":7,\"fans\":9}]}");
        com.nd.sdp.component.slp.student.ui.activity.SlpStuFollowFansActivity fans =
                open("fans?user_id=5006&user_name=Wang", com.nd.sdp.component.slp.student.ui.activity.SlpStuFollowFansActivity.class);
        // The title takes user_name from the address.
        assertNotNull(findText(fans.getWindow().getDecorView(), "Fans of Wang"));
        assertNotNull(waitForText(fans, "9"));
        // The request asks for the fans of the user in the address, 5006, not of the row's user.
        assertTrue(server.received().toString().contains("GET /v0.1/friends/fans?uri=5006"));
        androidx.recyclerview.widget.RecyclerView list = fans.findViewById(R.id.rv_search_result);
        // findViewHolderForAdapterPosition returns a holder only for a row that has been laid out;
        // waitForText above ensures that it has.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent person = shadowOf(fans).getNextStartedActivity();
        assertEquals(PersonInfoActivity.class.getName(), person.getComponent().getClassName());
        // The row passes its uri, 5005, to the person page as user_id.
        assertEquals("5005", person.getStringExtra("user_id"));
    }

    @Test
    public void sportResourcesOfAKnowledgePointShowUnderItsLevelAndAnEmptyListSaysSo() throws Exception {
        String resources = "/fepapi.svc.example/v1/m/recommend_physical_resources_by_knowledge";
        // One resource at half progress.
        server.put(resources, "[{\"id\":\"r1\",\"title\":\"Long jump drills\",\"progress\":0.5}]");
        KlSportResRecommendActivity page = open("kl_sport_res_recommend?knowledge_name=Running&knowledge_code=k9&level_code=good",
                KlSportResRecommendActivity.class);
        assertNotNull(waitForText(page, "Long jump drills"));
        assertNotNull(findText(page.getWindow().getDecorView(), "Running"));
        // level_code "good" is shown through the page's string slp_stu_uts_good.
        assertNotNull(findText(page.getWindow().getDecorView(), page.getString(R.string.slp_stu_uts_good)));
        // The current list is requested with history=0; the history page in a later test asks with
        // history=1.
        assertTrue(server.received().toString().contains("knowledge_code=k9&level=good&history=0"));
        // The same path now answers an empty list, and the second page opened below must show its
        // empty view and no rows.
        server.put(resources, "[]");
        KlSportResRecommendActivity empty = open("kl_sport_res_recommend?knowledge_name=Running&knowledge_code=k9&level_code=good",
                KlSportResRecommendActivity.class);
        settle();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_view).getVisibility());
        assertNull(findText(empty.getWindow().getDecorView(), "Long jump drills"));
    }

    @Test
    public void aHealthReportOpensItsPageAndItsStarAddsThenRemovesTheFavourite() throws Exception {
        String favourite = "/fepapi.svc.example/v1/favorites/PHYSICAL_HEALTH_BRACELET/x1";
        // A "POST " prefix on the key answers only that method here. The body gives favorite_id
        // f1, which the later delete uses.
        server.put("POST " + favourite, "{\"favorite_id\":\"f1\"}");
        // obj_url is encoded in the address, and is_favorite=false makes the first star tap add
        // the favourite.
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.component.slp.slp-student/tzjk_detail"
                + "?obj_url=http%3A%2F%2Fweb.example%2Fhealth%2Fx1&obj_id=x1&obj_title=Health&is_favorite=false");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TestReportActivity report = Robolectric.buildActivity(TestReportActivity.class, next).setup().get();
        settle();
        WebView web = (WebView) ((ViewGroup) report.findViewById(R.id.web_container)).getChildAt(0);
        String url = URLDecoder.decode(((ShadowWebView) shadowOf(web)).getLastLoadedUrl(), "UTF-8");
        assertTrue(url, url.contains("http://web.example/health/x1"));
        // The loading dialog, which holds back the star, closes once the page has loaded.
        ((ShadowWebView) shadowOf(web)).getWebViewClient().onPageFinished(web, url);
        report.findViewById(R.id.iv_right).performClick();
        settle();
        // The first tap posts to the favourites path of the object, x1.
        assertTrue(server.received().toString().contains("POST " + favourite));
        report.findViewById(R.id.iv_right).performClick();
        settle();
        // The second tap deletes by the favorite_id returned, f1, not by the object's id.
        assertTrue(server.received().toString(), server.received().toString().contains("DELETE /fepapi.svc.example/v1/favorites/f1"));
    }

    @Test
    public void selectStudyReturnsTheFollowedStudentPickedFromTheList() throws Exception {
        // The followed list gives only the uri, 4001; the name and school come from the batch
        // request below.
        server.put("/v0.1/friends/follows", "{\"total\":1,\"items\":[{\"uri\":\"4001\"}]}");
        server.put("POST /fepapi.svc.example/v1/users/actions/get_user_info_batch", "{\"items\":[{\"id\":\"4001\","
                + "\"real_name\":\"Han Meimei\",\"student_info\":{\"school_name\":\"No. 5 Middle School\",\"class_name\":\"Class 2\"}}]}");
        // A plain activity is the caller that receives the result.
        final Activity asker = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPageForResult(new com.nd.smartcan.appfactory.vm.PageUri(
                "cmp://com.nd.sdp.component.slp.slp-student/select_study?course=MA"), new com.nd.smartcan.appfactory.component.ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return asker;
            }

            @Override
            public int getRequestCode() {
                // The request code 7 must come back on the recorded start below.
                return 7;
            }
        });
        // The select page is started for a result from the asking activity, so its intent is read
        // from that activity's shadow.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(asker).getNextStartedActivityForResult();
        assertEquals(7, request.requestCode);
        SlpStudentSelectStudyActivity select = Robolectric.buildActivity(SlpStudentSelectStudyActivity.class, request.intent).setup().get();
        assertNotNull(waitForText(select, "Han Meimei"));
        androidx.recyclerview.widget.RecyclerView list = select.findViewById(R.id.slp_student_select_study);
        // Picking the row finishes the page with the row's id and name.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("4001", shadowOf(select).getResultIntent().getStringExtra(SlpStudentSelectStudyActivity.USER_ID));
        assertEquals("Han Meimei", shadowOf(select).getResultIntent().getStringExtra(SlpStudentSelectStudyActivity.REAL_NAME));
    }

    @Test
    public void studyOpensTheDoubleTeacherTutoringExceptForASeniorStudent() throws Exception {
        // getPageIntent builds the intent for the address without starting anything, so the page
        // can be built straight from it.
        Intent intent = AppFactory.instance().getPageIntent(RuntimeEnvironment.getApplication(),
                new com.nd.smartcan.appfactory.vm.PageUri("cmp://com.nd.sdp.component.slp.slp-student/study"));
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class, intent).setup().get();
        study.findViewById(R.id.study_second_teacher).performClick();
        // For a P2 student, the button opens the double-teacher tabs.
        assertEquals(com.nd.android.slp.doubleteacher.OnlineTeacherTabsActivity.class.getName(),
                shadowOf(study).getNextStartedActivity().getComponent().getClassName());
        // The profile is reseeded on the page that is already open, so the next click reads the
        // period at click time.
        seedStudent("\"edu_period\":\"P3\"");
        study.findViewById(R.id.study_second_teacher).performClick();
        // For P3, nothing starts; a toast explains instead.
        assertNull(shadowOf(study).getNextStartedActivity());
        assertEquals("Online tutoring is not available.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favoritesTeachersTabListsTheStudentsFavouriteTeachers() throws Exception {
        // teach_years "5" is expected to show as "5 years teaching".
        server.put("/fepapi.svc.example/v1/favorites/masters", "{\"total\":1,\"items\":[{\"id\":\"2001\",\"real_name\":\"Han Mei\","
                + "\"course\":\"MA\",\"teach_years\":\"5\",\"guide_student_evaluate\":\"4.5\",\"favorite_id\":\"f1\",\"is_valid\":true}]}");
        com.nd.sdp.component.slp.student.view.activity.FavoritesActivity page =
                Robolectric.buildActivity(com.nd.sdp.component.slp.student.view.activity.FavoritesActivity.class).setup().get();
        ((ViewGroup) page.findViewById(R.id.tabs)).getChildAt(1).performClick();
        // The tab at index 1 is expected to load the teachers from the favourites path.
        assertNotNull(waitForText(page, "Han Mei"));
        assertNotNull(findText(page.getWindow().getDecorView(), "5 years teaching"));
        // The first page is requested with empty course and keyword, offset 0 and limit 10.
        assertTrue(server.received().toString().contains("GET /fepapi.svc.example/v1/favorites/masters?course=&keyword=&offset=0&limit=10"));
    }

    @Test
    public void aProblemKnowledgePointListsItsResourcesUnderTheQuotaNamesOfTheStudentNetworksStore() throws Exception {
        // Host path under which both the tags and the resources are answered.
        String api = "/api.alpha.example/v1/";
        // The tag k1 defines quota q1, whose description is shown as the heading of its resources.
        server.put(api + "tags/action/get", "{\"children\":[{\"code\":\"k1\",\"name\":\"Fractions\","
                + "\"quotas\":[{\"code\":\"q1\",\"description\":\"Adding fractions\"}]}]}");
        server.put(api + "m/problem_knowledges/resources", "{\"code\":\"k1\",\"quota_datas\":[{\"code\":\"q1\",\"rate\":0.5,"
                + "\"resources\":[{\"id\":\"p1\",\"title\":\"Fractions video\",\"catalog\":[{\"type\":\"video\",\"title\":\"Fractions video\"}]}]}]}");
        // The sign-in event, as the sign-in page sends it, sets up the student network's store.
        com.nd.sdp.uc.adapter.utils.UcComponentUtils.sendLoginEvent(RuntimeEnvironment.getApplication());
        // Built from the page's own createIntent with knowledge k1 and course MA; the other two
        // arguments are empty.
        IssueDiscoverSoloResourceActivity page = Robolectric.buildActivity(IssueDiscoverSoloResourceActivity.class,
                IssueDiscoverSoloResourceActivity.createIntent(RuntimeEnvironment.getApplication(), "k1", "", "MA", "")).setup().get();
        assertNotNull(waitForText(page, "Fractions video"));
        assertNotNull(waitForText(page, "Adding fractions"));
        // The request carries the signed-in user and curriculum 2011 along with the course and
        // code.
        assertTrue(server.received().toString().contains("GET " + api + "m/problem_knowledges/resources?user_id=3001&course=MA&curriculum_criteria=2011&code=k1"));
    }

    @Test
    public void theOlderHomesKnowledgeMapShowsTheStudentsRateInEachCourse() throws Exception {
        // A rate of 0.5 is expected to show as "MA  50%", with two spaces after the course.
        server.put("/api.alpha.example/v1/m/uts_rates", "[{\"course\":\"MA\",\"uts_rate\":0.5}]");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_knowledge_map).performClick();
        // The map page is built from the intent that the home's knowledge-map click recorded.
        KBMapActivity map = Robolectric.buildActivity(KBMapActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertNotNull(waitForText(map, "MA  50%"));
    }

    /**
     * Depth-first, pre-order search, including the view itself, that returns the first view of the
     * given type, or null.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof check is part of the loop condition, so a leaf view ends the loop at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The address that the page's web view loaded, once it has one. */
    private static String loadedUrl(Activity page) throws Exception {
        // The web view may be added only after the page's data arrives, so it is looked up again
        // on each round until it has loaded a URL. This takes at most 20 settles.
        WebView web = null;
        for (int i = 0; i < 20 && (web == null || shadowOf(web).getLastLoadedUrl() == null); i++) {
            settle();
            web = find(page.getWindow().getDecorView(), WebView.class);
        }
        // Decoded once, as loaded URLs carry their target percent-encoded. If no web view was ever
        // found, shadowOf is given null here.
        return URLDecoder.decode(shadowOf(web).getLastLoadedUrl(), "UTF-8");
    }

    /** The next Activity started, built and set up. */
    private static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // Pages opened through the shell are recorded on the application, so this reads the
        // application's queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        // Checks the started class before building, so a wrong page fails with its name, not with
        // a cast error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the new page's first requests answer before the caller inspects it.
        settle();
        return activity;
    }

    @Test
    public void aStudentOfATemporarySchoolIsSentFromTheHomeToTheTransferPage() throws Exception {
        // The adjustment's admin_class status is 0, which this test expects the page to show as an
        // application in progress.
        server.put("/v1/students/3001/class_adjustments", "{\"id\":1,\"admin_class\":{\"status\":0}}");
        // The temporary-school flag is a user field, so it goes before "id" and ends with a comma.
        seedStudent("\"is_transfer_temp_school\":1,", "\"edu_period\":\"P2\"");
        // The main page is expected to start the transfer page by itself; its own activity is not
        // needed.
        openMainPage();
        TransferChangeActivity transfer = next(TransferChangeActivity.class);
        assertNotNull(waitForText(transfer, "No. 5 Middle School"));
        // A transfer under way holds the page: its button only tells so.
        assertEquals(transfer.getString(R.string.slp_stu_apply_ing), ((TextView) transfer.findViewById(R.id.bt_inventory_adjustment)).getText().toString());
        // The adjustment button is disabled while the application is in progress.
        assertEquals(false, transfer.findViewById(R.id.bt_inventory_adjustment).isEnabled());
    }

    @Test
    public void theOwnPersonPagesClassRowOpensTheClassChangeWithTheDistricts() throws Exception {
        // An empty adjustment object, so the class change is not held as it is in the transfer
        // test.
        server.put("/v1/students/3001/class_adjustments", "{}");
        server.put("/v1/districts", "[{\"district_code\":\"310115\",\"district_name\":\"Pudong\"}]");
        // The class name is seeded so the change page can show the current class.
        seedStudent("\"edu_period\":\"P2\",\"class_name\":\"Class 2\"");
        MainContainerActivity main = openMainPage();
        main.select(4);
        settle();
        // The head of the page, with the student's name, opens his own person page.
        find(page(main), androidx.constraintlayout.widget.ConstraintLayout.class).performClick();
        // The head of the mine page is the first ConstraintLayout in its tree.
        PersonInfoActivity person = next(PersonInfoActivity.class);
        // The label matches the class row's title string; the loop climbs to the PersonItemView
        // row that holds it.
        View row = findText(person.getWindow().getDecorView(), person.getString(R.string.slp_stu_class_name));
        while (!(row instanceof com.nd.sdp.component.slp.student.wigdet.PersonItemView)) {
            row = (View) row.getParent();
        }
        // The row's modify icon opens the class change.
        row.findViewById(R.id.iv_item_modification).performClick();
        ClassChangeActivity change = next(ClassChangeActivity.class);
        assertNotNull(waitForText(change, "Class 2"));
        // The page asks for the adjustments of the signed-in user, its org user in the new UC SDK (NdUc).
        assertTrue(server.received().contains("GET /v1/students/3001/class_adjustments"));
        // Districts arrive after the page opens, so the spinner's adapter is polled until it holds
        // at least two items.
        android.widget.Spinner areas = change.findViewById(R.id.sp_area);
        for (int i = 0; i < 20 && areas.getAdapter().getCount() < 2; i++) {
            settle();
        }
        // Item 1 is the first district from the server, which means the adapter is expected to
        // hold one entry before the districts.
        assertEquals("Pudong", ((com.nd.sdp.component.slp.student.network.entity.DistrictsBean) areas.getAdapter().getItem(1)).getDistrict_name());
    }

    @Test
    public void theAnalysisReportTabOpensAQualityModulesPsychologyReport() throws Exception {
        // The module list holds one module, whose code is expected back in the report's URL.
        server.put("/fepapi.svc.example/v1/qom/exams/modules", "[{\"code\":\"mental_health\",\"name\":\"Mental health\"}]");
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.component.slp.slp-student/analysis");
        AnalysisActivity analysis = next(AnalysisActivity.class);
        ((androidx.viewpager.widget.ViewPager) analysis.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The pager moves to item 2, the report tab; settle() lets that tab lay out before its
        // module button is clicked.
        settle();
        analysis.findViewById(R.id.psychology_module).performClick();
        PsychologyModuleHomeActivity modules = next(PsychologyModuleHomeActivity.class);
        // The text is a label inside the module's row, so the loop climbs to the first ancestor
        // with a click listener.
        View module = waitForText(modules, "Mental health");
        while (!module.hasOnClickListeners()) {
            module = (View) module.getParent();
        }
        module.performClick();
        PsychologyModuleReportActivity report = next(PsychologyModuleReportActivity.class);
        String url = loadedUrl(report);
        // The report URL carries the module code and the psychology report type.
        assertTrue(url, url.contains("qom_code=mental_health&report_type=psychology"));
    }

    @Test
    public void theAdvantageAnalysisOpensTheResourceCentreOfTheStudentsCoursesWhenItsPageAsks() throws Exception {
        // Course names are needed so the resource centre can build its course tabs.
        loadCourseCodes();
        AdvanceAnalyzeActivity analyze = open("advantage_analyze", AdvanceAnalyzeActivity.class);
        String url = loadedUrl(analyze);
        // The advance report is loaded for the signed-in user.
        assertTrue(url, url.contains("report_type=advance") && url.contains("user_id=3001"));
        // The page's script bridge is registered under "slp_api". Its callNative is reached by
        // reflection, as the object is typed only as Object here.
        Object bridge = shadowOf(find(analyze.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("slp_api");
        // The page asks, through the bridge, for the advance resource package with an empty JSON
        // object as data.
        bridge.getClass().getMethod("callNative", String.class, String.class).invoke(bridge, "openAdvanceResourcePackage", "{}");
        settle();
        ResourceCenterActivity centre = next(ResourceCenterActivity.class);
        // One tab, as the seeded student has the single course MA.
        assertEquals(1, ((TabLayout) centre.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void aSportKnowledgePointsHistoryRowOpensItsPastResources() throws Exception {
        // The same resource list as the level test, so the row below exists.
        server.put("/fepapi.svc.example/v1/m/recommend_physical_resources_by_knowledge", "[{\"id\":\"r1\",\"title\":\"Long jump drills\",\"progress\":0.5}]");
        KlSportResRecommendActivity page = open("kl_sport_res_recommend?knowledge_name=Running&knowledge_code=k9&level_code=good",
                KlSportResRecommendActivity.class);
        assertNotNull(waitForText(page, "Long jump drills"));
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.slp_recyclerView);
        // Tapping a current resource opens its history page for the same point and level.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        KlSportHistoryRecommendActivity history = next(KlSportHistoryRecommendActivity.class);
        assertNotNull(waitForText(history, "Long jump drills"));
        // The history page sends history=1 for the same knowledge point and level.
        assertTrue(server.received().toString().contains("knowledge_code=k9&level=good&history=1"));
    }

    /** The find-problem tab's knowledge point k1 of the student's course, opened from its row. */
    private static FindProblemDetailActivity openProblemKnowledgePoint() throws Exception {
        // One problem knowledge point, k1, whose name comes from the seeded tree.
        server.put("/fepapi.svc.example/v1/m/problem_knowledges", "[{\"knowledge\":\"k1\"}]");
        // A test with one quota at rate 0.5; its title "Unit 1" is what the history page shows.
        server.put("/fepapi.svc.example/v1/m/actions/knowledge_test_quota_datas", "[{\"id\":\"e1\",\"title\":\"Unit 1\","
                + "\"quota_datas\":[{\"code\":\"q1\",\"rate\":0.5}]}]");
        server.put("/fepapi.svc.example/v1/m/recommend_resources", "[{\"id\":\"r1\",\"title\":\"Fractions video\",\"is_valid\":true,\"catalog\":[{\"type\":\"video\",\"title\":\"Fractions video\"}]}]");
        // Course names and the knowledge tree must both be in place before the find-problem tab
        // lists the point.
        loadCourseCodes();
        seedKnowledgeTree();
        // id=find selects the find-problem tab.
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.component.slp.slp-student/analysis?id=find");
        AnalysisActivity analysis = next(AnalysisActivity.class);
        // The point shows under its name in the course's knowledge tree.
        View point = waitForText(analysis, "Fractions");
        // Climbs from the name label to its clickable row.
        while (!point.hasOnClickListeners()) {
            point = (View) point.getParent();
        }
        point.performClick();
        return next(FindProblemDetailActivity.class);
    }

    @Test
    public void aProblemKnowledgePointOpensItsResourcesByQuota() throws Exception {
        FindProblemDetailActivity detail = openProblemKnowledgePoint();
        assertNotNull(waitForText(detail, "Fractions video"));
        // The detail requests the quota data of k1 in MA with history=true.
        assertTrue(server.received().toString().contains("GET /fepapi.svc.example/v1/m/actions/knowledge_test_quota_datas?course=MA&code=k1&history=true"));
    }

    @Test
    public void aProblemKnowledgePointsHistoryRowOpensItsPastTests() throws Exception {
        FindProblemDetailActivity detail = openProblemKnowledgePoint();
        waitForText(detail, "Fractions video");
        // The first RecyclerView in the page is the resource list, and its first row opens the
        // point's past tests.
        androidx.recyclerview.widget.RecyclerView list = find(detail.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        HistoryRecomendActivity history = next(HistoryRecomendActivity.class);
        // The past test's title comes from the quota data put in openProblemKnowledgePoint.
        assertNotNull(waitForText(history, "Unit 1"));
    }

    /** The exam report's page calling the app through its bridge, as its script does. */
    private static void reportPageCalls(String type, String data) throws Exception {
        // Opens the same unit report as reportLoadsTheExamsReportOfTheStudent, for exam e7 in MA.
        TestReportActivity report = open("report?test_type=unit&examId=e7&course=MA&examName=Unit%201", TestReportActivity.class);
        WebView web = (WebView) ((ViewGroup) report.findViewById(R.id.web_container)).getChildAt(0);
        ((TestReportActivity.NativeJsInterface) shadowOf(web).getJavascriptInterface("slp_api")).callNative(type, data);
        // Lets the page started by the call be recorded before the caller reads it.
        settle();
    }

    @Test
    public void aReportOpensTheImprovingResourcesOfAQuota() throws Exception {
        server.put("/fepapi.svc.example/v1/m/recommend_resources", "[{\"id\":\"r1\",\"title\":\"Fractions video\",\"is_valid\":true,\"catalog\":[{\"type\":\"video\",\"title\":\"Fractions video\"}]}]");
        // A quota call names the exam, course, point and quota; the resources page opened is
        // expected to request by course and code.
        reportPageCalls("openLearningResourcePackageByQuota", "{\"exam_id\":\"e7\",\"course\":\"MA\",\"code\":\"k1\",\"quota_code\":\"q1\",\"title\":\"Unit 1\"}");
        ImprovedResActivity resources = next(ImprovedResActivity.class);
        assertNotNull(waitForText(resources, "Fractions video"));
        // The point k1 and course MA are forwarded from the call's data to the resource request.
        assertTrue(server.received().toString().contains("course=MA&code=k1"));
    }

    /** The student's maths knowledge tree: the core concept k1, "Fractions". */
    private static void seedKnowledgeTree() {
        // Trees that other tests fetched stay in the store for the run: this one is fetched again.
        StoreManager.getInstance().getRealm().executeTransaction(realm -> realm.delete(KnowledgeRealm.class));
        // A maths tree with one core concept, k1 "Fractions", in period P2 and curriculum 2011,
        // the same as the seeded student.
        server.put("/fepapi.svc.example/v1/tags/action/get", "{\"id\":\"k-ma\",\"tag_type\":\"knowledge\",\"name\":\"Maths\",\"course\":\"MA\","
                + "\"edu_period\":\"P2\",\"curriculum_criteria\":\"2011\",\"children\":[{\"code\":\"k1\",\"name\":\"Fractions\",\"knowledge_type\":\"core_concept\"}]}");
    }

    @Test
    public void aReportOpensTheStudyResourcesOfAKnowledgePoint() throws Exception {
        // A list lays out only the rows that fit: a screen tall enough for the resource row.
        RuntimeEnvironment.setQualifiers("+h2000dp");
        // The tree is seeded because the study page looks up the point in it.
        seedKnowledgeTree();
        server.put("/fepapi.svc.example/v1/m/recommend_resources", "[{\"id\":\"r1\",\"title\":\"Fractions video\",\"is_valid\":true,\"catalog\":[{\"type\":\"video\",\"title\":\"Fractions video\"}]}]");
        // A call for a point's study resources, with its status "good" and its name as title.
        reportPageCalls("openLearningResourcePackage", "{\"exam_id\":\"e7\",\"course\":\"MA\",\"code\":\"k1\",\"uts_status\":\"good\",\"title\":\"Fractions\"}");
        StudyResActivity resources = next(StudyResActivity.class);
        assertNotNull(waitForText(resources, "Fractions video"));
    }

    /** The course rates of the student's maths knowledge tree, and a quota's resources. */
    private static void seedRatesAndResources() {
        seedKnowledgeTree();
        // The course rates mark k1 as good and valid, so the map shows it and its row has
        // resources.
        server.put("/fepapi.svc.example/v1/m/uts_rates/MA", "{\"course\":\"MA\",\"children\":[{\"code\":\"k1\",\"uts_status\":\"good\",\"validity\":\"valid\"}]}");
        server.put("/fepapi.svc.example/v1/m/actions/knowledge_test_quota_datas", "[{\"id\":\"e1\",\"title\":\"Unit 1\","
                + "\"quota_datas\":[{\"code\":\"q1\",\"rate\":0.5}]}]");
        server.put("/fepapi.svc.example/v1/m/recommend_resources", "[{\"id\":\"r1\",\"title\":\"Fractions video\",\"is_valid\":true,\"catalog\":[{\"type\":\"video\",\"title\":\"Fractions video\"}]}]");
    }

    @Test
    public void aCoursesKnowledgeMapShowsItsKnowledgePointsWhoseRowOpensItsResources() throws Exception {
        seedRatesAndResources();
        loadCourseCodes();
        // The config is answered with an empty value so the course list can load.
        server.put("/fepapi.svc.example/v1/configs/course_image_common", "{\"config_key\":\"course_image_common\",\"value\":\"\"}");
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.component.slp.slp-student/analysis");
        AnalysisActivity analysis = next(AnalysisActivity.class);
        androidx.recyclerview.widget.RecyclerView courses = analysis.findViewById(R.id.recycler_view);
        // Course rows are laid out after their data arrives, so the first row is polled for up to
        // 20 settles.
        for (int i = 0; i < 20 && courses.findViewHolderForAdapterPosition(0) == null; i++) {
            settle();
        }
        courses.findViewHolderForAdapterPosition(0).itemView.performClick();
        com.nd.sdp.component.slp.student.view.activity.KnowledgeMapActivity map = next(com.nd.sdp.component.slp.student.view.activity.KnowledgeMapActivity.class);
        // The knowledge point is reached by a real tap, so that the touch goes through the map's
        // hit testing.
        tap(waitForText(map, "Fractions"));
        KnowledgeResActivity resources = next(KnowledgeResActivity.class);
        assertNotNull(waitForText(resources, "Fractions video"));
    }

    @Test
    public void aRecommendedResourceOfTheStudentsPeriodOpensItsKnowledgePointsResources() throws Exception {
        seedRatesAndResources();
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(),
                "cmp://com.nd.sdp.component.slp.slp-student/student.knowledge_recommend_resource?course=MA&code=k1&edu_period=P2");
        // The redirect page opens first and is expected to start the knowledge point's resource
        // page in turn.
        next(RedirectRecommendResourceActivity.class);
        KnowledgeResActivity resources = next(KnowledgeResActivity.class);
        // The resource list comes from the recommend_resources body put by seedRatesAndResources.
        assertNotNull(waitForText(resources, "Fractions video"));
    }
}
