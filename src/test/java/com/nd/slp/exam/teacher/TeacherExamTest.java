/*
 * Drives the teacher exam screens end to end under Robolectric, against one local HTTP server that
 * answers each request path with the JSON registered by server.put and records every request it
 * receives. Each test seeds responses, opens a page through an app address (go), an explicit
 * intent (open) or a component event, then acts on views found by their shown text. It checks the
 * next started activity, the latest toast or dialog, the finishing state, or the requests the
 * server saw. The server and its registrations are shared by every test in the class, while
 * signInTeacher logs the same teacher in before each test and destroyPages closes the pages open()
 * created after it. Background work gets its time from idle and await, which advance the paused
 * main looper and sleep so network threads can finish.
 */
package com.nd.slp.exam.teacher;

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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nd.sdp.slp.sdk.activity.TeacherSwitchCourseActivity;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.slp.exam.teacher.activity.ExamOverviewActivity;
import com.nd.slp.exam.teacher.activity.ExamStudentListActivity;
import com.nd.slp.exam.teacher.activity.PaperWrapperActivity;
import com.nd.slp.exam.teacher.biz.ExamDataBiz;
import com.nd.slp.exam.teacher.biz.IntentHelp;
import com.nd.slp.exam.teacher.module.mark.MarkCommentActivity;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.teacher.exam.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertNull;
import android.app.Dialog;
import com.nd.slp.exam.teacher.activity.QuestionPreviewActivity;
import com.nd.slp.exam.teacher.activity.RecommendUnittestActivity;
import com.nd.slp.exam.teacher.activity.UtsStudentListActivity;
import com.nd.slp.exam.teacher.activity.ViewMarkQuestionActivity;
import com.nd.slp.exam.teacher.activity.WrongQuestionStudentListActivity;
import com.nd.slp.student.exam.NoPaperDialogActivity;
import org.robolectric.shadows.ShadowDialog;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.nd.slp.exam.base.DateTimePickerActivity;
import com.nd.slp.exam.teacher.activity.ExamReportActivity;
import com.nd.slp.exam.teacher.activity.ExamStudentActivity;
import com.nd.slp.exam.teacher.activity.ExamResultActivity;
import com.nd.slp.exam.teacher.activity.PublishPaperSelectStuActivity;
import com.nd.slp.exam.teacher.activity.TestStoreroomActivity;
import com.nd.slp.exam.teacher.activity.WrongCenterKnowledgeActivity;
import com.nd.slp.exam.teacher.entity.report.ReportParamInfo;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.slp.exam.teacher.activity.QuestionDetailActivity;
import com.nd.slp.exam.teacher.activity.NewQuestionMarkActivity;
import com.nd.slp.exam.teacher.widget.toast.ToastManager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TeacherExamTest {
    /**
     * Path prefix the app's service requests carry on this server; most responses are registered
     * under it, while the mark list's own endpoint is registered at the server root.
     */
    static final String API = "/fepapi.svc.example/";
    /**
     * Started once for the whole class, so a response registered in one test stays registered for
     * the tests after it unless it is overwritten or deleted.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // The system property named by AppFactory.SERVER_SETTING is set to the server's base URL
        // before any page runs, so the requests the tests expect arrive at this server.
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so the setting never names a server
        // that is already gone.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signInTeacher() throws Exception {
        // Both responses must be registered before login and reload ask for them: user 2001
        // teaches MATH to class c1 (Class One, period P2, grade G7), which later tests use as the
        // teacher's class and id.
        server.put("/aqapi.example/v0.93/accounts/hanmei", "{\"user_id\":2001,\"nick_name\":\"Han Mei\",\"password\":\"pw\"}");
        server.put(API + "v1/users/actions/get_user_info", "{\"id\":\"2001\",\"real_name\":\"Han Mei\",\"role\":\"TEACHER\","
                + "\"roles\":[\"TEACHER\"],\"course\":\"MATH\",\"teacher_info\":{\"school_id\":\"s1\",\"teach_infos\":[{\"course\":\"MATH\","
                + "\"classes\":[{\"class_id\":\"c1\",\"class_name\":\"Class One\",\"edu_period\":\"P2\",\"grade\":\"G7\"}]}]}}");
        UCManager.getInstance().login("hanmei", "pw", null, null, null, null, null);
        // Eviction comes before the reload so the reload reads the record registered above rather
        // than one an earlier test left, such as the two-course record of the course-switch test.
        UserInfoBiz.evictAll();
        UserInfoBiz.getInstance().reloadUserInfo();
        // The course store lives as long as the process: each test starts in maths.
        UserInfoCacheBiz.instance().getUserInfo();
        UserInfoCacheBiz.instance().switchCourse("MATH");
        // Network state is set anew before each test, so every page starts on a connected Wi-Fi
        // network.
        onWifi();
    }

    static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo, marked available, built by the Robolectric shadow
        // factory.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        // The type name field is set by reflection so code that reads getTypeName sees WIFI.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // Clearing first leaves exactly one network, the Wi-Fi one added under network id 1, which
        // is then also made the active one.
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    /**
     * Each round advances the paused main looper's clock by 20 ms, running the tasks that come
     * due, then sleeps 20 ms of real time so worker threads such as network calls can post their
     * results for the next round. For example idle(100) gives 2 s of looper time and at least 2 s
     * of real waiting.
     */
    static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The shown view that shows this text. */
    static View findText(View view, String text) {
        // A view that is not shown hides its whole subtree, so the search returns early and never
        // matches hidden text. The walk is depth first in child order and returns the first match;
        // contentEquals compares against any CharSequence, so styled text with the same characters
        // matches too. Null means no shown view holds exactly this text.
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

    @Test
    public void markListShowsThePapersOfTheTeacherAndOpensTheOverview() throws Exception {
        // The service names the path from the host root (a leading slash), so it lands at the server's root.
        server.put("/v1.2/marks", "{\"total\":1,\"items\":[{\"id\":\"e1\",\"paper_id\":\"p1\",\"title\":\"Fractions quiz\","
                + "\"test_type\":\"UNITTEST\",\"status\":\"marking\",\"display_status\":\"marking\",\"mark_mode\":\"fixed\","
                + "\"class_id\":\"c1\",\"submit_count\":3,\"joining_count\":4,\"mark_count\":1}]}");
        // The tea_exam_list address must resolve to PaperWrapperActivity; the intent is then
        // opened so its list loads the single mark registered above.
        Intent intent = go(CMP + "tea_exam_list?selected_index=0");
        assertEquals(PaperWrapperActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = open(intent);
        // findText searches the whole decor view, so the title must be shown on screen, not merely
        // present in the layout.
        View title = findText(page.getWindow().getDecorView(), "Fractions quiz");
        assertNotNull(title);

        View row = title;
        // Climbs from the title to the row the RecyclerView holds, the view whose click the
        // adapter handles; a title with no RecyclerView ancestor would end in a failed cast at the
        // window root.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ExamOverviewActivity.class.getName(), next.getComponent().getClassName());
        // Besides starting the overview, the row click must leave its paper info, here mark e1, in
        // the ExamDataBiz singleton.
        assertEquals("e1", ExamDataBiz.instance().getPaperInfo().getId());
    }

    @Test
    public void emptyMarkListShowsTheTipOfTheTab() throws Exception {
        server.put("/v1.2/marks", "{\"total\":0,\"items\":[]}");
        Context context = RuntimeEnvironment.getApplication();
        // Built directly rather than through open, with tab index 0; idle(100) then allows 2 s of
        // looper time for the empty list to load before the tab's no-data tip is looked for.
        Activity page = Robolectric.buildActivity(PaperWrapperActivity.class, PaperWrapperActivity.getIntent(context, 0)).setup().get();
        idle(100);
        assertNotNull(findText(page.getWindow().getDecorView(), context.getString(R.string.slp_te_prompt_no_data_term_test)));
    }

    /**
     * The base mark: empty title, nothing submitted or marked yet, fixed mark mode in class c1.
     * Other tests derive variants with String.replace on exact fragments such as "submit_count":0,
     * so editing this text must keep those fragments, or the replacements silently change nothing.
     */
    static final String MARK = "{\"id\":\"e1\",\"paper_id\":\"p1\",\"title\":\"\",\"test_type\":\"UNITTEST\",\"status\":\"marking\","
            + "\"display_status\":\"marking\",\"mark_mode\":\"fixed\",\"class_id\":\"c1\",\"submit_count\":0,\"joining_count\":4,\"mark_count\":0}";

    static Activity openOverview() throws Exception {
        // Seeds ExamDataBiz with the parsed mark before the page is created, so the page starts
        // with the same state a row click in the mark list would leave.
        ExamDataBiz.instance().setPaperInfo(new Gson().fromJson(MARK, PaperInfo.class));
        // As the mark list opens it (IntentHelp.toExamOverviewActivity).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamOverviewActivity.class)
                .putExtra("KEY_IS_PAPER_BANK", false).putExtra("exam_id", "e1").putExtra("mark_type", "question");
        return open(intent);
    }

    @Test
    public void overviewShowsThePaperOfTheMark() throws Exception {
        server.put(API + "v1/marks/actions/get", MARK);
        server.put(API + "v1/marks/settings", "{\"isUnitTestAnonymous\":false}");
        // Two questions of type 10 and one part holding both, so the paper has content and the
        // overview can show its title.
        server.put(API + "v1/papers/p1/questions", "[{\"id\":\"q1\",\"question_type\":10},{\"id\":\"q2\",\"question_type\":10}]");
        server.put(API + "v1/papers/p1", "{\"paper_id\":\"p1\",\"title\":\"Fractions quiz\",\"parts\":[{\"title\":\"Choice\","
                + "\"question_identities\":[\"q1\",\"q2\"]}]}");
        Activity page = openOverview();
        assertNotNull(findText(page.getWindow().getDecorView(), "Fractions quiz"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void overviewClosesWithoutMarkingSettings() throws Exception {
        server.put(API + "v1/marks/actions/get", MARK);
        // Removes any settings response an earlier test registered on the shared server, through a
        // raw DELETE; getResponseCode is what actually sends the request. With no settings the
        // overview must finish and toast the marking-settings failure.
        HttpURLConnection delete = (HttpURLConnection) new URL(server.baseUrl() + API + "v1/marks/settings").openConnection();
        delete.setRequestMethod("DELETE");
        delete.getResponseCode();
        Activity page = openOverview();
        assertTrue(page.isFinishing());
        assertEquals(page.getString(R.string.slp_te_get_marking_set_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void studentListShowsWhoSubmitted() throws Exception {
        // Two sessions with join status Submit and one with Unsubmit give the tab labels with the
        // counts 2 and 1 checked below.
        server.put(API + "v1.2/exams/e1/students", "{\"total\":3,\"items\":[{\"user_id\":\"3001\",\"real_name\":\"Li Lei\","
                + "\"join_status\":\"Submit\"},{\"user_id\":\"3002\",\"real_name\":\"Lucy\",\"join_status\":\"Submit\"},"
                + "{\"user_id\":\"3003\",\"real_name\":\"Lily\",\"join_status\":\"Unsubmit\"}]}");
        // As the overview opens it (IntentHelp.toExamStudentListActivity).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamStudentListActivity.class)
                .putExtra("exam_id", "e1").putExtra("key_class_id", "c1");
        // Opened with the same extras the overview passes: exam e1 and class c1; idle(100) allows
        // the student list request to return.
        Activity page = Robolectric.buildActivity(ExamStudentListActivity.class, intent).setup().get();
        idle(100);
        View screen = page.getWindow().getDecorView();
        assertNotNull(findText(screen, "Submitted (2)"));
        assertNotNull(findText(screen, "Not submitted (1)"));
        assertNotNull(findText(screen, "Lucy"));
        assertNotNull(findText(screen, "Lily"));
    }

    /**
     * Scheme and component prefix of the app addresses that go() hands to AppFactory; the page
     * name and its query follow it.
     */
    static final String CMP = "cmp://com.nd.sdp.component.slp.slp-student-exam/";
    /**
     * A paper of one part, Choice, listing questions q1 and q2; SESSION embeds it as the session's
     * paper.
     */
    static final String PAPER = "{\"paper_id\":\"p1\",\"title\":\"Fractions quiz\",\"parts\":[{\"title\":\"Choice\","
            + "\"question_identities\":[\"q1\",\"q2\"]}]}";

    /** Opens the address from a page, as a page of the app does, and returns the intent it starts. */
    static Intent go(String address) throws InterruptedException {
        // An empty host activity plays the page that follows the address. idle(60) allows 1.2 s of
        // looper time for any lookup the address needs before the started intent is read; null
        // comes back when the address started nothing, as when a dialog is shown instead.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(host, address);
        idle(60);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The pages that open() opened: when a test ends they are destroyed, as a closed page is (their receivers go). */
    static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void destroyPages() {
        // Controllers are kept rather than activities so destroy can run the end of the lifecycle;
        // the list is static, so clearing it keeps one test's pages out of the next.
        for (org.robolectric.android.controller.ActivityController<?> page : opened) {
            page.destroy();
        }
        opened.clear();
    }

    static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<Activity> page = Robolectric.buildActivity(type, intent).setup();
        opened.add(page);
        idle(120);
        return page.get();
    }

    static View shown(Activity page, String text) {
        return findText(page.getWindow().getDecorView(), text);
    }

    /** The paper's first question, as seedPaper puts it. */
    String question1 = "{\"id\":\"q1\",\"question_type\":10,\"complex_body\":\"Half of four?\"}";

    /**
     * Registers paper p1, its two questions and the real names of students 3001 and 3002. The
     * first question is read from the question1 field at call time, so a test that changes that
     * field must do it before this runs; JUnit gives each test a new instance, so the change ends
     * with the test.
     */
    void seedPaper() {
        server.put(API + "v1/papers/p1", PAPER);
        server.put(API + "v1/papers/p1/questions", "[" + question1 + ","
                + "{\"id\":\"q2\",\"question_type\":10,\"complex_body\":\"Half of six?\"}]");
        server.put(API + "v1/users/actions/get_realnames", "[{\"id\":\"3001\",\"user_id\":\"3001\",\"real_name\":\"Li Lei\"},"
                + "{\"id\":\"3002\",\"user_id\":\"3002\",\"real_name\":\"Lucy\"}]");
    }

    @Test
    public void markAddressOfTheTeachersCourseOpensTheOverview() throws Exception {
        seedPaper();
        server.put(API + "v1/marks/actions/get", MARK.replace("\"title\":\"\"", "\"title\":\"Fractions quiz\""));
        server.put(API + "v1/marks/settings", "{\"isUnitTestAnonymous\":false}");
        // The address names course MATH, the course signInTeacher selects, so it resolves straight
        // to the overview rather than asking to switch.
        Intent intent = go(CMP + "teacher.mark?exam_id=e1&key_class_id=c1&course=MATH");
        assertEquals(ExamOverviewActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = open(intent);
        assertNotNull(shown(page, "Fractions quiz"));
        // The part heading counts the two question identities of the seeded part.
        assertNotNull(shown(page, "Choice (2 questions)"));
    }

    @Test
    public void markAddressOfAnotherCourseSwitchesTheCourseFirst() throws Exception {
        // The teacher now teaches two courses, MATH first and ENGLISH second, each with no
        // classes; the cache is evicted and reloaded so this record replaces the one signInTeacher
        // loaded.
        server.put(API + "v1/users/actions/get_user_info", "{\"id\":\"2001\",\"real_name\":\"Han Mei\",\"role\":\"TEACHER\","
                + "\"roles\":[\"TEACHER\"],\"course\":\"MATH\",\"teacher_info\":{\"school_id\":\"s1\",\"teach_infos\":["
                + "{\"course\":\"MATH\",\"classes\":[]},{\"course\":\"ENGLISH\",\"classes\":[]}]}}");
        UserInfoBiz.evictAll();
        UserInfoBiz.getInstance().reloadUserInfo();
        // Registers the common course-image config, a template with a course placeholder, for the
        // course switcher to request.
        server.put(API + "v1/configs/course_image_common", "{\"value\":\"http://img.example/${course}.png\"}");
        String address = CMP + "teacher.report?exam_id=e1&key_class_id=c1&course=ENGLISH";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(host, address);
        idle(20);
        // An address for a course other than the current one starts nothing; a dialog is shown
        // instead, and its go-to-setting button opens the course switcher.
        assertNull(shadowOf(host).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), host.getString(R.string.slp_exam_msg_goto_setting)).performClick();
        idle(20);
        Activity switcher = open(shadowOf(host).getNextStartedActivity());
        assertTrue(switcher instanceof TeacherSwitchCourseActivity);
        RecyclerView courses = switcher.findViewById(com.nd.sdp.slp.sdk.R.id.my_recycler_view);
        // The second row of the switcher's list is ENGLISH, the second course in the teach infos
        // above; clicking it switches the current course, after which the same address opens the
        // overview.
        courses.getChildAt(1).performClick();
        assertEquals("ENGLISH", UserInfoCacheBiz.instance().getCurCourse());
        assertEquals(ExamOverviewActivity.class.getName(), go(address).getComponent().getClassName());
    }

    @Test
    public void recommendedUnitTestsOfAKnowledgePointAreListed() throws Exception {
        server.put(API + "v1/m/recommend_knowledge_unit_test", "[{\"id\":\"u1\",\"title\":\"Unit on fractions\",\"code\":\"k1\","
                + "\"question_count\":5,\"complete_count\":3,\"score\":80,\"status\":\"marked\"}]");
        Intent intent = go(CMP + "tea_exam_recommend_unittest?web_param={\"code\":\"k1\",\"user_id\":\"3001\",\"course\":\"MATH\"}");
        assertEquals(RecommendUnittestActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = open(intent);
        assertNotNull(shown(page, "Unit on fractions"));
        // The request must carry the user from web_param and its code k1 as the knowledge
        // parameter.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET " + API + "v1/m/recommend_knowledge_unit_test?user_id=3001&knowledge=k1")));
    }

    @Test
    public void unitTestStudentListKeepsTheStudentsOfTheLevelAsked() throws Exception {
        seedPaper();
        // Students of two levels; the address asks for good, so only student 3001 may be listed
        // and 3002 must be absent.
        server.put(API + "v1.1/reports/uts_lists", "[{\"user_id\":\"3001\",\"uts_status\":\"good\"},{\"user_id\":\"3002\",\"uts_status\":\"bad\"}]");
        Intent intent = go(CMP + "tea_exam_uts_student_list?web_param={\"exam_id\":\"e1\",\"exam_name\":\"Fractions quiz\","
                + "\"test_type\":\"UNITTEST\",\"class_id\":\"c1\",\"course\":\"MATH\",\"uts_status\":\"good\"}");
        assertEquals(UtsStudentListActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = open(intent);
        assertNotNull(shown(page, "Li Lei"));
        assertNull(shown(page, "Lucy"));
    }

    /**
     * A session whose status is 2 and whose user data embeds the paper; the wrong-question pages
     * load it for session s1.
     */
    static final String SESSION = "{\"exam_id\":\"e1\",\"session_id\":\"s1\",\"status\":2,\"user_data\":{\"paper\":" + PAPER + "}}";

    @Test
    public void wrongQuestionStudentsOpenTheirWrongQuestions() throws Exception {
        seedPaper();
        server.put(API + "v1/m/exams/e1/sessions/s1", SESSION);
        server.put(API + "v1/exams/e1/sessions/s1/mark", "[{\"question_id\":\"q1\"}]");
        // The v1 mark list names q1 for the session, and the v1.1 one carries its answer and
        // score, which the question page fetches by qid.
        server.put(API + "v1.1/exams/e1/sessions/s1/mark", "[{\"question_id\":\"q1\",\"session_id\":\"s1\",\"score\":1,\"answer\":\"three\"}]");
        Intent intent = go(CMP + "tea_exam_error_student_list?web_param={\"exam_id\":\"e1\",\"class_name\":\"Class One\","
                + "\"student_error_questions\":[{\"user_id\":\"3001\",\"real_name\":\"Li Lei\",\"session_id\":\"s1\","
                + "\"error_questions\":[{\"question_id\":\"q1\"}]}]}");
        assertEquals(WrongQuestionStudentListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = open(intent);
        View row = shown(list, "Li Lei");
        // Climbs from the name to the view that handles the tap: either a clickable view, or the
        // row directly under an AdapterView, which needs performItemClick with its position, since
        // a plain click on the row does not reach the list's item listener.
        while (!row.isClickable() && !(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> parent = (android.widget.AdapterView<?>) row.getParent();
            parent.performItemClick(row, parent.getPositionForView(row), 0);
        } else {
            row.performClick();
        }
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ViewMarkQuestionActivity.class.getName(), next.getComponent().getClassName());
        Activity question = open(next);
        assertNotNull(shown(question, "Li Lei"));
        // The question page shows the student's name and the index label of question 1, and must
        // have fetched the v1.1 answer of q1.
        assertNotNull(shown(question, question.getString(R.string.slp_te_splice_question_index, "1")));
        assertTrue(server.received().contains("GET " + API + "v1.1/exams/e1/sessions/s1/mark?qid=q1"));
    }

    @Test
    public void wrongQuestionAddressShowsTheStudentsAnswer() throws Exception {
        seedPaper();
        server.put(API + "v1/m/exams/e1/sessions/s1", SESSION);
        server.put(API + "v1/exams/e1/sessions/s1/mark", "[{\"question_id\":\"q1\"}]");
        server.put(API + "v1.1/exams/e1/sessions/s1/mark", "[{\"question_id\":\"q1\",\"session_id\":\"s1\",\"score\":1,\"answer\":\"three\"}]");
        Intent intent = go(CMP + "tea_exam_error_question?web_param={\"exam_id\":\"e1\",\"id\":\"s1\",\"user_id\":\"3001\","
                + "\"course\":\"MATH\",\"error_questions\":[{\"question_id\":\"q1\"}]}");
        assertEquals(ViewMarkQuestionActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = open(intent);
        assertNotNull(shown(page, "Li Lei"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void wrongQuestionAddressWithoutQuestionsCloses() throws Exception {
        // An empty error_questions list leaves nothing to show, and the page finishes as soon as
        // it opens.
        Activity page = open(go(CMP + "tea_exam_error_question?web_param={\"exam_id\":\"e1\",\"id\":\"s1\",\"error_questions\":[]}"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void questionAddressPreviewsThePaper() throws Exception {
        seedPaper();
        // The dispatcher address with an exam and paper id opens the question preview; %20 in the
        // query decodes to a space, so the preview shows the title with its space.
        Intent intent = go(CMP + "tea_exam_dispatcher?exam_id=e1&paper_id=p1&exam_title=Fractions%20quiz");
        assertEquals(QuestionPreviewActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = open(intent);
        assertNotNull(shown(page, "Fractions quiz"));
        assertNotNull(shown(page, page.getString(R.string.slp_te_splice_question_index, "1")));
    }

    @Test
    public void sharedPaperOpensTheOverviewOfTheTeachersMark() throws Exception {
        // This path sits under API, unlike the mark list's root path; one matching mark opens that
        // mark's overview and stores mark e1 in ExamDataBiz.
        server.put(API + "v1.2/marks", "{\"total\":1,\"items\":[" + MARK + "]}");
        Intent intent = go(CMP + "check_share_paper?paper_id=p1");
        assertEquals(ExamOverviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("e1", ExamDataBiz.instance().getPaperInfo().getId());

        // With no marks for the paper the same address opens the no-paper dialog page instead.
        server.put(API + "v1.2/marks", "{\"total\":0,\"items\":[]}");
        intent = go(CMP + "check_share_paper?paper_id=p1");
        assertEquals(NoPaperDialogActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void paperSharedToATeacherOpensInThePaperBankOnlyWhenAllowed() throws Exception {
        // Only p9 has an auth-check response; the allowed paper opens in paper-bank mode with its
        // id stored, while p8, with nothing registered, opens the no-paper dialog page.
        server.put(API + "v1/papers/p9/actions/auth_check", "{}");
        Intent intent = go(CMP + "teacher_share_paper?paper_id=p9&test_type=UNITTEST");
        assertEquals(ExamOverviewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("KEY_IS_PAPER_BANK", false));
        assertEquals("p9", ExamDataBiz.instance().getPaperInfo().getPaper_id());

        intent = go(CMP + "teacher_share_paper?paper_id=p8&test_type=UNITTEST");
        assertEquals(NoPaperDialogActivity.class.getName(), intent.getComponent().getClassName());
    }

    /** A mark of three submitted papers, one of them marked: the overview as the mark list opens it. */
    Activity openMarkedOverview() throws Exception {
        seedPaper();
        server.put(API + "v1/marks/settings", "{\"isUnitTestAnonymous\":false}");
        // A titled variant of MARK with two submitted and one marked. The mark stat holds one
        // submitted session, s1 of student 3001, and the answer collection is empty.
        String mark = MARK.replace("\"title\":\"\"", "\"title\":\"Fractions quiz\"")
                .replace("\"submit_count\":0", "\"submit_count\":2").replace("\"mark_count\":0", "\"mark_count\":1");
        server.put(API + "v1/marks/actions/get", mark);
        server.put(API + "v1.1/marks/actions/get_mark_stat", "[{\"user_id\":\"3001\",\"session_id\":\"s1\",\"status\":\"Submit\"}]");
        server.put(API + "v1/collections/actions/get_answer_collection", "{\"paper_id\":\"p1\",\"exam_id\":\"e1\",\"items\":[]}");
        ExamDataBiz.instance().setPaperInfo(new Gson().fromJson(mark, PaperInfo.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamOverviewActivity.class)
                .putExtra("KEY_IS_PAPER_BANK", false).putExtra("exam_id", "e1").putExtra("mark_type", "question");
        return open(intent);
    }

    @Test
    public void overviewCardOpensTheQuestionAndTheReportBuildsOnDemand() throws Exception {
        Activity overview = openMarkedOverview();
        // The first shown view whose text is exactly 1 is taken as the number of question 1 on the
        // answer card; it opens the question preview at that index.
        findText(overview.getWindow().getDecorView(), "1").performClick();
        Intent next = shadowOf(overview).getNextStartedActivity();
        assertEquals(QuestionPreviewActivity.class.getName(), next.getComponent().getClassName());
        Activity question = open(next);
        assertNotNull(shown(question, question.getString(R.string.slp_te_splice_question_index, "1")));

        // Registration keys may start with a method, so only a POST to build_report is answered.
        // The publish button then asks the server to build the report with the mark's test type,
        // UNITTEST.
        server.put("POST " + API + "v1/exams/e1/build_report", "{}");
        overview.findViewById(R.id.publish_paper).performClick();
        idle(40);
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + API + "v1/exams/e1/build_report?test_type=UNITTEST")));
    }

    @Test
    public void markedPapersOpenTheClassesStudents() throws Exception {
        Activity overview = openMarkedOverview();
        // A unit test's students come with their levels.
        server.put(API + "v1.1/reports/uts_lists", "[{\"user_id\":\"3001\",\"uts_status\":\"good\"},{\"user_id\":\"3002\",\"uts_status\":\"bad\"}]");
        overview.findViewById(R.id.report_read).performClick();
        Intent next = shadowOf(overview).getNextStartedActivity();
        assertEquals(ExamStudentActivity.class.getName(), next.getComponent().getClassName());
        Activity students = open(next);
        assertNotNull(shown(students, "Li Lei"));
        assertNotNull(shown(students, "Lucy"));

        // A marked student opens his result: the answer sheet of his session.
        server.put(API + "v1.1/exams/e1/sessions/s1/mark", "[{\"question_id\":\"q1\",\"question_answer_status\":5},"
                + "{\"question_id\":\"q2\",\"question_answer_status\":7}]");
        View row = shown(students, "Li Lei");
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        // The row under the AdapterView is clicked through performItemClick so the list's item
        // listener gets its position and opens that student's result.
        list.performItemClick(row, list.getPositionForView(row), 0);
        next = shadowOf(students).getNextStartedActivity();
        assertEquals(ExamResultActivity.class.getName(), next.getComponent().getClassName());
        Activity result = open(next);
        assertFalse(result.isFinishing());
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET " + API + "v1.1/exams/e1/sessions/s1/mark")));
        assertNotNull(shown(result, "Choice (2 questions)"));
        // The result page must fetch session s1's answers, whose statuses are 5 and 7, and show
        // the part heading and a view with the text 2.
        assertNotNull(shown(result, "2"));
    }

    @Test
    public void classReportLoadsTheReportPageOfTheExamWhoseStudentsToWatchKeepTheLevelAsked() throws Exception {
        // A term-test report param for class c1. The report page must load a web address on this
        // server that carries exam_id=e1 URL-encoded inside a parameter, %3D being the encoded
        // equals sign.
        ReportParamInfo report = new Gson().fromJson("{\"exam_id\":\"e1\",\"title\":\"Fractions quiz\",\"course\":\"MATH\","
                + "\"test_type\":\"TERMTEST\",\"class_id\":\"c1\",\"class_name\":\"Class One\"}", ReportParamInfo.class);
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), ExamReportActivity.class).putExtra("report_param", report));
        String url = shadowOf((WebView) page.findViewById(R.id.wv_report)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/fep-web.svc.example/"));
        assertTrue(url, url.contains("exam_id%3De1"));

        // The report's script asks for the students to watch of the weak level.
        server.put("/fep-data-statistics-api.svc.example/v1.1/reports/uts_datas", "[{\"datas\":[{\"uts_status\":\"weak\",\"students\":"
                + "[{\"real_name\":\"Li Lei\",\"user_id\":\"3001\"}]},{\"uts_status\":\"good\",\"students\":[{\"real_name\":\"Lucy\",\"user_id\":\"3002\"}]}]}]");
        ((com.nd.slp.exam.teacher.net.js.JsCommonBridge) shadowOf((WebView) page.findViewById(R.id.wv_report)).getJavascriptInterface("slp_api"))
                .callNative("viewStudents", "{\"exam_id\":\"e1\",\"test_type\":\"TERMTEST\",\"class_id\":\"c1\",\"course\":\"MATH\",\"ability_code\":\"weak\"}");
        // The bridge registered as slp_api was called as the page's script would call it, asking
        // for the students of level weak; the page it starts is read from the application, and it
        // must list the weak student 3001 only.
        Activity students = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(students instanceof com.nd.slp.student.exam.activity.SlpExamStudentActivity);
        assertNotNull(shown(students, "Li Lei"));
        assertNull(shown(students, "Lucy"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void publishingAPaperToAClassPostsItsStudentsAndTimes() throws Exception {
        // One class c1 with two studying students, fetched by the school s1 of the teacher info.
        server.put(API + "v1/batch_get/schools/s1/classes/students", "{\"c1\":{\"total\":2,\"items\":["
                + "{\"id\":\"3001\",\"nick_name\":\"lilei\",\"real_name\":\"Li Lei\",\"student_status\":\"studying\"},"
                + "{\"id\":\"3002\",\"nick_name\":\"lucy\",\"real_name\":\"Lucy\",\"student_status\":\"studying\"}]}}");
        Activity page = open(PublishPaperSelectStuActivity.getIntent(RuntimeEnvironment.getApplication(), "p1", "Fractions quiz", "UNITTEST"));
        assertNotNull(shown(page, "Fractions quiz"));
        View className = shown(page, "Class One");
        assertNotNull(className);

        View publish = shown(page, page.getString(R.string.slp_exam_tea_publish));
        publish.performClick();
        // Publishing with no start time yet is refused with the start-time toast.
        assertEquals(page.getString(R.string.slp_exam_tea_publish_start_datetime_empty_tip), ShadowToast.getTextOfLatestToast());
        // The start time comes from the picker; the end time then defaults to a day later.
        shown(page, page.getString(R.string.slp_exam_base_set_start_time)).performClick();
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(DateTimePickerActivity.class.getName(), picker.getComponent().getClassName());
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.set(2030, java.util.Calendar.MARCH, 4, 8, 30);
        // The picker's result is delivered as if the user picked 08:30 on a chosen day; the end
        // time shown is then one day later at the same minute.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(DateTimePickerActivity.ARG_KEY_CALENDAR, start));
        idle(2);
        assertNotNull(shown(page, "2030-03-05 08:30"));
        publish.performClick();
        // Still no student is chosen, so publishing is refused again, now with the no-student
        // toast.
        assertEquals(page.getString(R.string.slp_exam_tea_publish_no_student_tip), ShadowToast.getTextOfLatestToast());

        // Choosing the class chooses its students; the range is checked, then confirmed.
        ((ViewGroup) className.getParent().getParent()).getChildAt(0).performClick();
        publish.performClick();
        // The check box clicked above is the first child of the row two levels over the class
        // name. The range check must name class c1 before the confirm dialog shows; its OK then
        // posts the unit test.
        awaitReceived("POST " + API + "v1/papers/p1/actions/publish_check", "\"range_ids\":[\"c1\"]");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        findText(confirm.getWindow().getDecorView(), confirm.getContext().getString(R.string.slp_ok)).performClick();
        String post = awaitReceived("POST " + API + "v1/exams/unit_tests", "\"class_ids\":[\"c1\"]");
        assertTrue(post, post.contains("\"student_ids\":[\"3001\",\"3002\"]") && post.contains("\"paper_id\":\"p1\""));
        // Both times appear in local ISO form with milliseconds: the picked start and that start
        // plus one day.
        assertTrue(post, post.contains("2030-03-04T08:30:00.000") && post.contains("2030-03-05T08:30:00.000"));
        await(page::isFinishing);
        // Success finishes the page with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** The page of favourite exams that the component's event gives, shown in a page, with one favourite (f1). */
    static AppCompatActivity openFavourites() throws Exception {
        // One valid favourite, f1, of paper p1 and exam e1.
        server.put(API + "v1/favorites/exam_answers", "{\"total\":1,\"items\":[{\"paper_id\":\"p1\",\"exam_id\":\"e1\","
                + "\"name\":\"Fractions quiz\",\"typical_fault_count\":1,\"standard_answer_count\":2,\"is_valid\":true,\"favorite_id\":\"f1\"}]}");
        // Of the results triggerEventSync returns, the first holds the page as a Fragment under
        // the key fragment. commitNow attaches it to the host's content at once, and idle(120)
        // lets its list load.
        MapScriptable[] results = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "event_slp_fragment_teacher_exam_favorite", new MapScriptable());
        Fragment favourites = (Fragment) results[0].get("fragment");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, favourites).commitNow();
        idle(120);
        return host;
    }

    @Test
    public void favouritesEventGivesTheFavouriteExamsPage() throws Exception {
        assertNotNull(shown(openFavourites(), "Fractions quiz"));
    }

    @Test
    public void aFavouriteIsPinnedThenDeletedFromItsMenu() throws Exception {
        AppCompatActivity host = openFavourites();
        // Its menu: delete, then pin.
        host.findViewById(R.id.content_container).performLongClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Item 1 of the long-press menu must send the pin request naming f1 and show the pin
        // success toast; await covers the round trip.
        awaitReceived("PUT " + API + "v1/favorites/actions/top", "f1");
        await(() -> host.getString(R.string.slp_te_student_favorites_top_success).equals(ShadowToast.getTextOfLatestToast()));

        host.findViewById(R.id.content_container).performLongClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // A second long press reopens the menu; item 0 must send the batch delete naming f1, after
        // which the favourite leaves the screen.
        awaitReceived("DELETE " + API + "v1/favorites/actions/batch_delete", "f1");
        await(() -> shown(host, "Fractions quiz") == null);
    }

    @Test
    public void theTeacherComponentsCourseSwitchEventSwitchesTheCourse() {
        MapScriptable data = new MapScriptable();
        data.put("course", "CHINESE");
        AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(), "event_slp_tea_switch_course", data);
        // The event's course data switches the cached current course, even to a course the teacher
        // record does not list.
        assertEquals("CHINESE", UserInfoCacheBiz.instance().getCurCourse());
    }

    @Test
    public void dateTimePickerReturnsThePickedTime() throws Exception {
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), DateTimePickerActivity.class));
        // The picker opens on the current date, so the current year is shown.
        assertNotNull(shown(page, String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR))));
        ((android.widget.DatePicker) page.findViewById(R.id.date_picker)).updateDate(2030, java.util.Calendar.MARCH, 4);
        android.widget.TimePicker time = page.findViewById(R.id.time_picker);
        time.setHour(8);
        time.setMinute(30);
        // OK finishes with RESULT_OK and the chosen moment as a serialized Calendar under
        // ARG_KEY_CALENDAR.
        shown(page, page.getString(R.string.slp_ok)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        java.util.Calendar picked = (java.util.Calendar) shadowOf(page).getResultIntent().getSerializableExtra(DateTimePickerActivity.ARG_KEY_CALENDAR);
        assertEquals("2030-03-04 08:30", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(picked.getTime()));
    }

    @Test
    public void questionDetailShowsTheQuestionOfTheBank() throws Exception {
        // The question's location starts with a ${ref-path} placeholder; the page must show it
        // with an http address in its place, as the last child of the exercise container.
        server.put(API + "v1/question_banks/questions/q5", "{\"question_id\":\"q5\",\"location\":\"${ref-path}/edu/q5.json\",\"edu_period\":\"P2\"}");
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra("questionId", "q5"));
        assertTrue(page.findViewById(R.id.btn_view_tag).isShown());
        ViewGroup container = page.findViewById(R.id.exercise_weaver_parent_container);
        TextView question = (TextView) container.getChildAt(container.getChildCount() - 1);
        assertTrue(question.getText().toString(), question.getText().toString().matches("(?s)http.*/edu/q5\\.json.*"));
    }

    /**
     * The marking page of a mark whose one answer (s1, q1, with these mark fields) waits for marking, as the card of the
     * mark's overview opens it.
     */
    Activity openMarking(String answerMark) throws Exception {
        seedPaper();
        // Builds the mark from MARK with the mode fragment swapped for markMode, two submitted and
        // one marked. markMode and markStat are instance fields, so a test may set them before
        // calling, and the defaults return in the next test. Session s1 of student 3001 holds q1
        // with the given fields and status unmark; session s2 is marked with score 1.
        String mark = MARK.replace("\"title\":\"\"", "\"title\":\"Fractions quiz\"").replace("\"mark_mode\":\"fixed\",\"class_id\":\"c1\"", markMode).replace("\"submit_count\":0", "\"submit_count\":2")
                .replace("\"mark_count\":0", "\"mark_count\":1");
        server.put(API + "v1/marks/actions/get", mark);
        server.put(API + "v1/marks/settings", "{\"isUnitTestAnonymous\":false}");
        server.put(API + "v1/collections/actions/get_answer_collection", "{\"paper_id\":\"p1\",\"exam_id\":\"e1\",\"items\":[]}");
        server.put(API + markStat, "[{\"user_id\":\"3001\",\"session_id\":\"s1\",\"status\":\"unmark\","
                + "\"answers\":[{\"question_id\":\"q1\",\"session_id\":\"s1\",\"answer\":\"two halves\"," + answerMark + "}]},"
                + "{\"user_id\":\"3002\",\"session_id\":\"s2\",\"status\":\"marked\",\"answers\":[{\"question_id\":\"q1\","
                + "\"session_id\":\"s2\",\"answer\":\"one\",\"score\":1}]}]");
        ExamDataBiz.instance().setPaperInfo(new Gson().fromJson(mark, PaperInfo.class));
        Activity overview = open(new Intent(RuntimeEnvironment.getApplication(), ExamOverviewActivity.class)
                .putExtra("KEY_IS_PAPER_BANK", false).putExtra("exam_id", "e1").putExtra("mark_type", "question"));
        // Only the question that waits for marking is on the card.
        assertNotNull(shown(overview, "Choice (1 questions)"));
        // The card's 1 opens the marking page of the one question still waiting.
        findText(overview.getWindow().getDecorView(), "1").performClick();
        Intent next = shadowOf(overview).getNextStartedActivity();
        assertEquals(NewQuestionMarkActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    /** The mark mode and class of the mark that openMarking opens. */
    String markMode = "\"mark_mode\":\"fixed\",\"class_id\":\"c1\"";
    /** Where its answers come from: by question, the answers left to the teacher. */
    String markStat = "v1.1/marks/actions/get_mark_stat";

    /** Waits for the server to receive a request that starts so and holds part, and returns it. */
    static String awaitReceived(String start, String part) throws InterruptedException {
        // A request counts when its recorded line starts with the method and path and contains
        // part anywhere, which covers both query and body; an empty part matches any such request.
        // The earliest match is returned.
        java.util.function.Predicate<String> wanted = r -> r.startsWith(start) && r.contains(part);
        await(() -> server.received().stream().anyMatch(wanted));
        return server.received().stream().filter(wanted).findFirst().get();
    }

    /** Waits (15 s at most) until done holds, the main looper running. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 375 rounds of idle(1), each advancing the looper 20 ms and sleeping 20 ms,
        // stopping as soon as done holds; the final assert fails the test when it never did.
        for (int i = 0; i < 375 && !done.getAsBoolean(); i++) {
            idle(1);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void anUnmarkedAnswerOpensForMarking() throws Exception {
        Activity marking = openMarking("\"score\":0");
        assertFalse(marking.isFinishing());
        assertNotNull(shown(marking, "Li Lei"));
        assertNotNull(shown(marking, marking.getString(R.string.slp_te_splice_question_index, "1")));
        // The only question is the last: the page says so, and leaves no thread behind for it.
        await(() -> marking.getString(R.string.slp_te_mark_last_question).equals(ShadowToast.getTextOfLatestToast()));
        // Any live thread whose class is ToastManager or nested in it counts; none may remain once
        // the last-question toast is shown.
        assertTrue(Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.isAlive() && t.getClass().getName().startsWith(ToastManager.class.getName())));

        // Leaving the page before marking the answer closes it and sends no mark.
        int before = server.received().size();
        // Only requests after the count taken above are checked, so the page's loading requests
        // don't count; pressing back with the answer unmarked must finish the page and send no PUT
        // of a mark.
        marking.onBackPressed();
        await(marking::isFinishing);
        idle(20);
        assertFalse(server.received().subList(before, server.received().size()).stream().anyMatch(r -> r.startsWith("PUT " + API + "v1/exams/e1/mark")));
    }

    @Test
    public void completingTheMarkingSavesTheMarkThenCompletesTheSessions() throws Exception {
        // A written answer, marked on one standard of two points.
        question1 = "{\"id\":\"q1\",\"question_type\":20,\"complex_body\":\"Half of four?\",\"sub_items\":[{\"question_type\":20,\"body\":\"Half of four?\","
                + "\"sq_code\":\"1\",\"items\":[{\"standard_code\":\"st1\",\"max_score\":\"2\",\"mark_items\":[{\"score\":0,\"remark\":\"wrong\"},"
                + "{\"score\":2,\"remark\":\"right\"}]}]}]}";
        // The answer carries one sub answer scored 0 against the question's single standard st1,
        // worth 2 points with mark items of 0 and 2.
        Activity marking = openMarking("\"score\":0,\"subs\":[{\"answer\":\"two halves\",\"question_answer_status\":1,\"score\":0}]");
        // The teacher gives the full two points.
        ((android.widget.RadioButton) marking.findViewById(21)).setChecked(true);
        shown(marking, marking.getString(R.string.slp_te_complete_mark)).performClick();
        // Completing first saves the mark, a PUT for session s1, question q1, score 2; the confirm
        // dialog's OK then completes session s1 in a batch, and the page closes with the success
        // toast.
        String put = awaitReceived("PUT " + API + "v1/exams/e1/mark", "\"score\":2");
        assertTrue(put, put.contains("\"session_id\":\"s1\"") && put.contains("\"question_id\":\"q1\""));
        String ok = marking.getString(R.string.slp_te_mark_confirm_btn_ok);
        await(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok) != null);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok).performClick();
        awaitReceived("POST " + API + "v1.1/marks/actions/batch_complete_mark", "\"session_ids\":[\"s1\"]");
        await(marking::isFinishing);
        assertEquals(marking.getString(R.string.slp_te_complete_mark_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMarkCommentIsSavedAndHandedBack() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the marking page's comment button opens it.
        IntentHelp.toMarkComment(host, "e1", "s1", "q1", null, 11);
        Activity page = open(shadowOf(host).getNextStartedActivity());
        View confirm = shown(page, page.getString(R.string.sdk_common_option_confirm));
        // A blank comment can't be sent.
        assertFalse(confirm.isEnabled());
        // The comment field is taken as the first child of the confirm button's parent; once text
        // is entered and the looper runs, confirm becomes enabled.
        TextView comment = (TextView) ((ViewGroup) confirm.getParent()).getChildAt(0);
        comment.setText("Show your steps");
        idle(2);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        awaitReceived("PUT " + API + "v1/exams/e1/sessions/s1/questions/q1/comment", "{\"comment\":\"Show your steps\"}");
        await(page::isFinishing);
        assertEquals(MarkCommentActivity.RESULT_COD_COMMENT_SUC, shadowOf(page).getResultCode());
        // The comment is sent as a JSON body, then handed back with the success result code under
        // the return key.
        assertEquals("Show your steps", shadowOf(page).getResultIntent().getStringExtra(MarkCommentActivity.KEY_RETURN_COMMENT));
    }

    @Test
    public void storeroomListsTheCommonPapersAndOpensOne() throws Exception {
        // One common paper, p1, of the maths unit-test kind.
        server.put(API + "v1/paper_banks/common/papers", "{\"total\":1,\"items\":[{\"paper_id\":\"p1\",\"title\":\"Fractions quiz\","
                + "\"course\":\"MATH\",\"test_type\":\"UNITTEST\",\"create_date\":\"2026-12-01T10:00:00.000+0800\"}]}");
        // As the mark list's "go to the test storeroom" opens it.
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), TestStoreroomActivity.class));
        View title = shown(page, "Fractions quiz");
        assertNotNull(title);
        // The click goes to the RecyclerView's row, not to the title itself.
        while (!(title.getParent() instanceof RecyclerView)) {
            title = (View) title.getParent();
        }
        title.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ExamOverviewActivity.class.getName(), next.getComponent().getClassName());
        // A storeroom paper opens the overview in paper-bank mode, with paper p1 stored in
        // ExamDataBiz.
        assertTrue(next.getBooleanExtra("KEY_IS_PAPER_BANK", false));
        assertEquals("p1", ExamDataBiz.instance().getPaperInfo().getPaper_id());
    }

    @Test
    public void completingWithAnAnswerLeftUnmarkedOffersToMarkItFirst() throws Exception {
        Activity marking = openMarking("\"score\":0");
        // Requests from here on are the ones checked. Completing while s1's answer waits offers to
        // mark it in the go-mark dialog; choosing the dialog's OK there keeps the page open and
        // sends no complete_mark request.
        int before = server.received().size();
        shown(marking, marking.getString(R.string.slp_te_complete_mark)).performClick();
        String go = marking.getString(R.string.slp_te_go_mark);
        await(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), go) != null);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), marking.getString(R.string.slp_te_ok)).performClick();
        idle(20);
        assertFalse(marking.isFinishing());
        assertFalse(server.received().subList(before, server.received().size()).stream().anyMatch(r -> r.contains("complete_mark")));
    }

    @Test
    public void questionModeHidesTheNameAndCompletesTheQuestionsOfEachSession() throws Exception {
        // A mark by question is the teacher's own: its class is the teacher's id.
        markMode = "\"mark_mode\":\"question\",\"class_id\":\"2001\"";
        // Answers of a by-question mark come from the unmark-question list instead of the mark
        // stat.
        markStat = "v1/marks/actions/get_unmark_question";
        Activity marking = openMarking("\"question_answer_status\":7,\"score\":1");
        // In this mode the student's real name is hidden, and a numbered label, here 1, built from
        // slp_te_mark_student_random_name takes its place.
        assertNull(shown(marking, "Li Lei"));
        assertNotNull(shown(marking, marking.getString(R.string.slp_te_mark_student_random_name, "1")));
        shown(marking, marking.getString(R.string.slp_te_complete_mark)).performClick();
        String ok = marking.getString(R.string.slp_te_mark_confirm_btn_ok);
        await(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok) != null);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok).performClick();
        // Completing posts the by-question batch for exam e1, naming session s1 with its own
        // question q1.
        String post = awaitReceived("POST " + API + "v1/marks/actions/batch_question_complete_mark", "\"exam_id\":\"e1\"");
        assertTrue(post, post.contains("\"session_id\":\"s1\"") && post.contains("\"question_ids\":[\"q1\"]"));
        await(marking::isFinishing);
    }

    @Test
    public void theOverviewHandsInTheMarksByQuestionWithEachSessionsOwnQuestions() throws Exception {
        seedPaper();
        // A by-question mark with two submitted sessions, its class set to the teacher's id 2001.
        String mark = MARK.replace("\"title\":\"\"", "\"title\":\"Fractions quiz\"").replace("\"mark_mode\":\"fixed\",\"class_id\":\"c1\"",
                "\"mark_mode\":\"question\",\"class_id\":\"2001\"").replace("\"submit_count\":0", "\"submit_count\":2");
        server.put(API + "v1/marks/actions/get", mark);
        server.put(API + "v1/marks/settings", "{\"isUnitTestAnonymous\":false}");
        server.put(API + "v1/collections/actions/get_answer_collection", "{\"paper_id\":\"p1\",\"exam_id\":\"e1\",\"items\":[]}");
        // Li Lei answered the first question and Lucy the second; both answers are marked.
        server.put(API + "v1/marks/actions/get_unmark_question", "[{\"user_id\":\"3001\",\"session_id\":\"s1\",\"status\":\"unmark\","
                + "\"answers\":[{\"question_id\":\"q1\",\"session_id\":\"s1\",\"question_answer_status\":5,\"score\":1}]},"
                + "{\"user_id\":\"3002\",\"session_id\":\"s2\",\"status\":\"unmark\",\"answers\":[{\"question_id\":\"q2\","
                + "\"session_id\":\"s2\",\"question_answer_status\":5,\"score\":1}]}]");
        ExamDataBiz.instance().setPaperInfo(new Gson().fromJson(mark, PaperInfo.class));
        Activity overview = open(new Intent(RuntimeEnvironment.getApplication(), ExamOverviewActivity.class)
                .putExtra("KEY_IS_PAPER_BANK", false).putExtra("exam_id", "e1").putExtra("mark_type", "question"));
        shown(overview, overview.getString(R.string.slp_te_overview_submit_mark)).performClick();
        String ok = overview.getString(R.string.slp_te_mark_confirm_btn_ok);
        await(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok) != null);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok).performClick();
        // A single post must hold both sessions, each with only its own question: s1 with q1 and
        // s2 with q2.
        String post = awaitReceived("POST " + API + "v1/marks/actions/batch_question_complete_mark", "\"session_id\":\"s2\"");
        assertTrue(post, post.contains("\"question_ids\":[\"q1\"]") && post.contains("\"question_ids\":[\"q2\"]"));
    }

    @Test
    public void anAnswerIsKeptAsATypicalFaultThenLetGo() throws Exception {
        Activity marking = openMarking("\"score\":0");
        // The typical-fault button first adds the answer of s1, q1, exam e1 to the collection with
        // type typical_fault.
        marking.findViewById(R.id.btn_typical_fault).performClick();
        String post = awaitReceived("POST " + API + "v1/collections/actions/add_answer_collection", "\"type\":\"typical_fault\"");
        assertTrue(post, post.contains("\"session_id\":\"s1\"") && post.contains("\"question_id\":\"q1\"") && post.contains("\"exam_id\":\"e1\""));
        await(() -> marking.getString(R.string.slp_te_collect_success).equals(ShadowToast.getTextOfLatestToast()));
        // The same button again, a moment later, lets the answer go.
        idle(30);
        marking.findViewById(R.id.btn_typical_fault).performClick();
        // The second press cancels the collection; the empty part accepts any DELETE to that path.
        awaitReceived("DELETE " + API + "v1/collections/actions/cancel_answer_collection", "");
        await(() -> marking.getString(R.string.slp_te_cancel_collect_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void markListFiltersByClassAndSchoolYear() throws Exception {
        // An empty list at the server root, so only the filter's requests matter.
        server.put("/v1.2/marks", "{\"total\":0,\"items\":[]}");
        Activity page = open(PaperWrapperActivity.getIntent(RuntimeEnvironment.getApplication(), 0));
        page.findViewById(R.id.tv_filter).performClick();
        // The filter popup is read from the page's private mPwFilter field, since the test needs
        // its grids.
        android.widget.PopupWindow filter = ReflectionHelpers.getField(page, "mPwFilter");
        android.widget.GridView classes = filter.getContentView().findViewById(R.id.gv_class);
        // Position 1 of the class grid must be the teacher's class c1; choosing it reloads the
        // list with class_id=c1.
        assertEquals("Class One", ((com.nd.sdp.slp.sdk.biz.teacher.entity.SimpleClassInfo) classes.getItemAtPosition(1)).getClass_name());
        classes.performItemClick(null, 1, 1);
        awaitReceived("GET /v1.2/marks", "class_id=c1");

        page.findViewById(R.id.tv_filter).performClick();
        android.widget.GridView years = filter.getContentView().findViewById(R.id.gv_school_year);
        years.performItemClick(null, 1, 1);
        // Position 1 of the school-year grid picks the year before the current academic year: with
        // getSlpAcademicYear returning Y, the request must span from Y-1 to Y, each at 09-01.
        int year = com.nd.slp.exam.teacher.utils.DateUtil.getSlpAcademicYear();
        awaitReceived("GET /v1.2/marks", "startSchoolYear=" + (year - 1) + "-09-01&endSchoolYear=" + year + "-09-01");
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void publishingToAGroupPostsTheGroupsStudents() throws Exception {
        // Group 7 holds one student, 3001.
        server.put(API + "v1/students/groups", "{\"total\":1,\"items\":[{\"id\":7,\"name\":\"Group A\"}]}");
        server.put(API + "v1/students/groups/7", "{\"id\":7,\"name\":\"Group A\",\"student_list\":[{\"student_id\":\"3001\",\"real_name\":\"Li Lei\"}]}");
        Activity page = open(PublishPaperSelectStuActivity.getIntent(RuntimeEnvironment.getApplication(), "p1", "Fractions quiz", "UNITTEST"));
        shown(page, page.getString(R.string.slp_exam_tea_publish_by_group)).performClick();
        await(() -> shown(page, "Group A") != null);
        // Switching to the by-group tab loads the groups of the current course, MATH.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET " + API + "v1/students/groups?course=MATH")));

        shown(page, page.getString(R.string.slp_exam_base_set_start_time)).performClick();
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.set(2030, java.util.Calendar.MARCH, 4, 8, 30);
        // The picker result sets the start time, as in the class test.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(DateTimePickerActivity.ARG_KEY_CALENDAR, start));
        // The group's check box, beside its name.
        ((ViewGroup) shown(page, "Group A").getParent().getParent()).getChildAt(0).performClick();
        shown(page, page.getString(R.string.slp_exam_tea_publish)).performClick();
        // Only the group's student is posted, with an empty class list, and the page finishes; the
        // test awaits no confirm dialog on this path.
        String post = awaitReceived("POST " + API + "v1/exams/unit_tests", "\"student_ids\":[\"3001\"]");
        assertTrue(post, post.contains("\"class_ids\":[]"));
        await(page::isFinishing);
    }

    @Test
    public void theKnowledgePickedFromTheCoursesTreeGoesBackToTheCaller() throws Exception {
        // A knowledge tree for maths in period P2: Numbers, then Fractions, then the leaf Halves
        // with code A11.
        server.put(API + "v1/tags/action/get", "{\"id\":\"k-math\",\"tag_type\":\"knowledge\",\"name\":\"Maths\",\"course\":\"MATH\","
                + "\"edu_period\":\"P2\",\"curriculum_criteria\":\"2011\",\"children\":[{\"code\":\"A\",\"name\":\"Numbers\",\"children\":["
                + "{\"code\":\"A1\",\"name\":\"Fractions\",\"children\":[{\"code\":\"A11\",\"name\":\"Halves\"}]}]}]}");
        // As the paper bank's knowledge filter opens it.
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), WrongCenterKnowledgeActivity.class)
                .putExtra(WrongCenterKnowledgeActivity.INTENT_KEY_COURSE_CODE, "MATH").putExtra(WrongCenterKnowledgeActivity.INTENT_KEY_EDU_PERIOD, "P2"));
        assertNotNull(shown(page, "Fractions"));
        View halves = shown(page, "Halves");
        // The leaf's RecyclerView row is clicked; the page must finish at once, with the checked
        // result code and a KnowledgeCondition of code A11 and name Halves.
        while (!(halves.getParent() instanceof RecyclerView)) {
            halves = (View) halves.getParent();
        }
        halves.performClick();
        assertTrue(page.isFinishing());
        assertEquals(WrongCenterKnowledgeActivity.RESULT_RESPONE_CODE_CHECKED, shadowOf(page).getResultCode());
        com.nd.slp.exam.base.bean.FilterConditions.KnowledgeCondition picked = (com.nd.slp.exam.base.bean.FilterConditions.KnowledgeCondition)
                shadowOf(page).getResultIntent().getSerializableExtra(WrongCenterKnowledgeActivity.INTENT_KEY_RESPONSE_KNOWLEDGE);
        assertEquals("A11", picked.getKnowledgeCode());
        assertEquals("Halves", picked.getKnowledgeName());
    }

}
