/*
 * Tests the student exam component, and the student pages that link into it, under Robolectric
 * against a local HTTP server whose address goes into a system property for the class. Before each
 * test a student is signed in from seeded responses, and the connectivity service reports one
 * connected wifi network. Tests seed the responses a page asks for and open it by component
 * address or from the intent the previous page started. idle then lets server round trips finish,
 * and the views, started intents and recorded requests are checked. seedExam defines the exam e1
 * that most quiz tests override path by path.
 */
package com.nd.slp.student.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.sdp.slp.datastore.cache.CommonCodeCache;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The student's exam centre, from the exam_list tab's page: the exams of a kind, taking one and its report.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamListTest {
    /**
     * The path prefix of most of the seeded responses and checked requests; the request lines
     * compared in the tests begin with a method and then this prefix.
     */
    static final String API = "/fepapi.svc.example/";
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // Started once and shared by every test of the class, so responses seeded by one test stay
        // until a later test seeds the same path again.
        server = StandInServer.start(null);
        // Set before any page opens, so AppFactory sends the app's requests to this server's base
        // URL.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops, so classes run later in the same JVM do not pick up a
        // dead address.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /**
     * Signs in a student with user id 3001, period P2, grade G7 and class c1. Those values come
     * back as query parameters in later checks, such as the weekly reports, the paper bank and the
     * report URLs.
     */
    @Before
    public void signInStudent() throws Exception {
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":3001,\"nick_name\":\"Li Lei\",\"password\":\"pw\"}");
        server.put(API + "v1/users/actions/get_user_info", "{\"id\":\"3001\",\"real_name\":\"Li Lei\",\"role\":\"STUDENT\","
                + "\"roles\":[\"STUDENT\"],\"student_info\":{\"edu_period\":\"P2\",\"grade\":\"G7\",\"class_id\":\"c1\"}}");
        // Answers the course-image config request that pages make as they load.
        server.put(API + "v1/configs/course_image_common", "{\"config_key\":\"course_image_common\",\"value\":\"\"}");
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
        // Cached user info from an earlier test is dropped first, so the reload takes this test's
        // seeded student.
        UserInfoBiz.evictAll();
        UserInfoBiz.getInstance().reloadUserInfo();
        // The app is shown a single connected wifi network: all known networks are cleared, one is
        // added with this info, and it is made the active network.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        // The type name is set by reflection, so code that reads the network's type name sees
        // WIFI.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    /**
     * Lets the app's work run for a number of rounds. Each round first advances the main looper's
     * clock by 20 ms, running whatever is due, then sleeps 20 ms of real time so background
     * threads such as HTTP calls can finish and post back. For example, idle(100) gives about two
     * seconds of both.
     */
    static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first, in child order: the first EditText in the tree, or null when there is none.
     */
    static View editor(View view) {
        if (view instanceof android.widget.EditText) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = editor(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first, in child order, it returns the first TextView whose whole text equals text. A
     * subtree that is not shown is skipped, so text on pages or tabs that are hidden does not
     * match. The null it gives when nothing matches is also how the tests check that something is
     * absent.
     */
    static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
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


    /** Opens the exam component's page from its address, as the app's links do, and starts the Activity that it names. */
    static <T extends Activity> T open(String page, Class<T> type) {
        // The page is started from the application, so Robolectric records its intent on the
        // application's shadow. Taking that intent removes it from the queue, and the assertion
        // fails the test if the address led to some other Activity.
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.slp.slp-student-exam/" + page);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Activity openExamList(String table) throws InterruptedException {
        // The table parameter picks the exam centre's tab: 2 opens the unit tests and 0 the term
        // tab. idle(150) gives about three seconds for the list to load.
        Activity page = open("exam_list?table=" + table, ExamCenterActivity.class);
        idle(150);
        return page;
    }

    /**
     * One Ready unit test in the student's list must show by its title on the unit-test tab.
     */
    @Test
    public void examListShowsTheUnitTestsOfTheStudent() throws Exception {
        server.put(API + "v1.2/exams/actions/my_exams", "{\"total\":1,\"items\":[{\"id\":\"e1\",\"paper_id\":\"p1\","
                + "\"title\":\"Fractions unit test\",\"course\":\"MATH\",\"status\":\"Ready\",\"test_type\":\"UNITTEST\","
                + "\"end_date\":\"2030-01-01T00:00:00.000+0800\"}]}");
        Activity page = openExamList("2");
        assertNotNull(findText(page.getWindow().getDecorView(), "Fractions unit test"));
    }

    /**
     * The newest module reported by the server, TERMTEST, decides which of the term tab's pages it
     * opens on. That page lists the term tests, and a general report opens its web page.
     */
    @Test
    public void termTabOpensOnTheNewestModuleWithTheGeneralReportsAndTheTermTests() throws Exception {
        server.put(API + "v1.1/reports/general_reports", "{\"total\":1,\"items\":[{\"general_report_id\":\"g1\","
                + "\"general_report_name\":\"Autumn overview\",\"edu_period\":\"P2\",\"grade\":\"G7\",\"create_date\":\"2026-12-01T10:00:00.000+0800\"}]}");
        server.put(API + "v1/exams/actions/newest_module", "{\"module\":\"TERMTEST\"}");
        server.put(API + "v1.2/exams/actions/my_exams", "{\"total\":1,\"items\":[{\"id\":\"e2\",\"paper_id\":\"p2\","
                + "\"title\":\"Autumn term test\",\"course\":\"MATH\",\"status\":\"Ready\",\"test_type\":\"TERMTEST\","
                + "\"end_date\":\"2030-01-01T00:00:00.000+0800\"}]}");
        Activity page = openExamList("0");
        View screen = page.getWindow().getDecorView();
        // Page 1 of the term pager is the one the newest module TERMTEST selects.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.term_wapper_viewpager)).getCurrentItem());
        assertNotNull(findText(screen, "Autumn term test"));
        // A general report opens its web report.
        tap(screen, "Autumn overview");
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Joins the values of every extra and URL-decodes them, so the report's query parameters
        // are found whichever extra carries the URL.
        String extras = java.net.URLDecoder.decode(web.getExtras().keySet().stream().map(key -> String.valueOf(web.getExtras().get(key))).reduce("", String::concat), "UTF-8");
        assertTrue(extras, extras.contains("report_type=general") && extras.contains("exam_id=g1"));
    }

    /**
     * A list body that is not valid JSON must show the data-error tip. After the list is seeded
     * again, the retry button must load the exam.
     */
    @Test
    public void anExamListThatCannotBeReadShowsTheErrorAndLoadsAgainOnRetry() throws Exception {
        server.put(API + "v1.2/exams/actions/my_exams", "[not a list");
        Activity page = openExamList("2");
        assertNotNull(findText(page.getWindow().getDecorView(), page.getString(R.string.slp_sdk_view_error_layout_data_error_msg)));
        // Replaces the bad list with a valid one before the retry asks again.
        seedExam("Ready");
        // The retry button that the error frame shows beside its tip.
        findText(page.getWindow().getDecorView(), page.getString(R.string.slp_prompt_reload)).performClick();
        idle(100);
        assertNotNull(findText(page.getWindow().getDecorView(), "Fractions unit test"));
    }

    /**
     * The fields shared by the exam list and the exam info, left open with a trailing comma.
     * Callers add a status and the closing brace, and some replace a field first, such as the
     * session id or the course.
     */
    static final String EXAM = "{\"id\":\"e1\",\"paper_id\":\"p1\",\"title\":\"Fractions unit test\",\"course\":\"MATH\","
            + "\"test_type\":\"UNITTEST\",\"end_date\":\"2030-01-01T00:00:00.000+0800\",\"start_date\":\"2020-01-01T00:00:00.000+0800\","
            + "\"start_exam_date\":\"2020-01-02T00:00:00.000+0800\",\"exam_session_id\":\"s1\",";

    /** The exam e1 with its session s1 and its paper of one part of two single-choice questions, none answered. */
    static void seedExam(String status) {
        // The list and the info both end with the same status, so the dispatcher and the list
        // agree. The paper's only part lists q1 and q2, whose questions below are both of type 10
        // with two options each. Both answer paths start empty, so no question begins answered.
        server.put(API + "v1.2/exams/actions/my_exams", "{\"total\":1,\"items\":[" + EXAM + "\"status\":\"" + status + "\"}]}");
        server.put(API + "v1.2/exams/actions/my_exams_info", EXAM + "\"status\":\"" + status + "\"}");
        server.put(API + "v1/m/exams/e1/mine", "{\"exam_id\":\"e1\",\"session_id\":\"s1\",\"name\":\"Fractions unit test\","
                + "\"begin_time\":\"2020-01-01T00:00:00.000+0800\",\"end_time\":\"2030-01-01T00:00:00.000+0800\",\"user_data\":{\"question_num_rule_list\":[],\"paper\":{\"title\":\"Fractions\","
                + "\"parts\":[{\"title\":\"Single choice\",\"question_identities\":[\"q1\",\"q2\"]}]}}}");
        server.put(API + "v1/m/exams/e1/sessions/s1/questions", "[{\"id\":\"q1\",\"question_type\":10,\"sub_items\":[{\"question_type\":10,"
                + "\"body\":\"<p>Half of 6?</p>\",\"options\":[\"<p>2</p>\",\"<p>3</p>\"],\"score\":5}]},{\"id\":\"q2\","
                + "\"question_type\":10,\"sub_items\":[{\"question_type\":10,\"body\":\"<p>A third of 9?</p>\","
                + "\"options\":[\"<p>3</p>\",\"<p>6</p>\"],\"score\":5}]}]");
        server.put(API + "v1/m/exams/e1/sessions/s1/answers", "[]");
        server.put(API + "v1.1/m/exams/e1/sessions/s1/answers", "[]");
        server.put(API + "v1/favorites/UNITTEST/actions/query_status", "{}");
        server.put(API + "v1/exams/e1/sessions/s1/mark", "[]");
    }

    /**
     * Climbs from the text's view to the row, the view whose parent is the RecyclerView. If the
     * text is not shown, findText gives null and the walk throws.
     */
    static View row(View screen, String text) {
        View row = findText(screen, text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * A Ready exam tapped in the list goes through the dispatcher to the preparation page, which
     * lists the paper's parts.
     */
    @Test
    public void examOfTheListOpensItsPreparationWithThePaperParts() throws Exception {
        seedExam("Ready");
        Activity list = openExamList("2");
        ((ViewGroup) row(list.getWindow().getDecorView(), "Fractions unit test")).getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The list hands each exam to the dispatcher, which picks the page from the exam's status.
        assertEquals(ExamDispatcherActivity.class.getName(), next.getComponent().getClassName());
        Activity dispatcher = Robolectric.buildActivity(ExamDispatcherActivity.class, next).setup().get();
        idle(100);
        next = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(ExamPrepareActivity.class.getName(), next.getComponent().getClassName());
        Activity prepare = Robolectric.buildActivity(ExamPrepareActivity.class, next).setup().get();
        idle(100);
        View screen = prepare.getWindow().getDecorView();
        // One row a part of the paper, with the number of its questions.
        assertNotNull(findText(screen, "Single choice"));
        // 2 is the number of questions in the part, q1 and q2.
        assertNotNull(findText(screen, "2"));
        // The start button must carry the continue text for this seeded exam.
        assertEquals(prepare.getString(R.string.slp_exam_prepare_button_continue_text),
                ((TextView) prepare.findViewById(R.id.btn_start_exam)).getText().toString());
    }

    /**
     * A Marked exam is sent by the dispatcher to its review page. From there the report link opens
     * the student component's report, whose web address carries the exam, type, user, course and
     * name.
     */
    @Test
    public void markedExamOpensItsReviewAndFromThereItsReport() throws Exception {
        seedExam("Marked");
        Application app = RuntimeEnvironment.getApplication();
        Activity dispatcher = Robolectric.buildActivity(ExamDispatcherActivity.class, ExamDispatcherActivity.getIntent(app, "e1")).setup().get();
        idle(100);
        Intent next = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(ExamReviewActivity.class.getName(), next.getComponent().getClassName());
        Activity review = Robolectric.buildActivity(ExamReviewActivity.class, next).setup().get();
        idle(150);
        View screen = review.getWindow().getDecorView();
        assertNotNull(findText(screen, "Fractions unit test"));
        assertFalse(review.isFinishing());
        // Its report is the student component's report page, on the exam and its report session.
        tap(screen, "Read the report");
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(com.nd.sdp.component.slp.student.TestReportActivity.class.getName(), report.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(com.nd.sdp.component.slp.student.TestReportActivity.class, report).setup().get();
        idle(50);
        // The report page adds its WebView as the first child of its container; the URL it last
        // loaded is decoded before the check.
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) page.findViewById(com.nd.sdp.component.slp.student.R.id.web_container)).getChildAt(0);
        String url = java.net.URLDecoder.decode(shadowOf(web).getLastLoadedUrl(), "UTF-8");
        assertTrue(url, url.contains("exam_id=e1&test_type=UNITTEST&user_id=3001&course=MATH&exam_name=Fractions unit test"));
    }

    /**
     * A Submit status also leads to the review, which reads the answers saved at the v1.1 path.
     * Here q1 is answered B and q2 has no answer.
     */
    @Test
    public void submittedExamOpensItsReviewOnItsAnswers() throws Exception {
        seedExam("Submit");
        server.put(API + "v1.1/m/exams/e1/sessions/s1/answers", "[{\"id\":\"q1\",\"ss\":[\"B\"]}]");
        Application app = RuntimeEnvironment.getApplication();
        Activity dispatcher = Robolectric.buildActivity(ExamDispatcherActivity.class, ExamDispatcherActivity.getIntent(app, "e1")).setup().get();
        idle(100);
        Intent next = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(ExamReviewActivity.class.getName(), next.getComponent().getClassName());
        Activity review = Robolectric.buildActivity(ExamReviewActivity.class, next).setup().get();
        idle(150);
        View screen = review.getWindow().getDecorView();
        assertNotNull(findText(screen, "Fractions unit test"));
        // The answer sheet tells the answered question from the one left blank.
        assertEquals(3, findText(screen, "1").getBackground().getLevel());
        // The number 2 is q2's button on the answer sheet, and its background level marks it as
        // blank.
        assertEquals(1, findText(screen, "2").getBackground().getLevel());
    }


    /**
     * With no session yet, the preparation page's start must POST a new session and then open the
     * quiz on its first question.
     */
    @Test
    public void startingAnExamPostsItsStartAndOpensTheQuizOnItsFirstQuestion() throws Exception {
        seedExam("Ready");
        // The session id is removed from the exam info, so the exam has no session and starting it
        // has to create one.
        server.put(API + "v1.2/exams/actions/my_exams_info", EXAM.replace("\"exam_session_id\":\"s1\",", "") + "\"status\":\"Ready\"}");
        // A response seeded with the method in its key; it hands back session s1, which the other
        // seeded paths use.
        server.put("POST " + API + "v1/m/exams/e1/sessions", "{\"session_id\":\"s1\",\"start_exam_date\":\"2020-01-02T00:00:00.000+0800\"}");
        Application app = RuntimeEnvironment.getApplication();
        Activity dispatcher = Robolectric.buildActivity(ExamDispatcherActivity.class, ExamDispatcherActivity.getIntent(app, "e1")).setup().get();
        idle(100);
        Activity prepare = Robolectric.buildActivity(ExamPrepareActivity.class, shadowOf(dispatcher).getNextStartedActivity()).setup().get();
        idle(100);
        prepare.findViewById(R.id.btn_start_exam).performClick();
        idle(100);
        // The request line recorded for the session's creation.
        assertTrue(server.received().contains("POST " + API + "v1/m/exams/e1/sessions"));
        Intent quiz = shadowOf(prepare).getNextStartedActivity();
        assertEquals(ExamQuizActivity.class.getName(), quiz.getComponent().getClassName());
        // The quiz opens on the session's first question that is not answered.
        assertEquals("q1", quiz.getStringExtra("quiz_default_qid"));
    }

    /** Opens the quiz of the seeded exam e1 as the list does: the dispatcher, the preparation page and its start button. */
    static Activity openQuiz() throws InterruptedException {
        // Needs an exam seeded as Ready, so the dispatcher goes to the preparation page. Each step
        // is given about two seconds to load before the next page is built from the intent it
        // started.
        Application app = RuntimeEnvironment.getApplication();
        Activity dispatcher = Robolectric.buildActivity(ExamDispatcherActivity.class, ExamDispatcherActivity.getIntent(app, "e1")).setup().get();
        idle(100);
        Activity prepare = Robolectric.buildActivity(ExamPrepareActivity.class, shadowOf(dispatcher).getNextStartedActivity()).setup().get();
        idle(100);
        prepare.findViewById(R.id.btn_start_exam).performClick();
        idle(100);
        Activity quiz = Robolectric.buildActivity(ExamQuizActivity.class, shadowOf(prepare).getNextStartedActivity()).setup().get();
        idle(100);
        return quiz;
    }

    /** Runs the answer service for each start the quiz asked for, in order, as the system would. */
    static void runAnswerServices() throws InterruptedException {
        // Empties the queue of started services; a start of any other service is taken off the
        // queue and not run. Each answer service is built and run on the test thread, so its
        // request is sent before the next start is handled. The closing idle lets replies posted
        // to the main thread be handled.
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getComponent().getClassName().equals(com.nd.slp.student.exam.service.ExamPostAnswerService.class.getName())) {
                Robolectric.buildIntentService(com.nd.slp.student.exam.service.ExamPostAnswerService.class, service).create().handleIntent();
            }
        }
        idle(50);
    }

    /** Adds the views of the type in view, in their order. */
    static void views(View view, Class<?> type, List<View> found) {
        // A matching view is added and its children are not searched, so nested matches are not
        // counted twice.
        if (type.isInstance(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Taps the text of an option of a question of the quiz with a finger, as the student does. */
    static void choose(Activity quiz, int question, int option) throws InterruptedException {
        // The question index counts the option groups of every page the pager holds, in child
        // order, so it is only as stable as the pages the pager keeps.
        List<View> groups = new ArrayList<>();
        androidx.viewpager.widget.ViewPager pager = quiz.findViewById(R.id.vp_quiz);
        // Robolectric draws no frames, which on a device end the pager's scroll to the question it shows.
        pager.computeScroll();
        // A second call, as the pager may still be scrolling after the first.
        pager.computeScroll();
        views(pager, com.nd.slp.exam.base.view.quiz.OptionItemGroup.class, groups);
        // The option's text is tapped with touch events instead of performClick, so the touch
        // handling of the option and its group runs as it does for a finger.
        tap(((ViewGroup) groups.get(question)).getChildAt(option).findViewById(R.id.tv_option_content));
        idle(50);
    }

    /** A finger's tap on the centre of the view, as its window gets it. */
    public static void tap(View view) {
        // Takes the view's corner in window coordinates and adds half its size. For example, a
        // view at 100, 200 that is 80 by 40 is tapped at 140, 220. Halves are taken as floats, so
        // odd sizes keep their half pixel.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Dispatched from the root view, so the window's own hit testing picks the view that takes
        // the touch. The up event comes 50 ms after the down event, which keeps it a tap and not a
        // long press.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the text, or the view around it that takes the tap. */
    static void tap(View screen, String text) throws InterruptedException {
        View view = findText(screen, text);
        // Climbs until it reaches a view with a click listener, because rows and buttons often
        // take the tap while their text view does not. Text that is not shown makes findText give
        // null and the walk throw.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // About two seconds for the page or request that the click starts.
        idle(100);
    }

    static boolean received(String request) {
        // Searches every request since the server started, including requests from earlier tests
        // of the class.
        return receivedSince(0, request);
    }

    /** Whether the server received the request after its first "before" requests. */
    static boolean receivedSince(int before, String request) {
        // Only lines after the first before requests are searched, and a line counts when it
        // starts with request. Callers take before as the count of requests just before the step
        // they check, so earlier tests' requests do not count.
        List<String> received = server.received();
        return received.subList(before, received.size()).stream().anyMatch(line -> line.startsWith(request));
    }

    /**
     * The quiz opens on question 1 of the 2 in the paper.
     */
    @Test
    public void quizShowsTheQuestionItOpensOn() throws Exception {
        seedExam("Ready");
        Activity quiz = openQuiz();
        assertFalse(quiz.isFinishing());
        // The counter reads current question, then total.
        assertNotNull(findText(quiz.getWindow().getDecorView(), "1/2"));
    }

    @Test
    public void answeringAChoiceMovesOnAndSendsTheAnswer() throws Exception {
        seedExam("Ready");
        Activity quiz = openQuiz();
        choose(quiz, 0, 1);
        // A single choice that is answered moves to the next question, and leaving it saves its answer.
        assertNotNull(findText(quiz.getWindow().getDecorView(), "2/2"));
        runAnswerServices();
        // The body found at the answers path must name q1 and the option B.
        String sent = server.get(API + "v1/m/exams/e1/sessions/s1/answers");
        assertTrue(sent, sent.contains("q1") && sent.contains("\"B\""));
    }

    /** Shows the quiz's page of the question at position and answers its view. */
    static View page(Activity quiz, int position) throws InterruptedException {
        // Turns the pager to the position, then finds that page among its children by the position
        // stored in each child's ViewPager layout params. Child order need not follow page order.
        // It throws when the pager has not built the page.
        androidx.viewpager.widget.ViewPager pager = quiz.findViewById(R.id.vp_quiz);
        pager.setCurrentItem(position);
        idle(50);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if ((int) ReflectionHelpers.getField(pager.getChildAt(i).getLayoutParams(), "position") == position) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void eachKindOfQuestionTakesItsAnswer() throws Exception {
        seedExam("Ready");
        // The seeded paper is read back and its list of question ids widened from two to five, so
        // the paper matches the five questions seeded below.
        server.put(API + "v1/m/exams/e1/mine", server.get(API + "v1/m/exams/e1/mine").replace("[\"q1\",\"q2\"]", "[\"q1\",\"q2\",\"q3\",\"q4\",\"q5\"]"));
        server.put(API + "v1/m/exams/e1/sessions/s1/questions", "[{\"id\":\"q1\",\"question_type\":30,\"sub_items\":[{\"question_type\":30,"
                + "\"body\":\"<p>Six is even.</p>\",\"score\":2}]},{\"id\":\"q2\",\"question_type\":15,\"sub_items\":[{\"question_type\":15,"
                + "\"body\":\"<p>Even numbers?</p>\",\"options\":[\"<p>2</p>\",\"<p>3</p>\",\"<p>4</p>\"],\"score\":4}]},{\"id\":\"q3\","
                + "\"question_type\":20,\"sub_items\":[{\"question_type\":20,\"body\":\"<p>Half of 6 is \u30101\u3011</p>\",\"score\":3}]},"
                + "{\"id\":\"q4\",\"question_type\":25,\"sub_items\":[{\"question_type\":25,\"body\":\"<p>Why is 6 even?</p>\",\"score\":6}]},"
                + "{\"id\":\"q5\",\"question_type\":30,\"sub_items\":[{\"question_type\":30,\"body\":\"<p>Seven is even.</p>\","
                + "\"options\":[\"<p>Yes</p>\",\"<p>No</p>\"],\"score\":2}]}]");
        Activity quiz = openQuiz();
        List<View> groups = new ArrayList<>();
        views(page(quiz, 0), com.nd.slp.exam.base.view.quiz.OptionItemGroup.class, groups);
        ((ViewGroup) groups.get(0)).getChildAt(0).findViewById(R.id.rl_option).performClick();
        idle(50);
        // A judgment that is answered moves on, as a single choice does; a multiple choice waits for all its options.
        assertNotNull(findText(quiz.getWindow().getDecorView(), "2/5"));
        groups.clear();
        views(page(quiz, 1), com.nd.slp.exam.base.view.quiz.OptionItemGroup.class, groups);
        ((ViewGroup) groups.get(0)).getChildAt(0).findViewById(R.id.rl_option).performClick();
        ((ViewGroup) groups.get(0)).getChildAt(2).findViewById(R.id.rl_option).performClick();
        idle(50);
        // After two options are ticked the counter still shows 2 of 5, because a multiple choice
        // does not move on.
        assertNotNull(findText(quiz.getWindow().getDecorView(), "2/5"));
        List<View> inputs = new ArrayList<>();
        // The blank's input on page 2 and the written answer's input on page 3 are typed into
        // directly.
        views(page(quiz, 2), android.widget.EditText.class, inputs);
        ((android.widget.EditText) inputs.get(0)).setText("3");
        inputs.clear();
        views(page(quiz, 3), android.widget.EditText.class, inputs);
        ((android.widget.EditText) inputs.get(0)).setText("It is twice 3");
        // A judgment with options of its own sends the option chosen.
        groups.clear();
        views(page(quiz, 4), com.nd.slp.exam.base.view.quiz.OptionItemGroup.class, groups);
        ((ViewGroup) groups.get(0)).getChildAt(1).findViewById(R.id.rl_option).performClick();
        idle(50);
        // Going back to the first page leaves the last question, so its answer is saved before the
        // services run.
        page(quiz, 0);
        runAnswerServices();
        // What the answer service sent last for each question.
        java.util.Map<String, String> sent = new java.util.HashMap<>();
        // Request lines have the method, a space, the path, a space and the body. The search for a
        // space starting at index 4 finds the one after the path, so the body starts after it.
        for (String line : server.received()) {
            if (line.startsWith("PUT " + API + "v1/m/exams/e1/sessions/s1/answers ")) {
                for (com.google.gson.JsonElement answer : com.google.gson.JsonParser.parseString(line.substring(line.indexOf(' ', 4) + 1)).getAsJsonArray()) {
                    // A later request for the same question overwrites an earlier one, so only
                    // what was sent last is checked.
                    sent.put(answer.getAsJsonObject().get("id").getAsString(), answer.getAsJsonObject().get("ss").toString());
                }
            }
        }
        // A judgment without options sends the app's own word for right; the multiple choice sends
        // its two letters joined, AC; the blank's answer carries 3 within its value; the written
        // answer sends its text; and the judgment with options sends the chosen option's HTML.
        assertEquals(sent.toString(), "[\"" + quiz.getString(R.string.slp_exam_right) + "\"]", sent.get("q1"));
        assertEquals("[\"AC\"]", sent.get("q2"));
        assertTrue(sent.get("q3"), sent.get("q3").matches(".*value.*3.*"));
        assertEquals("[\"It is twice 3\"]", sent.get("q4"));
        assertEquals("[\"<p>No</p>\"]", sent.get("q5"));
    }

    @Test
    public void aQuestionWithSubQuestionsTakesTheAnswerOfEach() throws Exception {
        seedExam("Ready");
        server.put(API + "v1/m/exams/e1/sessions/s1/questions", "[{\"id\":\"q1\",\"question_type\":50,\"body\":\"<p>Six sweets.</p>\","
                + "\"sub_items\":[{\"question_type\":10,\"body\":\"<p>Half of them?</p>\",\"options\":[\"<p>2</p>\",\"<p>3</p>\"],\"score\":5},"
                + "{\"question_type\":10,\"body\":\"<p>A third of them?</p>\",\"options\":[\"<p>2</p>\",\"<p>3</p>\"],\"score\":5}]},"
                + "{\"id\":\"q2\",\"question_type\":10,\"sub_items\":[{\"question_type\":10,\"body\":\"<p>A third of 9?</p>\","
                + "\"options\":[\"<p>3</p>\",\"<p>6</p>\"],\"score\":5}]}]");
        Activity quiz = openQuiz();
        androidx.viewpager.widget.ViewPager subPager = page(quiz, 0).findViewById(R.id.vp_sub_quiz);
        // B of the first sub-question, which moves on to the second, then its A.
        subOption(subPager, 0, 1);
        // Answering the first sub-question moves the sub-question pager to the second.
        assertEquals(1, subPager.getCurrentItem());
        subOption(subPager, 1, 0);
        // Leaving the question saves its answers before the services send them.
        page(quiz, 1);
        runAnswerServices();
        String sent = server.get(API + "v1/m/exams/e1/sessions/s1/answers");
        // Spaces are removed before the check, so either JSON spacing passes.
        assertTrue(sent, sent.replace(" ", "").contains("\"ss\":[\"B\",\"A\"]"));
    }

    @Test
    public void aSpokenQuestionOpensInTheExerciseHostWithItsSavedRecording() throws Exception {
        seedExam("Ready");
        server.put(API + "v1/m/exams/e1/sessions/s1/questions", "[{\"id\":\"q1\",\"question_type\":35,\"location\":\"${ref-path}/edu/esp/q1.pkg/item.json\","
                + "\"sub_items\":[{\"question_type\":35,\"score\":5}]},{\"id\":\"q2\",\"question_type\":10,\"sub_items\":[{\"question_type\":10,"
                + "\"body\":\"<p>A third of 9?</p>\",\"options\":[\"<p>3</p>\",\"<p>6</p>\"],\"score\":5}]}]");
        // The saved answer is a JSON string inside the answer list: its state and the recording's
        // file name.
        server.put(API + "v1.1/m/exams/e1/sessions/s1/answers", "[{\"id\":\"q1\",\"ss\":[\"{\\\"answerState\\\":\\\"ANSWERED\\\",\\\"audio\\\":\\\"q1.mp3\\\"}\"]}]");
        Activity quiz = openQuiz();
        // The host loads the question's package from the content service, and is handed the recording saved before.
        TextView host = (TextView) ((ViewGroup) page(quiz, 0).findViewById(R.id.spoken_quiz)).getChildAt(0);
        String shown = host.getText().toString();
        // The text must hold the package path with the placeholder replaced, and the recording's
        // file name.
        assertTrue(shown, shown.contains("/edu/esp/q1.pkg/item.json") && !shown.contains("${ref-path}") && shown.contains("q1.mp3"));
    }

    /** The soft keyboard, which Robolectric lacks: while open, it takes the lower half of the screen from the window. */
    @org.robolectric.annotation.Implements(android.view.Display.class)
    public static class ShadowKeyboardDisplay extends org.robolectric.shadows.ShadowDisplay {
        /**
         * Set by the test and read by the shadow; it is static because Robolectric makes the
         * shadow, not the test.
         */
        static boolean open;
        @org.robolectric.annotation.RealObject
        android.view.Display display;

        @org.robolectric.annotation.Implementation
        protected void getRectSize(android.graphics.Rect rect) {
            // Full width; the height is halved while open, so a display 1600 high reports 800.
            rect.set(0, 0, display.getWidth(), open ? display.getHeight() / 2 : display.getHeight());
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = ShadowKeyboardDisplay.class)
    public void aMathsBlankOffersItsSymbolsWhileTheKeyboardIsOpen() throws Exception {
        seedExam("Ready");
        // The exam info takes the course code MA in place of MATH, and both questions are blanks.
        server.put(API + "v1.2/exams/actions/my_exams_info", EXAM.replace("\"MATH\"", "\"MA\"") + "\"status\":\"Ready\"}");
        server.put(API + "v1/m/exams/e1/sessions/s1/questions", "[{\"id\":\"q1\",\"question_type\":20,\"sub_items\":[{\"question_type\":20,"
                + "\"body\":\"<p>A ruler is 30 \u30101\u3011 long</p>\",\"score\":3}]},{\"id\":\"q2\",\"question_type\":20,\"sub_items\":[{\"question_type\":20,"
                + "\"body\":\"<p>A pen is 15 \u30101\u3011 long</p>\",\"score\":3}]}]");
        Activity quiz = openQuiz();
        List<View> inputs = new ArrayList<>();
        views(page(quiz, 0), android.widget.EditText.class, inputs);
        android.widget.EditText blank = (android.widget.EditText) inputs.get(0);
        // The blank takes focus first, so the symbol chosen later goes into it.
        blank.requestFocus();
        // The keyboard opens on the lower half of the window.
        ShadowKeyboardDisplay.open = true;
        // A layout pass is announced, so listeners measure the window again and see the smaller
        // visible area.
        quiz.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        idle(20);
        // The symbol button is tapped through touch dispatch while the keyboard counts as open,
        // and cm is then picked in the symbol dialog.
        tap(quiz.getWindow().getDecorView(), quiz.getString(R.string.slp_exam_special_symbol));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "cm");
        // Reset before the assertion, so a failed check does not leave the display halved for
        // later tests.
        ShadowKeyboardDisplay.open = false;
        assertEquals("cm", blank.getText().toString());
    }

    /** Taps an option of the sub-question at position of the sub-question pager. */
    static void subOption(androidx.viewpager.widget.ViewPager subPager, int position, int option) throws InterruptedException {
        // Works like page, but inside the sub-question pager. It finds the page by its
        // layout-param position, clicks the option in that page's first option group, and lets the
        // change run. It throws when the pager has not built the sub-question.
        for (int i = 0; i < subPager.getChildCount(); i++) {
            if ((int) ReflectionHelpers.getField(subPager.getChildAt(i).getLayoutParams(), "position") == position) {
                List<View> groups = new ArrayList<>();
                views(subPager.getChildAt(i), com.nd.slp.exam.base.view.quiz.OptionItemGroup.class, groups);
                ((ViewGroup) groups.get(0)).getChildAt(option).findViewById(R.id.rl_option).performClick();
                idle(50);
                return;
            }
        }
        throw new AssertionError("no sub-question " + position);
    }

    /** Answers both questions of the quiz and, once every answer is sent, confirms its submit, as the student does. */
    static void answerAllAndSubmit(Activity quiz) throws InterruptedException {
        // B for the first question, which moves on, then A for the second.
        choose(quiz, 0, 1);
        choose(quiz, 1, 0);
        tap(quiz.getWindow().getDecorView(), quiz.getString(R.string.slp_exam_submit));
        // Sends the saved answers before the confirm dialog is answered, so the answers go out
        // before the submit.
        runAnswerServices();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), quiz.getString(R.string.slp_ok));
    }

    @Test
    public void submittingSendsTheAnswersTheTimeAndThePaperAndClosesTheQuiz() throws Exception {
        seedExam("Ready");
        server.put("POST " + API + "v1/m/exams/e1/sessions/s1/submit", "{\"session_id\":\"s1\"}");
        Activity quiz = openQuiz();
        answerAllAndSubmit(quiz);
        String sent = server.get(API + "v1/m/exams/e1/sessions/s1/answers");
        assertTrue(sent, sent.contains("q2") && sent.contains("\"A\""));
        assertTrue(received("PUT " + API + "v1/exams/e1/sessions/s1/answer_duration"));
        // auto_submit=false marks the submit as the student's own, not one made when time ran out.
        assertTrue(received("POST " + API + "v1/m/exams/e1/sessions/s1/submit?auto_submit=false"));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aTimedExamCountsDownWhatIsLeftOfItsTimeAndThenSubmitsThePaper() throws Exception {
        seedExam("Ready");
        // 30 minutes to answer, of which the student started 29 and a half ago.
        String started = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .format(new java.util.Date(System.currentTimeMillis() - 1770_000L));
        server.put(API + "v1.2/exams/actions/my_exams_info", EXAM.replace("2020-01-02T00:00:00.000+0800", started)
                + "\"exam_time\":30,\"status\":\"Ready\"}");
        server.put("POST " + API + "v1/m/exams/e1/sessions/s1/submit", "{\"session_id\":\"s1\"}");
        Activity quiz = openQuiz();
        // Only requests after the quiz opened count for the checks below.
        int before = server.received().size();
        assertTrue(quiz.getIntent().getBooleanExtra("is_count_down", false));
        // 31 seconds of looper time takes the 30 seconds left past zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        idle(20);
        // At zero, the bar shows it and the student is told that the paper goes now, blank questions and all.
        assertNotNull(findText(quiz.getWindow().getDecorView(), "00:00:00"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), quiz.getString(R.string.slp_exam_dialog_leave_current_page));
        runAnswerServices();
        assertTrue(receivedSince(before, "PUT " + API + "v1/exams/e1/sessions/s1/answer_duration"));
        assertTrue(receivedSince(before, "POST " + API + "v1/m/exams/e1/sessions/s1/submit"));
        assertTrue(quiz.isFinishing());
    }

    /** Takes the exam up to its submit, the request given refused by the server with the status and error code. */
    static Activity submitRefused(String request, int status, String code) throws InterruptedException {
        // Reseeds the exam each time, so it can be called more than once in a test. The refused
        // request gets a status and a body with the error code. Answering both questions and
        // confirming must then reach that request.
        seedExam("Ready");
        server.put(request, "{\"code\":\"" + code + "\",\"message\":\"refused\"}");
        server.refuse(request, status);
        Activity quiz = openQuiz();
        answerAllAndSubmit(quiz);
        assertTrue(received(request));
        return quiz;
    }

    @Test
    public void aRefusedSubmitTellsWhyAndClosesTheQuizOnlyWhenTheExamIsGone() throws Exception {
        String submit = "POST " + API + "v1/m/exams/e1/sessions/s1/submit";
        // An exam no longer valid: its message, and the quiz closes.
        Activity quiz = submitRefused(submit, 403, "FEP/EXAM_INVALID");
        assertEquals(quiz.getString(R.string.SLP_STUDENT_EXAM_ERR_EXAM_INVALID), ShadowToast.getTextOfLatestToast());
        assertTrue(quiz.isFinishing());
        // Any other refusal: its message, and the quiz stays open for another try.
        quiz = submitRefused(submit, 403, "FEP/FORBIDDEN");
        assertEquals(quiz.getString(R.string.SLP_EXAM_ERR_FORBIDDEN), ShadowToast.getTextOfLatestToast());
        assertFalse(quiz.isFinishing());
    }

    @Test
    public void aRefusedAnswerTimeSendsNoPaper() throws Exception {
        // Taken before the exam is seeded, so the check covers the whole run.
        int before = server.received().size();
        Activity quiz = submitRefused("PUT " + API + "v1/exams/e1/sessions/s1/answer_duration", 404, "FEP/EXAM_NOT_EXIST");
        assertEquals(quiz.getString(R.string.SLP_STUDENT_EXAM_ERR_EXAM_NOT_EXIST), ShadowToast.getTextOfLatestToast());
        assertTrue(quiz.isFinishing());
        assertFalse(receivedSince(before, "POST " + API + "v1/m/exams/e1/sessions/s1/submit"));
    }

    @Test
    public void submittingWithAQuestionLeftBlankSendsNothingAndLeadsBackToIt() throws Exception {
        seedExam("Ready");
        Activity quiz = openQuiz();
        int before = server.received().size();
        ((androidx.viewpager.widget.ViewPager) quiz.findViewById(R.id.vp_quiz)).setCurrentItem(1);
        idle(50);
        choose(quiz, 1, 0);
        tap(quiz.getWindow().getDecorView(), quiz.getString(R.string.slp_exam_submit));
        // Two questions, one answered, one left.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(dialog, quiz.getString(R.string.slp_quiz_unanswer_new_prompt, 2, 1, 1)));
        // The prompt's OK leads back to question 1 instead of sending the paper.
        tap(dialog, quiz.getString(R.string.slp_ok));
        assertNotNull(findText(quiz.getWindow().getDecorView(), "1/2"));
        assertFalse(receivedSince(before, "POST " + API + "v1/m/exams/e1/sessions/s1/submit"));
    }

    /** The student component's analysis page, opened on the tab of its find-problem page that subPage names. */
    static androidx.fragment.app.FragmentActivity analysis(String subPage) throws Exception {
        // The analysis page is started by address on its find page, with the tab that subPage
        // names. It is then built from the recorded intent and given about two seconds to load.
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.slp.slp-student/analysis?id=find&sub_id=" + subPage);
        androidx.fragment.app.FragmentActivity page = Robolectric.buildActivity(
                com.nd.sdp.component.slp.student.view.activity.AnalysisActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(100);
        return page;
    }

    @Test
    public void weeklyReportListsTheReportsOfTheStudentAndOpensOne() throws Exception {
        server.put("/fep-data-statistics-api.svc.example/v1/learning_weekly/reports", "{\"total\":1,\"items\":[{\"id\":\"w1\",\"date\":\"2026-12-07\"}]}");
        // The weekly report's tab has no name to open on: the student goes to it from the term evaluation's.
        androidx.fragment.app.FragmentActivity host = analysis("semester_evaluation");
        ((View) findText(host.getWindow().getDecorView(), host.getString(com.nd.sdp.component.slp.student.R.string.slp_title_study_weed_report)).getParent()).performClick();
        idle(100);
        View row = findText(host.getWindow().getDecorView(), "2026-12-07");
        assertNotNull(row);
        // The query carries the signed-in student's id and period, with the first page of twenty.
        assertTrue(receivedSince(0, "GET /fep-data-statistics-api.svc.example/v1/learning_weekly/reports?user_id=3001&edu_period=P2&offset=0&limit=20"));
        tap(host.getWindow().getDecorView(), "2026-12-07");
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String extras = web.getExtras().keySet().stream().map(key -> String.valueOf(web.getExtras().get(key))).reduce("", String::concat);
        // These extras are not decoded, so the encoded separator %3D is checked.
        assertTrue(extras, extras.contains("report_type%3Dweeklyreport") && extras.contains("exam_id%3Dw1"));
    }

    /**
     * The path prefix of the wrong-question service.
     */
    static final String WRONG = "/wrong-question-api.svc.example/v1/";

    /** The student takes maths, whose wrong questions are all brought in, filed under the wrong-question book t1. */
    static void seedWrongCentre() throws Exception {
        // The same student, now with MATH as an available course; user info is reloaded so the
        // centre sees it.
        server.put(API + "v1/users/actions/get_user_info", "{\"id\":\"3001\",\"real_name\":\"Li Lei\",\"role\":\"STUDENT\","
                + "\"roles\":[\"STUDENT\"],\"student_info\":{\"edu_period\":\"P2\",\"grade\":\"G7\",\"class_id\":\"c1\",\"available_courses\":[\"MATH\"]}}");
        UserInfoBiz.evictAll();
        UserInfoBiz.getInstance().reloadUserInfo();
        server.put(API + "v1/commonapi/get_codes", "[{\"code_type\":\"course\",\"name\":\"Courses\",\"items\":["
                + "{\"code\":\"MATH\",\"name\":\"Maths\",\"hidden\":\"false\"}]}]");
        // A one-element array, so the callbacks in the anonymous class can set it.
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
        // Waits until either callback has run, for at most 200 rounds of idle, about four seconds
        // of clock and sleep together. After that the test goes on anyway.
        for (int i = 0; i < 200 && !done[0]; i++) {
            idle(1);
        }
        // The student's tag t1, which the wrong-question list is then asked for.
        server.put("POST " + WRONG + "user_tags/search", "[{\"user_tag_id\":\"t1\",\"tag_type\":\"custom\",\"tag_value\":\"Maths book\",\"sys\":true}]");
        server.put(API + "v1/wrong_questions", "{\"total\":1,\"items\":[{\"exam_id\":\"e1\",\"exam_session_id\":\"s1\",\"question_id\":\"q1\","
                + "\"question_type\":10,\"examName\":\"Fractions unit test\",\"update_date\":\"2026-11-30\",\"question\":{\"id\":\"q1\","
                + "\"question_type\":10,\"sub_items\":[{\"question_type\":10,\"body\":\"<p>Half of 6?</p>\",\"options\":[\"<p>2</p>\",\"<p>3</p>\"]}]}}]}");
    }

    @Test
    public void wrongCentreListsTheWrongQuestionsOfEachCourseAndOpensOne() throws Exception {
        seedWrongCentre();
        server.put(API + "v1/students/3001/wrong_questions_recover", "{\"status\":2}");
        androidx.fragment.app.FragmentActivity host = analysis("incorrect_center");
        // The row's text is the update date and the exam name, with two spaces between them.
        View row = findText(host.getWindow().getDecorView(), "2026-11-30  Fractions unit test");
        assertNotNull(row);
        assertNotNull(findText(host.getWindow().getDecorView(), "Maths"));
        // The list is asked for under the tag t1 from the tag search and the course MATH, with the
        // first page of ten.
        assertTrue(received("GET " + API + "v1/wrong_questions?course=MATH&question_type=0&knowledge=&knowledge_core_indicator=&question_tag_ids=t1&limit=10&offset=0"));
        // A wrong question opens its analysis.
        ((ViewGroup) row.getParent().getParent()).getChildAt(1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExamErrorAnalyseActivity.class.getName(), next.getComponent().getClassName());
        // The analysis loads the exam's marked paper and opens its quiz on the wrong question.
        seedExam("Marked");
        // Answers the paths the analysis reads for the marked paper.
        server.put(API + "v1/exams/e1/sessions/s1/questions", "[]");
        server.put(API + "v1.1/exams/e1/sessions/s1/mark", "[]");
        Activity analyse = Robolectric.buildActivity(ExamErrorAnalyseActivity.class, next).setup().get();
        idle(100);
        next = shadowOf(analyse).getNextStartedActivity();
        assertEquals(ExamQuizActivity.class.getName(), next.getComponent().getClassName());
        // The analysis page only loads the paper, hands it on to the quiz and finishes.
        assertTrue(analyse.isFinishing());
        Activity quiz = Robolectric.buildActivity(ExamQuizActivity.class, next).setup().get();
        idle(100);
        List<View> groups = new ArrayList<>();
        views(quiz.findViewById(R.id.vp_quiz), com.nd.slp.exam.base.view.quiz.OptionItemGroup.class, groups);
        // Only the wrong question is shown, and its option 3 is among its options.
        assertEquals(1, groups.size());
        assertNotNull(findText(groups.get(0), "3"));
    }

    @Test
    public void wrongCentreManagesTheMistakesBooksAndMakesANewOne() throws Exception {
        seedWrongCentre();
        server.put(API + "v1/students/3001/wrong_questions_recover", "{\"status\":2}");
        androidx.fragment.app.FragmentActivity host = analysis("incorrect_center");
        tap(host.getWindow().getDecorView(), host.getString(R.string.slp_exam_manage_the_wrong_text));
        Intent next = shadowOf(host).getNextStartedActivity();
        Activity books = Robolectric.buildActivity(com.nd.slp.student.exam.activity.SlpExamManagerWrongTextActivity.class, next).setup().get();
        idle(100);
        View screen = books.getWindow().getDecorView();
        assertNotNull(findText(screen, "Maths book"));
        tap(screen, books.getString(R.string.slp_exam_new_wrong_text));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) editor(dialog.getWindow().getDecorView())).setText("Fractions");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // The new tag's body carries its type and the name typed into the dialog.
        assertTrue(received("POST " + WRONG + "user_tags?source=fep {\"tag_type\":\"custom\",\"tag_value\":\"Fractions\"}"));
    }

    @Test
    public void recommendedUnitTestsOfAKnowledgePointOpenTheExam() throws Exception {
        server.put(API + "v1/m/recommend_knowledge_unit_test", "[" + EXAM + "\"status\":\"Ready\"}]");
        Activity page = open("exam_unit_list?knowledge=k1", ExamRecommendUnitTestActivity.class);
        idle(100);
        assertTrue(received("GET " + API + "v1/m/recommend_knowledge_unit_test?knowledge=k1"));
        tap(page.getWindow().getDecorView(), "Fractions unit test");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ExamDispatcherActivity.class.getName(), next.getComponent().getClassName());
        // The exam id is read from the intent's first extra, whatever its key is.
        assertEquals("e1", next.getStringExtra(next.getExtras().keySet().iterator().next()));
    }

    @Test
    public void termEvaluationListsTheTermReportsOfTheStudentAndOpensOne() throws Exception {
        server.put(API + "v1/semester_report_general/3001", "{\"total\":1,\"items\":[{\"id\":\"r1\",\"name\":\"Autumn term\",\"create_date\":\"2026-12-01\"}]}");
        androidx.fragment.app.FragmentActivity host = analysis("semester_evaluation");
        View screen = host.getWindow().getDecorView();
        assertNotNull(findText(screen, "Autumn term"));
        // The list shows the create date cut to its year and month.
        assertNotNull(findText(screen, "2026-12"));
        tap(screen, host.getString(R.string.slp_term_quality_report));
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TermReportDetailH5Activity.class.getName(), report.getComponent().getClassName());
        String extras = report.getExtras().keySet().stream().map(key -> String.valueOf(report.getExtras().get(key))).reduce("", String::concat);
        // The extras are checked without decoding, so the parameters must appear as they are.
        assertTrue(extras, extras.contains("report_type=evaluate") && extras.contains("exam_id=r1&user_id=3001"));
        // The report page loads that report.
        Activity page = Robolectric.buildActivity(TermReportDetailH5Activity.class, report).setup().get();
        idle(20);
        // The report page loads the same report type, exam and user into its WebView.
        String url = java.net.URLDecoder.decode(shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl(), "UTF-8");
        assertTrue(url, url.contains("report_type=evaluate") && url.contains("exam_id=r1&user_id=3001"));
    }

    /** The form to customer service, as the mine tab opens it, with questions of others and of the student on the server. */
    static Activity openConsultForm() throws Exception {
        // An empty list of sensitive words, so no text typed into the form is refused on that
        // account.
        server.put("/censor2.svc.example/v0.1/sensitive_words", "{\"words\":[]}");
        // The public questions are seeded under their full query string, and the student's own
        // questions under the bare path.
        server.put(API + "v1/consults?word=&status=1&offset=0&limit=10", "{\"total\":1,\"items\":[{\"content\":\"How do I sign in?\"}]}");
        server.put(API + "v1/myconsults", "{\"total\":1,\"items\":[{\"content\":\"Where is my report?\",\"create_date\":\"2026-12-01\"}]}");
        Activity form = open("consult_customer", ContactCustomerActivity.class);
        idle(20);
        return form;
    }

    @Test
    public void askingCustomerServiceSendsTheQuestionAndListsTheStudentsOwn() throws Exception {
        Activity form = openConsultForm();
        // Nothing to send: only a hint.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(form.getString(R.string.slp_consult_customer_hint), ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) form.findViewById(R.id.et_content)).setText("Where is my report?");
        form.findViewById(R.id.btn_submit).performClick();
        idle(100);
        // The request line must show the question as the body's first field; all requests are
        // printed if it does not.
        assertTrue(server.received().toString(), received("POST " + API + "v1/consults {\"content\":\"Where is my report?\""));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ContactListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ContactListActivity.class, next).setup().get();
        idle(100);
        // After a submit, the list opens on the student's own questions.
        assertNotNull(findText(list.getWindow().getDecorView(), list.getString(R.string.slp_exam_item_consult_content, "Where is my report?")));
        // A word typed in the list searches the questions of the tab shown.
        ((android.widget.EditText) list.findViewById(R.id.et_content)).setText("report");
        idle(50);
        // The search goes to the student's own questions, with the word in the query.
        assertTrue(received("GET " + API + "v1/myconsults?word=report&offset=0"));
    }

    @Test
    public void aPictureChosenForCustomerServiceIsUploadedAndSentWithTheQuestion() throws Exception {
        Activity form = openConsultForm();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.nd.slp.student.exam.widget.view.PhotoPickerView photos = form.findViewById(R.id.photo_view);
        // The last child of the photo view is the add button; its popup offers picking a photo.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        idle(5);
        photos.getPhotoPickerPopupWindow().getContentView().findViewById(R.id.btn_select_photo).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(com.nd.android.sdp.common.photopicker.PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "screen.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // A 40 by 30 PNG is written to the cache directory, so the form has a real file to
            // show and upload.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Plays the picker returning OK with the file's URI.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(com.nd.android.sdp.common.photopicker.PhotoPickerActivity.KEY_RESULT,
                new com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult(java.util.Arrays.asList(android.net.Uri.fromFile(file)))));
        idle(20);
        // The picture shows beside the add button.
        assertEquals(2, photos.getChildCount());
        ((android.widget.EditText) form.findViewById(R.id.et_content)).setText("The report page is blank");
        form.findViewById(R.id.btn_submit).performClick();
        // About three seconds for the upload and the post that follows it.
        idle(150);
        // The posted body must carry an attachments list after the content.
        assertTrue(server.received().toString(), received("POST " + API + "v1/consults {\"content\":\"The report page is blank\",\"attachments\":[{"));
    }

    @Test
    public void paperBankListsThePapersOfTheStudentsGradeAndOpensTheExamOfOne() throws Exception {
        server.put(API + "v1/paper_banks/common/papers/unit_tests", "{\"total\":1,\"items\":[{\"paper_id\":\"p1\",\"title\":\"Fractions paper\","
                + "\"course\":\"MATH\",\"edu_period\":\"P2\",\"create_date\":\"2026-12-01T10:00:00.000+0800\"}]}");
        // under_way with exam e1 tells the bank that the paper already has an exam in progress.
        server.put(API + "v1/papers/p1/actions/draw_check", "{\"check_result_status\":\"under_way\",\"exam_id\":\"e1\"}");
        Activity bank = open("exampaper_store", PaperBlankActivity.class);
        idle(200);
        // The course is empty, while the period and grade come from the signed-in student.
        assertTrue(received("GET " + API + "v1/paper_banks/common/papers/unit_tests?course=&edu_period=P2&offset=0&limit=10&grade=G7"));
        // A paper of an exam under way offers to go on answering it.
        tap(bank.getWindow().getDecorView(), "Fractions paper");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), bank.getString(R.string.slp_sdk_biz_recommend_bank_go_answerr));
        Intent next = shadowOf(bank).getNextStartedActivity();
        assertEquals(ExamDispatcherActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void physicalEducationPageShowsTheHealthComponentsReportAndModelling() throws Exception {
        Activity page = open("sport_analysis", PhysicalEducationTeacherActivity.class);
        idle(50);
        androidx.viewpager.widget.ViewPager pager = page.findViewById(R.id.exam_center_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0)
                instanceof com.nd.sdp.component.slp.health.view.fragment.PeHealthMainPageWrapperFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1)
                instanceof com.nd.sdp.component.slp.health.view.fragment.PhysicalModelingFragment);
        assertNotNull(findText(page.getWindow().getDecorView(), page.getString(R.string.slp_exam_physical_modeling)));
    }

    @Test
    public void studentsOfAReportLevelListThoseOfTheLevelAndOpenTheReportOfOne() throws Exception {
        server.put("/fep-data-statistics-api.svc.example/v1.1/reports/uts_datas", "[{\"datas\":[{\"uts_status\":\"A\",\"students\":[{\"real_name\":\"Li Lei\","
                + "\"user_id\":\"3001\"}]},{\"uts_status\":\"B\",\"students\":[{\"real_name\":\"Wang Fang\",\"user_id\":\"3002\"}]}]}]");
        Application app = RuntimeEnvironment.getApplication();
        // subGroupName=A picks which level's students the page lists.
        Activity page = open("exam_student_activity?class_id=c1&class_name=One&course=MATH"
                + "&edu_period=P2&exam_id=e1&grade=G7&range_id=c1&range_type=class&test_type=UNITTEST&group_by=uts_status&subGroupName=A&onType=viewStudents&ability_code=A", com.nd.slp.student.exam.activity.SlpExamStudentActivity.class);
        idle(100);
        View screen = page.getWindow().getDecorView();
        assertNotNull(findText(screen, "Li Lei"));
        // The level B student must not be shown.
        assertEquals(null, findText(screen, "Wang Fang"));
        tap(screen, "Li Lei");
        Intent web = shadowOf(app).getNextStartedActivity();
        String extras = web.getExtras().keySet().stream().map(key -> String.valueOf(web.getExtras().get(key))).reduce("", String::concat);
        assertTrue(extras, extras.contains("report_type=main_student&exam_id=e1") && extras.contains("user_id=3001"));
        // The report asks, through its page's bridge, for the students of a level.
        Activity report = Robolectric.buildActivity(com.nd.sdp.slp.sdk.web.CommonWebActivity.class, web).setup().get();
        idle(20);
        List<View> webs = new ArrayList<>();
        views(report.getWindow().getDecorView(), android.webkit.WebView.class, webs);
        ((com.nd.sdp.slp.sdk.web.JsCommonBridge) shadowOf((android.webkit.WebView) webs.get(0)).getJavascriptInterface("slp_api")).callNative("openStudentsByLevel",
                "{\"exam_id\":\"e1\",\"test_type\":\"UNITTEST\",\"class_id\":\"c1\",\"course\":\"MATH\",\"uts_status\":\"A\"}");
        idle(20);
        // The bridge's openStudentsByLevel call opens the teacher component's student list.
        assertEquals(com.nd.slp.exam.teacher.activity.UtsStudentListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A shared link to the paper p1, as the system hands it to the app. */
    static Intent sharedPaperLink() throws Exception {
        // A view intent whose _maf_next_page parameter holds the URL-encoded address of the share
        // check page for paper p1.
        return new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("slppath://share?_maf_next_page="
                + java.net.URLEncoder.encode("cmp://com.nd.sdp.component.slp.slp-student-exam/check_share_paper?paper_id=p1", "UTF-8")));
    }

    /** A shared link to the paper p1, opened in the app once its exam centre has started. */
    static Activity openSharedPaperLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The exam_list page intent is asked for only for its effect on the exam component; the
        // intent it returns is not used.
        AppFactory.instance().getPageIntent(app, new com.nd.smartcan.appfactory.vm.PageUri("cmp://com.nd.sdp.component.slp.slp-student-exam/exam_list"));
        Intent link = sharedPaperLink();
        // The system hands such a link to the app's share page.
        assertEquals(StudentShareSwitchActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity open = Robolectric.buildActivity(StudentShareSwitchActivity.class, link).setup().get();
        idle(100);
        // The share page finishes itself once it has handed the link on. The caller reads the page
        // it started next.
        assertTrue(open.isFinishing());
        return open;
    }

    @Test
    public void aSharedPaperOpensTheStudentsExamOfItOrSaysThatThereIsNone() throws Exception {
        seedExam("Ready");
        server.put(API + "v1/papers/p1", "{\"test_type\":\"UNITTEST\"}");
        Intent next = shadowOf(openSharedPaperLink()).getNextStartedActivity();
        assertEquals(ExamDispatcherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(received("GET " + API + "v1.2/exams/actions/my_exams?test_type=UNITTEST"));
        // With the list now empty, the same link must lead to the notice.
        server.put(API + "v1.2/exams/actions/my_exams", "{\"total\":0,\"items\":[]}");
        next = shadowOf(openSharedPaperLink()).getNextStartedActivity();
        assertEquals(NoPaperDialogActivity.class.getName(), next.getComponent().getClassName());
        Activity notice = Robolectric.buildActivity(NoPaperDialogActivity.class, next).setup().get();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), notice.getString(R.string.slp_exam_no_share_paper_tips)));
    }

    /** The next page started of the type, once the work it waits for is done; pages of other types before it are passed over. */
    static Intent started(Class<?> type) throws InterruptedException {
        // Tries at most 500 times. Each empty queue costs one idle round of about 20 ms, so it
        // waits up to about ten seconds. Intents of other types are taken off the queue and
        // skipped without waiting.
        for (int i = 0; i < 500; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                idle(1);
            } else if (type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    @Test
    public void aSharedPaperLinkBeforeTheExamCentreStartedGoesThroughTheAppsStartToTheExam() throws Exception {
        seedExam("Ready");
        server.put(API + "v1/papers/p1", "{\"test_type\":\"UNITTEST\"}");
        // Marks the exam component as not started, which makes the share page hand the link on.
        SlpExamComponent.sIsLaunchSlpExam = false;
        Activity open = Robolectric.buildActivity(StudentShareSwitchActivity.class, sharedPaperLink()).setup().get();
        // The link is handed on under the app's own scheme, which the app's start takes.
        Intent resent = shadowOf(open).getNextStartedActivity();
        assertEquals(com.nd.app.factory.slp.student.LauncherActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(resent, 0).activityInfo.name);
        // Only built; started then waits while the launcher's work leads on to the dispatcher.
        Robolectric.buildActivity(com.nd.app.factory.slp.student.LauncherActivity.class, resent).setup();
        assertEquals("e1", started(ExamDispatcherActivity.class).getStringExtra("exam_id"));
    }

    @Test
    public void linksOfOtherPagesOpenAnExamOfTheCurrentPeriodAndTheAnalysisOfAMarkedPaper() throws Exception {
        // P2 matches the signed-in student's period, so the dispatcher itself opens.
        Activity dispatcher = open("exam_dispatcher?edu_period=P2&exam_id=e1", ExamDispatcherActivity.class);
        assertEquals("e1", dispatcher.getIntent().getStringExtra("exam_id"));
        // An exam of another school period only says so.
        Activity notice = open("exam_dispatcher?edu_period=P3&exam_id=e1", DialogActivity.class);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), notice.getString(R.string.slp_exam_not_current_period_tip)));
        // A report's wrong questions: the marked paper, all of its questions, in the quiz.
        seedExam("Marked");
        // Answers the paths the analysis reads for the marked paper.
        server.put(API + "v1/exams/e1/sessions/s1/questions", "[]");
        server.put(API + "v1.1/exams/e1/sessions/s1/mark", "[]");
        Activity analyse = open("error_analyse?examId=e1&session_id=s1&course=MATH", ExamErrorAnalyseActivity.class);
        Activity quiz = Robolectric.buildActivity(ExamQuizActivity.class, started(ExamQuizActivity.class)).setup().get();
        idle(100);
        assertTrue(analyse.isFinishing());
        List<View> groups = new ArrayList<>();
        views(quiz.findViewById(R.id.vp_quiz), com.nd.slp.exam.base.view.quiz.OptionItemGroup.class, groups);
        // Both questions of the seeded paper are in the quiz, not only the wrong ones.
        assertEquals(2, groups.size());
    }
}
