package com.nd.android.slp.doubleteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.google.android.material.tabs.TabLayout;
import com.nd.android.slp.doubleteacher.fragment.MasterSubscribeHomeFragment;
import com.nd.android.slp.doubleteacher.fragment.TeacherPerformanceFragment;
import com.nd.sdp.slp.datastore.cache.CommonCodeCache;
import com.nd.slp.activroom.SlpLiveClassroomActivity;
import com.nd.slp.res.ResourceDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/**
 * Runs under Robolectric's runner, so Android calls go to its shadows and queued main-thread work
 * runs only when a test idles the main looper, which is why every wait below idles it.
 */
@RunWith(RobolectricTestRunner.class)
public class DoubleTeacherTest {
    /**
     * Path prefix of the settings and user API; joined with an endpoint name it gives the keys
     * that server.put seeds and the request lines that received() records.
     */
    static final String API = "/fepapi.svc.example/v1/";
    /**
     * Page address of the module's main page; the tests show AppFactory resolving it to
     * OnlineTeacherHomeActivity for a student and to DoubleTeacherActivity for a teacher.
     */
    static final String MAIN_PAGE = "cmp://com.nd.sdp.component.slp-double-teacher-biz/mainpage";
    static final String WHITE_LIST = API + "configs/master_white_district_list";
    /**
     * Shared by all tests: started once in startServer, so an answer seeded by one test stays for
     * later tests unless overwritten, and its received() log keeps growing across tests.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // The base URL goes into the AppFactory server setting before any page is opened, so the
        // app's requests reach this server.
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so nothing later in the same JVM reads
        // the address of a stopped server.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /**
     * Wraps the info as the student_info field of the user record; the teacher tests pass the text
     * null, which yields "student_info":null.
     */
    static void signIn(String role, String studentInfo) throws Exception {
        signInAs(role, "\"student_info\":" + studentInfo);
    }

    /** A teacher of the given city, as the teacher pages check it against the white list. */
    static void signInTeacherOf(String city) throws Exception {
        // The province is fixed to FJ, so the city is looked up under FJ in the white list; city
        // FZ matches {"FJ":{"FZ":[]}}, while XM does not.
        signInAs("TEACHER", "\"teacher_info\":{\"province\":\"FJ\",\"city\":\"" + city + "\"}");
    }

    /**
     * Both answers are seeded before login and reload, because those calls read them. The record
     * gets id 3001 and name Li Lei, and the role becomes both role and the single entry of roles.
     * roleInfo is spliced in as raw JSON fields, so it must be a complete "name":value pair.
     */
    static void signInAs(String role, String roleInfo) throws Exception {
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":3001,\"nick_name\":\"Li Lei\",\"password\":\"pw\"}");
        server.put(API + "users/actions/get_user_info", "{\"id\":\"3001\",\"real_name\":\"Li Lei\",\"role\":\"" + role + "\","
                + "\"roles\":[\"" + role + "\"]," + roleInfo + "}");
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
        // Evicting the cached user first makes reloadUserInfo fetch the record just seeded, rather
        // than keep the role of an earlier test's sign-in.
        UserInfoBiz.evictAll();
        UserInfoBiz.getInstance().reloadUserInfo();
        // Each sign-in also reports a Wi-Fi connection, so screens that check connectivity go on
        // to make their requests.
        onWifi();
    }

    static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected and available Wi-Fi NetworkInfo with subtype 0.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        // newInstance leaves the type name unset; writing it by reflection makes getTypeName
        // answer WIFI.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // Clearing first keeps a single network after repeated calls, since every test signs in
        // again.
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).addNetwork(ShadowNetwork.newInstance(1), wifi);
        // Makes getActiveNetworkInfo answer this Wi-Fi.
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    /**
     * A student of province FJ, city FZ and the given area; the white-list tests pick the outcome
     * with the area, A2 being listed and A3 not.
     */
    static void signInStudentOf(String areaCode) throws Exception {
        signIn("STUDENT", "{\"edu_period\":\"P2\",\"province\":\"FJ\",\"city\":\"FZ\",\"area_code\":\"" + areaCode + "\"}");
    }

    /** The white list as configs/{key} answers it: its value is a JSON text. */
    static void seedWhiteList(String value) {
        // The config endpoint answers the white list as a JSON string inside a JSON object, so
        // each double quote is escaped: {"enable":false} becomes "value":"{\"enable\":false}".
        // Only quotes are escaped, so the value must hold no backslashes.
        server.put(WHITE_LIST, "{\"key\":\"master_white_district_list\",\"value\":\"" + value.replace("\"", "\\\"") + "\"}");
    }

    /**
     * Sends an HTTP DELETE for the path to the server; the tests use it to make the app's next
     * request for that path fail.
     */
    static void delete(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("DELETE");
        // Reading the response code makes the connection send the request and wait for the answer
        // before it is closed.
        connection.getResponseCode();
        connection.disconnect();
    }

    /**
     * Up to 200 rounds, each running 20 ms of main-looper time, checking, then sleeping 20 ms of
     * real time so that background requests can finish: about 4 s of real time in all. Returns
     * null on timeout, which the tests expecting no start assert directly.
     */
    static Intent waitForStart(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // getNextStartedActivity removes the intent it returns, so a later call sees only
            // starts made after it.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** The home page, opened from its cmp:// address as the shell opens it. */
    static OnlineTeacherHomeActivity openHome() {
        // goPage starts the page through the application, so the intent is read from the
        // application's shadow, not from an activity's.
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, MAIN_PAGE);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OnlineTeacherHomeActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume and makes the window visible, so the views exist for
        // findViewById and clicks.
        return Robolectric.buildActivity(OnlineTeacherHomeActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search of the tree, children in index order, for a TextView whose text equals
     * the string exactly; returns the first match or null. contentEquals compares with the
     * CharSequence, so styled text matches too, and "Fans: 9" does not match "Fans: 90".
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    /** A finger's tap on a view: the nearest view up the tree that takes a click gets it. */
    static void tap(View view) {
        // Precondition: the view or one of its ancestors must have a click listener, or the walk
        // runs past the top of the view tree.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The list row that holds a view. */
    static View rowOf(View view) {
        // Precondition: the view lies inside a RecyclerView; the result is the RecyclerView's
        // direct child, that is, the item view.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theDoubleTeacherTabShowsTheStudentHome() throws Exception {
        signInStudentOf("A1");
        // What the main tab page embeds for its double-teacher tab.
        Intent intent = AppFactory.instance().getPageIntent(RuntimeEnvironment.getApplication(), new PageUri(MAIN_PAGE));
        // Only the route is checked here: a signed-in student is sent to
        // OnlineTeacherHomeActivity.
        assertEquals(OnlineTeacherHomeActivity.class.getName(), intent.getComponent().getClassName());
        OnlineTeacherHomeActivity home = Robolectric.buildActivity(OnlineTeacherHomeActivity.class, intent).setup().get();
        assertNotNull(findText(home.getWindow().getDecorView(), "Online tutoring"));
        assertNotNull(findText(home.getWindow().getDecorView(), "Live classroom"));
        // Embedded in the main tab page, the home hides its back button.
        assertEquals(View.GONE, home.findViewById(R.id.ibtn_back).getVisibility());
    }

    @Test
    public void aStudentOfAWhiteListedDistrictEntersTutoringAndTheLiveClassroom() throws Exception {
        // A2 is in the FJ/FZ list seeded next, so both entries open.
        signInStudentOf("A2");
        seedWhiteList("{\"enable\":true,\"whiteDistrictList\":{\"FJ\":{\"FZ\":[\"A1\",\"A2\"]}}}");
        OnlineTeacherHomeActivity home = openHome();
        // The check against the white list waits for the config request, so the start is awaited
        // rather than read at once.
        home.findViewById(R.id.ll_tutor_ship).performClick();
        Intent next = waitForStart(home);
        assertNotNull(next);
        assertEquals(OnlineTeacherTabsActivity.class.getName(), next.getComponent().getClassName());
        // The tutoring start was already taken off the queue, so this wait sees only the live
        // classroom's intent.
        home.findViewById(R.id.ll_live_classroom).performClick();
        assertEquals(SlpLiveClassroomActivity.class.getName(), waitForStart(home).getComponent().getClassName());
    }

    @Test
    public void aStudentOutsideTheWhiteListIsToldAndStays() throws Exception {
        // A3 is not in [A1, A2], so the tutoring entry is refused.
        signInStudentOf("A3");
        seedWhiteList("{\"enable\":true,\"whiteDistrictList\":{\"FJ\":{\"FZ\":[\"A1\",\"A2\"]}}}");
        OnlineTeacherHomeActivity home = openHome();
        home.findViewById(R.id.ll_tutor_ship).performClick();
        // Null only after the whole poll of about 4 s has passed with no start.
        assertNull(waitForStart(home));
        assertEquals("Online tutoring is not offered in your area", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDisabledWhiteListLetsEveryStudentIn() throws Exception {
        signInStudentOf("A3");
        // With enable false the list is ignored: A3 gets in although only A1 is listed.
        seedWhiteList("{\"enable\":false,\"whiteDistrictList\":{\"FJ\":{\"FZ\":[\"A1\"]}}}");
        OnlineTeacherHomeActivity home = openHome();
        home.findViewById(R.id.ll_tutor_ship).performClick();
        Intent next = waitForStart(home);
        assertNotNull(next);
        assertEquals(OnlineTeacherTabsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedSettingsRequestOpensNothing() throws Exception {
        signInStudentOf("A2");
        // The white-list request now fails; the test checks only that nothing is started, not what
        // the page shows.
        delete(WHITE_LIST);
        OnlineTeacherHomeActivity home = openHome();
        home.findViewById(R.id.ll_tutor_ship).performClick();
        assertNull(waitForStart(home));
    }

    /**
     * Like openHome for any page of the module: the page name is appended to the component's
     * address and may carry a query, such as teacher_info?teacher_id=t1 for the teacher's id.
     */
    static Activity openPage(String page, Class<? extends Activity> expected) {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.slp-double-teacher-biz/" + page);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Like waitForStart, but polls the activity's window for a TextView showing exactly the text;
     * returns that view, or null after about 4 s.
     */
    static View waitForText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View found = findText(activity.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * A course code table with two entries; the tab test shows that only the student's own courses
     * get a tab, so ART gets none.
     */
    static void loadCourses() throws InterruptedException {
        loadCodes("[{\"code_type\":\"course\",\"name\":\"Courses\",\"items\":["
                + "{\"code\":\"MATH\",\"name\":\"Maths\",\"hidden\":\"false\"},"
                + "{\"code\":\"ART\",\"name\":\"Art\",\"hidden\":\"false\"}]}]");
    }

    /**
     * Seeds get_codes, then loads the common code cache from the server, waiting until the
     * callback reports success or error or 200 rounds pass.
     */
    static void loadCodes(String codeTables) throws InterruptedException {
        server.put(API + "commonapi/get_codes", codeTables);
        // A one-element array, because the anonymous callback can only write through an
        // effectively final reference.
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
        // The outcome is not asserted: a load that fails or is slow shows only in later checks on
        // names such as Maths.
        for (int i = 0; i < 200 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void tutoringHasATabForEachCourseOfTheStudent() throws Exception {
        // available_courses holds only MATH, so of the two seeded courses only Maths becomes a
        // tab.
        signIn("STUDENT", "{\"edu_period\":\"P2\",\"available_courses\":[\"MATH\"]}");
        loadCourses();
        // Knowledge point k7 of MATH; the batch answer is keyed by k7, which ties the recommended
        // teacher to that point's row.
        server.put(API + "m/uts_rates/MATH", "{\"course\":\"MATH\",\"children\":[{\"code\":\"k7\",\"uts_status\":\"1\","
                + "\"knowledge_type\":\"core_concept\"}]}");
        server.put(API + "m/batch_get/recommend_master_infos", "{\"k7\":[{\"id\":\"4007\",\"real_name\":\"Zhou Hua\","
                + "\"course\":\"MATH\",\"teach_years\":\"5\",\"guide_status\":10}]}");
        OnlineTeacherTabsActivity tabs = (OnlineTeacherTabsActivity) openPage("teacher_tutor", OnlineTeacherTabsActivity.class);
        TabLayout tabLayout = tabs.findViewById(R.id.online_teacher_tab);
        assertEquals(1, tabLayout.getTabCount());
        assertEquals("Maths", tabLayout.getTabAt(0).getText().toString());
        // The course's knowledge points, each with the teachers recommended for it.
        View knowledgePoint = waitForText(tabs, "k7");
        assertNotNull(knowledgePoint);
        // A tap on the knowledge point's row shows its teachers.
        tap(knowledgePoint);
        View teacher = waitForText(tabs, "Zhou Hua");
        assertNotNull(teacher);
        // A tap on a teacher opens his page.
        tap(teacher);
        // Read straight after the tap without waiting: the teacher page is started without a
        // request first.
        Intent page = shadowOf(tabs).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), page.getComponent().getClassName());
        // The id 4007 of the seeded record goes to the teacher page as an intent extra.
        assertEquals("4007", page.getStringExtra(TeacherDetailActivity.KEY_TEACHER_ID));

        // The search entry opens the teacher search.
        tabs.findViewById(R.id.tv_search_more).performClick();
        assertEquals(TeacherResearchActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTeacherPageShowsTheTeacherAndHisGuideState() throws Exception {
        signInStudentOf("A1");
        server.put("/fep-master-service.svc.example/v1/master_infos/t1", "{\"id\":\"t1\",\"real_name\":\"Wang Fang\","
                + "\"course\":\"MATH\",\"teach_years\":12,\"is_master\":true,\"guide_status\":10,\"teach_grade\":[],"
                + "\"honorary_titles\":[],\"knowledges\":[]}");
        // A key that starts with a method names the request line, here the POST of the fans and
        // follows count; t1 has 9 fans.
        server.put("POST /v0.1/friends/fans_follows/count", "{\"items\":[{\"uri\":\"t1\",\"follows\":2,\"fans\":9}]}");
        Activity page = openPage("teacher_info?teacher_id=t1", TeacherDetailActivity.class);
        // For this record the page shows the name followed by (Online).
        assertNotNull(waitForText(page, "Wang Fang(Online)"));
        // His fans open on the student's fans page.
        waitForText(page, "Fans: 9").performClick();
        assertEquals(com.nd.sdp.component.slp.student.ui.activity.SlpStuFollowFansActivity.class.getName(),
                waitForStart(page).getComponent().getClassName());
    }

    @Test
    public void aTeacherWithKnowledgePointsShowsHisPageWithThem() throws Exception {
        signInStudentOf("A1");
        // The teacher's knowledges hold only the code K111; the tags tree places it under K1
        // Numbers and K11 Fractions, and the page shows its name, Adding fractions.
        server.put(MASTER_API + "master_infos/t3", "{\"id\":\"t3\",\"real_name\":\"Sun Li\",\"course\":\"MATH\","
                + "\"teach_years\":8,\"is_master\":true,\"guide_status\":10,\"teach_grade\":[],\"honorary_titles\":[],"
                + "\"knowledges\":[\"K111\"]}");
        server.put(API + "tags/action/get", "{\"id\":\"k-dt\",\"tag_type\":\"knowledge\",\"name\":\"Course\",\"edu_period\":\"P2\","
                + "\"curriculum_criteria\":\"2011\",\"children\":[{\"code\":\"K1\",\"name\":\"Numbers\",\"children\":["
                + "{\"code\":\"K11\",\"name\":\"Fractions\",\"children\":[{\"code\":\"K111\",\"name\":\"Adding fractions\"}]}]}]}");
        Activity page = openPage("teacher_info?teacher_id=t3", TeacherDetailActivity.class);
        assertNotNull(waitForText(page, "Sun Li(Online)"));
        assertNotNull(waitForText(page, "Adding fractions"));
    }

    @Test
    public void theFansPageListsTheFansOfTheUser() throws Exception {
        signInStudentOf("A1");
        server.put("/v0.1/friends/fans", "{\"total\":1,\"items\":[{\"uri\":\"5005\",\"follows\":7,\"fans\":9}]}");
        // Unqualified, this name is the SlpStuFollowFansActivity of this package, not the student
        // component's class that is named in full elsewhere.
        Activity page = openPage("fans", SlpStuFollowFansActivity.class);
        assertNotNull(waitForText(page, "9"));
        assertNotNull(findText(page.getWindow().getDecorView(), "7"));
    }

    @Test
    public void theTeacherHomeHasItsFourPages() throws Exception {
        // A teacher sign-in; the TEACHER role sends the main page to DoubleTeacherActivity.
        signIn("TEACHER", "null");
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), MAIN_PAGE);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DoubleTeacherActivity home = Robolectric.buildActivity(DoubleTeacherActivity.class, intent).setup().get();
        TabLayout tabLayout = home.findViewById(R.id.double_teacher_tab);
        // Four pages, numbered 0 to 3 for openTeacherHomeAt.
        assertEquals(4, tabLayout.getTabCount());
    }

    @Test
    public void theBookingRecordsPageListsTheTeachersBookings() throws Exception {
        signIn("TEACHER", "null");
        String history = "/fep-master-service.svc.example/v1/master_infos/actions/subscribe_range_history";
        // The reason is seeded with spaces around it; findText matches exactly, so finding
        // "Fractions help" shows the page displays it trimmed.
        server.put(history, "{\"total\":1,\"items\":[{\"student_id\":\"3002\",\"subscribe_date\":\"2026-12-20\",\"week_day\":7,"
                + "\"start_time\":\"10:00\",\"end_time\":\"10:30\",\"status\":\"1\",\"subscribe_reason\":\" Fractions help \"}]}");
        Activity page = openPage("teacher_reservation_record", ReservationRecordActivity.class);
        assertNotNull(waitForText(page, "Booking records"));
        assertNotNull(waitForText(page, "Fractions help"));
        // Waits until the history GET shows in the log; the assertion after it then requires a
        // query string, the "?", on that GET.
        for (int i = 0; i < 100 && !server.received().toString().contains("GET " + history); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(server.received().toString(), server.received().toString().contains("GET " + history + "?"));
    }

    @Test
    public void theBookingRecordsAreFilteredByTheStatusPicked() throws Exception {
        signIn("TEACHER", "null");
        // The seeded booking has status end; the filter below picks not_start.
        server.put(MASTER_API + "master_infos/actions/subscribe_range_history", "{\"total\":1,\"items\":[{\"student_id\":\"3002\","
                + "\"subscribe_date\":\"2026-12-01\",\"week_day\":2,\"start_time\":\"09:00\",\"end_time\":\"09:30\",\"status\":\"end\",\"subscribe_reason\":\"Angles\"}]}");
        Activity page = openPage("teacher_reservation_record", ReservationRecordActivity.class);
        assertNotNull(waitForText(page, "Angles"));
        TextView filter = (TextView) waitForText(page, "All statuses");
        filter.performClick();
        // A popup shows in its own window, so its content view is searched instead of the
        // activity's decor view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View notStarted = null;
        // Only looper time advances here; no real sleep is taken.
        for (int i = 0; i < 200 && notStarted == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            notStarted = findText(popup.getContentView(), "Not started");
        }
        notStarted.performClick();
        // asked finds status=not_start anywhere in the log; the stream check then pins it to a GET
        // of the history path.
        assertTrue(asked("status=not_start"));
        assertTrue(server.received().stream().anyMatch(request -> request.startsWith("GET " + MASTER_API
                + "master_infos/actions/subscribe_range_history?") && request.contains("status=not_start")));
        // Lets the page handle the answer before the label and the popup are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Not started", filter.getText().toString());
        assertTrue(!popup.isShowing());
    }

    /**
     * Path prefix of the master-teacher service; methods above it read it too, which Java allows
     * for a static field used inside method bodies.
     */
    static final String MASTER_API = "/fep-master-service.svc.example/v1/";

    /** The teacher's home, from the double-teacher tab, turned to one of its pages. */
    static DoubleTeacherActivity openTeacherHomeAt(int page) {
        // A teacher must be signed in, since the main page routes a teacher to
        // DoubleTeacherActivity. The pager is turned after setup; the tests use 2 for the
        // performance page and 3 for the bookable times.
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), MAIN_PAGE);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DoubleTeacherActivity home = Robolectric.buildActivity(DoubleTeacherActivity.class, intent).setup().get();
        ((ViewPager) home.findViewById(R.id.double_teacher_viewpager)).setCurrentItem(page);
        return home;
    }

    /**
     * Returns the root view of the first fragment of the type in the activity's fragment manager,
     * or null; fragments nested inside other fragments are not seen.
     */
    static View pageOf(DoubleTeacherActivity home, Class<? extends Fragment> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * Up to 100 rounds, about 4 s, then one more check. The substring is looked for in the whole
     * log, so a request from an earlier test also counts: "m7" matches any request holding m7.
     */
    static boolean asked(String request) throws InterruptedException {
        for (int i = 0; i < 100 && !server.received().toString().contains(request); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return server.received().toString().contains(request);
    }

    /**
     * Up to 500 rounds, about 20 s, for the spinner to become clickable; it returns without an
     * assertion if that never happens.
     */
    static void searchAnswered(View spinner) throws InterruptedException {
        for (int i = 0; i < 500 && !spinner.isClickable(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void theTeachersPerformancePageShowsHisFigures() throws Exception {
        // A teacher of FZ; the enabled list holds FZ under FJ with no areas, which is enough to be
        // offered the performance page.
        signInTeacherOf("FZ");
        seedWhiteList("{\"enable\":true,\"whiteDistrictList\":{\"FJ\":{\"FZ\":[]}}}");
        server.put(MASTER_API + "master_info/actions/base_bonus_point", "{\"guide_times\":5,\"guide_student_count\":3,"
                + "\"answer_count\":8,\"guide_student_evaluate\":5}");
        // Page 2 is the performance page.
        DoubleTeacherActivity home = openTeacherHomeAt(2);
        assertNotNull(waitForText(home, "Guidance sessions: 5"));
        assertNotNull(findText(home.getWindow().getDecorView(), "Students guided: 3"));
        assertNotNull(findText(home.getWindow().getDecorView(), "Students' rating: 12.0"));
    }

    @Test
    public void aTeacherOutsideTheWhiteListIsNotOfferedThePerformancePage() throws Exception {
        // XM is not under FJ in the enabled list.
        signInTeacherOf("XM");
        seedWhiteList("{\"enable\":true,\"whiteDistrictList\":{\"FJ\":{\"FZ\":[]}}}");
        server.put(MASTER_API + "master_info/actions/base_bonus_point", "{\"guide_times\":6}");
        DoubleTeacherActivity home = openTeacherHomeAt(2);
        // The no-support view of the performance fragment is waited on until it shows.
        View noSupport = pageOf(home, TeacherPerformanceFragment.class).findViewById(R.id.nosupport_view);
        for (int i = 0; i < 200 && noSupport.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, noSupport.getVisibility());
        // The seeded guide_times of 6 is not shown.
        assertNull(findText(home.getWindow().getDecorView(), "Guidance sessions: 6"));
    }

    @Test
    public void theBookableTimesPageShowsTheWeekWithTheBookedStudents() throws Exception {
        signInTeacherOf("FZ");
        // A disabled list lets the teacher pass the check.
        seedWhiteList("{\"enable\":false,\"whiteDistrictList\":{}}");
        // The booked range is put on tomorrow, the same date the records intent must carry.
        String date = tomorrow();
        server.put(MASTER_API + "master_infos/actions/get_subscribe_range", "{\"subscribe_range\":[{\"subscribe_date\":\"" + date + "\","
                + "\"week_day\":1,\"ranges\":[{\"start_time\":\"10:00\",\"end_time\":\"10:30\",\"student_id\":\"3002\","
                + "\"student_real_name\":\"Han Mei\"}]}]}");
        DoubleTeacherActivity home = openTeacherHomeAt(3);
        RecyclerView days = pageOf(home, MasterSubscribeHomeFragment.class).findViewById(R.id.recycle_view_ext);
        // Waits until the adapter is set and has items.
        for (int i = 0; i < 200 && (days.getAdapter() == null || ((RecyclerViewExtAdapter<?>) days.getAdapter()).getRealItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Seven day rows, though only tomorrow was seeded.
        assertEquals(7, ((RecyclerViewExtAdapter<?>) days.getAdapter()).getRealItemCount());
        // Scrolling to position 1 lays out the row that holds the booking, so its text can be
        // found.
        days.scrollToPosition(1);
        View day = waitForText(home, "Han Mei");
        assertNotNull(day);
        // A tap on the day opens its booking records.
        while (day.getParent() != days) {
            // Walks up to the direct child of the list, the day's item view, which takes the
            // click.
            day = (View) day.getParent();
        }
        day.performClick();
        Intent records = shadowOf(home).getNextStartedActivity();
        assertEquals(ReservationRecordActivity.class.getName(), records.getComponent().getClassName());
        // The tapped day's date goes to the records page as an extra.
        assertEquals(date, records.getStringExtra(ReservationRecordActivity.INTENT_KEY_DATE));
    }

    @Test
    public void theTeachersOwnResourcesPageListsHisMicroCourses() throws Exception {
        signInTeacherOf("FZ");
        // One micro course of the teacher, seeded on the master service's list.
        server.put(MASTER_API + "micro_courses", "{\"total\":1,\"items\":[{\"id\":\"m1\",\"title\":\"Fractions\","
                + "\"status\":\"normal\",\"course\":\"MATH\",\"content\":{\"type\":\"video\",\"cover\":\"\"}}]}");
        Activity page = openPage("teacher_my_resource", SlpDoubleTeacherMyResourceActivity.class);
        assertNotNull(waitForText(page, "Fractions"));
        // The list is fetched with a query string.
        assertTrue(server.received().toString(), asked("GET " + MASTER_API + "micro_courses?"));
    }

    /**
     * Tomorrow's local date as yyyy-MM-dd in the default time zone; adding to DAY_OF_YEAR rolls
     * the month and year over at their ends. The app reads the same clock, so the dates the tests
     * compare agree.
     */
    static String tomorrow() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
    }

    /**
     * A minimal master-teacher record with empty lists; its page then shows the name followed by
     * (Online).
     */
    static void seedTeacher(String id, String name) {
        server.put(MASTER_API + "master_infos/" + id, "{\"id\":\"" + id + "\",\"real_name\":\"" + name + "\","
                + "\"course\":\"MATH\",\"teach_years\":12,\"is_master\":true,\"guide_status\":10,\"teach_grade\":[],"
                + "\"honorary_titles\":[],\"knowledges\":[]}");
    }

    @Test
    public void theTeachersMicroCoursesOpenFromHisPage() throws Exception {
        signInStudentOf("A1");
        seedTeacher("t2", "Zhao Lin");
        server.put(MASTER_API + "master_infos/t2/micro_courses", "{\"total\":1,\"items\":[{\"id\":\"m5\",\"title\":\"Ratios\","
                + "\"progress\":0.5,\"content\":{\"type\":\"video\",\"preview\":\"\"}}]}");
        Activity teacher = openPage("teacher_info?teacher_id=t2", TeacherDetailActivity.class);
        assertNotNull(waitForText(teacher, "Zhao Lin(Online)"));
        // The micro course count opens the teacher's micro courses.
        teacher.findViewById(R.id.ll_micro_course_count).performClick();
        Intent next = shadowOf(teacher).getNextStartedActivity();
        assertEquals(TeacherMicroCourseResActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(TeacherMicroCourseResActivity.class, next).setup().get();
        assertNotNull(waitForText(page, "Ratios"));
    }

    @Test
    public void aTeacherPageThatFailedToLoadLoadsOnRetry() throws Exception {
        signInStudentOf("A1");
        // t10 is not seeded yet, so the first load fails and the error button appears.
        Activity teacher = openPage("teacher_info?teacher_id=t10", TeacherDetailActivity.class);
        View retry = null;
        for (int i = 0; i < 200 && retry == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            retry = teacher.findViewById(R.id.slp_error_button);
        }
        // Seeded after the failure and before the retry, so only the retry can succeed.
        seedTeacher("t10", "Ma Jun");
        retry.performClick();
        assertNotNull(waitForText(teacher, "Ma Jun(Online)"));
    }

    @Test
    public void aTeacherTheStudentFollowsOpensHisPageFromHerFollows() throws Exception {
        signInStudentOf("A1");
        // Tag 2 is titled Teachers, and the followed user 4011 is in tag 2; 4011 is then seeded as
        // a teacher.
        server.put("/v0.1/tags", "{\"total\":2,\"items\":[{\"tag_id\":1,\"title\":\"Students\"},{\"tag_id\":2,\"title\":\"Teachers\"}]}");
        server.put("/v0.1/friends/follows", "{\"total\":1,\"items\":[{\"uri\":\"4011\",\"tag_id\":2,\"follows\":0,\"fans\":3}]}");
        seedTeacher("4011", "Lin Tao");
        // The student's follows, as her person page opens them.
        Application app = RuntimeEnvironment.getApplication();
        Activity follows = Robolectric.buildActivity(com.nd.sdp.component.slp.student.ui.activity.SlpStuFollowFansActivity.class,
                com.nd.sdp.component.slp.student.ui.activity.SlpStuFollowFansActivity.getSlpIntent(app, "3001", "Li Lei", true))
                .setup().get();
        // The list's id comes from the student component's R class.
        RecyclerView list = follows.findViewById(com.nd.sdp.component.slp.student.R.id.rv_search_result);
        for (int i = 0; i < 200 && list.findViewHolderForAdapterPosition(0) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The first row is the followed teacher.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = waitForStart(follows);
        assertEquals(TeacherDetailActivity.class.getName(), page.getComponent().getClassName());
        assertNotNull(waitForText(Robolectric.buildActivity(TeacherDetailActivity.class, page).setup().get(), "Lin Tao(Online)"));
    }

    @Test
    public void aStudentCancelsHerBookingOfTheTeacher() throws Exception {
        // The range is the signed-in student's own: student_id 3001 is the id signInAs seeds, and
        // its status is 1.
        MasterSubscribeActivity page = openBookingOfTomorrowsRange("\"status\":1,\"student_id\":\"3001\"");
        View delete = null;
        // Waits both for the view to exist and for it to be visible.
        for (int i = 0; i < 200 && (delete == null || delete.getVisibility() != View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            delete = page.findViewById(R.id.iv_delete);
        }
        delete.performClick();
        // Confirms the dialog the delete icon opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(asked("POST " + MASTER_API + "master_infos/t1/subscribe_cancel"));
        String sent = server.received().toString();
        // Takes the log from the last cancel request on, so the checks read that request's body.
        String cancel = sent.substring(sent.lastIndexOf("t1/subscribe_cancel"));
        assertTrue(cancel, cancel.contains("\"subscribe_date\":\"" + tomorrow() + "\"") && cancel.contains("\"start_time\":\"10:00\""));
        assertTrue(dialogSays("Your booking at 10:00-10:30 is cancelled"));
    }

    @Test
    public void theOnlineTimeAreaOfATeachersPageOpensHisBooking() throws Exception {
        // A disabled list, city 110100 and teacher t9.
        TeacherDetailActivity teacher = openGuidePage("{\"enable\":false,\"whiteDistrictList\":{}}", "110100", "t9");
        // Seeded after the teacher page opens but before the booking page is built, which is when
        // it is needed.
        server.put(MASTER_API + "master_infos/subscribe_time_limit", "{\"current_time_limit\":0}");
        View area = teacher.findViewById(R.id.ot_teacher_detail_online_time);
        // The area gets a raw down and up at (0,0) instead of performClick, so its touch handling
        // sees a whole gesture.
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent booking = shadowOf(teacher).getNextStartedActivity();
        assertEquals(MasterSubscribeActivity.class.getName(), booking.getComponent().getClassName());
        // Building the booking page is enough to make it request t9's ranges.
        Robolectric.buildActivity(MasterSubscribeActivity.class, booking).setup();
        assertTrue(asked("GET " + MASTER_API + "master_infos/t9/subscribe_range"));
    }

    /** The booking page of teacher t1, as his page opens it, with one range of tomorrow 10:00. */
    static MasterSubscribeActivity openBookingOfTomorrowsRange(String range) throws Exception {
        // Signs in, then seeds the time limit and t1's ranges: a single 10:00 to 10:30 range
        // tomorrow. The argument is spliced into the range object, so "\"status\":0" gives
        // {"start_time":"10:00","end_time":"10:30","status":0}.
        signInStudentOf("A1");
        server.put(MASTER_API + "master_infos/subscribe_time_limit", "{\"current_time_limit\":0}");
        server.put(MASTER_API + "master_infos/t1/subscribe_range", "{\"subscribe_range\":[{\"subscribe_date\":\"" + tomorrow() + "\","
                + "\"week_day\":2,\"ranges\":[{\"start_time\":\"10:00\",\"end_time\":\"10:30\"," + range + "}]}]}");
        // A bare activity starts the intent made by getIntent, so the booking page receives what a
        // caller builds.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        caller.startActivity(MasterSubscribeActivity.getIntent(caller, "t1"));
        return Robolectric.buildActivity(MasterSubscribeActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aStudentBooksAFreeTimeOfTheTeacher() throws Exception {
        String date = tomorrow();
        server.put(MASTER_API + "master_infos/t1/subscribe", "{}");
        // Status 0, a free range to book.
        MasterSubscribeActivity page = openBookingOfTomorrowsRange("\"status\":0");
        View book = waitForText(page, "Book");
        // The Book button is waited on until it is enabled.
        for (int i = 0; i < 200 && !book.isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        book.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(asked("POST " + MASTER_API + "master_infos/t1/subscribe"));
        String posted = server.received().toString();
        assertTrue(posted, posted.contains("\"subscribe_date\":\"" + date + "\"") && posted.contains("\"start_time\":\"10:00\""));
    }

    @Test
    public void theKnowledgeTutoringPageListsTheTeachersOfTheKnowledge() throws Exception {
        signInStudentOf("A1");
        // Recommended teachers are answered as a bare list.
        server.put(API + "m/recommend_master_infos", "[{\"id\":\"4003\",\"real_name\":\"Sun Li\",\"course\":\"MATH\","
                + "\"teach_years\":\"8\",\"guide_status\":10}]");
        // As the student's problem page embeds it.
        PageUri uri = new PageUri("cmp://com.nd.sdp.component.slp-double-teacher-biz/fragment_teacher_service");
        // Page parameters: the course, the knowledge point's code and its title.
        Map<String, String> params = new HashMap<>();
        params.put("course", "MATH");
        params.put("knowledge_code", "k1");
        params.put("knowledge_title", "Fractions");
        uri.setParam(params);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = AppFactory.instance().getIApfPage().getFragment(host, uri);
        // commitNow adds the fragment at once, so its views exist before the wait;
        // android.R.id.content is the host's content root.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(waitForText(host, "Fractions"));
        // The knowledge point's group, opened as a tap on its title opens it.
        ((ExpandableListView) host.findViewById(R.id.teacher_info_list)).expandGroup(0);
        assertNotNull(waitForText(host, "Sun Li"));
        // The recommendations are fetched with a query string.
        assertTrue(asked("GET " + API + "m/recommend_master_infos?"));
    }

    @Test
    public void theTeacherSearchListsTheTeachersFound() throws Exception {
        signInStudentOf("A1");
        // One district under 110100.
        server.put(API + "districts", "[{\"district_code\":\"110101\",\"district_name\":\"Dongcheng\",\"parent_code\":\"110100\"}]");
        server.put(MASTER_API + "master_infos", "{\"total\":1,\"items\":[{\"id\":\"4004\",\"real_name\":\"Qian Yu\","
                + "\"course\":\"MATH\",\"teach_years\":\"6\",\"guide_status\":10}]}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // As the tutoring tabs open it.
        caller.startActivity(new Intent(caller, TeacherResearchActivity.class));
        Activity page = Robolectric.buildActivity(TeacherResearchActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertNotNull(waitForText(page, "Qian Yu"));
        // The search asks for the districts under 110100.
        assertTrue(asked("GET " + API + "districts?parent_code=110100"));
    }

    @Test
    public void theTeacherSearchFiltersByTheKnowledgePointPickedFromTheCoursesTree() throws Exception {
        signInStudentOf("A1");
        // The code type edu_period_course_P2 matches period P2 of the student from
        // signInStudentOf.
        loadCodes("[{\"code_type\":\"edu_period_course_P2\",\"name\":\"Courses\",\"items\":["
                + "{\"code\":\"MATH\",\"name\":\"Maths\",\"hidden\":\"false\"}]}]");
        server.put(API + "districts", "[]");
        server.put(MASTER_API + "master_infos", "{\"total\":0,\"items\":[]}");
        server.put(API + "tags/action/get", "{\"id\":\"k-dt\",\"tag_type\":\"knowledge\",\"name\":\"Course\",\"edu_period\":\"P2\","
                + "\"curriculum_criteria\":\"2011\",\"children\":[{\"code\":\"K1\",\"name\":\"Numbers\",\"children\":["
                + "{\"code\":\"K11\",\"name\":\"Fractions\",\"children\":[{\"code\":\"K111\",\"name\":\"Adding fractions\"}]}]}]}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        caller.startActivity(new Intent(caller, TeacherResearchActivity.class));
        Activity page = Robolectric.buildActivity(TeacherResearchActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // Waits for the first search.
        assertTrue(asked("GET " + MASTER_API + "master_infos?"));
        // The screen runs one search at a time (the filter's spinners stay disabled until it answers).
        View course = page.findViewById(R.id.sp_course);
        searchAnswered(course);
        // A course chosen in the filter shows the knowledge row, which opens the course's tree.
        ((android.widget.Spinner) course).setSelection(1);
        // Runs the selection listener, which starts the next search.
        shadowOf(Looper.getMainLooper()).idle();
        // The next search carries course=MATH.
        assertTrue(asked("course=MATH"));
        searchAnswered(course);
        // Once a course is chosen, the knowledge row shows.
        View knowledgeRow = page.findViewById(R.id.knowledge_layout);
        assertEquals(View.VISIBLE, knowledgeRow.getVisibility());
        knowledgeRow.performClick();
        // The row starts the knowledge tree; the intent is kept so the tree's result can be paired
        // with it below.
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchKnowledgeActivity.class.getName(), pick.getComponent().getClassName());
        Activity tree = Robolectric.buildActivity(SearchKnowledgeActivity.class, pick).setup().get();
        View leaf = waitForText(tree, "Adding fractions");
        assertNotNull(leaf);

        // A point folds all its points away and unfolds only the next level; a third-level point is picked.
        View leafRow = (View) leaf.getParent().getParent().getParent();
        // The parent of the Numbers text takes the click.
        View numbers = (View) findText(tree.getWindow().getDecorView(), "Numbers").getParent();
        numbers.performClick();
        // Tapping the first-level point hides the third level.
        assertEquals(View.GONE, leafRow.getVisibility());
        numbers.performClick();
        // A second tap leaves the third level hidden as well.
        assertEquals(View.GONE, leafRow.getVisibility());
        ((View) findText(tree.getWindow().getDecorView(), "Fractions").getParent()).performClick();
        // Tapping the second-level point shows its children.
        assertEquals(View.VISIBLE, leafRow.getVisibility());
        // Tapping a point that is not a leaf does not close the tree.
        assertTrue(!tree.isFinishing());
        ((View) leaf.getParent()).performClick();
        // Tapping the leaf picks it and closes the tree.
        assertTrue(tree.isFinishing());
        // Hands the tree's result to the search page as the answer to the pick intent.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(tree).getResultIntent());
        assertEquals("Adding fractions", ((TextView) page.findViewById(R.id.selected_knowledge)).getText().toString());
        // The search then carries the leaf's code, K111.
        assertTrue(asked("knowledge=K111"));
    }

    @Test
    public void followingATeacherPostsTheCollection() throws Exception {
        signInStudentOf("A1");
        seedTeacher("t5", "Wu Gang");
        Activity teacher = openPage("teacher_info?teacher_id=t5", TeacherDetailActivity.class);
        assertNotNull(waitForText(teacher, "Wu Gang(Online)"));
        // The follow entry next to the name posts the collection.
        teacher.findViewById(R.id.tv_name_attention).performClick();
        assertTrue(asked("POST " + API + "collections/actions/add_master_collection"));
        // The body names the teacher t5.
        assertTrue(server.received().toString(), server.received().toString().contains("\"teacher_id\":\"t5\""));
        // showedToast checks all toasts shown, not only the latest.
        for (int i = 0; i < 100 && !ShadowToast.showedToast("Followed"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(ShadowToast.showedToast("Followed"));
    }

    /** From the teacher's bookable times, the page that sets them, where he taps tomorrow's 22:00 under the given time limit. */
    static void tapTomorrowsTimeUnder(int timeLimit) throws Exception {
        // Disabled list, no booked ranges, and a time limit that allows setting.
        signInTeacherOf("FZ");
        seedWhiteList("{\"enable\":false,\"whiteDistrictList\":{}}");
        server.put(MASTER_API + "master_infos/actions/get_subscribe_range", "{\"subscribe_range\":[]}");
        server.put(MASTER_API + "master_infos/subscribe_time_limit", "{\"current_time_limit\":" + timeLimit + ",\"current_is_allow\":true,"
                + "\"effective_time\":0,\"current_effective_time\":0}");
        // Seven days from today: i=0 is today with week_day 1 and no ranges, i=1 is tomorrow with
        // a 22:00 to 22:30 range of status 1, and i=2 to 6 have none; week_day runs 1 to 7 as i+1.
        StringBuilder week = new StringBuilder("{\"items\":[");
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            week.append(i == 0 ? "" : ",").append("{\"subscribe_date\":\"").append(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()))
                    .append("\",\"week_day\":").append(i + 1).append(",\"ranges\":")
                    .append(i == 1 ? "[{\"start_time\":\"22:00\",\"end_time\":\"22:30\",\"status\":1}]" : "[]").append("}");
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        server.put(MASTER_API + "master_infos/subscribe_workday", week.append("]}").toString());
        // Page 3 is the bookable times.
        DoubleTeacherActivity home = openTeacherHomeAt(3);
        View set = null;
        // Only looper time advances here; no real sleep is taken.
        for (int i = 0; i < 100 && set == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            set = findText(pageOf(home, MasterSubscribeHomeFragment.class), "Set bookable times");
        }
        set.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SetMasterSubscribeTimeActivity.class.getName(), next.getComponent().getClassName());
        SetMasterSubscribeTimeActivity page = Robolectric.buildActivity(SetMasterSubscribeTimeActivity.class, next).setup().get();

        // Tomorrow's slot as the setting page shows it.
        View time = waitForText(page, "22:00 - 22:30");
        assertNotNull(time);
        time.performClick();
    }

    @Test
    public void aTeacherOpensATimeOfTomorrowForBooking() throws Exception {
        // A limit of 0 puts no minimum gap on the change.
        tapTomorrowsTimeUnder(0);
        View ok = null;
        for (int i = 0; i < 200 && ok == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            // The latest dialog is null until one is shown.
            ok = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok);
        }
        ok.performClick();
        assertTrue(asked("PUT " + MASTER_API + "master_infos/actions/set_subscribe_range"));
        // The sent ranges include 22:00.
        assertTrue(server.received().toString(), server.received().toString().contains("\"start_time\":\"22:00\""));
    }

    @Test
    public void aTeacherPublishesTheMicroCoursesHeSelects() throws Exception {
        signInTeacherOf("FZ");
        // Two unpublished courses, m8 Angles and m9 Circles.
        server.put(MASTER_API + "micro_courses", "{\"total\":2,\"items\":[{\"id\":\"m8\",\"title\":\"Angles\",\"status\":\"offline\","
                + "\"course\":\"MATH\",\"content\":{\"type\":\"video\",\"cover\":\"\"}},{\"id\":\"m9\",\"title\":\"Circles\","
                + "\"status\":\"offline\",\"course\":\"MATH\",\"content\":{\"type\":\"video\",\"cover\":\"\"}}]}");
        Activity page = openPage("teacher_my_resource", SlpDoubleTeacherMyResourceActivity.class);
        assertNotNull(waitForText(page, "Angles"));
        // The page takes a click only half a second after the one before, as a user's taps come.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The manager entry switches the list to selection.
        page.findViewById(R.id.micro_course_manager_layout).performClick();
        View row = waitForText(page, "Angles");
        // Only the Angles row's checkbox is ticked.
        rowOf(row).findViewById(R.id.cb_choose).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.btn_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(asked("POST " + API + "micro_courses/actions/batch/online"));
        String posted = server.received().toString();
        // m8 may show anywhere in the log, but the tail after the last batch/online must not hold
        // m9, so Circles is not in the publish request.
        assertTrue(posted, posted.contains("m8") && !posted.substring(posted.lastIndexOf("batch/online")).contains("m9"));
    }

    @Test
    public void aBatchActionIsRefusedWithoutASelectionItAppliesTo() throws Exception {
        signInTeacherOf("FZ");
        // One unpublished course, m7.
        server.put(MASTER_API + "micro_courses", "{\"total\":1,\"items\":[{\"id\":\"m7\",\"title\":\"Squares\","
                + "\"status\":\"offline\",\"course\":\"MATH\",\"content\":{\"type\":\"video\",\"cover\":\"\"}}]}");
        Activity page = openPage("teacher_my_resource", SlpDoubleTeacherMyResourceActivity.class);
        assertNotNull(waitForText(page, "Squares"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.micro_course_manager_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With nothing selected, publishing is refused with a toast.
        page.findViewById(R.id.btn_publish).performClick();
        assertEquals("Select micro courses first", ShadowToast.getTextOfLatestToast());

        // An unpublished course can't be taken down.
        rowOf(waitForText(page, "Squares")).findViewById(R.id.cb_choose).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.btn_cancel_publish).performClick();
        assertEquals("None of the selected micro courses is published", ShadowToast.getTextOfLatestToast());
        // m7 has not been sent in any request so far.
        assertTrue(!server.received().toString().contains("m7"));

        // Publishing it, a refused request says the publishing failed.
        server.refuse("POST " + API + "micro_courses/actions/batch/online", 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.btn_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // The publish request with m7 was sent.
        assertTrue(asked("m7"));
        // Another page's failed load may toast after it: any toast of this page's answer counts.
        for (int i = 0; i < 500 && !ShadowToast.showedToast("The micro courses could not be published"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(ShadowToast.showedToast("The micro courses could not be published"));
    }

    /** A student of the one city that the online guide serves, on a master teacher's page. */
    static TeacherDetailActivity openGuidePage(String whiteList, String city, String teacherId) throws Exception {
        // The white list is seeded first; the student is of BJ, of the given city, and of area
        // 110101.
        seedWhiteList(whiteList);
        signIn("STUDENT", "{\"edu_period\":\"P2\",\"province\":\"BJ\",\"city\":\"" + city + "\",\"area_code\":\"110101\"}");
        // The tutoring app's settings: the launcher test reads its package and redirect, and the
        // download test reads its download address.
        String app = "{\"app_switch\":\"aft\",\"aft\":{\"android_download\":\"http://download.example/aft.apk\","
                + "\"android_package\":\"com.example.aft\",\"android_redirect\":\"com.example.aft.Tutor\"}}";
        // Quoted as a JSON string, as in seedWhiteList.
        server.put(API + "configs/master_app", "{\"key\":\"master_app\",\"value\":\"" + app.replace("\"", "\\\"") + "\"}");
        seedTeacher(teacherId, "Zheng Yi");
        TeacherDetailActivity teacher = (TeacherDetailActivity) openPage("teacher_info?teacher_id=" + teacherId,
                TeacherDetailActivity.class);
        assertNotNull(waitForText(teacher, "Zheng Yi(Online)"));
        return teacher;
    }

    @Test
    public void theOnlineGuideOpensTheTutoringAppOnTheTeacher() throws Exception {
        // The enabled list puts area 110101, the student's, under BJ and 110100.
        TeacherDetailActivity teacher = openGuidePage("{\"enable\":true,\"whiteDistrictList\":{\"BJ\":{\"110100\":[\"110101\"]}}}",
                "110100", "t6");
        teacher.findViewById(R.id.tv_online_guide).performClick();
        Intent start = waitForStart(teacher);
        assertEquals(StartAftApkActivity.class.getName(), start.getComponent().getClassName());
        StartAftApkActivity launcher = Robolectric.buildActivity(StartAftApkActivity.class, start).setup().get();
        // The launcher starts the component named by android_package and android_redirect.
        Intent app = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.example.aft", app.getComponent().getPackageName());
        assertEquals("com.example.aft.Tutor", app.getComponent().getClassName());
        // The args extra names the action tutor_detail and the teacher's id.
        assertEquals("{\"action\":\"tutor_detail\", \"id\":\"t6\"}", app.getStringExtra("args"));
        // The launcher finishes once it has started the app.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void withoutTheTutoringAppTheOnlineGuideOffersItsDownload() throws Exception {
        TeacherDetailActivity teacher = openGuidePage("{\"enable\":false,\"whiteDistrictList\":{}}", "110100", "t7");
        // The tutoring app is not installed: its screen can't be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        teacher.findViewById(R.id.tv_online_guide).performClick();
        Intent start = waitForStart(teacher);
        StartAftApkActivity launcher = Robolectric.buildActivity(StartAftApkActivity.class, start).setup().get();
        // Turned off again before the result is passed back, so the download's view intent can be
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // Hands the launcher's result to the teacher page as the answer to its start.
        shadowOf(teacher).receiveResult(start, Activity.RESULT_OK, shadowOf(launcher).getResultIntent());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The online tutoring app is not installed"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Intent download = shadowOf(teacher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download address comes from android_download.
        assertEquals("http://download.example/aft.apk", download.getDataString());
    }

    @Test
    public void theOnlineGuideStopsOutsideItsCityOrAreaOrWithoutItsSettings() throws Exception {
        // Outside the city it serves: only the tip.
        TeacherDetailActivity teacher = openGuidePage("{\"enable\":false,\"whiteDistrictList\":{}}", "350100", "t8");
        teacher.findViewById(R.id.tv_online_guide).performClick();
        assertEquals("Online guidance is not offered in your city", ShadowToast.getTextOfLatestToast());
        // Only the toast: nothing is started.
        assertNull(waitForStart(teacher));

        // An enabled white list without the student's area: the restriction's dialog.
        teacher = openGuidePage("{\"enable\":true,\"whiteDistrictList\":{\"BJ\":{\"110100\":[\"110102\"]}}}", "110100", "t8");
        teacher.findViewById(R.id.tv_online_guide).performClick();
        assertNull(waitForStart(teacher));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Online guidance is not offered in your area"));

        // The tutoring app's settings can't be had: the failure is told.
        teacher = openGuidePage("{\"enable\":false,\"whiteDistrictList\":{}}", "110100", "t8");
        // Deleted after the page opened, so only the guide's request for the app settings fails.
        delete(API + "configs/master_app");
        teacher.findViewById(R.id.tv_online_guide).performClick();
        // Another request of the page may fail after it and toast too: the failure's toast is looked for among those shown.
        for (int i = 0; i < 200 && !ShadowToast.showedToast("The settings could not be loaded"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(ShadowToast.showedToast("The settings could not be loaded"));
        // Nothing is started after the failure.
        assertNull(shadowOf(teacher).getNextStartedActivity());
    }

    @Test
    public void aTeachersMicroCourseOpensInTheResourceCentreUnlessStillTranscoding() throws Exception {
        signInTeacherOf("FZ");
        // A template filled with id, title and status.
        String course = "{\"id\":\"%s\",\"title\":\"%s\",\"status\":\"%s\",\"course\":\"MATH\",\"content\":{\"type\":\"video\"}}";
        // m4 Percents with status decoding comes first and m3 Decimals with status normal second.
        server.put(MASTER_API + "micro_courses", "{\"total\":2,\"items\":[" + String.format(course, "m4", "Percents", "decoding")
                + "," + String.format(course, "m3", "Decimals", "normal") + "]}");
        Activity page = openPage("teacher_my_resource", SlpDoubleTeacherMyResourceActivity.class);
        // The row is tapped after a second of looper time, so the tap is not dropped as too soon
        // after the one before.
        View percents = rowOf(waitForText(page, "Percents"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A course still decoding gives a toast and starts nothing.
        percents.performClick();
        assertEquals("This micro course is still being transcoded", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        ((RecyclerView) percents.getParent()).scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rowOf(waitForText(page, "Decimals")).performClick();
        Intent detail = waitForStart(page);
        assertEquals(ResourceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extras, as a string, contain m3 somewhere.
        assertTrue(detail.getExtras().toString(), detail.getExtras().toString().contains("m3"));
    }

    /** The teacher's booking records, one booking of tomorrow 22:00 not started yet, cancelled under the given time limit. */
    static void cancelABookingUnder(int timeLimit) throws Exception {
        // A teacher with null student info.
        signIn("TEACHER", "null");
        // Date and week day shared by the history and the ranges, so both describe the same
        // tomorrow.
        String day = "\"subscribe_date\":\"" + tomorrow() + "\",\"week_day\":3";
        server.put(MASTER_API + "master_infos/actions/subscribe_range_history", "{\"total\":1,\"items\":[{\"student_id\":\"3002\","
                + day + ",\"start_time\":\"22:00\",\"end_time\":\"22:30\",\"status\":\"not_start\"}]}");
        server.put(MASTER_API + "master_infos/subscribe_time_limit", "{\"current_time_limit\":" + timeLimit + "}");
        // Tomorrow holds a free 21:00 range and the booked 22:00 range.
        server.put(MASTER_API + "master_infos/actions/get_subscribe_range", "{\"subscribe_range\":[{" + day + ",\"ranges\":["
                + "{\"start_time\":\"21:00\",\"end_time\":\"21:30\",\"status\":0},{\"start_time\":\"22:00\",\"end_time\":\"22:30\",\"status\":1}]}]}");
        Activity page = openPage("teacher_reservation_record", ReservationRecordActivity.class);
        // Tapping the status text opens the cancel dialog, and tv_ok confirms it.
        waitForText(page, "Not started").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void aTeacherCancelsABookingAndHisTimesAreSentWithoutIt() throws Exception {
        // The server is shared, so its log size is recorded first and only later requests are
        // read.
        int before = server.received().size();
        cancelABookingUnder(0);
        String sent = "";
        // Polls until the PUT of the teacher's ranges shows among the new requests.
        for (int i = 0; i < 200 && !sent.contains("PUT " + MASTER_API + "master_infos/actions/set_subscribe_range"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            sent = server.received().subList(before, server.received().size()).toString();
        }
        assertTrue(sent, sent.contains("POST " + MASTER_API + "master_infos/actions/subscribe_cancel"));
        // From the last cancel on: a log entry here is the path followed by a space and the JSON
        // body.
        String cancel = sent.substring(sent.lastIndexOf("subscribe_cancel"));
        assertTrue(cancel, cancel.startsWith("subscribe_cancel {") && cancel.contains("\"student_id\":\"3002\"")
                && cancel.contains("\"start_time\":\"22:00\""));
        String times = sent.substring(sent.lastIndexOf("set_subscribe_range"));
        // The ranges sent keep 21:00 and drop the cancelled 22:00.
        assertTrue(times, times.contains("21:00") && !times.contains("22:00"));
        assertTrue(dialogSays("The booking is cancelled"));
    }

    @Test
    public void aTimeOrABookingTooCloseToItsStartIsNeitherOpenedNorCancelled() throws Exception {
        int before = server.received().size();
        // 60 * 24 * 3 = 4320 minutes, three days. From any moment today, tomorrow's 22:00 is at
        // most 46 hours, 2760 minutes, away, so it lies inside the limit and is refused.
        tapTomorrowsTimeUnder(60 * 24 * 3);
        assertTrue(dialogSays("A time can only be set at least 4320 minutes before it starts"));
        cancelABookingUnder(60 * 24 * 3);
        assertTrue(dialogSays("A booking can only be cancelled at least 4320 minutes before it starts"));
        // subscribe_workday shows the setting page did load, yet neither a set nor a cancel was
        // sent.
        String sent = server.received().subList(before, server.received().size()).toString();
        assertTrue(sent, sent.contains("subscribe_workday") && !sent.contains("set_subscribe_range") && !sent.contains("subscribe_cancel"));
    }

    /**
     * Polls up to 200 rounds for the text in the latest dialog's tree; returns false on timeout.
     */
    static boolean dialogSays(String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Only the latest dialog is searched, so an earlier dialog's text counts only while no
            // newer one is shown.
            if (ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
