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
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    private static final String SERVICE = "/interaction.svc.example/v0.1";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /** The address faq opens for the comments on an answer. */
    private static String page(String name, String objectId) {
        return "cmp://com.nd.social.commentsocialcomponent/" + name + "?param={\"biz_type\":\"FEPQA\",\"object_type\":"
                + "\"ANSWER\",\"object_id\":\"" + objectId + "\",\"object_uid\":2001,\"source\":{\"content\":\"An answer\"}}";
    }

    private static String comment(String id, long cmtId, String content) {
        return "{\"id\": \"" + id + "\", \"cmt_id\": " + cmtId + ", \"uid\": 1001, \"biz_type\": \"FEPQA\","
                + " \"object_id\": \"a1\", \"content\": \"" + content + "\", \"op_time\": 1714550400000}";
    }

    private static void waitFor(Runnable check) throws InterruptedException {
        AssertionError last = null;
        for (int i = 0; i < 100; i++) {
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

    private static <T extends Activity> T openPage(String url, Class<T> page) throws InterruptedException {
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void commentListShowsTheCommentsOfTheObject() throws Exception {
        server.put(SERVICE + "/comments", "{\"count\": 2, \"items\": [" + comment("c1", 12, "Well explained")
                + ", " + comment("c2", 11, "Thanks a lot") + "]}");

        final Activity activity = openPage(page("commentList", "a1"), CommentListActivity.class);
        waitFor(() -> {
            List<String> shown = shown(activity);
            assertTrue(shown.toString(), shown.contains("Well explained") && shown.contains("Thanks a lot")
                    && shown.contains("Comments (2)"));
        });
        assertTrue(server.received().toString(), server.received().toString()
                .contains("GET " + SERVICE + "/comments?biz_type=FEPQA&object_id=a1&offset=0&limit=10&max_id="
                        + Long.MAX_VALUE));
    }

    @Test
    public void commentListWithNoCommentsShowsTheEmptyTip() throws Exception {
        server.put(SERVICE + "/comments?biz_type=FEPQA&object_id=a2&offset=0&limit=10&max_id=" + Long.MAX_VALUE,
                "{\"count\": 0, \"items\": []}");

        final Activity activity = openPage(page("commentList", "a2"), CommentListActivity.class);
        waitFor(() -> assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNoComment).getVisibility()));
        assertEquals(View.GONE, activity.findViewById(R.id.rvCommentList).getVisibility());
    }

    @Test
    public void praisingACommentSendsThePraiseAndCountsIt() throws Exception {
        server.put(SERVICE + "/comments?biz_type=FEPQA&object_id=a3&offset=0&limit=10&max_id=" + Long.MAX_VALUE,
                "{\"count\": 1, \"items\": [" + comment("c3", 13, "Clear steps") + "]}");

        final Activity activity = openPage(page("commentList", "a3"), CommentListActivity.class);
        final View[] praise = new View[1];
        waitFor(() -> {
            praise[0] = activity.findViewById(R.id.llPraiseContainer);
            assertTrue(praise[0] != null && praise[0].getVisibility() == View.VISIBLE);
        });
        praise[0].performClick();

        waitFor(() -> assertEquals("1", ((TextView) activity.findViewById(R.id.tv_footer_count)).getText().toString()));
        waitFor(() -> {
            String sent = server.received().toString();
            assertTrue(sent, sent.contains("POST " + SERVICE + "/praises") && sent.contains("\"object_id\":\"c3\"")
                    && sent.contains("\"irt_type\":\"PRAISE\""));
        });
    }

    @Test
    public void messageCenterShowsTheCommentsThatMentionTheUser() throws Exception {
        server.put(SERVICE + "/at_me", "{\"count\": 1, \"items\": [{\"irt_id\": 5, \"uid\": 1001, \"comment\": "
                + comment("c6", 16, "See this, Lilei") + "}]}");

        final Activity activity = openPage("cmp://com.nd.social.commentsocialcomponent/messageCenter?biz_type=FEPQA",
                CommentMsgCenterActivity.class);
        waitFor(() -> assertTrue(shown(activity).toString(), shown(activity).contains("See this, Lilei")));
    }

    @Test
    public void postingACommentSendsItToTheService() throws Exception {
        final CreateCommentActivity activity = openPage(page("createComment", "a4"), CreateCommentActivity.class);
        ((EditText) activity.findViewById(R.id.eaeContent)).setText("My own view");
        activity.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));

        waitFor(() -> assertTrue(activity.isFinishing()));
        waitFor(() -> {
            String sent = server.received().toString();
            assertTrue(sent, sent.contains("POST " + SERVICE + "/comments") && sent.contains("\"content\":\"My own view\"")
                    && sent.contains("\"object_id\":\"a4\"") && sent.contains("\"biz_type\":\"FEPQA\""));
        });
    }

    @Test
    public void aCommentWithASensitiveWordOffersItsReplacementAndIsNotSent() throws Exception {
        server.put("/censor2.svc.example/v0.1/sensitive_words", "{\"words\": [\"cheat\"], \"need_tip\": true}");
        try {
            final CreateCommentActivity activity = openPage(page("createComment", "a7"), CreateCommentActivity.class);
            ((EditText) activity.findViewById(R.id.eaeContent)).setText("How to cheat here");
            activity.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));

            waitFor(() -> assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            assertFalse(activity.isFinishing());
            assertFalse(server.received().toString().contains("\"object_id\":\"a7\""));
        } finally {
            server.put("/censor2.svc.example/v0.1/sensitive_words", "{\"words\": []}");
        }
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        final CreateCommentActivity activity = openPage(page("createComment", "a5"), CreateCommentActivity.class);
        activity.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));

        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.comment_create_comment_content_not_null),
                ShadowToast.getTextOfLatestToast());
        assertFalse(server.received().toString().contains("\"object_id\":\"a5\""));
    }
}
