/*
 * Tests the resource centre's teacher pages under Robolectric against a local HTTP server. One
 * server serves the whole class: its address goes into a system property the app reads, and
 * ResCenterTest is given the same server so its shared helpers see the same requests. Before each
 * test a teacher is signed in from seeded account and user-info responses. Each test seeds the
 * responses its pages ask for before building them, acts on their views, then checks the requests
 * received, the next Activity started or the result a page hands back.
 */
package com.nd.slp.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.nd.slp.activroom.ActivroomTest.findText;
import static com.nd.slp.activroom.ActivroomTest.idle;
import static com.nd.slp.activroom.ActivroomTest.openPage;
import static com.nd.slp.res.ResCenterTest.API;
import static com.nd.slp.res.ResCenterTest.ITEM;
import static com.nd.slp.res.ResCenterTest.RES;
import static com.nd.slp.res.ResCenterTest.SEARCH;
import static com.nd.slp.res.ResCenterTest.clickableOf;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The resource centre's teacher pages: recommending resources to students and the records of what was recommended. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ResTeacherTest {
    /**
     * One server for every test of the class; it is static because the class-level methods that
     * start and stop it are static.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        // The ResCenterTest helpers used below, such as receivedStartingWith and loadCodes, work
        // on the server handed over here, so this has to happen before any test runs.
        ResCenterTest.useServer(server);
        // Set before any page opens, so AppFactory sends the app's requests to this server's base
        // URL.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops, so test classes run later in the same JVM do not pick
        // up the address of a stopped server.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /**
     * Signs in the teacher whose user id, 4001, later appears in the students path the selection
     * page asks for, and whose course, MATH, the record and student requests carry.
     */
    @Before
    public void signInTeacher() throws Exception {
        // Both responses are seeded before the login and the user-info reload that read them.
        server.put("/aqapi.example/v0.93/accounts/wang", "{\"user_id\":4001,\"nick_name\":\"Mr Wang\",\"password\":\"pw\"}");
        server.put(API + "users/actions/get_user_info", "{\"id\":\"4001\",\"real_name\":\"Mr Wang\",\"role\":\"TEACHER\","
                + "\"roles\":[\"TEACHER\"],\"course\":\"MATH\",\"teacher_info\":{\"school_id\":\"s1\",\"teach_infos\":[{\"course\":\"MATH\","
                + "\"edu_periods\":[\"P2\"]}]}}");
        UCManager.getInstance().login("wang", "pw", null, null, null, null, null);
        // User info cached by an earlier test is dropped first, so the reload takes this test's
        // seeded teacher.
        UserInfoBiz.evictAll();
        UserInfoBiz.getInstance().reloadUserInfo();
    }

    /**
     * One recommendation record. Its id 7 is the id in the progress path its detail page asks for,
     * and its student_count 2 is the number its records row shows after the students label. Its
     * one resource is ITEM, whose title the tests tap.
     */
    static final String RECOMMEND = "{\"teacher_recommend_id\":7,\"create_date\":\"2026-12-01T10:00:00.000+0800\",\"student_count\":2,"
            + "\"finishRate\":\"50%\",\"resources\":[" + ITEM + "]}";

    /**
     * Builds the page the intent names through create, start and resume, then lets queued work
     * run. The first assertion fails the test at once if the previous page started some other
     * Activity.
     */
    static <T extends Activity> T start(Intent intent, Class<T> type) throws InterruptedException {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T page = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return page;
    }

    /**
     * The course codes are loaded first so the page can show the code MATH by its name, Maths. The
     * assertion on that name shows that the code was resolved and not shown raw.
     */
    @Test
    public void teacherRecommendPageListsTheRecommendedResourcesAndOpensOne() throws Exception {
        ResCenterTest.loadCodes("[{\"code_type\":\"course\",\"name\":\"Courses\",\"items\":["
                + "{\"code\":\"MATH\",\"name\":\"Maths\",\"hidden\":\"false\"}]}]");
        server.put(API + "resources_rss/recommend_student", "{\"total\":1,\"items\":[" + RECOMMEND + "]}");
        Activity page = openPage(RES + "res_recommend", TeacherRecommendActivity.class);
        // Only the path and the start of the query are checked, so the paging parameters are free
        // to change.
        assertTrue(ResCenterTest.receivedStartingWith("GET " + API + "resources_rss/recommend_student?"));
        View screen = page.getWindow().getDecorView();
        assertNotNull(findText(screen, "Maths"));
        clickableOf(findText(screen, "Fractions video")).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // Tapping a resource's title opens its detail page with the resource's id, r1, in the
        // resource_id extra.
        assertEquals(ResourceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r1", next.getStringExtra("resource_id"));
    }

    /**
     * Goes from the centre's title button to the records list, narrows the list by a date range,
     * then opens a record's student progress.
     */
    @Test
    public void recordsListTheRecommendationsAndARowShowsTheStudentsProgress() throws Exception {
        server.put(SEARCH, "{\"total\":1,\"items\":[" + ITEM + "]}");
        SlpResourceCenterActivity centre = openPage(RES + "res_center?teach_course_code=MATH", SlpResourceCenterActivity.class);
        // Called directly with no view; this opens the records page.
        centre.onClickTitleRight(null);
        // Seeded after the centre is open but before the records page is built, since the records
        // page asks for this list as it opens.
        server.put(API + "resources_rss/recommend_teacher", "{\"total\":1,\"items\":[" + RECOMMEND + "]}");
        ResRecommendRecordActivity records = start(shadowOf(centre).getNextStartedActivity(), ResRecommendRecordActivity.class);
        // The first page of records: the course from the centre's address, offset 0, ten a page
        // and no dates.
        assertTrue(ResCenterTest.receivedStartingWith("GET " + API + "resources_rss/recommend_teacher?course=MATH&no_course_type=NONE&offset=0&limit=10"));
        View screen = records.getWindow().getDecorView();
        // Dates picked on the date page ask for the recommendations of their range.
        findText(screen, records.getString(R.string.slp_res_recommend_pick_dates)).performClick();
        // Plays the date page returning OK with a start and an end date. The records page must
        // then ask again, with both dates added to the same query.
        shadowOf(records).receiveResult(shadowOf(records).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("INTENT_KEY_START_DATE", "2026-11-01").putExtra("INTENT_KEY_END_DATE", "2026-11-30"));
        idle(20);
        assertTrue(ResCenterTest.receivedStartingWith("GET " + API + "resources_rss/recommend_teacher?course=MATH&no_course_type=NONE&offset=0"
                + "&limit=10&start_date=2026-11-01&end_date=2026-11-30"));
        // The row is found by its label followed by the record's student count, 2, and two spaces,
        // exactly as its text must read.
        View row = clickableOf(findText(screen, records.getString(R.string.slp_res_center_recommend_number_of_students) + "2  "));
        row.performClick();

        // Progress for record 7: one student of one class, at 50 on resource r1. It is seeded
        // before the detail page that asks for it is built.
        server.put(API + "resources_rss/recommend/7/progress", "{\"items\":[{\"student_id\":\"s1\",\"student_name\":\"Lucy\","
                + "\"className\":\"Class One\",\"resources\":[{\"id\":\"r1\",\"progress\":\"50\"}]}]}");
        Activity detail = start(shadowOf(records).getNextStartedActivity(), ResRecommendRecordDetailActivity.class);
        assertTrue(ResCenterTest.receivedStartingWith("GET " + API + "resources_rss/recommend/7/progress"));
        assertNotNull(findText(detail.getWindow().getDecorView(), "Fractions video"));
        // The resource's students show once its students row is tapped.
        clickableOf(findText(detail.getWindow().getDecorView(), detail.getString(R.string.slp_res_recommend_students_progress))).performClick();
        idle(5);
        assertNotNull(findText(detail.getWindow().getDecorView(), "Lucy"));
        // Once a student is listed, the empty-list tip must be absent or hidden.
        View empty = findText(detail.getWindow().getDecorView(), detail.getString(R.string.slp_sdk_view_error_layout_empty_msg));
        assertTrue(empty == null || !empty.isShown());
    }

    /** Ticks the resource row that shows this title (its first view is the tick box). */
    static void tick(Activity page, String title) {
        // Climbs from the title's text view to the row, the view whose parent is the RecyclerView,
        // and clicks that row's first child. If the title is not shown, findText gives null and
        // the walk throws.
        View view = findText(page.getWindow().getDecorView(), title);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        ((ViewGroup) view).getChildAt(0).performClick();
    }

    /**
     * Ticks a resource on the selection page, chooses a whole class of students, then checks the
     * recommendation sent and that the records page opened.
     */
    @Test
    public void selectedResourcesAreRecommendedToTheChosenStudents() throws Exception {
        server.put(SEARCH, "{\"total\":1,\"items\":[" + ITEM + "]}");
        SlpResourceCenterActivity centre = openPage(RES + "res_center?teach_course_code=MATH", SlpResourceCenterActivity.class);
        centre.onClickSelectStudent(null);
        SlpResSelectRecommendActivity select = start(shadowOf(centre).getNextStartedActivity(), SlpResSelectRecommendActivity.class);
        tick(select, "Fractions video");

        // The students of teacher 4001, in one class. They are seeded after the resource is ticked
        // and before the student step asks for them.
        server.put(API + "teachers/4001/students", "{\"classes\":[{\"class_name\":\"Class One\",\"students\":["
                + "{\"student_id\":\"3001\",\"name\":\"Lucy\"}]}]}");
        select.onClickSelectStudent(null);
        idle(100);
        // The request carries the course that the centre was opened with.
        assertTrue(server.received().contains("GET " + API + "teachers/4001/students?course=MATH"));
        // The class row's tick box (after its name row) ticks all of its students.
        ((ViewGroup) findText(select.getWindow().getDecorView(), "Class One").getParent()).getChildAt(1).performClick();
        ((com.nd.slp.res.fragment.ResCenterSelectStudentFragment) select.getSupportFragmentManager()
                .findFragmentByTag(com.nd.slp.res.fragment.ResCenterSelectStudentFragment.class.getName())).onClickConfirm(null);
        // Lets the confirm's request reach the server before its body is read.
        idle(50);
        String sent = server.get(API + "resources_rss/recommend");
        // The body sent must pair the ticked resource r1 with the class's only student, 3001; it
        // is printed if it does not.
        assertTrue(sent, sent.contains("\"resource_ids\":[\"r1\"]") && sent.contains("\"student_ids\":[\"3001\"]"));
        assertEquals(ResRecommendRecordActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The page is opened for a result from a plain host, in the mode named from_faq_add_resource.
     * With a maximum of one, a second tick is refused with a toast, and the next button hands back
     * the first choice instead of going on to students.
     */
    @Test
    public void answerPickerReturnsTheTickedResourcesUpToItsMaximum() throws Exception {
        server.put(SEARCH, "{\"total\":2,\"items\":[" + ITEM + ",{\"id\":\"r2\",\"title\":\"Decimals video\",\"origin\":\"res\"}]}");
        // A bare Activity acts as the caller, so the selection page's start for a result is
        // recorded on it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPageForResult(new PageUri(RES + "res_select_recommend?teach_course_code=MATH&from=from_faq_add_resource&select_max=1"),
                new ICallBackListener() {
                    @Override
                    public Activity getActivityContext() {
                        return host;
                    }

                    @Override
                    public int getRequestCode() {
                        // The request code given to the host. The test reads the result from the
                        // selection page itself, not from the host.
                        return 3;
                    }
                });
        SlpResSelectRecommendActivity select = start(shadowOf(host).getNextStartedActivityForResult().intent, SlpResSelectRecommendActivity.class);
        tick(select, "Fractions video");
        tick(select, "Decimals video");
        // The second tick goes over the limit of one, so the latest toast is the limit message;
        // the result below shows the second resource was not kept.
        assertEquals(select.getString(R.string.slp_res_recommend_reached_limit), ShadowToast.getTextOfLatestToast());
        select.onClickSelectStudent(null);
        assertTrue(select.isFinishing());
        // The result maps each picked resource id to its title, and r1 is the only entry.
        assertEquals("{\"r1\":\"Fractions video\"}", shadowOf(select).getResultIntent().getStringExtra("select_resources"));
    }
}
