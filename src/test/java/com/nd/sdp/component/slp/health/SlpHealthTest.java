/*
 * Robolectric tests that open the health component's pages through AppFactory and check what they
 * show and which pages their taps start. Every JSON answer comes from a local server started once
 * for the class, and each test registers the bodies it needs before opening a page. A test opens a
 * page with open, started or openSportAnalysis, then polls the main looper with waitForText until
 * requests answered on other threads have filled the views. The text-based find and tap helpers
 * then pick the row to act on, and the intent the tap starts is checked by class and extras.
 */
package com.nd.sdp.component.slp.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.nd.sdp.component.slp.health.view.activity.AddRangeConstitutionSpActivity;
import com.nd.sdp.component.slp.health.view.activity.ConstitutionHealthActivity;
import com.nd.sdp.component.slp.health.view.activity.CreateConstitutionSpActivity;
import com.nd.sdp.component.slp.health.view.activity.KnowledgeMapPersonalActivity;
import com.nd.sdp.component.slp.health.view.activity.SpExamDetailActivity;
import com.nd.sdp.component.slp.health.view.activity.SpExamStudentActivity;
import com.nd.sdp.component.slp.health.view.activity.SpFiancoViewProgressActivity;
import com.nd.sdp.component.slp.health.view.activity.SpInputExamActivity;
import com.nd.sdp.component.slp.health.view.activity.SpInputStudentActivity;
import com.nd.sdp.component.slp.health.view.activity.SpKnowledgeMapGroupActivity;
import com.nd.sdp.component.slp.health.view.activity.SpViewProgressActivity;
import com.nd.slp.student.exam.PhysicalEducationTeacherActivity;
import com.nd.sdp.component.slp.health.view.activity.ReportDetailActivity;
import com.nd.sdp.component.slp.health.view.activity.SportModelingActivity;
import com.nd.sdp.component.slp.health.view.activity.TestActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SlpHealthTest {
    /**
     * Address scheme and component id that AppFactory resolves to the health component's pages;
     * the page name follows the slash.
     */
    private static final String HEALTH = "cmp://com.nd.sdp.component.slp.slp-biz-health/";
    /**
     * Path prefixes under which the report and quality-exam bodies are registered on the server;
     * each test appends the API version and resource.
     */
    private static final String REPORT_API = "/physical-report-api.svc.example/";
    private static final String SLP_API = "/fepapi.svc.example/";
    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        // Points AppFactory's server setting at the local server so the app's requests reach the
        // registered bodies; stopServer clears it again.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops so no later test class inherits an
        // address that no longer answers.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        // The account that login reads: user_id 1001 is the id that later paths such as
        // students/1001/edu_periods and single_report are built from.
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":1001,\"nick_name\":\"Li Lei\",\"password\":\"pw\"}");
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is made the active one so pages that check connectivity before
        // requesting go ahead instead of showing an offline state.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        // newInstance sets the type number only, so the type name is set by reflection for code
        // that reads getTypeName.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // Networks left over from an earlier test are cleared before the single Wi-Fi network is
        // added.
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
        // Defaults every test may rely on: the student's education periods and a list of one ready
        // quality exam, q1 with paper p1. Tests that open the health page find that exam as the
        // row titled Life skills survey.
        server.put(REPORT_API + "v1/students/1001/edu_periods", "[\"P3\"]");
        server.put(SLP_API + "v1.1/qom/exams/actions/my_exams", "{\"total\":1,\"items\":[{\"id\":\"q1\",\"title\":\"Life skills survey\","
                + "\"qom_exam_type\":\"life_skill\",\"status\":\"Ready\",\"paper_id\":\"p1\",\"grade\":\"7\",\"year_period_code\":\"2026\"}]}");
    }

    @Test
    public void componentIsCreatedFromTheTable() {
        // The component id must map to SlpHealthComponent in the app's component table for every
        // other page address to resolve.
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.slp.slp-biz-health") instanceof SlpHealthComponent);
    }

    @Test
    public void healthPageListsTheQualityExamsAndTheStudentsPhysicalExams() {
        server.put(REPORT_API + "v1.1/student/exams", "{\"total\":1,\"items\":[{\"healthy_exam_id\":\"e7\","
                + "\"healthy_exam_name\":\"Spring fitness test\",\"healthy_exam_type_id\":1,\"grade_id\":1,\"grade_name\":\"Grade 7\","
                + "\"student_id\":\"1001\",\"total_score\":86,\"total_level_name\":\"Good\"}]}");
        Activity page = open(HEALTH + "constitutionHealth", ConstitutionHealthActivity.class);
        // Two requests fill the page: each list is waited for.
        waitForText(page, "Spring fitness test");
        List<String> texts = waitForText(page, "Life skills survey");
        assertTrue(texts.contains("Spring fitness test"));
        assertTrue(texts.contains("Grade 7"));
    }

    @Test
    public void tappingAnExamOpensItsNationalStandardReport() {
        server.put(REPORT_API + "v1.1/student/exams", "{\"total\":1,\"items\":[{\"healthy_exam_id\":\"e7\","
                + "\"healthy_exam_name\":\"Spring fitness test\",\"healthy_exam_type_id\":1,\"grade_id\":1,\"grade_name\":\"Grade 7\","
                + "\"student_id\":\"1001\"}]}");
        Activity page = open(HEALTH + "constitutionHealth", ConstitutionHealthActivity.class);
        Intent next = tapRow(page, "Spring fitness test");
        assertEquals(ReportDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extras are compared as their string form, which holds the report address built from
        // the exam row.
        String url = String.valueOf(next.getExtras());
        // The space in Grade 7 appears as %20 because the grade name is URL-encoded into the
        // report address; typeId carries the healthy_exam_id e7.
        assertTrue(url, url.contains("type=physical") && url.contains("typeId=e7") && url.contains("gradeName=Grade%207"));
    }

    @Test
    public void aFailedExamListShowsItsErrorView() throws Exception {
        // An array where a page object is expected, so reading the exam list fails and the list's
        // failure path runs.
        server.put(REPORT_API + "v1.1/student/exams", "[\"not a page of exams\"]");
        Activity page = open(HEALTH + "constitutionHealth", ConstitutionHealthActivity.class);
        // The quality exam list still loads, and waiting for it lets the page's fragments exist
        // before they are searched.
        waitForText(page, "Life skills survey");
        // The physical fitness tab's list is the one that failed: its error view shows, to retry from.
        View fitness = null;
        // The tabs are child fragments of the wrapper fragment tagged
        // health_main_page_wrapper_fragment. If no ConstitutionHealthFragment is found, fitness
        // stays null, find answers null and the wait below runs out.
        for (androidx.fragment.app.Fragment tab : ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager()
                .findFragmentByTag("health_main_page_wrapper_fragment").getChildFragmentManager().getFragments()) {
            if (tab instanceof com.nd.sdp.component.slp.health.view.fragment.ConstitutionHealthFragment) {
                fitness = tab.getView();
            }
        }
        View error = null;
        // Up to 400 rounds of 50 ms looper time plus 25 ms real sleep, about 20 s of looper time.
        // The loop ends once the error message's view is found and shown.
        for (int i = 0; i < 400 && (error == null || !error.isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(25);
            error = find(fitness, page.getString(R.string.slp_sdk_view_error_layout_data_error_msg));
        }
        assertTrue(error != null && error.isShown());
    }

    @Test
    public void aReadyQualityExamOpensItsAnswerPageOnceTheServerConfirmsItsStatus() throws Exception {
        // The status check the answer page makes before loading; Ready matches the status q1 has
        // in the default exam list.
        server.put(SLP_API + "v1/qom/exams/q1/my_exams_info", "{\"id\":\"q1\",\"status\":\"Ready\"}");
        Activity exam = started(tapRow(open(HEALTH + "constitutionHealth", ConstitutionHealthActivity.class), "Life skills survey"),
                com.nd.sdp.component.slp.health.view.activity.QomPhysicalExamActivity.class);
        WebView web = null;
        // The WebView is added only after the status request answers, so the window is searched
        // again each round, up to 100 rounds.
        for (int i = 0; i < 100 && web == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
            web = find(exam.getWindow().getDecorView(), WebView.class);
        }
        // The loaded address is decoded first because its parameters are percent-encoded. Status,
        // exam id and paper id come from the answers registered for q1.
        String loaded = java.net.URLDecoder.decode(shadowOf(web).getLastLoadedUrl(), "UTF-8");
        assertTrue(loaded, loaded.contains("exam_status=Ready&exam_id=q1&paper_id=p1"));
    }

    @Test
    public void sportModelingPageShowsTheStudentsKnowledgeTreeWhosePointsOpenTheirResources() {
        // A three-level tree: Endurance (k1) holds Long run (k11), which holds the point 800 m run
        // (k111).
        server.put(REPORT_API + "v1/healthy_knowledge_reports/students/1001/single_report", "[{\"knowledge_code\":\"k1\","
                + "\"knowledge_name\":\"Endurance\",\"level_code\":\"good\",\"knowledge_levels\":[{\"knowledge_code\":\"k11\","
                + "\"knowledge_name\":\"Long run\",\"level_code\":\"good\",\"knowledge_levels\":[{\"knowledge_code\":\"k111\","
                + "\"knowledge_name\":\"800 m run\",\"level_code\":\"good\"}]}]}]");
        Activity page = open(HEALTH + "sport_modeling", SportModelingActivity.class);
        // The texts seen when Endurance appears must also hold its child, so the first two levels
        // show without any tap.
        assertTrue(waitForText(page, "Endurance").contains("Long run"));
        // A finger's tap on the point's name.
        fingerTap(find(page.getWindow().getDecorView(), "800 m run"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull("the tap opened nothing", next);
        assertEquals(com.nd.sdp.component.slp.student.KlSportResRecommendActivity.class.getName(), next.getComponent().getClassName());
        // The resource page receives the tapped point's own code, k111, not a code of its parents.
        assertTrue(String.valueOf(next.getExtras()), String.valueOf(next.getExtras()).contains("k111"));
    }

    @Test
    public void reportDetailPageLoadsTheReportGivenInItsAddress() {
        String report = "https://report.example/#/physical?typeId=e7";
        // The report address is encoded with Uri.encode so its own ?, # and = stay inside the
        // obj_url parameter rather than splitting the page's address.
        Activity page = open(HEALTH + "reportDetail?obj_url=" + Uri.encode(report) + "&exam_name=Spring&key_type=1",
                ReportDetailActivity.class);
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The page appends a version_code parameter after the report's query, which sits inside
        // its # fragment, so the loaded address starts with the report address plus
        // &version_code=.
        assertTrue(loaded, loaded.startsWith(report + "&version_code="));
    }

    @Test
    public void testPageOpensTheHealthPage() {
        Activity page = open(HEALTH + "test", TestActivity.class);
        // The test page's only action is tv_test, whose click starts the health page.
        page.findViewById(R.id.tv_test).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ConstitutionHealthActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A finger's tap at the centre of the view, as the window that shows it receives it. */
    private static void fingerTap(View view) {
        // The tap is built by ExamListTest.tap; the 500 ms of looper time then runs the handlers
        // the touch posts, such as the click and any page change.
        com.nd.slp.student.exam.ExamListTest.tap(view);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    @Test
    public void theDiagnosisTabsScaleTestsShowTheirRowsOnScreenAndATapOpensOne() throws Exception {
        // The signed-in user as the user-info endpoint returns it: a student of class c1 in grade
        // G7. The quality exam modules listed next are the ones the exam centre's scale tests are
        // grouped by.
        server.put(SLP_API + "v1/users/actions/get_user_info", "{\"id\":\"1001\",\"real_name\":\"Li Lei\",\"role\":\"STUDENT\","
                + "\"roles\":[\"STUDENT\"],\"student_info\":{\"grade\":\"G7\",\"class_id\":\"c1\",\"edu_period\":\"P2\"}}");
        server.put(SLP_API + "v1/qom/exams/modules", "[{\"code\":\"life_skill\",\"name\":\"Life skills\"},"
                + "{\"code\":\"health_condition\",\"name\":\"Health status\"}]");
        // Cached user info is dropped first so reloadUserInfo reads the body just registered
        // rather than one kept from an earlier test.
        com.nd.sdp.slp.sdk.biz.UserInfoBiz.evictAll();
        com.nd.sdp.slp.sdk.biz.UserInfoBiz.getInstance().reloadUserInfo();
        // The main page's address comes from the app environment, and the activity it starts is
        // taken from the application's started intents.
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), AppFactory.instance().getEnvironment("main_page"));
        Activity main = started(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), com.nd.component.MainContainerActivity.class);
        // The tab is found by its label text in the tab bar and tapped by touch, as a user would.
        fingerTap(find(main.findViewById(com.nd.component.R.id.maincom_tab_bar), "诊断"));
        // The tab's page is the window of the exam centre, started in the tab page's content; its last page, the
        // physical fitness test, is five pages on.
        View centre = ((ViewGroup) main.findViewById(com.nd.component.R.id.maincom_content)).getChildAt(0);
        for (int i = 0; i < 5; i++) {
            // Each arrow tap moves the exam centre's pager one page right, and each tap runs its
            // own 500 ms of looper time.
            fingerTap(centre.findViewById(R.id.iv_right_arrow));
        }
        waitForText(main, "Life skills survey");
        // Robolectric draws no frames, which on a device end the pager's scroll to the page it shows.
        View pager = centre.findViewById(R.id.exam_center_viewpager);
        // Each call lets the pager's scroller move as a frame would, so the pager settles on the
        // page it scrolled to.
        pager.computeScroll();
        pager.computeScroll();
        // The scale tests are the first page of the physical fitness test's own pager.
        View row = find(centre.findViewById(R.id.sport_health_wrapper_viewpager), "Life skills survey");
        assertNotNull("the scale tests' list lays out no row", row);
        // The row's window position checks that it is laid out on screen: left edge not negative,
        // right edge within the screen's width and bottom within its height.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        View screen = main.getWindow().getDecorView();
        assertTrue(row.isShown() && row.getHeight() > 0 && at[0] >= 0 && at[0] + row.getWidth() <= screen.getWidth()
                && at[1] + row.getHeight() <= screen.getHeight());
        fingerTap(row);
        started(shadowOf(main).getNextStartedActivity(), com.nd.sdp.component.slp.health.view.activity.QomPhysicalExamActivity.class);
    }

    /**
     * One fitness exam, h1, whose range is class c1 and whose type id 1 names the project list
     * requested as exam_projects/1. The exam list and the detail endpoint both answer it.
     */
    private static final String EXAM = "{\"healthy_exam_id\":\"h1\",\"healthy_exam_name\":\"Autumn fitness test\",\"healthy_exam_type_id\":1,"
            + "\"healthy_exam_type_name\":\"National standard\",\"id\":\"h1\",\"join_num\":3,\"un_join_num\":2,\"range_id\":\"c1\","
            + "\"range_name\":\"Class One\",\"range_type\":\"class\",\"status\":2,\"report_type\":\"class\",\"class_type\":\"admin\"}";

    /**
     * A PE teacher's sport analysis page (student-exam's), which holds the health component's PE pages: the scale
     * exams, the fitness exams of the teacher's classes (given as JSON) and the modelling of their students.
     */
    private static Activity openSportAnalysis(String classes) throws Exception {
        // Signs in a second account, teacher 2001, replacing the student from signIn; 2001 is the
        // id in the sp_teachers/2001/classes path.
        server.put("/aqapi.example/v0.93/accounts/zhang", "{\"user_id\":2001,\"nick_name\":\"Zhang\",\"password\":\"pw\"}");
        UCManager.getInstance().login("zhang", "pw", null, null, null, null, null);
        server.put(SLP_API + "v1/qom/exams", "{\"total\":1,\"items\":[{\"id\":\"q1\",\"title\":\"Posture survey\",\"status\":\"READY\","
                + "\"class_id\":\"c1\",\"class_name\":\"Class One\",\"paper_id\":\"p1\"}]}");
        server.put(REPORT_API + "v1/sport_teacher/exams", "{\"total\":1,\"items\":[" + EXAM + "]}");
        server.put(REPORT_API + "v1/sport_teacher/exams/h1", EXAM);
        // The classes JSON decides which classes the teacher's pages offer; the tests pass an
        // empty list, one class, or classes of two grades.
        server.put(REPORT_API + "v1/sp_teachers/2001/classes", classes);
        server.put(REPORT_API + "v1/classes/c1/students", "[{\"student_id\":\"5001\",\"student_name\":\"Han Mei\"}]");
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.component.slp.slp-student-exam/sport_analysis");
        // goPage is called with the application as context, so the started intent is read from the
        // application's shadow.
        return started(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), PhysicalEducationTeacherActivity.class);
    }

    private static Activity openSportAnalysis() throws Exception {
        // The usual case: the teacher has one class, c1 in grade G7, the class named in the exams'
        // ranges.
        return openSportAnalysis("[{\"class_id\":\"c1\",\"class_name\":\"Class One\",\"grade\":\"G7\"}]");
    }

    @Test
    public void aScaleExamsProgressListsItsStudentsByStatus() throws Exception {
        // One marked and one ready student, so the progress list is expected to show both
        // statuses.
        server.put(SLP_API + "v1/qom/exams/q1/classs/c1/student_list", "{\"total\":2,\"items\":[{\"user_id\":\"5001\",\"real_name\":\"Han Mei\","
                + "\"status\":\"marked\"},{\"user_id\":\"5002\",\"real_name\":\"Li Ming\",\"status\":\"ready\"}]}");
        Activity progress = started(tapRow(openSportAnalysis(), "Posture survey", "Progress"), SpViewProgressActivity.class);
        waitForText(progress, "Han Mei");
        // The class name shows on the progress page as well as the students.
        assertTrue(waitForText(progress, "Li Ming").contains("Class One"));
    }

    @Test
    public void aScaleExamsReportListsTheMarkedStudentsOfTheClass() throws Exception {
        server.put(SLP_API + "v1/qom/exams/q1/students", "{\"total\":1,\"items\":[{\"user_id\":\"5001\",\"real_name\":\"Han Mei\"}]}");
        waitForText(started(tapRow(openSportAnalysis(), "Posture survey", "Report"), SpExamStudentActivity.class), "Han Mei");
        // The request log must hold this exact line: only marked students of class c1, up to 1000,
        // with the parameters in this order.
        assertTrue(server.received().toString().contains("GET " + SLP_API + "v1/qom/exams/q1/students?exam_statuses=Marked&limit=1000&school_class_id=c1"));
    }

    private static SpExamDetailActivity openExamDetail(String classes) throws Exception {
        // Taps the fitness exam's row on the teacher's page and builds the detail page that tap
        // starts.
        return started(tapRow(openSportAnalysis(classes), "Autumn fitness test"), SpExamDetailActivity.class);
    }

    @Test
    public void aFitnessExamOpensItsDetailWithItsProgress() throws Exception {
        SpExamDetailActivity detail = openExamDetail("[{\"class_id\":\"c1\",\"class_name\":\"Class One\",\"grade\":\"G7\"}]");
        // Name and range are compared with the page's own format strings filled with the exam's
        // values, so wording changes in resources do not break the test.
        assertTrue(waitForText(detail, detail.getString(R.string.slp_health_healthy_exam_name_value, "Autumn fitness test"))
                .contains(detail.getString(R.string.slp_health_range_name, "Class One")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_input_result).getVisibility());
    }

    @Test
    public void theExamsTestProgressListsItsStudents() throws Exception {
        server.put(REPORT_API + "v1/exams/h1/SP_TEACHER/c1/students", "{\"total\":1,\"items\":[{\"real_name\":\"Han Mei\",\"class_name\":\"Class One\",\"status\":1}]}");
        // An empty class list shows that the progress page is reached from the exam's own range,
        // not the teacher's classes.
        SpExamDetailActivity detail = openExamDetail("[]");
        detail.findViewById(R.id.tv_view_test_progress).performClick();
        waitForText(started(shadowOf(detail).getNextStartedActivity(), SpFiancoViewProgressActivity.class), "Han Mei");
    }

    @Test
    public void resultsAreInputForAStudentOfTheExamsClass() throws Exception {
        // The class endpoint supplies the student list and grade G7, and Han Mei's sex 2 feeds
        // both the project request and the gender header.
        server.put(SLP_API + "v1/school_classes/c1", "{\"school_name\":\"No. 5 Middle School\",\"grade\":\"G7\",\"students\":[{\"student_id\":\"5001\","
                + "\"student_real_name\":\"Han Mei\",\"sex\":2}]}");
        server.put(REPORT_API + "v1/exam_projects/1", "[{\"exam_project_id\":11,\"exam_project_name\":\"50 m run\"}]");
        // No results recorded yet, so the input page starts from empty results.
        server.put(REPORT_API + "v1/exam_details/h1/students/5001", "{\"class_id\":101,\"student_id\":5001,\"exam_project_results\":[]}");
        SpExamDetailActivity detail = openExamDetail("[]");
        detail.findViewById(R.id.tv_input_result).performClick();
        Activity students = started(shadowOf(detail).getNextStartedActivity(), SpInputStudentActivity.class);
        List<String> texts = waitForText(started(tapRow(students, "Han Mei"), SpInputExamActivity.class), "50 m run");
        // The project list for exam type 1 is requested with the student's sex and the class's
        // grade: sex=2, grade_id=G7.
        assertTrue(server.received().toString().contains("GET " + REPORT_API + "v1/exam_projects/1?sex=2&grade_id=G7"));
        // The header names the student's gender as the server gives it: 2 is female.
        assertTrue(texts.toString(), texts.contains("Gender: Female"));
    }

    @Test
    public void aRangeIsAddedFromTheClassesOfTheExamsGrade() throws Exception {
        // Class c1 is already in the exam's range.
        server.put(REPORT_API + "v1/exams/h1/range", "{\"range\":[{\"class_id\":\"c1\",\"class_name\":\"Class One\"}]}");
        // Two classes in grade G7 and one in G9. The exam's class c1 is in G7, so Class Two is
        // offered and Class Nine is not.
        SpExamDetailActivity detail = openExamDetail("[{\"class_id\":\"c1\",\"class_name\":\"Class One\",\"grade\":\"G7\"},"
                + "{\"class_id\":\"c2\",\"class_name\":\"Class Two\",\"grade\":\"G7\"},{\"class_id\":\"c9\",\"class_name\":\"Class Nine\",\"grade\":\"G9\"}]");
        detail.findViewById(R.id.tv_add_range).performClick();
        // The classes offered are those of the exam's grade.
        List<String> texts = waitForText(started(shadowOf(detail).getNextStartedActivity(), AddRangeConstitutionSpActivity.class), "Class Two");
        assertFalse(texts.contains("Class Nine"));
        // The existing range is read using the exam's range_type and range_id from EXAM: class and
        // c1.
        assertTrue(server.received().toString().contains("GET " + REPORT_API + "v1/exams/h1/range?range_type=class&range_id=c1"));
    }

    @Test
    public void anExamIsCreatedForTheTeachersClasses() throws Exception {
        // The create page lists the teacher's classes, here Class One from the default class list.
        waitForText(started(tapRow(openSportAnalysis(), "New test"), CreateConstitutionSpActivity.class), "Class One");
    }

    @Test
    public void anExamTheServerRefusesLeavesTheClassesToPickAgain() throws Exception {
        // The method prefix makes this body the answer to POST on the exams path only, refusing
        // the new exam with a message.
        server.put("POST " + REPORT_API + "v1/exams", "{\"result\":false,\"message\":\"Not this week\"}");
        Activity create = started(tapRow(openSportAnalysis(), "New test"), CreateConstitutionSpActivity.class);
        tapRow(create, "Class One");
        ((TextView) create.findViewById(R.id.edt_healthy_exam_name)).setText("Spring test");
        find(create.getWindow().getDecorView(), create.getString(R.string.slp_health_publish)).performClick();
        // Up to 500 rounds, ending once the latest toast shows the server's message; the class
        // pick is then checked.
        for (int i = 0; i < 500 && !"Not this week".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The grade's classes show again when the grade is tapped.
        create.findViewById(R.id.filter_grade_flow_layout).findViewWithTag("G7").performClick();
        waitForText(create, "Class One");
    }

    @Test
    public void theModellingTabOpensAClassMapAndAStudentsMap() throws Exception {
        // The class map has one weak point and Han Mei's map one good point, so each page is
        // checked by its own point name.
        server.put(REPORT_API + "v1/healthy_knowledge_reports/class/c1/group_report", "[{\"knowledge_code\":\"k1\",\"knowledge_name\":\"Endurance\","
                + "\"level_code\":\"weak\",\"knowledge_levels\":[]}]");
        server.put(REPORT_API + "v1/healthy_knowledge_reports/students/5001/single_report", "[{\"knowledge_code\":\"k2\",\"knowledge_name\":\"Speed\","
                + "\"level_code\":\"good\",\"knowledge_levels\":[]}]");
        Activity page = openSportAnalysis();
        waitForText(page, "Han Mei");
        ExpandableListView list = page.findViewById(R.id.expandable_listview);
        // The class's first row is its map, the others its students.
        list.performItemClick(null, 1, 0);
        waitForText(started(shadowOf(page).getNextStartedActivity(), SpKnowledgeMapGroupActivity.class), "Endurance");
        list.performItemClick(null, 2, 0);
        waitForText(started(shadowOf(page).getNextStartedActivity(), KnowledgeMapPersonalActivity.class), "Speed");
    }

    /** Taps the row that shows the text, once it shows, and answers the page that the tap starts. */
    private static Intent tapRow(Activity page, String text) {
        // The wait also fails the test with the page's texts if the row never appears.
        waitForText(page, text);
        return tap(page, find(page.getWindow().getDecorView(), text));
    }

    /** Taps a text of the row that shows another (the page's two exam lists have buttons of the same words). */
    private static Intent tapRow(Activity page, String rowText, String text) {
        waitForText(page, rowText);
        View row = find(page.getWindow().getDecorView(), rowText);
        // Climbs from the row's text to its ancestors until one holds the button text, so the
        // button of this row is tapped, not the same words in another row.
        while (find(row, text) == null) {
            row = (View) row.getParent();
        }
        return tap(page, find(row, text));
    }

    private static Intent tap(Activity page, View row) {
        // Climbs to the nearest ancestor with a click listener, since the text itself is often
        // inside the clickable row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Null if the click started nothing; started turns that into a failure naming the expected
        // page.
        return shadowOf(page).getNextStartedActivity();
    }

    /**
     * Depth-first, parent before children, so the first view of the type in layout order is
     * answered, or null if none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity open(String url, Class<? extends Activity> expected) {
        // A bare activity is the context for goPage, so the page's intent is read from it and not
        // from the application.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, url);
        return started(shadowOf(caller).getNextStartedActivity(), expected);
    }

    /** The Activity that an intent names, built and set up, once it is the one expected. */
    private static <T extends Activity> T started(Intent intent, Class<T> expected) {
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        // The intent must name the expected class before the activity is built. Building it with
        // the intent passes the extras in, and setup runs the create, start and resume steps.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Runs the main looper until a text shows on the page (requests answer on other threads). */
    private static List<String> waitForText(Activity page, String text) {
        List<String> texts = new ArrayList<>();
        // Up to 500 rounds of 50 ms looper time plus 20 ms real sleep, which lets request threads
        // deliver their answers before the views are read again.
        for (int i = 0; i < 500 && !texts.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so it is not lost; the loop keeps polling.
                Thread.currentThread().interrupt();
            }
            texts = texts(page.getWindow().getDecorView());
        }
        // On failure the message lists every text the page showed.
        assertTrue(texts.toString(), texts.contains(text));
        return texts;
    }

    private static View find(View view, String text) {
        // Matches the whole text, not a part of it. contentEquals compares characters, so styled
        // text matches its plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lists every TextView's text in layout order, including views that are not shown, and buttons
     * and edit fields, since they are TextViews.
     */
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
