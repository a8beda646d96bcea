/*
 * End-to-end tests of the high-tech exam component. Pages are opened through AppFactory page
 * routes, and the activities are built with Robolectric from the captured intents. A local HTTP
 * server answers the pages, with a response seeded for each path under API. The server starts once
 * per class with the server time and the code lists the centre needs; each test then seeds its
 * exams, details, questions and answers. The tests check both the texts on screen and the exact
 * request lines the server received. The server and its received list persist across tests, so a
 * test that changes a shared response restores it in a finally block. Helpers at the end step the
 * main looper, search view trees and read answer-card colours.
 */
package com.nd.hy.android.hightech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.nd.ele.android.hightech.problem.manager.quiztype.ExamBlankQuizType;
import com.nd.ele.android.hightech.problem.manager.quiztype.ExamBriefQuizType;
import com.nd.ele.android.hightech.problem.manager.quiztype.ExamGroupQuizType;
import com.nd.ele.android.hightech.problem.manager.result.ExamAnswerResultImpl;
import com.nd.hy.android.ele.exam.media.utils.FastClickUtil;
import com.nd.hy.android.hightech.view.center.ExamCenterActivity;
import com.nd.hy.android.hightech.view.center.ExamListFragment;
import com.nd.hy.android.hightech.view.sample.SampleCmpActivity;
import com.nd.hy.android.hightech.view.sample.SampleContainerActivity;
import com.nd.hy.android.hightech.view.summary.ExamSummaryActivity;
import com.nd.hy.android.hightech.view.unit.RecommendUnitTestActivity;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.QuizType;
import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;
import com.nd.hy.android.problem.patterns.view.home.ProblemHomeActivity;
import com.nd.hy.android.problem.patterns.view.widget.OptionItemView;
import com.nd.sdp.component.slp.student.HomeActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import standin.StandInServer;

/**
 * The high-tech exam centre (cmp://com.nd.hy.component.high-tech-student), on the exam service seeded here.
 */
@RunWith(RobolectricTestRunner.class)
public class HighTechTest {
    private static final String CMP = "cmp://com.nd.hy.component.high-tech-student/";
    private static final String API = "/exam-api.example/v1/";
    /**
     * Code lists returned for every codes request: three test types (one marked hidden), two
     * courses and one status name. The centre shows two list pages from these three types, which
     * the first test checks.
     */
    private static final String CODES = "[{\"code_type\":\"test_type\",\"items\":[{\"code\":\"TERMTEST\",\"name\":\"Term test\"},"
            + "{\"code\":\"UNITTEST\",\"name\":\"Unit test\"},{\"code\":\"QOMTEST\",\"name\":\"Quality test\",\"hidden\":true}]},"
            + "{\"code_type\":\"course\",\"items\":[{\"code\":\"MA\",\"name\":\"Maths\"},{\"code\":\"EN\",\"name\":\"English\"}]},"
            + "{\"code_type\":\"unit_exam_status\",\"items\":[{\"code\":\"Ready\",\"name\":\"Not started\"}]}]";
    /**
     * Exam template whose %s is the status filled by String.format. Other exams are made from it
     * by replacing the "e1" id.
     */
    private static final String EXAM = "{\"id\":\"e1\",\"title\":\"Fractions unit test\",\"test_type\":\"UNITTEST\","
            + "\"course\":\"MA\",\"status\":\"%s\",\"report_session_id\":\"s1\"}";
    /**
     * Detail for session s1 with score 86.5 and one paper part holding two question ids, which the
     * summary counts as "2 questions".
     */
    private static final String DETAIL = "{\"exam_id\":\"e1\",\"session_id\":\"s1\",\"analysis_allowed\":true,\"user_exam_data\":"
            + "{\"score\":86.5,\"paper\":{\"paper_parts\":[{\"title\":\"Choice\",\"question_ids\":[\"q1_1\",\"q2_1\"]}]}}}";
    /**
     * A single-choice question whose answer B is the option "2", and a brief question whose answer
     * the analysis shows.
     */
    private static final String QUESTIONS = "[{\"id\":\"q1_1\",\"type\":\"single\",\"content\":\"1 + 1 = ?\","
            + "\"options\":[\"1\",\"2\",\"3\"],\"answers\":[\"B\"],\"explanation\":\"Count them.\"},"
            + "{\"id\":\"q2_1\",\"type\":\"brief\",\"content\":\"Why?\",\"answers\":[\"Because.\"]}]";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        // Seeded once for the class because every page asks for the server time and the codes.
        server.put(API + "server_time", "1700000000000");
        server.put(API + "codes", CODES);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Test
    public void theOlderHomesUnitTestEntryListsTheUnitTests() throws Exception {
        server.put(API + "exams", "{\"count\":\"1\",\"items\":[" + String.format(EXAM, "Ready") + "]}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(com.nd.sdp.component.slp.student.R.id.tv_unit_test).performClick();
        ExamCenterActivity centre = start(ExamCenterActivity.class, shadowOf(home).getNextStartedActivity());

        ViewPager pager = centre.findViewById(R.id.vp_exam_list);
        // The pager gets its adapter only after the codes arrive, so the test waits for it before
        // counting pages.
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Unit test", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        View list = listPage(centre, "UNITTEST").getView();
        waitUntil(() -> hasText(list, "Fractions unit test"));
        assertTrue(hasText(list, "Maths"));
        assertTrue(hasText(list, "Not started"));
        // Exact request line: grade, course and status are empty, with a page size of 20 at offset
        // 0.
        assertTrue(server.received().contains("GET " + API + "exams?grade=&course=&test_type=UNITTEST&status=&limit=20&offset=0"));
    }

    @Test
    public void aChosenCourseFiltersTheList() throws Exception {
        server.put(API + "exams", "{\"count\":\"1\",\"items\":[" + String.format(EXAM, "Ready") + "]}");
        ExamCenterActivity centre = start(ExamCenterActivity.class, pageIntent("exam_list?exam_list_type=UNITTEST"));
        ExamListFragment page = listPage(centre, "UNITTEST");
        waitUntil(() -> hasText(page.getView(), "Fractions unit test"));

        // click() is used instead of performClick so the screen's fast-click guard does not
        // swallow the tap.
        click(page.getView().findViewById(R.id.rl_select_course));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        // Picks position 1 of the popup's course list. The test expects that choice to send a
        // request with course=MA and to put "Maths" in the header.
        items.performItemClick(null, 1, 1);
        waitUntil(() -> server.received().contains("GET " + API + "exams?grade=&course=MA&test_type=UNITTEST&status=&limit=20&offset=0"));
        assertEquals("Maths", ((TextView) page.getView().findViewById(R.id.tv_select_course)).getText().toString());
    }

    @Test
    public void theCentreAndItsListsTellWhatTheyCannotShow() throws Exception {
        // An empty item list makes the list page show "No exams yet".
        server.put(API + "exams", "{\"count\":\"0\",\"items\":[]}");
        ExamCenterActivity centre = start(ExamCenterActivity.class, pageIntent("exam_list?exam_list_type=TERMTEST"));
        View list = listPage(centre, "TERMTEST").getView();
        waitUntil(() -> hasText(list, "No exams yet"));

        // Codes without any test_type list make a new centre show the service-unavailable text.
        // The finally block puts CODES back, because later tests build centres from it.
        server.put(API + "codes", "[{\"code_type\":\"course\",\"items\":[]}]");
        try {
            ExamCenterActivity noTypes = start(ExamCenterActivity.class, pageIntent("exam_list?exam_list_type=TERMTEST"));
            waitUntil(() -> hasText(noTypes.getWindow().getDecorView(), "The service is not available. Please try again later."));
        } finally {
            server.put(API + "codes", CODES);
        }
    }

    @Test
    public void anExamToStartShowsItsPaperAndStartingCreatesTheUsersExam() throws Exception {
        server.put(API + "exams/e1", String.format(EXAM, "Ready"));
        server.put(API + "exams/e1/detail", DETAIL);
        // A "POST " prefix seeds the response for that method, here the creation of the user's
        // exam.
        server.put("POST " + API + "exams/e1/user_exams", "{\"session_id\":\"s2\",\"user_exam_data\":{\"paper\":{\"paper_parts\":[]}}}");
        ExamSummaryActivity summary = start(ExamSummaryActivity.class, pageIntent("exam_summary?examId=e1"));
        View screen = summary.getWindow().getDecorView();
        // The summary is ready when both texts show; "2 questions" comes from the two question ids
        // in DETAIL.
        waitUntil(() -> hasText(screen, "Start the exam") && hasText(screen, "2 questions"));
        assertTrue(hasText(screen, "Fractions unit test"));
        assertTrue(hasText(screen, "Choice"));

        // For a Ready exam the status button starts the exam, which posts to user_exams.
        click(summary.findViewById(R.id.tv_exam_statue));
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + API + "exams/e1/user_exams")));
    }

    @Test
    public void aReportedExamShowsItsScoreAnswerCardAndReport() throws Exception {
        server.put(API + "exams/e1", String.format(EXAM, "ReportCompleted"));
        server.put(API + "exams/e1/detail", DETAIL);
        // Answer statuses 1 and 2 colour card numbers 1 and 2 as right and wrong, as checked
        // below.
        server.put(API + "exams/e1/sessions/s1/answers", "[{\"question_id\":\"q1\",\"question_answer_status\":1},"
                + "{\"question_id\":\"q2\",\"question_answer_status\":2}]");
        ExamSummaryActivity summary = start(ExamSummaryActivity.class, pageIntent("exam_summary?examId=e1"));
        View screen = summary.getWindow().getDecorView();
        waitUntil(() -> hasText(screen, "Score: 86.5") && hasText(screen, "View the report"));
        ViewGroup card = summary.findViewById(R.id.gv_paper_part);
        // The card is laid out first so the grid creates its item views before their colours are
        // read.
        layout(card);
        waitUntil(() -> colorOf(card, "1") == color(R.color.hyhts_answer_right));
        assertEquals(color(R.color.hyhts_answer_wrong), colorOf(card, "2"));
        // The answers are requested with q1 and q2 as repeated question_ids parameters.
        assertTrue(server.received().contains("GET " + API + "exams/e1/sessions/s1/answers?question_ids=q1&question_ids=q2"));

        assertTrue(summary.findViewById(R.id.tv_exam_report).isEnabled());
        assertTrue(hasText(screen, "Take it again") && summary.findViewById(R.id.tv_header_right).isEnabled());

        // Questions are seeded only now, because only the analysis opened by the card tap needs
        // them.
        server.put(API + "exams/e1/questions", QUESTIONS);
        // Tapping card item "2" opens the analysis at pager index 1. There the visible answer
        // field is disabled and no submit button exists.
        click(find(card, v -> v.getId() == R.id.tv_answer_card_item && "2".contentEquals(((TextView) v).getText())));
        ProblemHomeActivity analysis = start(ProblemHomeActivity.class, shadowOf(summary).getNextStartedActivity());
        View answers = analysis.getWindow().getDecorView();
        waitUntil(() -> hasText(answers, "Why?") && hasText(answers, "Answer: Because."));
        assertEquals(1, ((ViewPager) analysis.findViewById(R.id.vp_problem_body)).getCurrentItem());
        assertTrue(!find(answers, v -> v instanceof EditText && v.isShown()).isEnabled());
        assertTrue(find(answers, v -> v.getId() == R.id.hts_btn_submit) == null);
    }

    @Test
    public void anExamStartedBeforeIsContinuedAndOneHandedInShowsWhatIsAnswered() throws Exception {
        // An exam_session_id makes the summary offer "Continue the exam" instead of starting a new
        // one.
        server.put(API + "exams/e2", "{\"id\":\"e2\",\"title\":\"Started\",\"test_type\":\"UNITTEST\",\"status\":\"Ready\","
                + "\"exam_session_id\":\"s9\"}");
        server.put(API + "exams/e2/detail", DETAIL.replace("\"e1\"", "\"e2\""));
        ExamSummaryActivity started = start(ExamSummaryActivity.class, pageIntent("exam_summary?examId=e2"));
        waitUntil(() -> hasText(started.getWindow().getDecorView(), "Continue the exam"));
        server.put(API + "exams/e2/questions", QUESTIONS);
        // Answers are seeded under s1, the session id carried in the detail.
        server.put(API + "exams/e2/sessions/s1/answers", "[{\"question_id\":\"q1_1\",\"answer\":\"B\"}]");
        click(started.findViewById(R.id.tv_exam_statue));
        waitUntil(() -> shadowOf(started).peekNextStartedActivity() != null);
        // Continuing creates no user exam, so nothing is posted under e2.
        assertTrue(server.received().stream().noneMatch(r -> r.startsWith("POST " + API + "exams/e2/")));
        ProblemHomeActivity exam = start(ProblemHomeActivity.class, shadowOf(started).getNextStartedActivity());
        // The exam reopens at pager index 1, with the earlier answer B shown as the checked option
        // "2".
        waitUntil(() -> ((ViewPager) exam.findViewById(R.id.vp_problem_body)).getCurrentItem() == 1
                && hasText(exam.getWindow().getDecorView(), "Why?") && find(exam.getWindow().getDecorView(),
                v -> v instanceof OptionItemView && "2".equals(((OptionItemView) v).getContentTextView().getText().toString())
                        && ((CheckBox) v.findViewById(R.id.cb_option_order)).isChecked()) != null);

        // A Submit status with session s3: the summary says the paper is handed in and disables
        // the report. The answered q1 is coloured done, and q2, which has no answer, is coloured
        // undone.
        server.put(API + "exams/e3", "{\"id\":\"e3\",\"title\":\"Handed in\",\"test_type\":\"UNITTEST\",\"status\":\"Submit\"}");
        server.put(API + "exams/e3/detail", DETAIL.replace("\"e1\"", "\"e3\"").replace("\"s1\"", "\"s3\""));
        server.put(API + "exams/e3/sessions/s3/answers", "[{\"question_id\":\"q1\",\"answer\":\"A\"},{\"question_id\":\"q2\"}]");
        ExamSummaryActivity handedIn = start(ExamSummaryActivity.class, pageIntent("exam_summary?examId=e3"));
        waitUntil(() -> hasText(handedIn.getWindow().getDecorView(), "Handed in, waiting to be marked"));
        assertTrue(!handedIn.findViewById(R.id.tv_exam_report).isEnabled());
        ViewGroup card = handedIn.findViewById(R.id.gv_paper_part);
        waitUntil(() -> colorOf(card, "1") == color(R.color.hyhts_answer_done));
        assertEquals(color(R.color.hyhts_answer_undone), colorOf(card, "2"));
    }

    @Test
    public void anExamStartedIsAnsweredOnTheProblemFrameAndHandedIn() throws Exception {
        // The detail has no paper parts. The POST that starts the exam returns session s4 with the
        // part, and the questions are then requested with that part's ids.
        server.put(API + "exams/e4", String.format(EXAM, "Ready").replace("\"e1\"", "\"e4\""));
        server.put(API + "exams/e4/detail", "{\"exam_id\":\"e4\",\"user_exam_data\":{\"paper\":{\"paper_parts\":[]}}}");
        server.put("POST " + API + "exams/e4/user_exams", "{\"session_id\":\"s4\",\"user_exam_data\":{\"paper\":"
                + "{\"paper_parts\":[{\"title\":\"Part one\",\"question_ids\":[\"q1_1\",\"q2_1\"]}]}}}");
        server.put(API + "exams/e4/questions", QUESTIONS);
        server.put("POST " + API + "exams/e4/sessions/s4/submit", "{\"session_id\":\"s4\"}");
        ExamSummaryActivity summary = start(ExamSummaryActivity.class, pageIntent("exam_summary?examId=e4"));
        waitUntil(() -> hasText(summary.getWindow().getDecorView(), "Start the exam"));
        click(summary.findViewById(R.id.tv_exam_statue));
        waitUntil(() -> shadowOf(summary).peekNextStartedActivity() != null);
        ProblemHomeActivity exam = start(ProblemHomeActivity.class, shadowOf(summary).getNextStartedActivity());
        View screen = exam.getWindow().getDecorView();
        waitUntil(() -> hasText(screen, "1 + 1 = ?") && hasText(screen, "2"));
        assertTrue(server.received().contains("GET " + API + "exams/e4/questions?question_ids=q1_1&question_ids=q2_1"));

        View two = find(screen, v -> v instanceof OptionItemView && "2".equals(((OptionItemView) v).getContentTextView().getText().toString()));
        // Tapping the item's click area checks option "2". Moving to page 1 saves the answer,
        // which then appears in what the server holds for s4's answers.
        two.findViewById(R.id.view_item_click).performClick();
        assertTrue(((CheckBox) two.findViewById(R.id.cb_option_order)).isChecked());
        ((ViewPager) exam.findViewById(R.id.vp_problem_body)).setCurrentItem(1);
        waitUntil(() -> String.valueOf(server.get(API + "exams/e4/sessions/s4/answers")).contains("\"answer\":\"B\""));

        waitUntil(() -> hasText(screen, "Why?"));
        ((EditText) find(screen, v -> v instanceof EditText && v.isShown())).setText("Two ones make two.");
        // The picture button starts an activity for a result. Feeding back a content URI raises
        // the count in its label from 0 to 1.
        find(screen, v -> v instanceof TextView && "Add a picture (0 added)".contentEquals(((TextView) v).getText())).performClick();
        shadowOf(exam).receiveResult(shadowOf(exam).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://images/7")));
        waitUntil(() -> hasText(screen, "Add a picture (1 added)"));
        // Submit opens the confirm dialog tagged hts.SUBMIT_CONFIRM. By then the stored answers
        // already hold the brief text and the picture URI.
        find(screen, v -> v.getId() == R.id.hts_btn_submit && v.isShown()).performClick();
        Supplier<DialogFragment> confirm = () -> (DialogFragment) exam.getSupportFragmentManager().findFragmentByTag("hts.SUBMIT_CONFIRM");
        waitUntil(() -> confirm.get() != null && confirm.get().getDialog() != null
                && hasText(confirm.get().getDialog().getWindow().getDecorView(), "Hand in your paper?"));
        assertTrue(String.valueOf(server.get(API + "exams/e4/sessions/s4/answers")).contains("Two ones make two."));
        assertTrue(String.valueOf(server.get(API + "exams/e4/sessions/s4/answers")).contains("content://images/7"));
        // Confirming posts the submit for s4 and finishes the exam activity.
        confirm.get().getDialog().findViewById(R.id.pbm_confirm_sure).performClick();
        waitUntil(() -> server.received().contains("POST " + API + "exams/e4/sessions/s4/submit") && exam.isFinishing());
    }

    @Test
    public void theErrorAnalysisShowsTheQuestionsAnsweredWrong() throws Exception {
        server.put(API + "exams/e5/questions", QUESTIONS);
        // Status 1 marks q1_1 right and status 2 marks q2_1 wrong. Only the wrong question is
        // requested, so the pager has a single page.
        server.put(API + "exams/e5/sessions/s5/answers", "[{\"question_id\":\"q1_1\",\"question_answer_status\":1,"
                + "\"answer\":\"B\"},{\"question_id\":\"q2_1\",\"question_answer_status\":2,\"answer\":\"No idea\"}]");
        ProblemHomeActivity analysis = start(ProblemHomeActivity.class, pageIntent("error_analyse?examId=e5&session_id=s5"));
        View screen = analysis.getWindow().getDecorView();
        waitUntil(() -> hasText(screen, "Why?") && hasText(screen, "No idea"));
        assertTrue(server.received().contains("GET " + API + "exams/e5/questions?question_ids=q2_1"));
        assertEquals(1, ((ViewPager) analysis.findViewById(R.id.vp_problem_body)).getAdapter().getCount());
    }

    @Test
    public void theProblemFrameTellsWhatItCannotShow() throws Exception {
        // With only a right answer nothing is left to show, so the frame says "No questions yet".
        server.put(API + "exams/e6/sessions/s6/answers", "[{\"question_id\":\"q1_1\",\"question_answer_status\":1}]");
        ProblemHomeActivity none = start(ProblemHomeActivity.class, pageIntent("error_analyse?examId=e6&session_id=s6"));
        waitUntil(() -> hasText(none.getWindow().getDecorView(), "No questions yet"));

        server.put(API + "exams/e7/sessions/s7/answers", "[{\"question_id\":\"q1_1\",\"question_answer_status\":2}]");
        // A questions response that is an object instead of a list makes the frame show the
        // loading failure text.
        server.put(API + "exams/e7/questions", "{\"message\":\"not a list\"}");
        ProblemHomeActivity failed = start(ProblemHomeActivity.class, pageIntent("error_analyse?examId=e7&session_id=s7"));
        waitUntil(() -> hasText(failed.getWindow().getDecorView(), "Loading failed. Please try again later."));
    }

    @Test
    public void anExamAnswerIsDoneByTheRulesOfItsQuestionsType() {
        // Two blanks: a blank that is only spaces counts as empty, while " y " with surrounding
        // spaces counts as filled.
        Quiz blanks = new Quiz("b", new ExamBlankQuizType(), "", null, Arrays.asList("x", "y"), null, null);
        Answer filled = new Answer(blanks);
        filled.getSubAnswer(0).setContent("x");
        filled.getSubAnswer(1).setContent("  ");
        assertFalse(filled.isDone());
        filled.getSubAnswer(1).setContent(" y ");
        assertTrue(filled.isDone());

        Quiz brief = new Quiz("r", new ExamBriefQuizType(), "", null, null, null, null);
        Quiz choice = new Quiz("c", new QuizType(QuizTypeKey.SINGLE), "", Arrays.asList("1", "2"), null, null, null);
        // A group of a choice and a brief question. The two rules differ here.
        // ExamAnswerResultImpl refuses the answered choice alone and accepts an attachment alone.
        // Answer.isDone needs the choice answered and is satisfied once the attachment is added
        // too.
        Answer group = new Answer(new Quiz("g", new ExamGroupQuizType(), "", null, null, null, Arrays.asList(choice, brief)));
        group.getSubAnswer(0).setContent("A");
        assertFalse(new ExamAnswerResultImpl().isDone(group));
        group.getAttachments().add("content://images/1");
        assertTrue(group.isDone());
        group.getSubAnswer(0).setContent("");
        assertFalse(group.isDone());
        assertTrue(new ExamAnswerResultImpl().isDone(group));
    }

    @Test
    public void aListScrolledToItsEndAsksForTheNextPage() throws Exception {
        StringBuilder exams = new StringBuilder();
        // Twenty exams with ids p0 to p19, while the count says 25, so the list expects more
        // pages.
        for (int i = 0; i < 20; i++) {
            exams.append(i == 0 ? "" : ",").append(String.format(EXAM, "Ready").replace("\"e1\"", "\"p" + i + "\""));
        }
        server.put(API + "exams", "{\"count\":\"25\",\"items\":[" + exams + "]}");
        ExamCenterActivity centre = start(ExamCenterActivity.class, pageIntent("exam_list?exam_list_type=UNITTEST"));
        androidx.recyclerview.widget.RecyclerView list = listPage(centre, "UNITTEST").getView().findViewById(R.id.rv_exam_list);
        // Twenty exams give 21 adapter items.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21);
        // The list is given a 300-pixel viewport so that a large scroll reaches its end and
        // triggers the request for offset 20.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 100000);
        waitUntil(() -> server.received().contains("GET " + API + "exams?grade=&course=&test_type=UNITTEST&status=&limit=20&offset=20"));
        // That address answers with a full page, so 20 more exams bring the list to 41 items.
        waitUntil(() -> list.getAdapter().getItemCount() == 41);
    }

    @Test
    public void aNextPageThatComesBackEmptyLeavesTheExamsShown() throws Exception {
        StringBuilder exams = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            exams.append(i == 0 ? "" : ",").append(String.format(EXAM, "Ready").replace("\"e1\"", "\"p" + i + "\""));
        }
        String firstPage = "{\"count\":\"25\",\"items\":[" + exams + "]}";
        String next = API + "exams?grade=&course=&test_type=UNITTEST&status=&limit=20&offset=20";
        server.put(API + "exams", firstPage);
        // The next page comes back empty. The list keeps its 21 items, stays visible, and its
        // refresh container is enabled again.
        server.put(next, "{\"count\":\"25\",\"items\":[]}");
        try {
            ExamCenterActivity centre = start(ExamCenterActivity.class, pageIntent("exam_list?exam_list_type=UNITTEST"));
            View page = listPage(centre, "UNITTEST").getView();
            androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.rv_exam_list);
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 300);
            list.scrollBy(0, 100000);
            waitUntil(() -> server.received().contains("GET " + next));
            waitUntil(() -> page.findViewById(R.id.srl_container).isEnabled());
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(21, list.getAdapter().getItemCount());
        } finally {
            // The other tests get the first page again at that address.
            server.put(next, firstPage);
        }
    }

    @Test
    public void theUnitTestsRecommendedForAKnowledgePointAreListed() throws Exception {
        server.put(API + "exams/recommend_units", "[" + String.format(EXAM, "Ready") + "]");
        RecommendUnitTestActivity unit = start(RecommendUnitTestActivity.class, pageIntent("exam_unit_list?knowledge=K1&course=MA"));
        View screen = unit.getWindow().getDecorView();
        waitUntil(() -> hasText(screen, "Fractions unit test"));
        // The recommendation request carries the knowledge point only, not the course given to the
        // page.
        assertTrue(server.received().contains("GET " + API + "exams/recommend_units?knowledge=K1"));
    }

    @Test
    public void theSamplePagesOpenTheComponentsRoutesAndCodes() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The sample pages are opened through their own page routes. The exam-list entry starts
        // the centre with UNITTEST as its EXAM_TSET_TYPE extra.
        SampleCmpActivity sample = Robolectric.buildActivity(SampleCmpActivity.class,
                AppFactory.instance().getPageIntent(application, new PageUri(CMP + "cmp"))).setup().get();
        sample.findViewById(R.id.tv_goto_exam_list).performClick();
        Intent list = shadowOf(sample).getNextStartedActivity();
        assertEquals(ExamCenterActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("UNITTEST", list.getStringExtra("EXAM_TSET_TYPE"));

        SampleContainerActivity container = Robolectric.buildActivity(SampleContainerActivity.class,
                AppFactory.instance().getPageIntent(application, new PageUri(CMP + "test_container"))).setup().get();
        // Other tests have already requested the codes, so only the requests after this point are
        // searched.
        int before = server.received().size();
        container.findViewById(R.id.tv_get_code).performClick();
        waitUntil(() -> server.received().subList(before, server.received().size()).contains("GET " + API + "codes"));
    }

    /**
     * goPage starts the page on the application. Robolectric records the intent instead of
     * launching it, so the intent is returned for start().
     */
    private static Intent pageIntent(String page) {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, CMP + page);
        return shadowOf(application).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Checks that the route led to the expected activity before building it through setup().
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The exam centre's list page of the test type. */
    private static ExamListFragment listPage(FragmentActivity centre, String testType) throws Exception {
        // A one-element array lets the lambda store its result. List pages sit inside child
        // fragment managers, so each top fragment's children are searched, and only pages whose
        // view exists count.
        ExamListFragment[] page = new ExamListFragment[1];
        waitUntil(() -> {
            for (Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (child instanceof ExamListFragment && testType.equals(child.getArguments().getString("EXAM_TSET_TYPE"))
                            && child.getView() != null) {
                        page[0] = (ExamListFragment) child;
                    }
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** A tap a second after the last one (the screens ignore a tap that follows another within 400 ms). */
    private static void click(View view) {
        // The clock restarts with each test, so a click of the test before may look like a double click.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastClickTime", 0L);
        // Advances the looper clock one second, past the 400 ms window, before tapping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private static void layout(View view) {
        // Lays the view out at a fixed 1080 by 1920, so adapter-backed views create their children
        // and visibility checks see a real layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Searches depth-first, parent before children. Returns the first match or null.
     */
    private static View find(View view, Predicate<View> matches) {
        if (matches.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), matches);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // Lays out the whole window first so lists have built their rows. shows() then needs a
        // visible TextView whose entire text equals the given one, so "Score: 86.5" must be the
        // whole label.
        layout(view.getRootView());
        return shows(view, text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString());
    }

    private static int color(int colorRes) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), colorRes);
    }

    /** The background colour of the answer card's question of the given number. */
    private static int colorOf(ViewGroup card, String number) {
        // Returns 0 when no item has that number. The cast requires the item's background to be a
        // ColorDrawable.
        layout(card);
        for (int i = 0; i < card.getChildCount(); i++) {
            TextView item = card.getChildAt(i).findViewById(R.id.tv_answer_card_item);
            if (item != null && number.contentEquals(item.getText())) {
                return ((ColorDrawable) item.getBackground()).getColor();
            }
        }
        return 0;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 600 rounds. Each round runs the main-looper tasks that are due and sleeps
        // 25 ms, about 15 s of real time, so background network work can finish. A last idle runs
        // the work that arrived before the final check.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
