/*
 * Robolectric tests for the partner component's question pages: listing my questions, opening one,
 * adopting, praising, deleting and editing, a user's answers, and my counts. They reuse the HTTP
 * server and helpers in PartnerTest. Each test signs in, seeds JSON responses by path, and opens a
 * page through the component's router with goPage. It then takes the started activity with open
 * and polls the main looper and the server's request log until the expected text or request shows
 * up. Requests finish on worker threads, so every check after a network call polls rather than
 * idling once.
 */
package com.nd.android.slp.student.partner;

import static com.nd.android.slp.student.partner.PartnerTest.API;
import static com.nd.android.slp.student.partner.PartnerTest.caller;
import static com.nd.android.slp.student.partner.PartnerTest.findText;
import static com.nd.android.slp.student.partner.PartnerTest.open;
import static com.nd.android.slp.student.partner.PartnerTest.signInStudent;
import static com.nd.android.slp.student.partner.PartnerTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.android.slp.student.partner.activity.AnswersActivity;
import com.nd.android.slp.student.partner.activity.EditPostQuestionActivity;
import com.nd.android.slp.student.partner.activity.MyQuestionDetailActivity;
import com.nd.android.slp.student.partner.activity.MyQuestionsActivity;
import com.nd.android.slp.student.partner.activity.OthersQuestionDetailActivity;
import com.nd.android.slp.student.partner.activity.PersonalSpaceActivity;
import com.nd.android.slp.student.partner.component.SlpStudentPartnerComponent;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The partner component's question pages: my questions, a question's detail, a user's answers, asking. */
@RunWith(RobolectricTestRunner.class)
public class PartnerQuestionTest {

    /**
     * Starts the server held in PartnerTest.server, which every helper here reads, so it must run
     * before any page is opened.
     */
    @BeforeClass
    public static void startServer() {
        PartnerTest.startServer();
    }

    /**
     * Clears the server setting and stops the server once this class's tests are done.
     */
    @AfterClass
    public static void stopServer() {
        PartnerTest.stopServer();
    }

    private static void goPage(Activity caller, String page) {
        new SlpStudentPartnerComponent().goPage(caller, new PageUri("cmp://com.nd.slp.student.partner/" + page));
    }

    private static void waitForRequest(String request) throws InterruptedException {
        // Polls up to 150 rounds, each advancing the looper 20 ms and sleeping 20 ms, so about 3 s
        // before giving up. The check is a substring search of the whole received log, so "POST
        // <path>" matches any request with that method and path.
        for (int i = 0; i < 150 && !PartnerTest.server.received().toString().contains(request); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Passes the received log as the message, so a failure shows which requests did arrive.
        assertTrue(PartnerTest.server.received().toString(), PartnerTest.server.received().toString().contains(request));
    }

    /** Taps an operation in the question's popup under the title bar. */
    private static void clickInPopup(Activity detail, int id) {
        // Reads the popup from the detail activity's mOperatePopupWin field by reflection. It is
        // shown only after btn_func is clicked, so callers click that first.
        PopupWindow popup = ReflectionHelpers.getField(detail, "mOperatePopupWin");
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
    }

    /**
     * Registers the detail response for one question; answers is raw JSON spliced in unquoted, so
     * callers pass "[]" for no answers. The course is fixed at PHY, which the edit tests check
     * survives an update.
     */
    private static void seedQuestion(String id, long asker, String answers) {
        PartnerTest.server.put(API + "partner/questions/" + id, "{\"question_id\":\"" + id + "\",\"title\":\"Why is the sky blue\","
                + "\"content\":\"Light and air\",\"course\":\"PHY\",\"ask_user_id\":" + asker + ",\"ask_user_name\":\"Li Lei\","
                + "\"answers\":" + answers + "}");
    }

    @Test
    public void myQuestionsAreListedAndOneOpensWithItsAnswers() throws Exception {
        signInStudent();
        PartnerTest.server.put(API + "partner/my_questions", "[{\"question_id\":\"q1\",\"title\":\"Why is the sky blue\","
                + "\"ask_user_id\":3001,\"answer_count\":1}]");
        seedQuestion("q1", 3001, "[{\"answer_id\":\"a1\",\"answer_user_name\":\"Han Mei\",\"content\":\"Scattering\"}]");
        Activity caller = caller();
        goPage(caller, "myquestions");
        MyQuestionsActivity page = open(caller, MyQuestionsActivity.class);
        assertNotNull(waitForText(page, "Why is the sky blue"));
        // findText matches the whole text exactly, so this checks the count rendered from
        // answer_count 1.
        assertNotNull(findText(page.getWindow().getDecorView(), "1 answers"));

        ListView list = (ListView) page.findViewById(android.R.id.list);
        // Taps row 0; the row exists only because waitForText above let the list fill first.
        list.performItemClick(list.getChildAt(0), 0, 0);
        MyQuestionDetailActivity detail = open(page, MyQuestionDetailActivity.class);
        assertNotNull(waitForText(detail, "Scattering"));
        // The content comes only from the seeded detail response, so this shows the detail request
        // was made for q1.
        assertEquals("Light and air", ((TextView) detail.findViewById(R.id.tv_question_content)).getText().toString());
    }

    @Test
    public void adoptingAnAnswerPostsTheAcceptAfterTheConfirmation() throws Exception {
        signInStudent();
        seedQuestion("q2", 3001, "[{\"answer_id\":\"a2\",\"answer_user_name\":\"Han Mei\",\"content\":\"Rayleigh\"}]");
        PartnerTest.server.put(API + "partner/answers/a2/actions/accept", "\"ok\"");
        Activity caller = caller();
        goPage(caller, "question.detail?question_id=q2&ask_user_id=3001");
        MyQuestionDetailActivity detail = open(caller, MyQuestionDetailActivity.class);
        // The route's ask_user_id is 3001, the signed-in user's id, and this opens
        // MyQuestionDetailActivity; compare the praise test, where 3002 opens
        // OthersQuestionDetailActivity.
        View answer = waitForText(detail, "Rayleigh");

        // The adopt button sits in the same row as the answer text, so it is looked up from that
        // text view's parent.
        View adopt = ((View) answer.getParent()).findViewById(R.id.btn_adopt);
        adopt.performClick();
        // Idles so the confirmation dialog is created before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The accept is sent only after the positive button, so this also checks the confirmation
        // gates the request.
        waitForRequest("POST " + API + "partner/answers/a2/actions/accept");
        // The button hides only once the accept response is handled on the main thread; this polls
        // up to 50 rounds of 20 ms.
        for (int i = 0; i < 50 && adopt.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(View.GONE, adopt.getVisibility());
    }

    @Test
    public void deletingMyQuestionTellsTheListWhichOneWent() throws Exception {
        signInStudent();
        seedQuestion("q3", 3001, "[]");
        Activity caller = caller();
        goPage(caller, "question.detail?question_id=q3&ask_user_id=3001");
        MyQuestionDetailActivity detail = open(caller, MyQuestionDetailActivity.class);
        assertNotNull(waitForText(detail, "Why is the sky blue"));

        // btn_func opens the operations popup that clickInPopup reads.
        detail.findViewById(R.id.btn_func).performClick();
        clickInPopup(detail, R.id.btn_delete);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequest("DELETE " + API + "partner/questions/q3");
        // Finishing follows the DELETE response, so this polls until the page starts to finish
        // before reading its result.
        for (int i = 0; i < 50 && !detail.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Intent result = shadowOf(detail).getResultIntent();
        // The list page is told the operation by the code in question_operate (2 for this delete)
        // and which question by question_id.
        assertEquals(2, result.getIntExtra("question_operate", -1));
        assertEquals("q3", result.getStringExtra("question_id"));
    }

    @Test
    public void praisingAnotherUsersAnswerPostsTheSupport() throws Exception {
        signInStudent();
        seedQuestion("q4", 3002, "[{\"answer_id\":\"a4\",\"answer_user_name\":\"Han Mei\",\"content\":\"Blue scatters most\","
                + "\"support_count\":2}]");
        PartnerTest.server.put(API + "partner/answers/a4/actions/support", "\"ok\"");
        Activity caller = caller();
        goPage(caller, "question.detail?question_id=q4&ask_user_id=3002");
        OthersQuestionDetailActivity detail = open(caller, OthersQuestionDetailActivity.class);
        View answer = waitForText(detail, "Blue scatters most");

        TextView praise = (TextView) ((View) answer.getParent()).findViewById(R.id.btn_praise);
        // The label shows support_count from the seeded answer, here 2.
        assertEquals("Praise (2)", praise.getText().toString());
        praise.performClick();
        waitForRequest("POST " + API + "partner/answers/a4/actions/support");
        // The row, drawn again, shows the praise counted.
        ListView list = (ListView) detail.findViewById(android.R.id.list);
        String shown = null;
        // Polls up to 100 rounds for the row's label to read "Praised (3)", the seeded count 2
        // plus this praise.
        for (int i = 0; i < 100 && !"Praised (3)".equals(shown); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            // Asks the adapter for a fresh row with no recycled view, so the label reflects the
            // adapter's current data without waiting for the list to lay out again.
            shown = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.btn_praise)).getText().toString();
        }
        assertEquals("Praised (3)", shown);
    }

    @Test
    public void aUsersAnswersAreListedUnderHisName() throws Exception {
        signInStudent();
        PartnerTest.server.put(API + "partner/users/3002/answers", "[{\"answer_id\":\"a5\",\"question_id\":\"q5\","
                + "\"question_title\":\"What is light\",\"content\":\"Waves\",\"ask_user_id\":3003}]");
        Activity caller = caller();
        goPage(caller, "answers?user_id=3002&user_name=Han");
        AnswersActivity page = open(caller, AnswersActivity.class);
        assertNotNull(waitForText(page, "What is light"));
        // The title is built from the user_name route parameter, "Han" giving "Answers of Han".
        assertEquals("Answers of Han", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The trailing "?" shows the request carried query parameters after the user's path.
        assertTrue(PartnerTest.server.received().toString().contains("GET " + API + "partner/users/3002/answers?"));
    }

    @Test
    public void aFailedListRequestSaysSoInTheEmptyView() throws Exception {
        signInStudent();
        Activity caller = caller();
        // No answers response is seeded for user 3404, so the list request fails and the empty
        // view should show the retry text.
        goPage(caller, "answers?user_id=3404&user_name=Nobody");
        AnswersActivity page = open(caller, AnswersActivity.class);
        TextView empty = (TextView) ((ListView) page.findViewById(android.R.id.list)).getEmptyView();
        // Polls up to 150 rounds of 20 ms for the failure text in the list's empty view.
        for (int i = 0; i < 150 && !"Loading failed, tap to retry".equals(empty.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals("Loading failed, tap to retry", empty.getText().toString());
    }

    @Test
    public void thePersonalSpaceShowsMyCounts() throws Exception {
        signInStudent();
        PartnerTest.server.put(API + "partner/my_statistics", "{\"ask_count\":3,\"answer_count\":5}");
        // The personal space is built directly rather than routed, so no caller or open is needed.
        PersonalSpaceActivity page = Robolectric.buildActivity(PersonalSpaceActivity.class).setup().get();
        // The labels come from ask_count 3 and answer_count 5 in the seeded statistics.
        assertNotNull(waitForText(page, "我的提问数：3"));
        assertNotNull(findText(page.getWindow().getDecorView(), "我的回答数：5"));
    }

    @Test
    public void changingMyQuestionPutsTheNewTextAfterTheConfirmation() throws Exception {
        signInStudent();
        seedQuestion("q6", 3001, "[]");
        // Seeds the course codes the edit page loads; PHY maps to "Physics".
        PartnerTest.server.put(API + "commonapi/get_codes", "[{\"code\":\"MATH\",\"title\":\"Maths\"},{\"code\":\"PHY\",\"title\":\"Physics\"}]");
        Activity caller = caller();
        goPage(caller, "question.detail?question_id=q6&ask_user_id=3001");
        MyQuestionDetailActivity detail = open(caller, MyQuestionDetailActivity.class);
        assertNotNull(waitForText(detail, "Why is the sky blue"));
        detail.findViewById(R.id.btn_func).performClick();
        clickInPopup(detail, R.id.btn_modify);
        EditPostQuestionActivity edit = open(detail, EditPostQuestionActivity.class);
        // Waiting for "Physics" ensures the codes loaded and the question's PHY course was matched
        // before the form is changed.
        assertNotNull(waitForText(edit, "Physics"));
        assertEquals("Why is the sky blue", ((EditText) edit.findViewById(R.id.edt_question_title)).getText().toString());

        ((EditText) edit.findViewById(R.id.edt_question_describe)).setText("Light, air and dust");
        edit.findViewById(R.id.btn_func).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This confirmation uses a custom layout, so its button is found by R.id.positiveButton
        // instead of AlertDialog.getButton.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitForRequest("PUT " + API + "partner/questions/q6");
        String sent = PartnerTest.server.received().toString();
        // The PUT body must carry the new content and keep the seeded course PHY.
        assertTrue(sent, sent.contains("\"content\":\"Light, air and dust\"") && sent.contains("\"course\":\"PHY\""));
    }

    @Test
    public void aQuestionWithoutTitleIsNotSent() throws Exception {
        signInStudent();
        seedQuestion("q7", 3001, "[]");
        PartnerTest.server.put(API + "commonapi/get_codes", "[{\"code\":\"PHY\",\"title\":\"Physics\"}]");
        Activity caller = caller();
        goPage(caller, "question.detail?question_id=q7&ask_user_id=3001");
        MyQuestionDetailActivity detail = open(caller, MyQuestionDetailActivity.class);
        assertNotNull(waitForText(detail, "Why is the sky blue"));
        detail.findViewById(R.id.btn_func).performClick();
        clickInPopup(detail, R.id.btn_modify);
        EditPostQuestionActivity edit = open(detail, EditPostQuestionActivity.class);
        assertNotNull(waitForText(edit, "Physics"));

        ((EditText) edit.findViewById(R.id.edt_question_title)).setText(" ");
        edit.findViewById(R.id.btn_func).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal shows as a toast and no PUT for q7 is logged.
        assertEquals("Enter the question's title", ShadowToast.getTextOfLatestToast());
        assertTrue(!PartnerTest.server.received().toString().contains("PUT " + API + "partner/questions/q7"));
    }
}
