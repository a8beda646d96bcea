/*
 * Robolectric tests that drive the FAQ component's student and teacher pages end to end, against a
 * server whose JSON responses each test registers before it acts. The class starts the server once
 * and points AppFactory at it; before every test a student is signed in and a connected Wi-Fi
 * network is set. A test opens a page by its cmp address, either directly with open or through the
 * SDK init page with openAfterInit. It then finds views by their shown text or drawable, taps
 * them, and polls with idle until a dialog, toast, started activity or finish appears. Finally it
 * checks the screen and the requests that server.received() recorded, each entry starting with the
 * method, a space and the path.
 */
package com.nd.slp.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.service.CommonCodeService;
import com.nd.sdp.slp.sdk.biz.service.InitUserInfoService;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.slp.faq.teacher.widget.PhotoPickerView;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

// A tall screen, so that each list of the plain layouts gets room below the bars and filters.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class FaqTest {
    /**
     * Path prefixes used both to register responses and to match recorded requests, so a change
     * here must stay in step with every route key built from them.
     */
    static final String API = "/fepapi.svc.example/";
    static final String FAQ = "/fep-faq-service.svc.example/v1/";
    /**
     * One server for the whole class: put registers a response under a path, optionally prefixed
     * with a method word, and received() returns the requests seen so far. Several tests read only
     * the tail of that list after a count taken earlier.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        // The server's base URL becomes the AppFactory server setting, so every address the
        // component builds resolves against this server.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        // Spinners report a selection after layout, as on a device, not at once from setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void stopServer() {
        // Both properties are cleared so that test classes run later in the same JVM do not
        // inherit the server address or the spinner behaviour.
        System.clearProperty(AppFactory.SERVER_SETTING);
        System.clearProperty("robolectric.useRealSpinnerSelection");
        server.stop();
    }

    @Before
    public void signInStudent() throws Exception {
        // The last path segment and the password match the credentials passed to login below, as
        // the teacher's account route does for wang.
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":3001,\"nick_name\":\"Li Lei\",\"password\":\"pw\"}");
        // The signed-in student has id 3001 in period P2, grade K7 and class c1, with MATH as the
        // only available course. MY_QUESTION and openAnswerOf reuse the id 3001 to make this
        // student the owner.
        server.put(API + "v1/users/actions/get_user_info", "{\"id\":\"3001\",\"real_name\":\"Li Lei\",\"role\":\"STUDENT\","
                + "\"roles\":[\"STUDENT\"],\"student_info\":{\"school_id\":\"s1\",\"edu_period\":\"P2\",\"grade\":\"K7\","
                + "\"class_id\":\"c1\",\"courses\":[\"MATH\"],\"available_courses\":[\"MATH\"]}}");
        // The course code table offers Maths and Art, although the student may only take MATH; the
        // ask page's subject spinner is built from these.
        server.put(API + "v1/commonapi/get_codes", "[{\"code_type\":\"course\",\"name\":\"Courses\",\"items\":["
                + "{\"code\":\"MATH\",\"name\":\"Maths\",\"hidden\":\"false\"},"
                + "{\"code\":\"ART\",\"name\":\"Art\",\"hidden\":\"false\"}]}]");
        // The FAQ limits that the init page loads (answers a question may take, hours for asking).
        server.put(API + "v1/configs/faq_limit", "{\"value\":\"{\\\"enable\\\":true,\\\"answer_num\\\":3,"
                + "\\\"student\\\":{\\\"time\\\":[]},\\\"teacher\\\":{\\\"time\\\":[]}}\"}");
        // An empty word list, so none of the text the tests type matches a listed word.
        server.put("/censor2.svc.example/v0.1/sensitive_words", "{\"words\":[]}");
        // Login runs first, then the user cache is emptied, then user info is reloaded from the
        // route above. signInTeacher repeats the same three steps with the teacher's routes, so a
        // teacher test ends up with the teacher's data.
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
        UserInfoBiz.evictAll();
        UserInfoBiz.getInstance().reloadUserInfo();
        // The network is set again for every test, so a change one test makes to connectivity does
        // not carry into the next.
        onWifi();
    }

    static void onWifi() {
        // Makes the connectivity manager report exactly one network, a connected Wi-Fi link, as
        // the active one.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        // The newInstance call takes no type name, so mTypeName is set by reflection;
        // NetworkInfo.getTypeName then answers "WIFI" instead of null.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // Clearing first means repeated calls never pile up networks; only the one added next
        // remains.
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    /**
     * Each round runs the main looper's tasks due within 20 ms of simulated time, then sleeps 20
     * ms of real time so work on other threads can finish and post back. For example, idle(100)
     * advances the looper by 2 s and sleeps at least 2 s. The polling loops of up to 500 idle(1)
     * rounds therefore wait at least 10 s of sleep before giving up.
     */
    static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The shown view that shows this text. */
    static View findText(View view, String text) {
        // A view that is not shown ends the search at once, so text inside a hidden branch is
        // never found. The search is depth-first and returns the first match in child order; it
        // returns null when nothing matches.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares the whole text, so "Maths" does not match a view reading "Maths
        // test". Styled text still matches, because only its characters are compared.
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

    /** Opens a page of the component from its cmp:// address, as the app's menus do. */
    static Activity open(String page) throws InterruptedException {
        // goPage resolves the address and starts the matching activity on the application;
        // Robolectric records that start rather than running it.
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.slp.slp-biz-faq/" + page);
        // getNextStartedActivity removes the intent from the recorded queue, so a later call sees
        // only starts made after this one.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        // setup takes the activity through create, start and resume and makes it visible. The 100
        // idle rounds that follow give its first server loads time to arrive and render.
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle(100);
        return activity;
    }

    /** Android hands a bound service's binder to its connection; under Robolectric the test gives it. */
    static void bindable(Class<? extends Service> service) {
        // bindService calls whose intent names this service class receive the binder from a
        // service instance built and created here. The binder is fetched once, so every bind gets
        // the same one.
        Application application = RuntimeEnvironment.getApplication();
        Service instance = Robolectric.buildService(service).create().get();
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(new Intent(application, service),
                new ComponentName(application, service), instance.onBind(new Intent(application, service)));
    }

    /**
     * Opens a page as the app does after sign-in: through the SDK's init page, which loads the student
     * and the code tables (the subjects among them), then opens the page it was given.
     */
    static Activity openAfterInit(String page) throws Exception {
        // Both services become bindable before the init page is set up, so their binders are
        // already in place for any bind the page makes.
        bindable(InitUserInfoService.class);
        bindable(CommonCodeService.class);
        Application app = RuntimeEnvironment.getApplication();
        // The target address is URL-encoded into successful_goto, so its own slashes and query
        // stay inside one parameter. For example, question_detail?id=q1&edu_period=P2 travels as
        // one value instead of adding an edu_period parameter to the init address.
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.slp-sdk/slp_init?successful_goto="
                + URLEncoder.encode("cmp://com.nd.sdp.component.slp.slp-biz-faq/" + page, "UTF-8"));
        // The init page's own start is taken off the queue here, so the polling loop below only
        // sees the page the init page starts next.
        Intent init = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(activityClass(init), init).setup();
        Intent next = null;
        // Polls up to 500 rounds, about 10 s of sleep, for the init page to load its data and
        // start the target page; the loop stops at the first start it sees.
        for (int i = 0; i < 500 && next == null; i++) {
            idle(1);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        // The target page is set up like any other page, with 50 idle rounds for its own loads.
        Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle(50);
        return activity;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A component class that cannot be loaded fails the test with an AssertionError
            // instead of a checked exception. An intent without a component throws
            // NullPointerException here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A question by another student (3002, Lucy) in MATH, period P2 and grade K7, unresolved and
     * without answers. Other fixtures are made from it by exact string replacement, for example of
     * "answers":[], so its spelling and spacing must stay as they are.
     */
    static final String QUESTION = "{\"question_id\":\"q1\",\"title\":\"How do fractions add?\",\"content\":\"1/2 + 1/3\","
            + "\"course\":\"MATH\",\"edu_period\":\"P2\",\"grade\":\"K7\",\"ask_user_id\":\"3002\",\"ask_user_name\":\"Lucy\","
            + "\"create_date\":\"2026-12-01T10:00:00.000+0800\",\"status\":\"unresolved\",\"target_range\":\"all\","
            + "\"answer_count\":2,\"answerer_count\":2,\"attachments\":[],\"answers\":[]}";

    @Test
    public void faqCenterListsTheQuestions() throws Exception {
        // The route is registered before the page opens, because the list loads while the page is
        // set up and idled.
        server.put(FAQ + "faqcenter/students/questions", "{\"total\":1,\"waitingCount\":0,\"items\":[" + QUESTION + "]}");
        Activity page = open("faq_center");
        assertEquals(FaqCenterActivity.class, page.getClass());
        assertNotNull(findText(page.getWindow().getDecorView(), "How do fractions add?"));
        // With waitingCount 0 in the response, the test expects the layout named
        // include_noadopt_layout to stay hidden.
        assertFalse(page.findViewById(R.id.include_noadopt_layout).isShown());
    }

    @Test
    public void myQuestionsListsTheStudentsQuestions() throws Exception {
        // The student's own list is read from the my_questions route, not from the centre's
        // students list.
        server.put(FAQ + "faqcenter/my_questions", "{\"total\":1,\"items\":[" + QUESTION + "]}");
        Activity page = open("my_questions");
        assertEquals(FaqQuestionListMineActivity.class, page.getClass());
        assertNotNull(findText(page.getWindow().getDecorView(), "How do fractions add?"));
    }

    /** Opens the ask page, as the app opens it after sign-in, on a question in maths. */
    static Activity writeAQuestionInMaths() throws Exception {
        // The question POST answers with id q9. The recommendation test later expects that id in
        // the log request, which shows the page takes the id from this response.
        server.put("POST " + FAQ + "faqcenter/question/intention", "{}");
        server.put("POST " + FAQ + "faqcenter/questions", "{\"question_id\":\"q9\"}");
        Activity page = openAfterInit("faq_ask_modify_question");
        // The spinner holds exactly two entries. askPageRefusesAQuestionWithoutASubject shows that
        // the first position posts nothing, and askPagePostsTheQuestionInTheChosenSubject expects
        // MATH in the post, so position 1 is the maths entry these tests rely on.
        Spinner subjects = page.findViewById(R.id.course_spinner);
        assertEquals(2, subjects.getCount());
        subjects.setSelection(1);
        ((TextView) page.findViewById(R.id.questionTitle)).setText("Adding fractions");
        ((TextView) page.findViewById(R.id.questionDescribe)).setText("How do I add 1/2 and 1/3?");
        // With real spinner selection the change is reported only after layout, so the rounds here
        // let the page see the chosen subject before the caller commits.
        idle(5);
        return page;
    }

    /** Asks a question in maths from the ask page and confirms it. */
    static Activity askAQuestionInMaths() throws Exception {
        // Confirms without waiting for the page to finish, so callers can follow whatever screen
        // the confirmation opens.
        return confirmTheQuestion(writeAQuestionInMaths());
    }

    static Activity confirmTheQuestion(Activity page) throws InterruptedException {
        ((View) findText(page.getWindow().getDecorView(), page.getString(R.string.slp_faq_question_commit)).getParent()).performClick();
        // Waits up to 500 rounds for the confirmation dialog. If none appears, getLatestDialog
        // stays null and the click below throws, failing the test.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            idle(1);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        return page;
    }

    /** Confirms the question written on the ask page, which finds nothing similar: the question that it posts. */
    static String post(Activity page) throws InterruptedException {
        // Empty similar-question and resource results, so the confirmation leads straight to the
        // post and the page closes, with no recommendation screen.
        server.put("POST " + FAQ + "faqcenter/same/question", "{\"operation_log_id\":7,\"questions\":[]}");
        server.put(API + "v1/resources_rss/actions/search", "{\"total\":0,\"items\":[]}");
        // Counts the requests already received, so the search below looks only at requests made by
        // this confirmation.
        int before = server.received().size();
        confirmTheQuestion(page);
        for (int i = 0; i < 500 && !page.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(page.isFinishing());
        // The space after "questions" keeps the match to that exact path, so requests to longer
        // paths under questions/ are not taken. With no matching POST the test fails with an
        // AssertionError.
        return server.received().subList(before, server.received().size()).stream()
                .filter(r -> r.startsWith("POST " + FAQ + "faqcenter/questions ")).findFirst().orElseThrow(AssertionError::new);
    }

    @Test
    public void askPagePostsTheQuestionInTheChosenSubject() throws Exception {
        String posted = post(writeAQuestionInMaths());
        // The posted body is used as the assertion message, so a failure prints what was actually
        // sent.
        assertTrue(posted, posted.contains("\"course\":\"MATH\"") && posted.contains("Adding fractions"));
    }

    /**
     * Answer a1 by teacher 4001, Mr Wang. The only "TEACHER" in the string is the role value,
     * which lets openAnswerOf and others swap the role with a plain replace.
     */
    static final String ANSWER = "{\"answer_id\":\"a1\",\"answer_user\":\"4001\",\"answer_user_name\":\"Mr Wang\","
            + "\"content\":\"Find the common denominator, six.\",\"role\":\"TEACHER\","
            + "\"create_date\":\"2026-12-01T11:00:00.000+0800\",\"attachments\":[]}";

    @Test
    public void questionDetailShowsTheQuestionAndItsAnswers() throws Exception {
        // The answers list of QUESTION is filled with ANSWER, and the page opens directly, without
        // the init page, since only reading is tested.
        server.put(FAQ + "faqcenter/questions/q1", QUESTION.replace("\"answers\":[]", "\"answers\":[" + ANSWER + "]"));
        Activity page = open("question_detail?id=q1&edu_period=P2");
        assertEquals(FaqQuestionDetailActivity.class, page.getClass());
        assertNotNull(findText(page.getWindow().getDecorView(), "How do fractions add?"));
        assertNotNull(findText(page.getWindow().getDecorView(), "Find the common denominator, six."));
    }

    @Test
    public void aStudentAnswersAQuestionFromItsDetail() throws Exception {
        server.put(FAQ + "faqcenter/questions/q1", QUESTION);
        // Opened through the init page, which loads the FAQ limits that answering is checked
        // against.
        Activity detail = openAfterInit("question_detail?id=q1&edu_period=P2");
        // The answer button starts the answer page; the test takes that start from the queue and
        // sets the page up itself.
        detail.findViewById(R.id.question_detail_answer_btn).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        Activity page = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle(20);
        ((TextView) page.findViewById(R.id.edt_thinking)).setText("Both halves and thirds fit into sixths, so rewrite each fraction over six first.");
        ((TextView) page.findViewById(R.id.edt_answer)).setText("1/2 + 1/3 = 3/6 + 2/6 = 5/6");
        ((View) findText(page.getWindow().getDecorView(), page.getString(R.string.slp_faq_question_commit)).getParent()).performClick();
        // Waits for the confirmation dialog, then accepts it; the page is expected to send the
        // answer and close.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            idle(1);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        for (int i = 0; i < 500 && !page.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(page.isFinishing());
        // The answer is sent as a POST to the question's answer_tag path; the test checks that the
        // typed sum 5/6 is in the body.
        String posted = server.received().stream().filter(r -> r.startsWith("POST " + FAQ + "faqcenter/questions/q1/answer_tag"))
                .findFirst().orElseThrow(AssertionError::new);
        assertTrue(posted, posted.contains("5/6"));
    }

    @Test
    public void myAnswersListsTheStudentsAnswers() throws Exception {
        // Each item of the my_answers list carries the answer's content, which is the text the
        // page is expected to show.
        server.put(FAQ + "faqcenter/my_answers", "{\"total\":1,\"items\":[{\"question_id\":\"q1\",\"title\":\"How do fractions add?\","
                + "\"content\":\"Find the common denominator, six.\",\"course\":\"MATH\",\"ask_user_id\":\"3002\","
                + "\"create_date\":\"2026-12-01T11:00:00.000+0800\"}]}");
        Activity page = open("my_answers");
        assertEquals(FaqMyAnswersActivity.class, page.getClass());
        assertNotNull(findText(page.getWindow().getDecorView(), "Find the common denominator, six."));
    }

    /**
     * The teacher is 4001, Mr Wang, teaching MATH to class c1 in P2 and K7. The network set in
     * signInStudent stays in place, so only the account and user-info routes change.
     */
    static void signInTeacher() throws Exception {
        server.put("/aqapi.example/v0.93/accounts/wang", "{\"user_id\":4001,\"nick_name\":\"Mr Wang\",\"password\":\"pw\"}");
        server.put(API + "v1/users/actions/get_user_info", "{\"id\":\"4001\",\"real_name\":\"Mr Wang\",\"role\":\"TEACHER\","
                + "\"roles\":[\"TEACHER\"],\"course\":\"MATH\",\"teacher_info\":{\"school_id\":\"s1\",\"teach_infos\":[{\"course\":\"MATH\","
                + "\"classes\":[{\"class_id\":\"c1\",\"class_name\":\"Class One\",\"edu_period\":\"P2\",\"grade\":\"K7\"}]}]}}");
        UCManager.getInstance().login("wang", "pw", null, null, null, null, null);
        UserInfoBiz.evictAll();
        UserInfoBiz.getInstance().reloadUserInfo();
    }

    /** A question as the teacher-side services give it (dates in milliseconds). */
    static final String TEACHER_QUESTION = "{\"question_id\":\"q1\",\"title\":\"How do fractions add?\",\"content\":\"1/2 + 1/3\","
            + "\"course\":\"MATH\",\"edu_period\":\"P2\",\"grade\":\"K7\",\"ask_user_id\":\"3002\",\"ask_user_name\":\"Lucy\","
            + "\"create_date\":1764554400000,\"status\":\"unresolved\",\"target_range\":\"all\",\"answerer_count\":1,"
            + "\"attachments\":[],\"answers\":[{\"answer_id\":\"a1\",\"answer_user\":\"4002\",\"answer_user_name\":\"Ms Li\","
            + "\"content\":\"Find the common denominator, six.\",\"create_date\":1764558000000,\"attachments\":[]}]}";

    @Test
    public void teacherFaqCenterListsTheQuestionsToAnswer() throws Exception {
        signInTeacher();
        server.put(FAQ + "faqcenter/teachers/questions", "{\"total\":1,\"items\":[" + TEACHER_QUESTION + "]}");
        // The same faq_faq_center address opens the teacher's own activity class once a teacher is
        // signed in, as the class check below expects.
        Activity page = open("faq_center");
        assertEquals(com.nd.slp.faq.teacher.FaqCenterActivity.class, page.getClass());
        assertNotNull(findText(page.getWindow().getDecorView(), "How do fractions add?"));
    }

    @Test
    public void teacherQuestionDetailShowsTheQuestionAndItsAnswers() throws Exception {
        signInTeacher();
        server.put(FAQ + "faqcenter/questions/q1", TEACHER_QUESTION);
        // The teacher's detail address carries no edu_period; only the student tests pass one.
        Activity page = open("question_detail?id=q1");
        assertEquals(com.nd.slp.faq.teacher.FaqCenterDetailActivity.class, page.getClass());
        assertNotNull(findText(page.getWindow().getDecorView(), "How do fractions add?"));
        assertNotNull(findText(page.getWindow().getDecorView(), "Find the common denominator, six."));
    }

    @Test
    public void teacherAnswersListsHisAnswers() throws Exception {
        signInTeacher();
        server.put(FAQ + "faqcenter/my_answers", "{\"total\":1,\"items\":[{\"question_id\":\"q1\",\"title\":\"How do fractions add?\","
                + "\"content\":\"Find the common denominator, six.\",\"status\":\"unresolved\",\"course\":\"MATH\","
                + "\"create_date\":1764558000000}]}");
        Activity page = open("my_answers");
        assertEquals(com.nd.slp.faq.teacher.TeacherAnswersActivity.class, page.getClass());
        assertNotNull(findText(page.getWindow().getDecorView(), "Find the common denominator, six."));
    }

    @Test
    public void askPageRefusesAQuestionWithoutASubject() throws Exception {
        server.put("POST " + FAQ + "faqcenter/question/intention", "{}");
        Activity page = openAfterInit("faq_ask_modify_question");
        int before = server.received().size();
        ((TextView) page.findViewById(R.id.questionTitle)).setText("Adding fractions");
        ((TextView) page.findViewById(R.id.questionDescribe)).setText("How do I add 1/2 and 1/3?");
        ((View) findText(page.getWindow().getDecorView(), page.getString(R.string.slp_faq_question_commit)).getParent()).performClick();
        String refusal = page.getString(R.string.slp_faq_post_question_no_subject);
        for (int i = 0; i < 500 && !refusal.equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle(1);
        }
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(server.received().subList(before, server.received().size()).stream()
                .anyMatch(r -> r.startsWith("POST " + FAQ + "faqcenter/questions ")));
    }

    @Test
    public void aQuestionWithAsManyAnswersAsAllowedTakesNoMore() throws Exception {
        // Three answers, a1 to a3, against the answer_num limit of 3 from the faq_limit route.
        // With 3 answers already at the limit of 3, the answer button starts no page and shows the
        // count toast.
        server.put(FAQ + "faqcenter/questions/q1", QUESTION.replace("\"answers\":[]", "\"answers\":[" + ANSWER + ","
                + ANSWER.replace("a1", "a2") + "," + ANSWER.replace("a1", "a3") + "]"));
        Activity detail = openAfterInit("question_detail?id=q1&edu_period=P2");
        detail.findViewById(R.id.question_detail_answer_btn).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(detail.getString(R.string.slp_faq_teacher_answer_count_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuestionOfAnotherSchoolPeriodOpensTheNoticeInsteadOfTheDetail() throws Exception {
        // The student is in period P2; a question in P3 opens the notice page instead of the
        // detail.
        Activity page = open("question_detail?id=q1&edu_period=P3");
        assertEquals(DialogActivity.class, page.getClass());
    }

    /** Clicks the positive button of the latest dialog once it shows, and waits until the page closes. */
    static void confirmAndWaitForFinish(Activity page) throws InterruptedException {
        // Accepts the latest dialog once one shows and waits up to 500 rounds for the page to
        // close. It asserts nothing itself, so the caller checks isFinishing afterwards.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            idle(1);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        for (int i = 0; i < 500 && !page.isFinishing(); i++) {
            idle(1);
        }
    }

    static Activity startNext() throws InterruptedException {
        // Takes the next started activity and sets it up, failing the test if no start was
        // recorded.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        Activity page = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle(20);
        return page;
    }

    /**
     * The edit and answer-steps tests look for "least common denominator" in the sent body, so
     * that phrase must stay in this text.
     */
    static final String IDEA = "Both fractions are rewritten over the least common denominator, six, before their numerators are added.";

    @Test
    public void aTeacherEditsHisAnswerFromTheDetail() throws Exception {
        signInTeacher();
        // The teacher's own answer, now with an answer_idea, so the edit page opens filled with
        // both the idea and the content.
        server.put(FAQ + "faqcenter/questions/q1", TEACHER_QUESTION.replace("\"answer_user\":\"4002\"",
                "\"answer_user\":\"4001\",\"answer_idea\":\"Think in sixths.\""));
        server.put("PUT " + FAQ + "faqcenter/questions/q1/answers/a1", "\"ok\"");
        Activity detail = open("question_detail?id=q1");
        // findText is null-safe only through the assertion path; a missing edit label throws here
        // and fails the test.
        findText(detail.getWindow().getDecorView(), detail.getString(R.string.slp_faq_edit_question)).performClick();
        Activity page = startNext();
        assertEquals(com.nd.slp.faq.teacher.FaqCenterAnswerActivity.class, page.getClass());
        assertNotNull(findText(page.getWindow().getDecorView(), "Find the common denominator, six."));
        ((TextView) findText(page.getWindow().getDecorView(), "Think in sixths.")).setText(IDEA);
        ((TextView) findText(page.getWindow().getDecorView(), "Find the common denominator, six.")).setText("1/2 + 1/3 = 3/6 + 2/6 = 5/6");
        // Posting an edit shows a confirmation dialog, which confirmAndWaitForFinish accepts.
        page.findViewById(R.id.slp_faq_post_teacher_answer).performClick();
        confirmAndWaitForFinish(page);
        assertTrue(page.isFinishing());
        // reduce keeps the last matching PUT, so an earlier PUT to the same path in the recorded
        // list cannot satisfy the check.
        String put = server.received().stream().filter(r -> r.startsWith("PUT " + FAQ + "faqcenter/questions/q1/answers/a1"))
                .reduce((first, last) -> last).orElseThrow(AssertionError::new);
        assertTrue(put, put.contains("5/6") && put.contains("least common denominator"));
    }

    @Test
    public void aTeacherComplainsAboutAnotherTeachersAnswer() throws Exception {
        signInTeacher();
        server.put(FAQ + "faqcenter/questions/q1", TEACHER_QUESTION);
        // The complaint check for a1 returns "1", and the test expects the confirmation dialog to
        // lead to the complaint form. aComplaintTheServiceNoLongerTakesOpensNoForm returns "2" and
        // expects no form.
        server.put(FAQ + "faqcenter/complaint/a1", "\"1\"");
        server.put("PUT " + FAQ + "faqcenter/complaint", "\"ok\"");
        Activity detail = open("question_detail?id=q1");
        findText(detail.getWindow().getDecorView(), detail.getString(R.string.slp_faq_complaint)).performClick();
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            idle(1);
        }
        // Accepting the dialog starts the complaint page, which startNext takes from the queue.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Activity page = startNext();
        assertEquals(com.nd.slp.faq.teacher.ComplaintActivity.class, page.getClass());
        ((TextView) page.findViewById(R.id.edit_content)).setText("The answer gives the sum without the common denominator.");
        // A complaint type must be picked; "other" is chosen here next to the written reason.
        page.findViewById(R.id.slp_faq_complaint_type_other).performClick();
        // The proof picture, picked through the photo picker.
        File picture = new File(page.getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 4 by 4 PNG written to the cache directory serves as the picked proof picture.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoPickerView photos = page.findViewById(R.id.ppv_answer);
        // The picker's last child is the add tile, which opens the popup with the select and
        // take-photo buttons.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        idle(2);
        photos.getPhotoPickerPopupWindow().getContentView().findViewById(R.id.btn_select_photo).performClick();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The picker result carries the same file twice, so two picture tiles appear before the
        // delete below.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PhotoPickerActivity.KEY_RESULT,
                new PhotoPickerResult(java.util.Arrays.asList(Uri.fromFile(picture), Uri.fromFile(picture)))));
        idle(5);
        // The first of the two is removed again; a tap on the other opens the viewer at it.
        photos.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // After the first tile is removed, the remaining picture sits at position 0, and the
        // viewer is expected to open at index 0.
        photos.getChildAt(0).performClick();
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(0, viewer.getIntExtra(com.nd.sdp.slp.sdk.activity.SlpSdkPictureExplorerActivity.EXTRA_PICTURE_INDEX, -1));
        // Submitting uploads the picture and sends the complaint; the body is expected to contain
        // a dentry_id beside the answer id and the reason.
        page.findViewById(R.id.tv_submit).performClick();
        for (int i = 0; i < 500 && !page.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(page.isFinishing());
        String put = server.received().stream().filter(r -> r.startsWith("PUT " + FAQ + "faqcenter/complaint"))
                .findFirst().orElseThrow(AssertionError::new);
        assertTrue(put, put.contains("\"answer_id\":\"a1\"") && put.contains("common denominator") && put.contains("dentry_id"));
    }

    /** Clicks the view, or the nearest of its parents that takes clicks. */
    static void click(View view) {
        // Climbs from the view through its parents to the first one with a click listener. If none
        // has one, the topmost view reached is clicked, which does nothing.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The student's own question, not yet answered. */
    static final String MY_QUESTION = QUESTION.replace("\"ask_user_id\":\"3002\"", "\"ask_user_id\":\"3001\"")
            .replace("\"answer_count\":2", "\"answer_count\":0");

    @Test
    public void aStudentEditsHisQuestionFromItsDetail() throws Exception {
        server.put(FAQ + "faqcenter/questions/q1", MY_QUESTION);
        server.put("PUT " + FAQ + "faqcenter/questions/q1", "{}");
        Activity detail = openAfterInit("question_detail?id=q1&edu_period=P2");
        // The title bar's right-hand text opens a popup window, read back through the application
        // shadow.
        click(findText(detail.getWindow().getDecorView(), detail.getString(R.string.slp_faq_question_detail_title_right)));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.faq_question_detail_popup_edit).performClick();
        Activity page = startNext();
        assertEquals(FaqAskModifyQuestionActivity.class, page.getClass());
        // The edit page opens filled with the question's current title.
        assertEquals("How do fractions add?", ((TextView) page.findViewById(R.id.questionTitle)).getText().toString());
        ((TextView) page.findViewById(R.id.questionTitle)).setText("How do unlike fractions add?");
        ((TextView) page.findViewById(R.id.questionDescribe)).setText("How do I add 1/2 and 1/3?");
        click(findText(page.getWindow().getDecorView(), page.getString(R.string.slp_faq_question_commit)));
        confirmAndWaitForFinish(page);
        assertTrue(page.isFinishing());
        // The trailing space limits the match to the question's own path, so a PUT to one of its
        // answers is never taken.
        String put = server.received().stream().filter(r -> r.startsWith("PUT " + FAQ + "faqcenter/questions/q1 "))
                .findFirst().orElseThrow(AssertionError::new);
        assertTrue(put, put.contains("How do unlike fractions add?") && put.contains("How do I add 1/2 and 1/3?"));
    }

    @Test
    public void aStudentEditsHisAnswerFromTheDetail() throws Exception {
        // Answer a1 belongs to the signed-in student 3001 with role STUDENT, so the detail offers
        // to edit it.
        server.put(FAQ + "faqcenter/questions/q1", QUESTION.replace("\"answers\":[]", "\"answers\":["
                + ANSWER.replace("\"answer_user\":\"4001\"", "\"answer_user\":\"3001\"").replace("TEACHER", "STUDENT") + "]"));
        server.put("PUT " + FAQ + "faqcenter/questions/q1/answers/a1", "{}");
        Activity detail = openAfterInit("question_detail?id=q1&edu_period=P2");
        click(findText(detail.getWindow().getDecorView(), detail.getString(R.string.slp_faq_edit_question)));
        Activity page = startNext();
        assertEquals(FaqAnswerQuestionActivity.class, page.getClass());
        // The answer page opens filled with the answer's current content.
        assertEquals("Find the common denominator, six.", ((TextView) page.findViewById(R.id.edt_answer)).getText().toString());
        ((TextView) page.findViewById(R.id.edt_thinking)).setText("Both halves and thirds fit into sixths, so rewrite each fraction over six first.");
        ((TextView) page.findViewById(R.id.edt_answer)).setText("1/2 + 1/3 = 3/6 + 2/6 = 5/6");
        click(findText(page.getWindow().getDecorView(), page.getString(R.string.slp_faq_question_commit)));
        confirmAndWaitForFinish(page);
        assertTrue(page.isFinishing());
        // The last PUT to a1 is checked, so an earlier PUT to the same path cannot satisfy the
        // assertion.
        String put = server.received().stream().filter(r -> r.startsWith("PUT " + FAQ + "faqcenter/questions/q1/answers/a1"))
                .reduce((first, last) -> last).orElseThrow(AssertionError::new);
        assertTrue(put, put.contains("5/6"));
    }

    /** Hands the closed page's result back to the page that started it. */
    static void handBack(Activity caller, Activity page) throws InterruptedException {
        // Robolectric does not return results on its own. The closed page's result code and data
        // are handed to the caller, matched by the intent that started the page, which the caller
        // must have started for a result.
        assertTrue(page.isFinishing());
        Intent started = page.getIntent();
        shadowOf(caller).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // A few rounds let the caller apply the result to its views before the test reads them.
        idle(5);
    }

    @Test
    public void aTeacherAnswersAQuestionThroughItsKnowledgePointAndTheAnswerSteps() throws Exception {
        signInTeacher();
        // A period of its own, so that the knowledge cache loads this tree afresh.
        server.put(FAQ + "faqcenter/questions/q1", TEACHER_QUESTION.replace("\"edu_period\":\"P2\"", "\"edu_period\":\"P3\""));
        // The knowledge tree for MATH in P3 has one child, Fractions, with code A1; the posted
        // answer is expected to carry A1.
        server.put(API + "v1/tags/action/get", "{\"id\":\"k-math\",\"tag_type\":\"knowledge\",\"name\":\"Maths\","
                + "\"course\":\"MATH\",\"edu_period\":\"P3\",\"curriculum_criteria\":\"2011\",\"children\":["
                + "{\"code\":\"A1\",\"name\":\"Fractions\",\"hidden\":false,\"knowledge_type\":\"core_concept\"}]}");
        server.put("POST " + FAQ + "faqcenter/questions/q1/answer_tag", "\"ok\"");
        // The FAQ limits, which the SDK's init page loads for a student.
        JurisdictionUtils.epidemic(RuntimeEnvironment.getApplication());
        Activity detail = open("question_detail?id=q1");
        // This row opens the teacher's answer page for a new answer.
        detail.findViewById(R.id.slp_faq_post_rl).performClick();
        Activity page = startNext();
        assertEquals(com.nd.slp.faq.teacher.FaqCenterAnswerActivity.class, page.getClass());

        // Adding a knowledge point opens the tree picker as its own page.
        page.findViewById(R.id.faq_tea_plus_knowledge_btn).performClick();
        Activity knowledge = startNext();
        View fractions = null;
        // Waits up to 500 rounds for the tree to load and show Fractions; the checkbox sits in the
        // same row as the name.
        for (int i = 0; i < 500 && fractions == null; i++) {
            idle(1);
            fractions = findText(knowledge.getWindow().getDecorView(), "Fractions");
        }
        ((View) fractions.getParent()).findViewById(R.id.node_checkbox).performClick();
        // Confirming closes the picker, and handBack gives its choice back to the answer page.
        click(findText(knowledge.getWindow().getDecorView(), knowledge.getString(R.string.slp_confirm)));
        handBack(page, knowledge);

        ((TextView) page.findViewById(R.id.slp_faq_answer_idea)).setText(IDEA);
        ((TextView) page.findViewById(R.id.slp_faq_answer_content)).setText("1/2 + 1/3 = 3/6 + 2/6 = 5/6");
        // For a new answer, posting opens the answer-steps page first instead of sending at once.
        page.findViewById(R.id.slp_faq_post_teacher_answer).performClick();
        Activity steps = startNext();
        assertEquals(com.nd.slp.faq.teacher.FaqCenterAnswerStepsActivity.class, steps.getClass());
        ((TextView) steps.findViewById(R.id.slp_faq_edit)).setText("Calculation");
        // The steps page's post asks for confirmation; once it closes, its result goes back to the
        // answer page, which is then expected to send the answer and close.
        steps.findViewById(R.id.slp_faq_post_teacher_answer).performClick();
        confirmAndWaitForFinish(steps);
        handBack(page, steps);

        for (int i = 0; i < 500 && !page.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(page.isFinishing());
        // The last POST to answer_tag must hold the answer text, the knowledge code A1 and the
        // step "Calculation".
        String posted = server.received().stream().filter(r -> r.startsWith("POST " + FAQ + "faqcenter/questions/q1/answer_tag"))
                .reduce((first, last) -> last).orElseThrow(AssertionError::new);
        assertTrue(posted, posted.contains("5/6") && posted.contains("A1") && posted.contains("Calculation"));
    }

    @Test
    public void aTeachersNewAnswerNeedsAKnowledgePoint() throws Exception {
        signInTeacher();
        // No knowledge route is set, since the post is expected to be refused before any knowledge
        // point is asked for.
        server.put(FAQ + "faqcenter/questions/q1", TEACHER_QUESTION);
        JurisdictionUtils.epidemic(RuntimeEnvironment.getApplication());
        Activity detail = open("question_detail?id=q1");
        detail.findViewById(R.id.slp_faq_post_rl).performClick();
        Activity page = startNext();
        ((TextView) page.findViewById(R.id.slp_faq_answer_idea)).setText(IDEA);
        ((TextView) page.findViewById(R.id.slp_faq_answer_content)).setText("1/2 + 1/3 = 3/6 + 2/6 = 5/6");
        // The page asks for the recorder's permissions when it opens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Each call takes one start off the queue, and the loop ends once the queue is empty.
            continue;
        }
        // The queue is empty now, so the assertNull below sees only starts caused by this tap.
        page.findViewById(R.id.slp_faq_post_teacher_answer).performClick();
        assertEquals(page.getString(R.string.slp_faq_plus_knowledge_empty_tips), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aComplaintTheServiceNoLongerTakesOpensNoForm() throws Exception {
        signInTeacher();
        server.put(FAQ + "faqcenter/questions/q1", TEACHER_QUESTION);
        // The complaint check returns "2", and the dialog is expected to show the complaint_un
        // text with no page started.
        server.put(FAQ + "faqcenter/complaint/a1", "\"2\"");
        Activity detail = open("question_detail?id=q1");
        findText(detail.getWindow().getDecorView(), detail.getString(R.string.slp_faq_complaint)).performClick();
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            idle(1);
        }
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.slp_faq_complaint_un)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Asks a question that the service finds similar questions and resources for: the recommendation screen opens. */
    static Activity openTheRecommendations(Activity ask) throws InterruptedException {
        // Polls up to 500 rounds for the page that the confirmation starts, then requires it to be
        // the recommendation screen.
        Intent intent = null;
        for (int i = 0; i < 500 && intent == null; i++) {
            idle(1);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(intent);
        Activity page = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle(20);
        assertEquals(SlpFaqRecommendQuestionActivity.class, page.getClass());
        return page;
    }

    /**
     * Similar-question result with operation log 7 and one question, QUESTION; the log id is
     * expected back in the post and in the log request path.
     */
    static final String SIMILAR = "{\"operation_log_id\":7,\"same_exist\":false,\"questions\":[" + QUESTION + "]}";
    /**
     * A single resource, r1, whose title the recommendation screen is expected to show.
     */
    static final String RESOURCES = "{\"total\":1,\"items\":[{\"id\":\"r1\",\"title\":\"Fractions in pictures\",\"origin\":\"ndr\"}]}";

    @Test
    public void theRecommendationsShowSimilarQuestionsAndAnUnsolvedQuestionIsPosted() throws Exception {
        server.put("POST " + FAQ + "faqcenter/same/question", SIMILAR);
        server.put(API + "v1/resources_rss/actions/search", RESOURCES);
        // Only requests after this count are searched for the question POST, so posts from earlier
        // tests cannot match.
        int before = server.received().size();
        Activity ask = askAQuestionInMaths();
        Activity page = openTheRecommendations(ask);
        assertNotNull(findText(page.getWindow().getDecorView(), "Fractions in pictures"));
        // The resource list shows first; this control switches to the similar questions.
        page.findViewById(R.id.slp_faq_recommend_question).performClick();
        idle(5);
        assertNotNull(findText(page.getWindow().getDecorView(), "How do fractions add?"));
        // "Not solved" is expected to post the question and close both the recommendation page and
        // the ask page.
        page.findViewById(R.id.slp_faq_tv_no_solve).performClick();
        for (int i = 0; i < 500 && !page.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(page.isFinishing() && ask.isFinishing());
        List<String> received = server.received().subList(before, server.received().size());
        String posted = received.stream().filter(r -> r.startsWith("POST " + FAQ + "faqcenter/questions "))
                .findFirst().orElseThrow(AssertionError::new);
        // The operation log id 7 from SIMILAR must travel with the posted question.
        assertTrue(posted, posted.contains("Adding fractions") && posted.contains("\"operation_log_id\":7"));
        // The log tells that the question was posted from the recommendations (resource_match=1).
        assertTrue(received.stream().anyMatch(r -> r.startsWith("POST " + FAQ + "faqcenter/same/question/log/7?result=0&question_id=q9")
                && r.contains("resource_match=1")));
    }

    @Test
    public void aQuestionSolvedByTheRecommendationsIsNotPosted() throws Exception {
        server.put("POST " + FAQ + "faqcenter/same/question", SIMILAR);
        server.put(API + "v1/resources_rss/actions/search", RESOURCES);
        int before = server.received().size();
        Activity ask = askAQuestionInMaths();
        Activity page = openTheRecommendations(ask);
        // "Solved" is expected to close both pages with the question_ok toast and log result=1,
        // without posting the question.
        page.findViewById(R.id.slp_faq_tv_solve).performClick();
        for (int i = 0; i < 500 && !page.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(page.isFinishing() && ask.isFinishing());
        assertEquals(page.getString(R.string.slp_faq_question_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + FAQ + "faqcenter/same/question/log/7?result=1")));
        assertFalse(server.received().subList(before, server.received().size()).stream()
                .anyMatch(r -> r.startsWith("POST " + FAQ + "faqcenter/questions ")));
    }

    /** The detail with one answer, written by the given user. */
    static Activity openAnswerOf(String userId, String role) throws Exception {
        // Answer a1 goes to the given user id with the given role, replacing Mr Wang's 4001 and
        // the TEACHER role; the detail opens through the init page.
        server.put(FAQ + "faqcenter/questions/q1", QUESTION.replace("\"answers\":[]", "\"answers\":["
                + ANSWER.replace("\"answer_user\":\"4001\"", "\"answer_user\":\"" + userId + "\"").replace("TEACHER", role) + "]"));
        return openAfterInit("question_detail?id=q1&edu_period=P2");
    }

    @Test
    public void aStudentDeletesHisAnswerFromTheDetail() throws Exception {
        Activity detail = openAnswerOf("3001", "STUDENT");
        // The confirmation dialog is read at once, with no wait, so it must show within the click
        // itself.
        click(findText(detail.getWindow().getDecorView(), detail.getString(R.string.slp_faq_answer_delete)));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Polls up to 500 rounds for the DELETE of a1 to be received.
        for (int i = 0; i < 500 && server.received().stream().noneMatch(r -> r.startsWith("DELETE " + FAQ + "faqcenter/answers/a1")); i++) {
            idle(1);
        }
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("DELETE " + FAQ + "faqcenter/answers/a1")));
    }

    /** The shown text view whose left drawable is the given one, as a vote button shows its state. */
    static TextView findWithLeftDrawable(View view, int drawable) {
        // Same depth-first search as findText, over shown views only, but matching a text view by
        // the resource its left drawable was created from.
        if (!view.isShown()) {
            return null;
        }
        // Index 0 of getCompoundDrawables is the left drawable; a text view without one is skipped
        // instead of failing in shadowOf.
        if (view instanceof TextView && ((TextView) view).getCompoundDrawables()[0] != null
                && shadowOf(((TextView) view).getCompoundDrawables()[0]).getCreatedFromResId() == drawable) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findWithLeftDrawable(((ViewGroup) view).getChildAt(i), drawable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aStudentSupportsAnAnswer() throws Exception {
        server.put("POST " + FAQ + "faqcenter/answers/a1/actions/vote", "{\"status\":1}");
        Activity detail = openAnswerOf("4001", "TEACHER");
        // The support control is found while it still shows the not-supported drawable.
        TextView support = findWithLeftDrawable(detail.getWindow().getDecorView(), R.drawable.slp_faq_student_faq_un_support);
        support.performClick();
        for (int i = 0; i < 500 && server.received().stream().noneMatch(r -> r.contains("faqcenter/answers/a1/actions/vote")); i++) {
            idle(1);
        }
        // The vote is sent with type=1, and afterwards the control is expected to show the
        // supported drawable and text colour.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + FAQ + "faqcenter/answers/a1/actions/vote?type=1")));
        assertEquals(R.drawable.slp_faq_student_faq_support, shadowOf(support.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(detail.getColor(R.color.slp_faq_text_is_supported), support.getCurrentTextColor());
    }

    @Test
    public void aTeacherDeletesHisAnswerFromTheDetail() throws Exception {
        signInTeacher();
        // The teacher's own answer, so the detail offers to delete it.
        server.put(FAQ + "faqcenter/questions/q1", TEACHER_QUESTION.replace("\"answer_user\":\"4002\"", "\"answer_user\":\"4001\""));
        Activity detail = open("question_detail?id=q1");
        findText(detail.getWindow().getDecorView(), detail.getString(R.string.slp_faq_answer_delete)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        for (int i = 0; i < 500 && server.received().stream().noneMatch(r -> r.startsWith("DELETE " + FAQ + "faqcenter/answers/a1")); i++) {
            idle(1);
        }
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("DELETE " + FAQ + "faqcenter/answers/a1")));
    }

    @Test
    public void aTeachersSupportOfAnOpposedAnswerTakesBackHisOpposition() throws Exception {
        signInTeacher();
        // The answer starts with 2 supports, 1 opposition and is_opposed 1. After the tap, support
        // is expected to read 3 and opposition 0, since supporting withdraws the opposition.
        server.put(FAQ + "faqcenter/questions/q1", TEACHER_QUESTION.replace("\"attachments\":[]}]}",
                "\"attachments\":[],\"support_count\":2,\"oppose_count\":1,\"is_opposed\":1}]}"));
        server.put("POST " + FAQ + "faqcenter/answers/a1/actions/vote", "{\"status\":1}");
        Activity detail = open("question_detail?id=q1");
        TextView support = detail.findViewById(R.id.tv_support_count);
        assertEquals("2", support.getText().toString());
        support.performClick();
        // Polls on the shown count until it reads 3, since the counts change only after the vote's
        // response.
        for (int i = 0; i < 500 && !"3".contentEquals(support.getText()); i++) {
            idle(1);
        }
        assertEquals("3", support.getText().toString());
        assertEquals("0", ((TextView) detail.findViewById(R.id.tv_opposition)).getText().toString());
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + FAQ + "faqcenter/answers/a1/actions/vote")));
    }

    @Test
    public void theAskerAcceptsAnAnswerOnlyWithAStarRating() throws Exception {
        // The student's own question with Mr Wang's one answer, so the detail offers to accept it.
        server.put(FAQ + "faqcenter/questions/q1", MY_QUESTION.replace("\"answers\":[]", "\"answers\":[" + ANSWER + "]"));
        Activity detail = openAfterInit("question_detail?id=q1&edu_period=P2");
        ArrayList<View> accept = new ArrayList<>();
        // The accept control is found by its content description, and only a shown one is tapped.
        detail.getWindow().getDecorView().findViewsWithText(accept, detail.getString(R.string.slp_faq_answer_accept),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        accept.stream().filter(View::isShown).findFirst().orElseThrow(AssertionError::new).performClick();
        // With a single answer the asker is asked first whether to wait for more.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The dialog that follows carries the star rating.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with no stars shows the stars toast and sends nothing; the test keeps using
        // the same dialog afterwards.
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals(detail.getString(R.string.slp_faq_answer_accept_dialog_stars_toast), ShadowToast.getTextOfLatestToast());
        ((RatingBar) dialog.findViewById(R.id.slp_rb_dialog)).setRating(4);
        dialog.findViewById(R.id.positiveButton).performClick();
        for (int i = 0; i < 500 && server.received().stream().noneMatch(r -> r.startsWith("POST " + FAQ + "faqcenter/answers/a1/actions/accept")); i++) {
            idle(1);
        }
        String accepted = server.received().stream().filter(r -> r.startsWith("POST " + FAQ + "faqcenter/answers/a1/actions/accept"))
                .findFirst().orElseThrow(AssertionError::new);
        // The four stars are expected as "evaluate":4 in the accept body.
        assertTrue(accepted, accepted.contains("\"evaluate\":4"));
    }

    /** Opens the title bar's menu of a question's detail and taps its delete entry. */
    static void deleteFromTheMenu(Activity detail) {
        // Opens the title bar's popup through the owner's menu text and taps its delete entry; the
        // caller handles whatever follows.
        click(findText(detail.getWindow().getDecorView(), detail.getString(R.string.slp_faq_question_detail_title_right)));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.faq_question_detail_popup_delete).performClick();
    }

    @Test
    public void aStudentDeletesHisUnansweredQuestionFromItsDetail() throws Exception {
        server.put(FAQ + "faqcenter/questions/q1", MY_QUESTION);
        Activity detail = openAfterInit("question_detail?id=q1&edu_period=P2");
        deleteFromTheMenu(detail);
        // Deleting an unanswered question asks for confirmation, then sends the DELETE and closes
        // the detail.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        for (int i = 0; i < 500 && !detail.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(detail.isFinishing());
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("DELETE " + FAQ + "faqcenter/questions/q1")));
    }

    @Test
    public void anAnsweredQuestionCannotBeDeleted() throws Exception {
        server.put(FAQ + "faqcenter/questions/q1", MY_QUESTION.replace("\"answers\":[]", "\"answers\":[" + ANSWER + "]"));
        Activity detail = openAfterInit("question_detail?id=q1&edu_period=P2");
        // The latest dialog is recorded first and may be null; the delete must leave it unchanged,
        // showing only the cannot_delete toast.
        Dialog before = ShadowDialog.getLatestDialog();
        deleteFromTheMenu(detail);
        assertEquals(detail.getString(R.string.slp_faq_question_list_mine_cannot_delete), ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aStudentPicksTheTypesOfHisQuestion() throws Exception {
        // The question-type codes for maths are loaded from a code_type query; T1 is Calculation
        // and T9 is Other.
        server.put(API + "v1/commonapi/get_codes?code_type=question_type_math", "[{\"code_type\":\"question_type_math\",\"items\":["
                + "{\"code\":\"T1\",\"name\":\"Calculation\",\"hidden\":false},{\"code\":\"T9\",\"name\":\"Other\",\"hidden\":false}]}]");
        Activity page = writeAQuestionInMaths();
        // The type picker opens as its own page; its list appears once the codes have loaded.
        click(findText(page.getWindow().getDecorView(), page.getString(R.string.slp_faq_submit_question_type_select)));
        Activity types = startNext();
        assertEquals(FaqAskModifyQuestionTypeActivity.class, types.getClass());
        View other = null;
        for (int i = 0; i < 500 && other == null; i++) {
            idle(1);
            other = findText(types.getWindow().getDecorView(), "Other");
        }
        // The confirm text is found once and reused; click climbs to whatever view takes the tap.
        View done = findText(types.getWindow().getDecorView(), types.getString(R.string.slp_faq_question_confirm));
        // None picked: the picker stays open.
        click(done);
        // With nothing picked the picker shows select_limit and stays open.
        assertEquals(types.getString(R.string.slp_faq_question_select_limit), ShadowToast.getTextOfLatestToast());
        // "Other" needs its own words, two characters at least.
        other.performClick();
        click(done);
        // Picking Other with no words of its own shows other_type_limit and keeps the picker open.
        assertEquals(types.getString(R.string.slp_faq_other_type_limit), ShadowToast.getTextOfLatestToast());
        assertFalse(types.isFinishing());
        ((TextView) ((View) other.getParent()).findViewById(R.id.faq_ask_modify_question_other_type_edit)).setText("Word problem");
        // Calculation is picked beside Other, so the post is expected to carry both T1 and the
        // typed "Word problem".
        findText(types.getWindow().getDecorView(), "Calculation").performClick();
        click(done);
        handBack(page, types);
        String posted = post(page);
        assertTrue(posted, posted.contains("T1") && posted.contains("Word problem"));
    }

    @Test
    public void theTypesThatCannotBeReadShowTheErrorAndLoadAgainOnRetry() throws Exception {
        // A body that is not valid JSON, so loading the types fails.
        server.put(API + "v1/commonapi/get_codes?code_type=question_type_math", "[not a list");
        Activity page = writeAQuestionInMaths();
        click(findText(page.getWindow().getDecorView(), page.getString(R.string.slp_faq_submit_question_type_select)));
        Activity types = startNext();
        View reload = null;
        for (int i = 0; i < 500 && reload == null; i++) {
            idle(1);
            reload = findText(types.getWindow().getDecorView(), types.getString(R.string.slp_prompt_reload));
        }
        // Beside the reload control, the picker is expected to show the data-error message.
        assertNotNull(findText(types.getWindow().getDecorView(), types.getString(R.string.slp_sdk_view_error_layout_data_error_msg)));
        // The route is replaced with a valid list before the retry, and a tap on reload is
        // expected to load and show it.
        server.put(API + "v1/commonapi/get_codes?code_type=question_type_math", "[{\"code_type\":\"question_type_math\",\"items\":["
                + "{\"code\":\"T1\",\"name\":\"Calculation\",\"hidden\":false}]}]");
        reload.performClick();
        View calculation = null;
        for (int i = 0; i < 500 && calculation == null; i++) {
            idle(1);
            calculation = findText(types.getWindow().getDecorView(), "Calculation");
        }
        assertNotNull(calculation);
    }

    @Test
    public void aStudentLetsOnlyTeachersSeeHisQuestion() throws Exception {
        Activity page = writeAQuestionInMaths();
        // The visible-range choice opens as its own page, whose result handBack returns to the ask
        // page.
        click(findText(page.getWindow().getDecorView(), page.getString(R.string.slp_faq_question_visible_range_title)));
        Activity range = startNext();
        assertEquals(QuestionVisibleRangeActivity.class, range.getClass());
        click(findText(range.getWindow().getDecorView(), range.getString(R.string.slp_faq_question_visible_range_teacher)));
        handBack(page, range);
        // The ask page shows the teacher-only label once the range comes back.
        assertNotNull(findText(page.getWindow().getDecorView(), page.getString(R.string.slp_faq_submit_range_teacher)));
        String posted = post(page);
        // Teacher-only visibility is posted as target_range teacher_visible.
        assertTrue(posted, posted.contains("\"target_range\":\"teacher_visible\""));
    }

    /**
     * One teacher, Ms Li with id 4002; inviteMsLi derives a second list from it for Mr Zhao, 4003.
     */
    static final String TEACHERS = "{\"total\":1,\"items\":[{\"user_id\":\"4002\",\"user_name\":\"Ms Li\","
            + "\"school_name\":\"No. 1 Middle School\",\"teach_years\":5,\"resolved_nums\":12}]}";

    /** Taps the ask page's choice of the teacher to invite. */
    static void chooseATeacher(Activity page) {
        // The invite row is taken as the parent of its label, and the select text is searched only
        // inside it, since the page can show other select texts.
        View row = (View) findText(page.getWindow().getDecorView(), page.getString(R.string.slp_faq_invite_teacher)).getParent();
        click(findText(row, page.getString(R.string.slp_faq_student_select)));
    }

    /** Invites a teacher from the teachers of the question's subject. */
    static void inviteMsLi(Activity page) throws InterruptedException {
        // Both recommendation lists are served: the educated list holds Ms Li and the optional
        // list Mr Zhao, and both are expected on the picker.
        server.put(FAQ + "faqcenter/questions/actions/recommend_educated_teacher", TEACHERS);
        server.put(FAQ + "faqcenter/questions/actions/recommend_optional_teacher", TEACHERS.replace("4002", "4003").replace("Ms Li", "Mr Zhao"));
        chooseATeacher(page);
        Activity teachers = startNext();
        assertEquals(FaqSelectTeacherActivity.class, teachers.getClass());
        View msLi = null;
        for (int i = 0; i < 500 && msLi == null; i++) {
            // Polls up to 500 rounds for Ms Li to show; tapping her closes the picker with her as
            // the choice.
            idle(1);
            msLi = findText(teachers.getWindow().getDecorView(), "Ms Li");
        }
        assertNotNull(findText(teachers.getWindow().getDecorView(), "Mr Zhao"));
        click(msLi);
        handBack(page, teachers);
    }

    @Test
    public void aStudentInvitesATeacherToAnswerHisQuestion() throws Exception {
        Activity page = writeAQuestionInMaths();
        inviteMsLi(page);
        assertNotNull(findText(page.getWindow().getDecorView(), "Ms Li"));
        String posted = post(page);
        // The invited teacher's id is posted as assign_teacher_id 4002.
        assertTrue(posted, posted.contains("\"assign_teacher_id\":\"4002\""));
        // The educated-teacher list is expected to be requested for the question's course, MATH.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET " + FAQ
                + "faqcenter/questions/actions/recommend_educated_teacher?course=MATH")));
    }

    @Test
    public void aQuestionOnlyStudentsSeeKeepsNoInvitedTeacher() throws Exception {
        Activity page = writeAQuestionInMaths();
        inviteMsLi(page);
        click(findText(page.getWindow().getDecorView(), page.getString(R.string.slp_faq_question_visible_range_title)));
        Activity range = startNext();
        click(findText(range.getWindow().getDecorView(), range.getString(R.string.slp_faq_question_visible_range_student)));
        handBack(page, range);
        // Changing the range to students only is expected to drop the invited teacher from the
        // page and from the post.
        assertNull(findText(page.getWindow().getDecorView(), "Ms Li"));
        String posted = post(page);
        assertTrue(posted, posted.contains("\"target_range\":\"student_visible\"") && !posted.contains("4002"));
    }

    @Test
    public void aFailedTeacherListShowsNoTeachers() throws Exception {
        server.put(FAQ + "faqcenter/questions/actions/recommend_educated_teacher", TEACHERS);
        // The optional list returns a plain JSON string instead of a list, so that load fails
        // while the educated list loads.
        server.put(FAQ + "faqcenter/questions/actions/recommend_optional_teacher", "\"unavailable\"");
        Activity page = writeAQuestionInMaths();
        chooseATeacher(page);
        Activity teachers = startNext();
        // Fixed rounds instead of polling, since the expected outcome is text that is absent.
        idle(50);
        // The teachers already read are cleared too.
        assertNull(findText(teachers.getWindow().getDecorView(), "Ms Li"));
        assertNotNull(findText(teachers.getWindow().getDecorView(), teachers.getString(R.string.slp_sdk_view_error_layout_data_error_msg)));
    }

    /** Takes a photo on the ask page's picker: the camera writes a picture of the given size where it was asked to. */
    static void takeAPhoto(Activity page, int width, int height) throws Exception {
        // The ask page's picker is the base library's PhotoPickerView, unlike the teacher widget
        // used on the complaint page.
        ViewGroup photos = page.findViewById(R.id.ppv_answer);
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A camera start may already be queued, for example after a cancelled crop; only without
        // one is the camera opened through the picker popup.
        if (camera == null) {
            photos.getChildAt(photos.getChildCount() - 1).performClick();
            idle(2);
            ((com.nd.slp.faq.baselibrary.widget.view.PhotoPickerView) photos).getPhotoPickerPopupWindow().getContentView()
                    .findViewById(R.id.btn_take_photo).performClick();
            camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The camera must be an image-capture intent with an output location; the picture is
        // written straight to that path.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera writes to the given file, so RESULT_OK is delivered with no data intent.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        idle(2);
    }

    @Test
    public void aPhotoTakenForAQuestionIsCroppedBeforeItIsAdded() throws Exception {
        Activity page = openAfterInit("faq_ask_modify_question");
        ViewGroup photos = page.findViewById(R.id.ppv_answer);
        // The child count before the photo; a finished crop is expected to add exactly one child.
        int before = photos.getChildCount();
        // An 8 wide, 4 high picture, so that a rotation is visible in the saved size.
        takeAPhoto(page, 8, 4);
        Activity crop = startNext();
        assertEquals(SlpFaqCorpViewActivity.class, crop.getClass());
        // Cancelled, the crop opens the camera again.
        click(findText(crop.getWindow().getDecorView(), crop.getString(R.string.slp_sdk_view_cancel)));
        // Cancelling the crop is expected to queue a new camera start, which the next takeAPhoto
        // uses instead of opening the popup.
        handBack(page, crop);
        takeAPhoto(page, 8, 4);
        crop = startNext();
        // Rotating and then cutting is expected to save the picture 4 wide and 8 high: the 8 by 4
        // photo with its sides swapped.
        click(findText(crop.getWindow().getDecorView(), crop.getString(R.string.slp_faq_corp_rotate)));
        click(findText(crop.getWindow().getDecorView(), crop.getString(R.string.slp_faq_corp_cut)));
        // The cropped picture's location is read from the crop's result before handBack gives that
        // result to the ask page.
        String cropped = shadowOf(crop).getResultIntent().getStringExtra(FaqAskModifyQuestionActivity.RESULT_CORP_PHOTO);
        handBack(page, crop);
        assertEquals(before + 1, photos.getChildCount());
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(Uri.parse(cropped).getPath());
        assertEquals(4, saved.getWidth());
        assertEquals(8, saved.getHeight());
    }

    /**
     * The config value is itself a JSON string, hence the double escaping; it names the tutoring
     * app's package, the activity to start and a download address.
     */
    static final String MASTER_APP = "{\"value\":\"{\\\"app_switch\\\":\\\"android\\\",\\\"android\\\":{\\\"android_package\\\":"
            + "\\\"com.example.tutor\\\",\\\"android_redirect\\\":\\\"com.example.tutor.MainActivity\\\","
            + "\\\"android_download\\\":\\\"https://download.example/tutor.apk\\\"}}\"}";

    /** Taps "find a teacher" on the student's own question: the screen that starts the tutoring app. */
    static Activity findATeacher(Activity detail) throws InterruptedException {
        // The tap is expected to start StartAftApkActivity, which this helper sets up and returns.
        click(findText(detail.getWindow().getDecorView(), detail.getString(R.string.slp_faq_find_teacher)));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.nd.slp.faq.baselibrary.StartAftApkActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    @Test
    public void findingATeacherOpensTheTutoringApp() throws Exception {
        server.put(API + "v1/configs/master_app", MASTER_APP);
        server.put(FAQ + "faqcenter/questions/q1", MY_QUESTION);
        Activity detail = openAfterInit("question_detail?id=q1&edu_period=P2");
        Activity start = findATeacher(detail);
        // With the app reachable, the component from MASTER_APP is started with an args extra
        // whose action is home.
        Intent tutor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.tutor", "com.example.tutor.MainActivity"), tutor.getComponent());
        assertTrue(tutor.getStringExtra("args").contains("\"action\":\"home\""));
        // Handing back the start page's result must leave the latest dialog unchanged, so no
        // download offer appears.
        Dialog before = ShadowDialog.getLatestDialog();
        handBack(detail, start);
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutTheTutoringAppFindingATeacherOffersItsDownload() throws Exception {
        server.put(API + "v1/configs/master_app", MASTER_APP);
        server.put(FAQ + "faqcenter/questions/q1", MY_QUESTION);
        Activity detail = openAfterInit("question_detail?id=q1&edu_period=P2");
        // With activity checks on, Robolectric refuses to start an activity no installed package
        // resolves, so the tutoring app's start fails as if it were absent. The checks go off
        // again before the download intent is started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity start = findATeacher(detail);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        handBack(detail, start);
        // The not-installed offer appears only after the start page's result is handed back to the
        // detail.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(findText(offer.getWindow().getDecorView(), detail.getString(R.string.slp_faq_ot_app_not_installed)));
        // Accepting the offer starts an intent whose data is the download address from MASTER_APP.
        offer.findViewById(R.id.positiveButton).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("https://download.example/tutor.apk"), download.getData());
    }

    @Test
    public void aStudentKeepsAnAnswerAmongHisFavouritesAndTakesItBack() throws Exception {
        // Adding a favourite returns favorite_id f1, and taking it back is expected to DELETE by
        // that id, not by the answer id.
        server.put("POST " + API + "v1/favorites/FAQ_ANSWER/a1", "{\"favorite_id\":\"f1\"}");
        server.put("DELETE " + API + "v1/favorites/f1", "{}");
        Activity detail = openAnswerOf("4001", "TEACHER");
        TextView favourite = findWithLeftDrawable(detail.getWindow().getDecorView(), R.drawable.slp_faq_ic_slp_faq_favorite_unselected);
        favourite.performClick();
        // Polls up to 500 rounds for the add request; the extra rounds after it let the page
        // switch the drawable once the response arrives.
        for (int i = 0; i < 500 && server.received().stream().noneMatch(r -> r.startsWith("POST " + API + "v1/favorites/FAQ_ANSWER/a1")); i++) {
            idle(1);
        }
        idle(5);
        assertEquals(R.drawable.slp_faq_ic_slp_faq_favorite_selected, shadowOf(favourite.getCompoundDrawables()[0]).getCreatedFromResId());
        // A second tap on the same view takes the favourite back, and the drawable returns to the
        // unselected one.
        favourite.performClick();
        for (int i = 0; i < 500 && server.received().stream().noneMatch(r -> r.startsWith("DELETE " + API + "v1/favorites/f1")); i++) {
            idle(1);
        }
        assertEquals(R.drawable.slp_faq_ic_slp_faq_favorite_unselected, shadowOf(favourite.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void anAnswersCommentsOpenOnTheCommentPage() throws Exception {
        Activity detail = openAnswerOf("4001", "TEACHER");
        ArrayList<View> comment = new ArrayList<>();
        // The comment control is found by its content description, and only a shown one is tapped.
        detail.getWindow().getDecorView().findViewsWithText(comment, detail.getString(R.string.slp_faq_answer_comment),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        comment.stream().filter(View::isShown).findFirst().orElseThrow(AssertionError::new).performClick();
        Intent comments = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.nd.sdp.android.commentui.activity.CommentListActivity.class.getName(), comments.getComponent().getClassName());
        // The comment page receives its parameters under "param", with the answer's id a1 as the
        // object id.
        assertEquals("a1", ((com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamInfo) comments.getSerializableExtra("param")).getObjectId());
    }
}
