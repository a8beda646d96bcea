/*
 * Drives the comment pages (list, message center and compose) opened through AppFactory cmp
 * addresses, with every test in the class using one StandInServer. A test puts replies on the
 * server and opens a page with openPage. It then polls with waitFor, which runs the main looper
 * between checks, until the screen text or the server's received log shows the result. Composing
 * goes through send, and writeFromTheList also hands the compose page's result back to the list as
 * the system would; itemMenu and tapFirstComment reach a comment's menu. Because the server
 * outlives each test, most tests use an object id of their own so their requests and replies stay
 * apart.
 */
package com.nd.sdp.android.commentui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.sdp.android.commentui.activity.CommentListActivity;
import com.nd.sdp.android.commentui.activity.CommentMsgCenterActivity;
import com.nd.sdp.android.commentui.activity.CreateCommentActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    /**
     * Path prefix of the interaction service; every request path the tests put or look for starts
     * with it.
     */
    private static final String SERVICE = "/interaction.svc.example/v0.1";
    /**
     * Shared by all tests of the class: started once before the first and stopped after the last,
     * so replies put by one test are still there for the next.
     */
    private static StandInServer server;

    /**
     * AppFactory reads the server setting property to find its server, so the property is set
     * before any page is opened.
     */
    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    /**
     * The property is cleared before stopping, so nothing later in the process is pointed at a
     * stopped server.
     */
    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /** The address faq opens for the comments on an answer. */
    private static String page(String name, String objectId) {
        // The param value is JSON naming the business type, object type ANSWER, the object id,
        // object_uid 2001 and a source content.
        return "cmp://com.nd.social.commentsocialcomponent/" + name + "?param={\"biz_type\":\"FEPQA\",\"object_type\":"
                + "\"ANSWER\",\"object_id\":\"" + objectId + "\",\"object_uid\":2001,\"source\":{\"content\":\"An answer\"}}";
    }

    /**
     * One comment's JSON with writer uid 1001 and object_id a1, whatever the caller asks. Tests
     * that need another writer replace "1001" in the result, which would also change any id or
     * content holding that text.
     */
    private static String comment(String id, long cmtId, String content) {
        return "{\"id\": \"" + id + "\", \"cmt_id\": " + cmtId + ", \"uid\": 1001, \"biz_type\": \"FEPQA\","
                + " \"object_id\": \"a1\", \"content\": \"" + content + "\", \"op_time\": 1714550400000}";
    }

    /** The first page of the comments on an object, as the list asks for it. */
    private static String firstPage(String objectId) {
        // The exact query the list sends for its first page: offset 0, limit 10 and max_id at
        // Long.MAX_VALUE.
        return SERVICE + "/comments?biz_type=FEPQA&object_id=" + objectId + "&offset=0&limit=10&max_id=" + Long.MAX_VALUE;
    }

    /**
     * Returns as soon as the check passes. Otherwise it retries up to 200 times with 50 ms sleeps
     * (about 10 s) and rethrows the last AssertionError; any other exception from the check
     * propagates at once.
     */
    private static void waitFor(Runnable check) throws InterruptedException {
        AssertionError last = null;
        for (int i = 0; i < 200; i++) {
            // Idling the main looper lets posted callbacks, such as a request's result reaching
            // the UI, run before each check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                check.run();
                return;
            } catch (AssertionError e) {
                last = e;
            }
            Thread.sleep(50);
        }
        throw last;
    }

    /**
     * Depth-first walk that adds the text of every visible, non-empty TextView. An invisible
     * ViewGroup is skipped with all its children, so text under a hidden parent is never
     * collected; the list passed in is filled and returned.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Starts the page by its address and requires the next started activity to be the expected
     * class. setup() then takes that activity to resumed with the same intent; if goPage started
     * nothing, intent is null and the call fails with NullPointerException.
     */
    private static <T extends Activity> T openPage(String url, Class<T> page) throws InterruptedException {
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Taps the view of the page once it shows (its list is filled by a request). */
    private static void tapOnceShown(Activity activity, int id) throws InterruptedException {
        // findViewById returns the first match, so on a list this is the first item's view, and it
        // stays null until the list's request has filled the list.
        waitFor(() -> assertTrue(activity.findViewById(id) != null && activity.findViewById(id).getVisibility() == View.VISIBLE));
        activity.findViewById(id).performClick();
    }

    private static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void commentListShowsTheCommentsOfTheObject() throws Exception {
        // The reply is put on the bare comments path, while the check below looks for the full
        // first-page query.
        server.put(SERVICE + "/comments", "{\"count\": 2, \"items\": [" + comment("c1", 12, "Well explained")
                + ", " + comment("c2", 11, "Thanks a lot") + "]}");

        final Activity activity = openPage(page("commentList", "a1"), CommentListActivity.class);
        waitFor(() -> {
            List<String> shown = shown(activity);
            // The header text follows the reply's count field, 2 here.
            assertTrue(shown.toString(), shown.contains("Well explained") && shown.contains("Thanks a lot")
                    && shown.contains("Comments (2)"));
        });
        assertTrue(server.received().toString(), server.received().toString().contains("GET " + firstPage("a1")));
    }

    @Test
    public void commentListWithNoCommentsShowsTheEmptyTip() throws Exception {
        server.put(firstPage("a2"), "{\"count\": 0, \"items\": []}");

        final Activity activity = openPage(page("commentList", "a2"), CommentListActivity.class);
        // With count 0 the empty tip shows and the list view is gone.
        waitFor(() -> assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNoComment).getVisibility()));
        assertEquals(View.GONE, activity.findViewById(R.id.rvCommentList).getVisibility());
    }

    @Test
    public void praisingACommentSendsThePraiseAndCountsIt() throws Exception {
        server.put(firstPage("a3"), "{\"count\": 1, \"items\": [" + comment("c3", 13, "Clear steps") + "]}");

        final Activity activity = openPage(page("commentList", "a3"), CommentListActivity.class);
        tapOnceShown(activity, R.id.llPraiseContainer);

        // The praise count on the only item must read 1 after the tap.
        waitFor(() -> assertEquals("1", ((TextView) activity.findViewById(R.id.tv_footer_count)).getText().toString()));
        // A separate wait, since the count and the request can land at different times; the
        // request must carry the comment's id and the praise type.
        waitFor(() -> {
            String sent = server.received().toString();
            assertTrue(sent, sent.contains("POST " + SERVICE + "/praises") && sent.contains("\"object_id\":\"c3\"")
                    && sent.contains("\"irt_type\":\"PRAISE\""));
        });
    }

    @Test
    public void messageCenterShowsTheCommentsThatMentionTheUserAndThePraisesOfHisOwn() throws Exception {
        // Each message center item wraps a comment; at_me and praise_me get different texts so
        // each tab's content can be told apart.
        server.put(SERVICE + "/at_me", "{\"count\": 1, \"items\": [{\"irt_id\": 5, \"uid\": 1001, \"comment\": "
                + comment("c6", 16, "See this, Lilei") + "}]}");
        server.put(SERVICE + "/praise_me", "{\"count\": 1, \"items\": [{\"irt_id\": 6, \"uid\": 1002, \"comment\": "
                + comment("c7", 17, "Nice answer, Lilei") + "}]}");

        final Activity activity = openPage("cmp://com.nd.social.commentsocialcomponent/messageCenter?biz_type=FEPQA",
                CommentMsgCenterActivity.class);
        waitFor(() -> assertTrue(shown(activity).toString(), shown(activity).contains("See this, Lilei")));
        // The at-me list shows first, and tapping the praise tab brings up the other list.
        activity.findViewById(R.id.tvPraiseMe).performClick();
        waitFor(() -> assertTrue(shown(activity).toString(), shown(activity).contains("Nice answer, Lilei")));
    }

    @Test
    public void postingACommentSendsItToTheService() throws Exception {
        send(openPage(page("createComment", "a4"), CreateCommentActivity.class), "My own view");
        expectSent("\"content\":\"My own view\"", "\"object_id\":\"a4\"", "\"biz_type\":\"FEPQA\"");
    }

    /** Opens the comment page from the list's button, sends the text there, and hands the page's result back to the list. */
    private static void writeFromTheList(Activity list, int button, String text) throws InterruptedException {
        // The button starts the compose page. The next started intent both builds that page and,
        // below, matches its result to the list's request.
        tapOnceShown(list, button);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CreateCommentActivity activity = Robolectric.buildActivity(CreateCommentActivity.class, intent).setup().get();
        send(activity, text);
        // receiveResult passes the compose page's result code and data to the list's
        // onActivityResult, which a Robolectric test has to do itself; it must follow send so the
        // page has already set its result.
        shadowOf(list).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    /** Types the text on the comment page and sends it; the page closes. */
    private static void send(CreateCommentActivity activity, String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.eaeContent)).setText(text);
        // The menu item with id Menu.FIRST is the compose page's send action.
        activity.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));
        // The page finishing shows the comment was taken for sending.
        waitFor(() -> assertTrue(activity.isFinishing()));
    }

    /** Waits until the service has received a comment with all these parts. */
    private static void expectSent(String... parts) throws InterruptedException {
        // Each part is looked for in the whole received log, not in one request, and at least one
        // POST to the comments path must be there.
        waitFor(() -> {
            String sent = server.received().toString();
            for (String part : parts) {
                assertTrue(sent, sent.contains("POST " + SERVICE + "/comments") && sent.contains(part));
            }
        });
    }

    @Test
    public void aCommentWithASensitiveWordOffersItsReplacementAndIsNotSent() throws Exception {
        // The censor service answers with a word list holding "cheat" and need_tip true, which
        // makes the page show a dialog instead of sending.
        server.put("/censor2.svc.example/v0.1/sensitive_words", "{\"words\": [\"cheat\"], \"need_tip\": true}");
        try {
            final CreateCommentActivity activity = openPage(page("createComment", "a7"), CreateCommentActivity.class);
            ((EditText) activity.findViewById(R.id.eaeContent)).setText("How to cheat here");
            activity.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));

            waitFor(() -> assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            assertFalse(activity.isFinishing());
            assertFalse(server.received().toString().contains("\"object_id\":\"a7\""));
        } finally {
            // The server is shared, so the word list is emptied again even when the test fails;
            // otherwise later compose tests would meet the dialog.
            server.put("/censor2.svc.example/v0.1/sensitive_words", "{\"words\": []}");
        }
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        final CreateCommentActivity activity = openPage(page("createComment", "a5"), CreateCommentActivity.class);
        // Sending with no text is checked at once, with no wait, since no request is made.
        activity.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));

        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.comment_create_comment_content_not_null),
                ShadowToast.getTextOfLatestToast());
        assertFalse(server.received().toString().contains("\"object_id\":\"a5\""));
    }

    @Test
    public void replyingToACommentSendsTheReplyToItsWriter() throws Exception {
        // The comment's writer becomes uid 1002, the uid the reply must name.
        server.put(firstPage("a8"), "{\"count\": 1, \"items\": [" + comment("c8", 18, "Why so?").replace("1001", "1002") + "]}");
        // A reply for the POST so the list can take in the created comment.
        server.put("POST " + SERVICE + "/comments", comment("c10", 20, "Because of the rule"));

        final Activity list = openPage(page("commentList", "a8"), CommentListActivity.class);
        writeFromTheList(list, R.id.ibCommentMe, "Because of the rule");

        expectSent("\"object_id\":\"a8\"", "Because of the rule", "1002");
    }

    @Test
    public void theWriterDeletesHisCommentFromItsMenu() throws Exception {
        // Account reply for user 1003. The login below makes that user current, and the comment is
        // written by 1003, so the menu shown is the writer's.
        server.put("/aqapi.example/v0.93/accounts/hanmeimei", "{\"user_id\": 1003, \"nick_name\": \"Han Meimei\", \"password\": \"pw\"}");
        UCManager.getInstance().login("hanmeimei", "pw", null, null, null, null, null);
        server.put(firstPage("a9"), "{\"count\": 1, \"items\": [" + comment("c9", 19, "Typo here").replace("1001", "1003") + "]}");
        server.put(SERVICE + "/comments/FEPQA/c9", comment("c9", 19, "Typo here"));

        final Activity activity = openPage(page("commentList", "a9"), CommentListActivity.class);
        // Item 0 of the writer's menu deletes the comment.
        itemMenu(activity, "Typo here").clickOnItem(0);

        // With its only comment gone, the list falls back to the empty tip.
        waitFor(() -> assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNoComment).getVisibility()));
        assertTrue(server.received().toString(), server.received().toString().contains("DELETE " + SERVICE + "/comments/FEPQA/c9"));
    }

    /** Taps the comment shown with this text on the list, and answers its menu. */
    private static ShadowAlertDialog itemMenu(Activity list, String text) throws InterruptedException {
        // Waiting for the text first ensures the item exists; each caller's list holds one
        // comment, so the first item is the one with that text.
        waitFor(() -> assertTrue(shown(list).contains(text)));
        tapFirstComment(list);
        // The item's menu is the latest dialog, cast to AlertDialog to get its shadow.
        return shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog());
    }

    private static void tapFirstComment(Activity list) {
        // tvTime sits inside an item, and climbing the parents to the first view with a click
        // listener reaches the item's clickable root. Some ancestor must have a listener, or the
        // cast fails once the parent is no longer a View.
        View item = list.findViewById(R.id.tvTime);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    @Test
    public void reportingAnotherUsersCommentSendsTheReport() throws Exception {
        // Written by 1002, not the current user, so the menu is the one for another user's
        // comment.
        server.put(firstPage("a10"), "{\"count\": 1, \"items\": [" + comment("c11", 21, "Cheap watches").replace("1001", "1002") + "]}");

        // In this menu, item 2 reports the comment.
        itemMenu(openPage(page("commentList", "a10"), CommentListActivity.class), "Cheap watches").clickOnItem(2);

        waitFor(() -> assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.comment_report_success))));
        String sent = server.received().toString();
        assertTrue(sent, sent.contains("POST " + SERVICE + "/reports") && sent.contains("\"comment_id\":\"c11\""));
    }

    @Test
    public void aCommentTypedOnTheListThatFailsToSendIsSentAgainOnATap() throws Exception {
        server.put(firstPage("a11"), "{\"count\": 0, \"items\": []}");
        server.put("POST " + SERVICE + "/comments", comment("c12", 22, "First try"));
        // The POST is refused with 500 although a reply was put for it, so the first send fails
        // and the item shows the repost label.
        server.refuse("POST " + SERVICE + "/comments", 500);

        final Activity list = openPage(page("commentList", "a11"), CommentListActivity.class);
        writeFromTheList(list, R.id.tvSendComment, "First try");

        String resend = list.getString(R.string.comment_list_click_to_repost);
        waitFor(() -> assertTrue(shown(list).toString(), shown(list).contains(resend)));
        // Tapping the failed item sends it again; the second attempt succeeds here, so the header
        // counts 1 and the label is gone.
        tapFirstComment(list);
        waitFor(() -> assertTrue(shown(list).toString(), shown(list).contains("Comments (1)") && !shown(list).contains(resend)));
    }
}
