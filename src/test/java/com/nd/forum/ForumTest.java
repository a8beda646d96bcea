package com.nd.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.schoollife.ui.community.activity.SearchCommunityActivity;
import com.nd.schoollife.ui.community.activity.SearchCommunityResultActivity;
import com.nd.schoollife.ui.community.service.PostAndThreadSendService;
import com.nd.schoollife.ui.community.activity.MemberActivity;
import com.nd.schoollife.ui.post.activity.CommentDetailActivity;
import com.nd.schoollife.ui.post.activity.CommentSelectActivity;
import com.nd.schoollife.ui.post.activity.PostDetailActivity;
import com.nd.schoollife.ui.post.activity.PostMenuActivity;
import com.nd.schoollife.ui.post.activity.PraiseListActivity;
import com.nd.schoollife.ui.community.activity.CommunityHomeActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The forum component as the shell creates it: its pages opened from their cmp:// addresses on posts, sections and
 * threads seeded into the stand-in forum and interaction services.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    /**
     * Path prefixes of the forum and interaction services under the server's base URL; seed keys
     * and the recorded requests are both built from them, so a change here must match on both
     * sides.
     */
    private static final String FORUM = "/forum.svc.example/v0.2";
    private static final String INTERACTION = "/interaction.svc.example/v0.1";
    /**
     * Shared by every test of the class; created in startServer before the first test and stopped
     * in stopServer after the last, so answers seeded by one test stay seeded for the later ones.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        // Hands the server's base URL to AppFactory under its server setting; this happens before
        // any test, so every component call in the tests goes to this server.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The setting is cleared before the server stops, so nothing run later in the same JVM
        // still sees the address of a stopped server.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /**
     * Polls the condition up to 200 times. Each round advances the main looper's clock by 25 ms
     * and then sleeps 25 ms of real time so background threads can answer, giving a wait of about
     * 200 × 25 ms = 5 s. On a timeout it returns silently, so every caller asserts the condition
     * again afterwards to fail with a message.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    /** A post of a section, with its counters and no praises yet. */
    private static void seedPost(String postId, String article, String sectionId, String sectionName) {
        // The post itself: uid 7 is its author, and forum_summary ties it to the section seeded
        // next.
        server.put(FORUM + "/posts/" + postId, "{\"id\":\"" + postId + "\",\"uid\":7,\"article\":\"" + article
                + "\",\"forum_summary\":{\"id\":\"" + sectionId + "\",\"name\":\"" + sectionName + "\"}}");
        server.put(FORUM + "/forums/" + sectionId, "{\"id\":\"" + sectionId + "\",\"name\":\"" + sectionName
                + "\",\"scope_type\":\"1\",\"scope_id\":\"9\"}");
        // The post's counters as an OBJECT of the FORUM business type: no praises and one comment.
        server.put(INTERACTION + "/object_counters?biz_type=FORUM&object_type=OBJECT&object_ids=" + postId,
                "{\"items\":[{\"object_id\":\"" + postId + "\",\"praise\":0,\"comment\":1}]}");
        // The praise list is seeded for both limit 0 and limit 10, each starting below max_id
        // Long.MAX_VALUE (9223372036854775807), with the same empty answer that reports the user
        // has not praised yet.
        for (int limit : new int[] {0, 10}) {
            server.put(INTERACTION + "/praises?biz_type=FORUM&object_type=OBJECT&object_id=" + postId + "&max_id="
                    + Long.MAX_VALUE + "&limit=" + limit + "&extra=is_praised", "{\"count\":0,\"items\":[],"
                    + "\"object_counter\":{\"object_id\":\"" + postId + "\"}}");
        }
    }

    /** A post's one thread, by the user of that uid, with no comments and two praises. */
    private static void seedThread(String postId, String threadId, long uid, String content) {
        // The thread list as the post page asks for it: the first 10 threads, no total count,
        // ordered by like_num descending (%20 is the encoded space).
        server.put(FORUM + "/threads/posts/" + postId + "?$limit=10&$count=false&$orderby=like_num%20desc", "{\"items\":["
                + "{\"id\":\"" + threadId + "\",\"thread_id\":1,\"post_id\":\"" + postId + "\",\"uid\":" + uid
                + ",\"content\":\"" + content + "\"}]}");
        // The comment preview of the thread: the first two comments, of which there are none.
        server.put(INTERACTION + "/comments?biz_type=FORUM&object_id=" + threadId + "&offset=0&limit=2", "{\"count\":0,\"items\":[]}");
        // The thread's counters, which give it two praises.
        server.put(INTERACTION + "/object_counters?biz_type=FORUM&object_type=THREAD&object_ids=" + threadId,
                "{\"items\":[{\"object_id\":\"" + threadId + "\",\"praise\":2}]}");
    }

    private static Activity open(String address) {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, address);
        Intent intent = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) classOf(intent);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // A recorded intent always names its component here, since the shell and the pages
            // start explicit Activity and Service classes.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure, so helpers that call this need no
            // throws clause for it.
            throw new AssertionError(e);
        }
    }

    /** The next service started of the given class, skipping others that the app starts meanwhile. */
    private static Intent startedService(Class<?> type) throws InterruptedException {
        // A one-slot array, so the lambda below can store what it finds.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Drains the application's started-service queue, keeping the first intent of the
            // wanted class and dropping those of other classes. The loop stops at the first match,
            // so services started after it stay queued for later calls.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                found[0] = type.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        // waitUntil returns silently on timeout, so a missing service is reported here by its
        // class name.
        assertTrue(type.getName() + " not started", found[0] != null);
        return found[0];
    }

    /**
     * Collects, depth first and in child order, the text of every TextView that is shown, meaning
     * it and all its ancestors are visible and attached.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        // A ListView has no row children until layout; populateItems makes Robolectric's shadow
        // create them, so the recursion below can read the rows' texts.
        if (view instanceof android.widget.ListView) {
            shadowOf((android.widget.ListView) view).populateItems();
        }
        // GridView cells are built fresh from the adapter, one per position, with no parent in the
        // tree. A cell that is not itself a TextView adds an empty string, so a tag grid of three
        // plain TextViews adds exactly three texts.
        if (view instanceof android.widget.GridView && view.isShown() && ((android.widget.GridView) view).getAdapter() != null) {
            android.widget.GridView grid = (android.widget.GridView) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View item = grid.getAdapter().getView(i, null, grid);
                out.add(item instanceof TextView ? ((TextView) item).getText().toString() : "");
            }
        }
        // Every ViewGroup is searched further, including the ListView and GridView handled above.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the view as a finger does: only once it shows. */
    private static void tapShown(View view) {
        // isShown is false when the view or any ancestor is hidden, while performClick alone would
        // still run the listener of a hidden view; the assertion keeps a test from tapping what no
        // user could reach.
        assertTrue(view + " is hidden", view.isShown());
        view.performClick();
    }

    /**
     * A substring match, so a label cut short still matches its start, and 'Reply 10' also matches
     * 'Reply 1'; the match is case sensitive.
     */
    private static boolean shows(Activity activity, String text) {
        for (String t : texts(activity.getWindow().getDecorView())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theShellCreatesTheForumComponent() {
        // The shell looks the component up by its id string and must have built a ForumComponent
        // for it.
        assertTrue(AppFactory.instance().getComponent("com.nd.social.forum") instanceof ForumComponent);
    }

    @Test
    public void aPostOpensWithItsThreads() throws Exception {
        seedPost("p1", "Bring a board", "s1", "Chess club");
        seedThread("p1", "t1", 8, "I will come");

        // Goes through the shell's routing, so this checks the page address and its postId
        // parameter as well as the page itself.
        Activity activity = open("cmp://com.nd.social.forum/forumPostDetailPage?postId=p1");

        assertTrue(activity instanceof PostDetailActivity);
        // The wait is on the thread text only; the article assertion that follows expects the post
        // to have loaded by then too, and the texts found are the failure message.
        waitUntil(() -> shows(activity, "I will come"));
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "Bring a board"));
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "I will come"));
    }

    @Test
    public void theSquareShowsTheHotSections() throws Exception {
        // The hot sections are asked for from offset 0, 20 at a time, with a total count.
        server.put(FORUM + "/forums/hot?$offset=0&$limit=20&$count=true",
                "{\"count\":1,\"items\":[{\"id\":\"s2\",\"name\":\"Robotics club\"}]}");

        Activity activity = open("cmp://com.nd.social.forum/forumHotSectionList");

        waitUntil(() -> shows(activity, "Robotics club"));
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "Robotics club"));
    }

    @Test
    public void myForumShowsTheSectionsIFollow() throws Exception {
        // Subscribed sections, asked for in the same paging form as the hot ones.
        server.put(FORUM + "/forums/subscribed?$offset=0&$limit=20&$count=true",
                "{\"count\":1,\"items\":[{\"id\":\"s3\",\"name\":\"Drama club\"}]}");

        Activity activity = open("cmp://com.nd.social.forum/forumMySectionAndPostPage");

        waitUntil(() -> shows(activity, "Drama club"));
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "Drama club"));
    }

    /** The home of a section that the user is a member of, with one post of that many threads in its list. */
    private static Activity openHomeOfMember(String sectionId, String postId, String summary, int threads)
            throws InterruptedException {
        // role 3 is what the join test's subscribe answer returns for a user who then shows as a
        // normal member, so the user is a member here.
        server.put(FORUM + "/forums/" + sectionId, "{\"id\":\"" + sectionId + "\",\"name\":\"Club\",\"status\":0,\"role\":3}");
        // One post in the section's timeline; thread_num is the reply count that the thread-delete
        // test expects to drop by one on this home.
        server.put(FORUM + "/timelines/forum/" + sectionId, "{\"count\":1,\"items\":[{\"id\":\"" + postId + "\",\"uid\":7,"
                + "\"thread_num\":" + threads + ",\"created_at\":1714550400000,\"summary\":\"" + summary
                + "\",\"forum_summary\":{\"id\":\"" + sectionId + "\"}}]}");
        // The home is opened and left open, so later pages must update it without a reload.
        Activity home = open("cmp://com.nd.social.forum/forumSectionHomePage?sectionId=" + sectionId);
        // Returns only once the post's summary shows, so the home's rows exist before the caller
        // opens another page.
        waitUntil(() -> shows(home, summary));
        return home;
    }

    @Test
    public void praisingAPostSendsThePraiseAndItsSectionHomeCountsIt() throws Exception {
        seedPost("p4", "Spring fair", "s4", "Fair");
        Activity home = openHomeOfMember("s4", "p4", "Spring fair", 0);
        Activity activity = open("cmp://com.nd.social.forum/forumPostDetailPage?postId=p4");
        waitUntil(() -> shows(activity, "Spring fair"));

        // Two lookups: first the praise panel of the post, then the praise button inside that
        // panel, so a praise button elsewhere on the page is not the one tapped.
        activity.findViewById(lib.dependency.nd.com.forumui.R.id.praise_panel_post_detail)
                .findViewById(lib.dependency.nd.com.forumui.R.id.iv_praise_btn).performClick();

        // The home's praise count view is read by its tag, which must be the Integer 1; seedPost
        // gave the post no praises, so the home still open in the background must go from 0 to 1
        // without a reload.
        BooleanSupplier counted = () -> shows(home, "Spring fair") && Integer.valueOf(1).equals(
                home.findViewById(lib.dependency.nd.com.forumui.R.id.tv_praise_count).getTag());
        waitUntil(counted);
        // Each recorded request starts with its method; a POST to a praises path shows that the
        // praise was sent.
        assertTrue(server.received().toString(),
                server.received().stream().anyMatch(r -> r.startsWith("POST") && r.contains("/praises")));
        assertTrue(counted.getAsBoolean());
    }

    @Test
    public void sendingAThreadPostsIt() throws Exception {
        seedPost("p5", "Lost keys", "s5", "Help desk");
        // No threads for this post, so the page loads with an empty reply list.
        server.put(FORUM + "/threads/posts/p5?$limit=10&$count=false&$orderby=like_num%20desc", "{\"items\":[]}");
        Activity activity = open("cmp://com.nd.social.forum/forumPostDetailPage?postId=p5");
        waitUntil(() -> shows(activity, "Lost keys"));

        // Opens the comment box, which holds the text field filled next.
        activity.findViewById(lib.dependency.nd.com.forumui.R.id.btn_comment).performClick();
        ((TextView) activity.findViewById(lib.dependency.nd.com.forumui.R.id.set_common_comment_content))
                .setText("Found them at the gate");
        activity.findViewById(lib.dependency.nd.com.forumui.R.id.btn_common_comment_send).performClick();
        // The send button only starts the send service; Robolectric does not run started services,
        // so the test builds the service from the recorded intent and delivers the start command
        // itself.
        Intent send = startedService(PostAndThreadSendService.class);
        Robolectric.buildService(PostAndThreadSendService.class, send).create().startCommand(0, 1);

        // The space after /threads marks the end of the path in the recorded request, so
        // /threads/list and /threads/posts do not count.
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + FORUM + "/threads ")));
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST " + FORUM + "/threads ")
                        && r.contains("\"post_id\":\"p5\"") && r.contains("Found them at the gate")));
    }

    /** Each shown thread row's text and the author's name that it reads. */
    private static List<String> rowsWithAuthors(View view) {
        // Only rows of the reply item class are read, and their children are not searched further.
        // Each row becomes 'content by nickname', for example 'Reply 2 by 9' for a reply whose
        // author's name is unknown.
        List<String> out = new ArrayList<>();
        if (view instanceof com.nd.schoollife.ui.post.view.PostDetailCommentListItemView && view.isShown()) {
            out.add(((TextView) view.findViewById(lib.dependency.nd.com.forumui.R.id.ptv_content)).getText() + " by "
                    + ((TextView) view.findViewById(lib.dependency.nd.com.forumui.R.id.tv_nickname)).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(rowsWithAuthors(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void eachThreadShowsItsOwnAuthorWhenItsRowIsReused() throws Exception {
        seedPost("p61", "Lost bike", "s61", "Help desk");
        StringBuilder threads = new StringBuilder();
        // Builds ten replies, r1 to r10 with floors 1 to 10, separated by commas from the second
        // one on.
        for (int floor = 1; floor <= 10; floor++) {
            // The first three replies are by a user whom the organisation service does not know: his uid shows.
            threads.append(floor > 1 ? "," : "").append("{\"id\":\"r").append(floor).append("\",\"thread_id\":").append(floor)
                    .append(",\"floor\":").append(floor).append(",\"post_id\":\"p61\",\"uid\":").append(floor <= 3 ? 9 : 8)
                    .append(",\"content\":\"Reply ").append(floor).append("\"}");
        }
        server.put(FORUM + "/threads/posts/p61?$limit=10&$count=false&$orderby=like_num%20desc", "{\"items\":[" + threads + "]}");
        // The counters of all ten replies are asked in one query, answered with no items.
        server.put(INTERACTION + "/object_counters?biz_type=FORUM&object_type=THREAD&object_ids=r1,r2,r3,r4,r5,r6,r7,r8,r9,r10",
                "{\"items\":[]}");
        // One answer for the comment lists, whose queries differ from reply to reply.
        server.put(INTERACTION + "/comments", "{\"count\":0,\"items\":[]}");
        // Only uid 8 has a user record, so replies 4 to 10 show that user's nickname.
        server.put("/uc-gateway.example/v1.1/users/8", "{\"user_id\":8,\"nick_name\":\"Wang Fang\"}");
        Activity post = open("cmp://com.nd.social.forum/forumPostDetailPage?postId=p61");
        // The pull-to-refresh wrapper holds the real ListView, whose rows the adapter recycles
        // while scrolling.
        android.widget.ListView list = ((com.nd.schoollife.ui.common.view.widget.CustomPullToRefreshListView) post
                .findViewById(lib.dependency.nd.com.forumui.R.id.post_detail_reply_listview)).getRefreshableView();
        // The replies' comments are read one reply after another; each read shows the rows again.
        waitUntil(() -> server.received().stream().anyMatch(r -> r.contains("/comments?biz_type=FORUM&object_id=r10&")));
        // Waits until reply 1 shows its uid, which means the first rows are bound.
        waitUntil(() -> rowsWithAuthors(list).contains("Reply 1 by 9"));

        // A finger scrolls down the replies and back while the names are still being read: the rows are reused.
        server.hold();
        try {
            // Ten steps of 150 px down, then fourteen of 150 px up, idling the main looper after
            // each so the list lays out and recycles rows. The net move is 10 × 150 − 14 × 150 =
            // −600 px, which brings the list back to its top.
            for (int step = 0; step < 24; step++) {
                list.scrollListBy(step < 10 ? 150 : -150);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Released in finally, so a failure while scrolling does not leave later requests and
            // later tests waiting on the server.
            server.release();
        }
        // Replies 1 to 3 must name uid 9 and replies 4 to 10 the known user: 'Reply 1 by 9'
        // matches, while 'Reply 4 by 9' or 'Reply 2' with the known user's name does not.
        String ownAuthor = "Reply [123] by 9|Reply ([4-9]|10) by Wang Fang";
        // Waits until no row shows an author of another reply, then checks again below with the
        // rows as the message.
        waitUntil(() -> rowsWithAuthors(list).stream().allMatch(row -> row.matches(ownAuthor)));

        List<String> rows = rowsWithAuthors(list);
        // allMatch is true on an empty list, so reply 1 must also be present for the check to mean
        // anything.
        assertTrue(rows.toString(), rows.contains("Reply 1 by 9"));
        for (String row : rows) {
            assertTrue(rows.toString(), row.matches(ownAuthor));
        }
    }

    @Test
    public void replyingToAThreadSendsTheComment() throws Exception {
        seedPost("p6", "Bus times", "s6", "Travel");
        server.put(FORUM + "/threads/posts/p6?$limit=10&$count=false&$orderby=like_num%20desc", "{\"items\":["
                + "{\"id\":\"t6\",\"thread_id\":1,\"post_id\":\"p6\",\"uid\":8,\"content\":\"The 7 is late\"}]}");
        // One answer for every comment-list query the pages make, with no comments.
        server.put(INTERACTION + "/comments", "{\"count\":0,\"items\":[]}");
        server.put(INTERACTION + "/object_counters?biz_type=FORUM&object_type=THREAD&object_ids=t6",
                "{\"items\":[{\"object_id\":\"t6\"}]}");
        // The comment page reads its thread through this batch call; addition holds the section id
        // as a JSON string escaped inside the JSON.
        server.put("POST " + FORUM + "/threads/list", "{\"items\":[{\"id\":\"t6\",\"thread_id\":1,\"post_id\":\"p6\","
                + "\"uid\":8,\"post_uid\":7,\"created_at\":1714550400000,\"content\":\"The 7 is late\",\"addition\":\"{\\\"sectionId\\\":\\\"s6\\\"}\"}]}");
        Activity post = open("cmp://com.nd.social.forum/forumPostDetailPage?postId=p6");
        waitUntil(() -> shows(post, "The 7 is late"));

        // The reply button is found inside the reply list, in the only thread row.
        post.findViewById(lib.dependency.nd.com.forumui.R.id.post_detail_reply_listview)
                .findViewById(lib.dependency.nd.com.forumui.R.id.btn_reply).performClick();
        // The comment page's start is read from the application's record of started activities.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The page is built from the recorded intent, so it gets the thread and post ids the post
        // page put there.
        Activity detail = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        // The reply box is added once the comment list has come back, after the thread shows.
        waitUntil(() -> shows(detail, "The 7 is late")
                && detail.findViewById(lib.dependency.nd.com.forumui.R.id.set_common_comment_content) != null);
        ((TextView) detail.findViewById(lib.dependency.nd.com.forumui.R.id.set_common_comment_content))
                .setText("Take the 9");
        detail.findViewById(lib.dependency.nd.com.forumui.R.id.btn_common_comment_send).performClick();

        // Waits for any POST to a comments path, then checks that it names the thread as the
        // object, the post as the parent, and carries the typed text.
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST") && r.contains("/comments")));
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("POST")
                && r.contains("/comments") && r.contains("\"object_id\":\"t6\"") && r.contains("\"parent_object_id\":\"p6\"")
                && r.contains("Take the 9")));
    }

    @Test
    public void theSectionHomeShowsItsPosts() throws Exception {
        // The section's details, read by the home for its name.
        server.put(FORUM + "/forums/s7", "{\"id\":\"s7\",\"name\":\"Garden club\",\"scope_type\":\"1\",\"scope_id\":\"9\"}");
        server.put(FORUM + "/timelines/forum/s7", "{\"count\":1,\"items\":[{\"id\":\"p7\",\"uid\":7,"
                + "\"created_at\":1714550400000,\"summary\":\"Plant the beans\",\"forum_summary\":{\"id\":\"s7\"}}]}");
        // The post's counters, with one praise.
        server.put(INTERACTION + "/object_counters?biz_type=FORUM&object_type=OBJECT&object_ids=p7",
                "{\"items\":[{\"object_id\":\"p7\",\"praise\":1}]}");

        Activity activity = open("cmp://com.nd.social.forum/forumSectionHomePage?sectionId=s7");

        waitUntil(() -> shows(activity, "Plant the beans"));
        // The section name and the post summary must both show on the home.
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "Garden club"));
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "Plant the beans"));
    }

    @Test
    public void sendingAPostFromTheSendPagePostsIt() throws Exception {
        // The answer to creating the post; the id p8 it gives back is the id that the comment
        // switch call below must carry.
        server.put("POST " + FORUM + "/posts", "{\"id\":\"p8\",\"title\":\"Book swap\",\"forum_id\":\"s8\"}");
        Activity activity = open("cmp://com.nd.social.forum/forumPostSendPage?sectionId=s8");

        ((TextView) activity.findViewById(lib.dependency.nd.com.forumui.R.id.set_post_send_title)).setText("Book swap");
        ((TextView) activity.findViewById(lib.dependency.nd.com.forumui.R.id.set_post_send_content)).setText("Bring two books");
        // Clicks the options menu item with id 1, which this page treats as send.
        shadowOf(activity).clickMenuItem(1);
        Intent send = startedService(PostAndThreadSendService.class);
        // As with threads, the service is built and started by hand from the recorded intent.
        Robolectric.buildService(PostAndThreadSendService.class, send).create().startCommand(0, 1);

        // Waits for the comment switch PUT, then checks that the post itself was created with the
        // typed title, content and section s8.
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("PUT " + INTERACTION + "/comment_switches")));
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("POST " + FORUM
                + "/posts ") && r.contains("Book swap") && r.contains("Bring two books") && r.contains("s8")));
        // The switch path names the business type and the id that the server gave back for the
        // post.
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("PUT " + INTERACTION
                + "/comment_switches/FORUM/p8")));
    }

    /** Opens the message box and, when a tab's text is given, the list behind that tab. */
    private static Activity openMessages(String tab) {
        // Opens the message box's default list; a tab is chosen only when given.
        Activity activity = open("cmp://com.nd.social.forum/forumMessageBoxPage");
        if (tab != null) {
            // Tabs are found by their shown label, not by id.
            clickText(activity.getWindow().getDecorView(), tab);
        }
        return activity;
    }

    /**
     * Searches depth first for the first TextView whose whole text equals the given text and
     * clicks it; a label that is not clickable passes the click to its parent. Returns the result
     * of performClick, so a match whose click runs no listener returns false and the search goes
     * on to later views.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return ((View) (view.isClickable() ? view : view.getParent())).performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theMessageBoxShowsTheRepliesToMyPostsThatStillStand() throws Exception {
        // Replies to my posts, paged back from max_thread_id Long.MAX_VALUE, 20 at a time; t11
        // replies to a post 'gone' that the batch lookup below does not return.
        server.put(FORUM + "/threads/user/0?max_thread_id=" + Long.MAX_VALUE + "&$limit=20&$count=false", "{\"items\":["
                + "{\"id\":\"t10\",\"thread_id\":1,\"post_id\":\"p10\",\"uid\":8,\"created_at\":1714550400000,"
                + "\"content\":\"Count me in\"},{\"id\":\"t11\",\"thread_id\":1,\"post_id\":\"gone\",\"uid\":8,"
                + "\"created_at\":1714550400000,\"content\":\"Reply to a deleted post\"}]}");
        // The batch lookup returns only p10, so the reply to the missing post must not be listed.
        server.put("POST " + FORUM + "/posts/list", "{\"items\":[{\"id\":\"p10\",\"uid\":0,\"summary\":\"Picnic on Friday\"}]}");

        Activity activity = openMessages(null);

        waitUntil(() -> shows(activity, "Count me in"));
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "Count me in"));
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "Picnic on Friday"));
        // The reply whose post is missing must be left out, while the reply to p10 and the p10
        // summary show.
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), !shows(activity, "Reply to a deleted post"));
    }

    @Test
    public void theMessageBoxShowsTheRepliesToMyComments() throws Exception {
        // Comments on my threads, starting from since_id Long.MAX_VALUE, 20 at a time; each item
        // carries the comment itself.
        server.put(INTERACTION + "/comment_me?biz_type=FORUM&object_types=THREAD&since_id=" + Long.MAX_VALUE
                + "&limit=20", "{\"items\":[{\"irt_id\":5,\"uid\":8,\"object_type\":\"THREAD\",\"object_id\":\"t12\","
                + "\"op_time\":1714550400000,\"comment\":{\"id\":51,\"content\":\"Agreed\",\"object_id\":\"t12\","
                + "\"parent_object_id\":\"p12\",\"op_time\":1714550400000}}]}");
        // The thread that was commented on, looked up in a batch so its text can show beside the
        // comment.
        server.put("POST " + FORUM + "/threads/list", "{\"items\":[{\"id\":\"t12\",\"post_id\":\"p12\",\"uid\":0,"
                + "\"content\":\"Meet at noon\"}]}");

        Activity activity = openMessages("Replies to my comments");

        waitUntil(() -> shows(activity, "Agreed"));
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "Agreed"));
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "Meet at noon"));
    }

    @Test
    public void theMessageBoxShowsTheMentionsInPostsAndComments() throws Exception {
        // Two mentions: one in a post, looked up in the batch post list, and one in a comment,
        // which carries its own text.
        server.put(INTERACTION + "/at_me?biz_type=FORUM&object_types=OBJECT,THREAD,COMMENT&since_id=" + Long.MAX_VALUE
                + "&limit=20", "{\"items\":[{\"irt_id\":7,\"uid\":8,\"object_type\":\"OBJECT\",\"object_id\":\"p13\","
                + "\"op_time\":1714550400000},{\"irt_id\":6,\"uid\":9,\"object_type\":\"COMMENT\",\"object_id\":\"61\","
                + "\"op_time\":1714550400000,\"comment\":{\"id\":61,\"content\":\"Ask the coach\",\"object_id\":\"t13\"}}]}");
        server.put("POST " + FORUM + "/posts/list", "{\"items\":[{\"id\":\"p13\",\"uid\":8,\"summary\":\"Who runs the relay\","
                + "\"forum_summary\":{\"id\":\"s13\",\"name\":\"Athletics\"}}]}");

        Activity activity = openMessages("Mentions");

        waitUntil(() -> shows(activity, "Ask the coach"));
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "Who runs the relay"));
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "Ask the coach"));
    }

    @Test
    public void theMessageBoxShowsThePraisesOfMyPosts() throws Exception {
        // Praises of my posts, in the same paging form as the other message lists.
        server.put(INTERACTION + "/praise_me?biz_type=FORUM&object_types=OBJECT&since_id=" + Long.MAX_VALUE
                + "&limit=20", "{\"items\":[{\"irt_id\":8,\"uid\":8,\"object_type\":\"OBJECT\",\"object_id\":\"p14\","
                + "\"op_time\":1714550400000}]}");
        // The praised post, looked up by id so its summary shows.
        server.put("POST " + FORUM + "/posts/list", "{\"items\":[{\"id\":\"p14\",\"uid\":0,\"summary\":\"Lunch menu\"}]}");

        Activity activity = openMessages("Praises");

        waitUntil(() -> shows(activity, "Lunch menu"));
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "Lunch menu"));
    }

    @Test
    public void aThreadOpensFromItsAddressWithItsComments() throws Exception {
        seedPost("p20", "Hike on Sunday", "s20", "Outdoors");
        // The thread's counters, with one comment.
        server.put(INTERACTION + "/object_counters?biz_type=FORUM&object_type=THREAD&object_ids=t20",
                "{\"items\":[{\"object_id\":\"t20\",\"comment\":1}]}");
        // The thread page reads the thread by its id through this batch call.
        server.put("POST " + FORUM + "/threads/list", "{\"items\":[{\"id\":\"t20\",\"thread_id\":1,\"post_id\":\"p20\","
                + "\"uid\":8,\"created_at\":1714550400000,\"content\":\"Bring water\"}]}");
        // The thread's comments from offset 0, 20 at a time, starting below max_id Long.MAX_VALUE.
        server.put(INTERACTION + "/comments?biz_type=FORUM&object_id=t20&offset=0&limit=20&max_id=" + Long.MAX_VALUE,
                "{\"count\":1,\"items\":[{\"id\":201,\"uid\":9,\"object_id\":\"t20\",\"content\":\"Two bottles each\","
                + "\"op_time\":1714550400000}]}");

        Activity activity = open("cmp://com.nd.social.forum/forumThreadDetailPage?threadId=t20");

        waitUntil(() -> shows(activity, "Two bottles each"));
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "Bring water"));
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "Two bottles each"));
    }

    @Test
    public void aDeletedThreadSaysSo() throws Exception {
        // An empty batch answer means the thread no longer exists; the page answers with a toast
        // instead of content.
        server.put("POST " + FORUM + "/threads/list", "{\"items\":[]}");

        open("cmp://com.nd.social.forum/forumThreadDetailPage?threadId=t21");

        waitUntil(() -> "This reply has been deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("This reply has been deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSectionDetailsShowItsNameCategoryTagsAndIntro() throws Exception {
        // tag_list is one comma-separated string; the page must show 'jazz' and 'pop' as separate
        // texts.
        server.put(FORUM + "/forums/s30", "{\"id\":\"s30\",\"name\":\"Choir\",\"intro\":\"We sing on Tuesdays\","
                + "\"tag_list\":\"jazz,pop\",\"category_info\":{\"id\":\"c1\",\"name\":\"Arts\"}}");

        Activity activity = open("cmp://com.nd.social.forum/forumSectionDetail?sectionId=s30");

        waitUntil(() -> shows(activity, "We sing on Tuesdays"));
        List<String> shown = texts(activity.getWindow().getDecorView());
        // containsAll compares whole texts, so each of these must be the exact text of a shown
        // view.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Choir", "Arts", "jazz", "pop",
                "We sing on Tuesdays")));
    }

    @Test
    public void theSectionCreationPageOffersTheCategoriesAndTags() throws Exception {
        // One category with one child category.
        server.put(FORUM + "/forums/category_list?$offset=0&$limit=20&$count=true", "{\"count\":1,\"items\":["
                + "{\"id\":\"c2\",\"name\":\"Sports\",\"children\":[{\"id\":\"c21\",\"name\":\"Ball games\"}]}]}");
        // Tags are asked for 12 at a time.
        server.put(FORUM + "/forums/tag_list?$offset=0&$limit=12&$count=true",
                "{\"count\":1,\"items\":[{\"name\":\"team\"}]}");

        Activity activity = open("cmp://com.nd.social.forum/forumCreateSection");

        waitUntil(() -> shows(activity, "Sports") && shows(activity, "team"));
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "Sports"));
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), shows(activity, "team"));
    }

    /** Opens the creation page on one category and types a name and intro. */
    private static Activity fillSectionForm(String name, String intro) throws InterruptedException {
        // A single category, which the create test expects in its request as c3 without any tap
        // choosing it.
        server.put(FORUM + "/forums/category_list?$offset=0&$limit=20&$count=true",
                "{\"count\":1,\"items\":[{\"id\":\"c3\",\"name\":\"Music\"}]}");
        server.put(FORUM + "/forums/tag_list?$offset=0&$limit=12&$count=true", "{\"count\":0,\"items\":[]}");
        Activity activity = open("cmp://com.nd.social.forum/forumCreateSection");
        // Waits for the category so the form has loaded before the fields are filled.
        waitUntil(() -> shows(activity, "Music"));
        ((TextView) activity.findViewById(lib.dependency.nd.com.forumui.R.id.et_create_community_community_name)).setText(name);
        ((TextView) activity.findViewById(lib.dependency.nd.com.forumui.R.id.ev_create_community_community_intro)).setText(intro);
        return activity;
    }

    @Test
    public void creatingASectionUploadsItsImageAndSendsIt() throws Exception {
        // An empty sensitive word list lets the typed text pass the check.
        server.put("/censor2.svc.example/v0.1/sensitive_words", "{\"words\":[]}");
        server.put("POST " + FORUM + "/forums", "{\"id\":\"s40\",\"name\":\"Band\",\"status\":0}");
        Activity activity = fillSectionForm("Band", "We play on Fridays");

        activity.findViewById(lib.dependency.nd.com.forumui.R.id.btn_create_community_commit).performClick();

        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + FORUM + "/forums ")));
        // The image is uploaded with a PUT to a dentries path, and the section request carries its
        // image_id as 36 characters of hex digits and dashes, the length of a UUID written as
        // 8-4-4-4-12.
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("PUT ")
                && r.contains("/dentries/")));
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("POST " + FORUM
                + "/forums ") && r.contains("\"name\":\"Band\"") && r.contains("We play on Fridays")
                && r.contains("\"category\":\"c3\"") && r.matches("(?s).*\"image_id\":\"[0-9a-f-]{36}\".*")));
        // The creation page finishes once the section is created.
        waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSectionWithASensitiveWordIsNotSent() throws Exception {
        // 'cheat' is one of the typed intro's words, so the check must stop the section from being
        // sent.
        server.put("/censor2.svc.example/v0.1/sensitive_words", "{\"words\":[\"cheat\"],\"need_tip\":true}");
        Activity activity = fillSectionForm("Quiz", "Tips to cheat");

        activity.findViewById(lib.dependency.nd.com.forumui.R.id.btn_create_community_commit).performClick();

        waitUntil(() -> activity.getString(lib.dependency.nd.com.forumui.R.string.forum_censor_toast)
                .equals(ShadowToast.getTextOfLatestToast()));
        // The toast must be the page's censor message, read from the same resource.
        assertEquals(activity.getString(lib.dependency.nd.com.forumui.R.string.forum_censor_toast),
                ShadowToast.getTextOfLatestToast());
        // No POST to /forums may carry the typed name, so the section was never sent.
        assertTrue(server.received().toString(), server.received().stream().noneMatch(r -> r.startsWith("POST " + FORUM
                + "/forums ") && r.contains("Quiz")));
    }

    /** Opens the details of a section that the user (uid 0, not signed in) created, and taps one of its rows. */
    private static Activity openMySectionRow(String sectionId, int row) throws InterruptedException {
        // The section's uid is 0, the uid of the signed-out user, so the user is its creator and
        // may edit it.
        server.put(FORUM + "/forums/" + sectionId, "{\"id\":\"" + sectionId + "\",\"uid\":0,\"name\":\"Film club\","
                + "\"intro\":\"Old films\",\"tag_list\":\"drama\"}");
        Activity info = open("cmp://com.nd.social.forum/forumSectionDetail?sectionId=" + sectionId);
        waitUntil(() -> shows(info, "Old films"));
        // The row reacts to a touch that ends on it rather than to a click, so an ACTION_UP event
        // at (0, 0) with zero times is dispatched to it directly.
        info.findViewById(row).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        // The row starts its editor for a result, so it is taken from the section page's queue of
        // results.
        Intent intent = shadowOf(info).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(classOf(intent).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void theCreatorChangesTheSectionIntro() throws Exception {
        server.put("/censor2.svc.example/v0.1/sensitive_words", "{\"words\":[]}");
        Activity edit = openMySectionRow("s32", lib.dependency.nd.com.forumui.R.id.rl_community_info_intro);

        ((TextView) edit.findViewById(lib.dependency.nd.com.forumui.R.id.et_alter_community_intro_new_community_intro))
                .setText("Old and new films");
        edit.findViewById(lib.dependency.nd.com.forumui.R.id.btn_alter_community_info_intro_commit).performClick();

        waitUntil(edit::isFinishing);
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("PUT " + FORUM
                + "/forums/s32 ") && r.contains("\"intro\":\"Old and new films\"")));
        // 1 is Activity.RESULT_FIRST_USER, not RESULT_OK (−1), and is the code the editor is
        // expected to set on success.
        assertEquals(1, shadowOf(edit).getResultCode());
    }

    @Test
    public void theCreatorAddsATagToTheSection() throws Exception {
        // The tag list offers one tag, comedy, next to the section's own drama.
        server.put(FORUM + "/forums/tag_list?$offset=0&$limit=12&$count=true", "{\"count\":1,\"items\":[{\"name\":\"comedy\"}]}");
        Activity edit = openMySectionRow("s33", lib.dependency.nd.com.forumui.R.id.rl_community_info_sign);
        android.widget.GridView tags = edit.findViewById(lib.dependency.nd.com.forumui.R.id.gv_alter_community_sign_community_signs);
        // The grid gets its adapter once the tag list has come back.
        waitUntil(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 1);

        // Clicks position 0 with id 0, the only tag, as a tap on its cell would.
        tags.performItemClick(tags.getAdapter().getView(0, null, tags), 0, 0);
        edit.findViewById(lib.dependency.nd.com.forumui.R.id.btn_alter_community_sign_commit).performClick();

        waitUntil(edit::isFinishing);
        // The chosen tag is added after the section's existing tag, giving 'drama,comedy'.
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("PUT " + FORUM
                + "/forums/s33 ") && r.contains("\"tag_list\":\"drama,comedy\"")));
    }

    @Test
    public void theCacheInfoEventListsTheForumCaches() throws Exception {
        // Fires the shell event synchronously; each component that answers adds one map to the
        // results.
        com.nd.smartcan.appfactory.nativejs.util.MapScriptable[] results = AppFactory.instance().getIApfEvent()
                .triggerEventSync(RuntimeEnvironment.getApplication(), "event_appsetting_get_cache_info",
                        new com.nd.smartcan.appfactory.nativejs.util.MapScriptable());

        List<String> types = new ArrayList<>();
        for (com.nd.smartcan.appfactory.nativejs.util.MapScriptable result : results) {
            // A map without cache_info gives null, and the loop condition then adds nothing for
            // it.
            org.json.JSONArray info = (org.json.JSONArray) result.get("cache_info");
            for (int i = 0; info != null && i < info.length(); i++) {
                // Each cache becomes 'type:pathCount'; a cache of type 2 with one path gives
                // '2:1'.
                types.add(info.getJSONObject(i).getInt("type") + ":" + info.getJSONObject(i).getJSONArray("paths").length());
            }
        }
        // The forum must list caches of types 2 and 3 with one path each, among any others.
        assertTrue(types.toString(), types.containsAll(java.util.Arrays.asList("2:1", "3:1")));
    }

    @Test
    public void signingOutClosesTheForumPages() throws Exception {
        server.put("/aqapi.example/v0.93/accounts/zhao", "{\"user_id\":1043,\"nick_name\":\"Zhao\",\"password\":\"pw\"}");
        server.put(FORUM + "/forums/s43", "{\"id\":\"s43\",\"name\":\"Poetry\",\"intro\":\"Verses\"}");
        // Signs in against the seeded account, so the logout event below has a session to end.
        com.nd.smartcan.accountclient.UCManager.getInstance().login("zhao", "pw", null, null, null, null, null);
        // The login event is sent by hand so listeners see a signed-in user before the page opens.
        com.nd.sdp.uc.adapter.utils.UcComponentUtils.sendLoginEvent(RuntimeEnvironment.getApplication());
        try {
            Activity activity = open("cmp://com.nd.social.forum/forumSectionDetail?sectionId=s43");
            waitUntil(() -> shows(activity, "Verses"));

            // The check follows with no wait, so the page must be finishing by the time this call
            // returns.
            com.nd.sdp.uc.adapter.utils.UcComponentUtils.sendLogoutEvent(RuntimeEnvironment.getApplication());

            assertTrue(activity.isFinishing());
        } finally {
            // Forced in finally so later tests run signed out even if this one fails.
            com.nd.smartcan.accountclient.UCManager.getInstance().logoutForce();
        }
    }
    /** A post by this author in a section where the user (uid 0) has this role, opened as a section's post list opens it. */
    private static Activity openPostOfMySection(String postId, String sectionId, int role, long author) throws InterruptedException {
        // seedPost lays down the counters and praises; the post and section are then seeded again
        // to set the author and the user's role.
        seedPost(postId, "Chess final", sectionId, "Chess club");
        server.put(FORUM + "/posts/" + postId, "{\"id\":\"" + postId + "\",\"uid\":" + author
                + ",\"article\":\"Chess final\",\"forum_summary\":{\"id\":\"" + sectionId + "\"}}");
        server.put(FORUM + "/forums/" + sectionId, "{\"id\":\"" + sectionId + "\",\"name\":\"Chess club\",\"uid\":0,\"role\":"
                + role + "}");
        // No threads, so the page loads with an empty reply list.
        server.put(FORUM + "/threads/posts/" + postId + "?$limit=10&$count=false&$orderby=like_num%20desc", "{\"items\":[]}");
        // Started directly with the extras that a section's post list gives, which turn on the top
        // and recommend options.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class)
                .putExtra("INT_POST_ID", postId).putExtra("IS_NEED_TOP", true).putExtra("IS_NEED_RECOMMAND", true);
        Activity detail = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        // Waits for the article, so the menu is opened on a loaded post.
        waitUntil(() -> shows(detail, "Chess final"));
        return detail;
    }

    /** Opens the post's menu, taps the button, and hands the menu's answer back to the post. */
    private static void chooseFromPostMenu(Activity detail, int button) throws InterruptedException {
        // The options menu item with id 1 opens the post menu for a result.
        shadowOf(detail).clickMenuItem(1);
        org.robolectric.shadows.ShadowActivity.IntentForResult menu = nextForResult(detail, PostMenuActivity.class);
        Activity menuActivity = Robolectric.buildActivity(PostMenuActivity.class, menu.intent).setup().get();
        menuActivity.findViewById(button).performClick();
        // A tapped button must finish the menu. Robolectric does not route results between
        // separately built activities, so the menu's code and intent are handed back to the post
        // page here.
        assertTrue(menuActivity.isFinishing());
        shadowOf(detail).receiveResult(menu.intent, shadowOf(menuActivity).getResultCode(),
                shadowOf(menuActivity).getResultIntent());
    }

    @Test
    public void theSectionCreatorTopsAndRecommendsAPostFromItsMenu() throws Exception {
        // Answer to topping the post.
        server.put("PUT " + FORUM + "/top/posts/p50", "{\"id\":\"p50\",\"flag\":1}");
        server.put("PUT " + FORUM + "/honour/posts/p50", "{\"id\":\"p50\",\"flag\":3}");
        // Opens p50 by uid 7 with the user in role 1, the role this test treats as the section's
        // creator.
        Activity detail = openPostOfMySection("p50", "s50", 1, 7);

        chooseFromPostMenu(detail, lib.dependency.nd.com.forumui.R.id.btn_top_post);
        // Each action is confirmed by its own toast; the second action runs only after the first
        // has shown, so the two toasts are not confused.
        waitUntil(() -> detail.getString(lib.dependency.nd.com.forumui.R.string.forum_top_post_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(detail.getString(lib.dependency.nd.com.forumui.R.string.forum_top_post_success),
                ShadowToast.getTextOfLatestToast());
        chooseFromPostMenu(detail, lib.dependency.nd.com.forumui.R.id.btn_recommand_post);
        waitUntil(() -> detail.getString(lib.dependency.nd.com.forumui.R.string.forum_recommand_post_success)
                .equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(detail.getString(lib.dependency.nd.com.forumui.R.string.forum_recommand_post_success),
                ShadowToast.getTextOfLatestToast());
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("PUT " + FORUM + "/top/posts/p50")));
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("PUT " + FORUM + "/honour/posts/p50")));
    }

    @Test
    public void aMemberReportsAnothersPostAndIsNotOfferedTopRecommendOrDelete() throws Exception {
        server.put("POST " + FORUM + "/reports", "{\"id\":51,\"count\":1}");
        // role 3, a member, on a post by uid 7, someone else.
        Activity detail = openPostOfMySection("p51", "s51", 3, 7);

        shadowOf(detail).clickMenuItem(1);
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = nextForResult(detail, PostMenuActivity.class);
        Activity menu = Robolectric.buildActivity(PostMenuActivity.class, opened.intent).setup().get();
        // The top, recommend and delete buttons must be hidden; in this menu the delete action
        // uses the id btn_chage_img_from_photos, as the author-delete test shows.
        assertEquals(View.GONE, menu.findViewById(lib.dependency.nd.com.forumui.R.id.btn_top_post).getVisibility());
        assertEquals(View.GONE, menu.findViewById(lib.dependency.nd.com.forumui.R.id.btn_recommand_post).getVisibility());
        assertEquals(View.GONE, menu.findViewById(lib.dependency.nd.com.forumui.R.id.btn_chage_img_from_photos).getVisibility());
        menu.findViewById(lib.dependency.nd.com.forumui.R.id.btn_report_post).performClick();
        // Handed back by hand, as in chooseFromPostMenu.
        shadowOf(detail).receiveResult(opened.intent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());

        waitUntil(() -> detail.getString(lib.dependency.nd.com.forumui.R.string.forum_report_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(detail.getString(lib.dependency.nd.com.forumui.R.string.forum_report_success), ShadowToast.getTextOfLatestToast());
        // The report must reach the server naming the post.
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("POST " + FORUM
                + "/reports ") && r.contains("p51")));
    }

    /** Taps the positive button of the confirm dialog once it has shown. */
    private static void confirm() {
        // Idles first so the dialog posted by the tap has shown; only an androidx AlertDialog is
        // expected here.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theAuthorOfAThreadDeletesItAndItsSectionHomeCountsOneFewer() throws Exception {
        seedPost("p66", "Lost gloves", "s66", "Help desk");
        // The thread is by uid 0, the user, so its delete button is offered.
        seedThread("p66", "t66", 0, "Blue ones?");
        server.put("DELETE " + FORUM + "/threads/t66", "{\"id\":\"t66\",\"post_id\":\"p66\"}");
        // The home shows the post with one reply and stays open while the thread is deleted.
        Activity home = openHomeOfMember("s66", "p66", "Lost gloves", 1);
        Activity detail = open("cmp://com.nd.social.forum/forumPostDetailPage?postId=p66");
        waitUntil(() -> shows(detail, "Blue ones?"));

        // The first delete button found is the only thread's.
        detail.findViewById(lib.dependency.nd.com.forumui.R.id.btn_comment_delete).performClick();
        confirm();

        // The home's comment count tag must fall from 1 to 0 without a reload.
        BooleanSupplier counted = () -> shows(home, "Lost gloves") && Integer.valueOf(0).equals(
                home.findViewById(lib.dependency.nd.com.forumui.R.id.tv_comment_count).getTag());
        waitUntil(counted);
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("DELETE " + FORUM
                + "/threads/t66")));
        assertTrue(counted.getAsBoolean());
        // The deleted thread must also be gone from the post page.
        assertTrue(texts(detail.getWindow().getDecorView()).toString(), !shows(detail, "Blue ones?"));
    }

    @Test
    public void theAuthorDeletesAPostAfterConfirming() throws Exception {
        server.put("DELETE " + FORUM + "/posts/p52", "{\"id\":\"p52\"}");
        // The post is by uid 0, the user, in a section where the user is a member.
        Activity detail = openPostOfMySection("p52", "s52", 3, 0);

        // In this menu the delete action is the button with the id btn_chage_img_from_photos; a
        // confirm dialog follows.
        chooseFromPostMenu(detail, lib.dependency.nd.com.forumui.R.id.btn_chage_img_from_photos);
        confirm();

        // The post page closes once the post is deleted.
        waitUntil(detail::isFinishing);
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("DELETE " + FORUM + "/posts/p52")));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aPostsPraiseListShowsWhoPraisedIt() throws Exception {
        seedPost("p53", "Sports day", "s53", "Sports");
        server.put(INTERACTION + "/object_counters?biz_type=FORUM&object_type=OBJECT&object_ids=p53",
                "{\"items\":[{\"object_id\":\"p53\",\"praise\":1}]}");
        // Both praise-list queries, with limit 0 and 10, now report one praise.
        for (int limit : new int[] {0, 10}) {
            server.put(INTERACTION + "/praises?biz_type=FORUM&object_type=OBJECT&object_id=p53&max_id=" + Long.MAX_VALUE
                    + "&limit=" + limit + "&extra=is_praised", "{\"count\":1,\"items\":[],\"object_counter\":{\"object_id\":\"p53\",\"praise\":1}}");
        }
        // One answer for the praise-list page's own queries: one praise by uid 8.
        server.put(INTERACTION + "/praises", "{\"count\":1,\"items\":[{\"uid\":8,\"op_time\":1714550400000}]}");
        server.put("/uc-gateway.example/v1.1/users/8", "{\"user_id\":8,\"nick_name\":\"Wang Fang\"}");
        Activity post = open("cmp://com.nd.social.forum/forumPostDetailPage?postId=p53");
        waitUntil(() -> shows(post, "Sports day"));

        // Tapping the praise panel itself opens the list of praisers.
        post.findViewById(lib.dependency.nd.com.forumui.R.id.praise_panel_post_detail).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(PraiseListActivity.class, intent).setup().get();

        android.widget.ListView rows = ((com.nd.schoollife.ui.common.view.widget.CustomPullToRefreshListView) list
                .findViewById(lib.dependency.nd.com.forumui.R.id.lv_post_praise_list)).getRefreshableView();
        // Header rows come first in the adapter, so a praiser row exists only once the count
        // passes the header count, and the first one sits at that position.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount());
        // A fresh row view for the first praiser; its name is filled once the user lookup answers.
        TextView name = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows)
                .findViewById(lib.dependency.nd.com.forumui.R.id.tv_praise_name);
        // The name comes from the user lookup, after the row is built.
        waitUntil(() -> "Wang Fang".equals(name.getText().toString()));
        assertEquals("Wang Fang", name.getText().toString());
    }

    /** A public section without posts, where the user (uid 0) has this role. */
    private static void seedSection(String sectionId, int role) {
        // A public section, status 0, with the given role for the user.
        server.put(FORUM + "/forums/" + sectionId, "{\"id\":\"" + sectionId + "\",\"name\":\"Kite club\",\"status\":0,\"role\":"
                + role + "}");
        // An empty timeline, so the home has no posts.
        server.put(FORUM + "/timelines/forum/" + sectionId, "{\"count\":0,\"items\":[]}");
    }

    /** A public section's home, where the user (uid 0) has this role. */
    private static Activity openSectionHome(String sectionId, int role) throws InterruptedException {
        seedSection(sectionId, role);
        Activity home = open("cmp://com.nd.social.forum/forumSectionHomePage?sectionId=" + sectionId);
        // Returns only once the section name shows, so the home's buttons exist.
        waitUntil(() -> shows(home, "Kite club"));
        return home;
    }

    @Test
    public void joiningASectionMakesTheUserAMember() throws Exception {
        // The subscribe answer gives role 3.
        server.put("POST " + FORUM + "/subscribers", "{\"forum_id\":\"s54\",\"uid\":0,\"role\":3}");
        Activity home = openSectionHome("s54", 0);

        home.findViewById(lib.dependency.nd.com.forumui.R.id.btn_community_application).performClick();

        TextView position = home.findViewById(lib.dependency.nd.com.forumui.R.id.tv_community_host_slider_menu_usr_position);
        String member = home.getString(lib.dependency.nd.com.forumui.R.string.forum_forum_normal_member);
        // The side menu's position text must become the normal member label once the join
        // succeeds.
        waitUntil(() -> member.equals(position.getText().toString()));
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("POST " + FORUM
                + "/subscribers") && r.contains("s54")));
        assertEquals(member, position.getText().toString());
        // The apply button must be hidden once the user is a member.
        assertTrue(!home.findViewById(lib.dependency.nd.com.forumui.R.id.btn_community_application).isShown());
    }

    @Test
    public void aSectionJoinedFromItsHomeJoinsMyForumList() throws Exception {
        server.put(FORUM + "/forums/subscribed?$offset=0&$limit=20&$count=true",
                "{\"count\":1,\"items\":[{\"id\":\"s3\",\"name\":\"Drama club\"}]}");
        server.put("POST " + FORUM + "/subscribers", "{\"forum_id\":\"s64\",\"uid\":0,\"role\":3}");
        // My forum is opened first and stays open, so the join on another page must reach it.
        Activity mine = open("cmp://com.nd.social.forum/forumMySectionAndPostPage");
        waitUntil(() -> shows(mine, "Drama club"));
        Activity home = openSectionHome("s64", 0);

        home.findViewById(lib.dependency.nd.com.forumui.R.id.btn_community_application).performClick();

        // The joined section must appear in my forum's list without reopening it.
        waitUntil(() -> shows(mine, "Kite club"));
        assertTrue(texts(mine.getWindow().getDecorView()).toString(), shows(mine, "Kite club"));
    }

    @Test
    public void aMemberLeavesASectionAfterConfirming() throws Exception {
        server.put("DELETE " + FORUM + "/subscribers/s55", "{\"forum_id\":\"s55\",\"uid\":0,\"role\":0}");
        Activity home = openSectionHome("s55", 3);

        // The options menu item with id 3 opens the side menu that holds the quit button.
        shadowOf(home).clickMenuItem(3);
        tapShown(home.findViewById(lib.dependency.nd.com.forumui.R.id.btn_community_host_slider_menu_quit_community));
        // Leaving asks for confirmation first.
        confirm();

        // The home closes once the user has left.
        waitUntil(home::isFinishing);
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("DELETE " + FORUM
                + "/subscribers/s55")));
        assertTrue(home.isFinishing());
    }
    @Test
    public void aSectionsSideMenuOpensItsMembers() throws Exception {
        Activity home = openSectionHome("s57", 3);

        // The same side menu as in the leave test.
        shadowOf(home).clickMenuItem(3);
        tapShown(home.findViewById(lib.dependency.nd.com.forumui.R.id.btn_community_host_slider_menu_check_member));

        Intent members = shadowOf(home).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), members.getComponent().getClassName());
        // The members page gets the section id under this extra key.
        assertEquals("s57", members.getStringExtra("LONG_TEAM_OR_COMMUNITY_ID"));
    }

    @Test
    public void thePostsAuthorOpensItsCommentSwitchFromThePost() throws Exception {
        seedPost("p90", "My own post", "s1", "Chess club");
        // The post is seeded again with uid 0 so the user is its author.
        server.put(FORUM + "/posts/p90", "{\"id\":\"p90\",\"uid\":0,\"article\":\"My own post\",\"forum_summary\":{\"id\":\"s1\"}}");
        // The interaction config answer that the post page reads before offering its comment
        // switch.
        server.put(INTERACTION + "/configs", "{\"use_flag\":1}");
        Activity detail = open("cmp://com.nd.social.forum/forumPostDetailPage?postId=p90");
        // The comment switch is added to the page later, so the test waits for it to exist.
        waitUntil(() -> detail.findViewById(lib.dependency.nd.com.forumui.R.id.tv_is_comment) != null);

        detail.findViewById(lib.dependency.nd.com.forumui.R.id.tv_is_comment).performClick();

        // The comment switch page is started for a result and gets the post id.
        Intent select = nextForResult(detail, CommentSelectActivity.class).intent;
        assertEquals("p90", select.getStringExtra("postId"));
    }

    /** Nothing in the app sends an invitation: the home is started with its flag, as an invitation's sender would start it. */
    @Test
    public void anInvitationToASectionIsAcceptedOrDeclinedOnItsHome() throws Exception {
        seedSection("s71", 0);
        // The BOOL_JOIN_COMMUNITY flag makes the home show accept and reject in place of the apply
        // button.
        Intent invitation = new Intent(RuntimeEnvironment.getApplication(), CommunityHomeActivity.class)
                .putExtra("LONG_TEAM_OR_COMMUNITY_ID", "s71").putExtra("BOOL_JOIN_COMMUNITY", true);
        Activity home = Robolectric.buildActivity(CommunityHomeActivity.class, invitation).setup().get();
        waitUntil(() -> shows(home, "Kite club"));
        View accept = home.findViewById(lib.dependency.nd.com.forumui.R.id.btn_community_join_accept);
        View apply = home.findViewById(lib.dependency.nd.com.forumui.R.id.btn_community_application);
        // Before any choice, only accept is offered.
        assertTrue(accept.getVisibility() == View.VISIBLE && apply.getVisibility() != View.VISIBLE);

        // Accepting leaves the whole list, with no preview rows to clear.
        accept.performClick();

        // Rejecting afterwards hides the accept button and brings back apply.
        home.findViewById(lib.dependency.nd.com.forumui.R.id.btn_community_join_reject).performClick();
        assertTrue(accept.getVisibility() != View.VISIBLE && apply.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLanguageChangeReadsTheForumSettingsAgain() {
        // Values unlike the component's own, so the reload on the event shows as a change.
        ForumComponent.PROPERTY_TEXT_JOIN_SECTION = "Join, in the old language";
        ForumComponent.PROPERTY_CREATE_POST_SPACING_INTERVAL = 1;

        AppFactory.instance().getIApfEvent().triggerEventSync(RuntimeEnvironment.getApplication(),
                "event_app_language_changed", new com.nd.smartcan.appfactory.nativejs.util.MapScriptable());

        // After the event the settings hold what the component reads again: an empty join text and
        // 15000.
        assertEquals("", ForumComponent.PROPERTY_TEXT_JOIN_SECTION);
        assertEquals(15000, ForumComponent.PROPERTY_CREATE_POST_SPACING_INTERVAL);
    }

    /** The section search as the square's search button opens it, once it shows its categories and tags. */
    private static Activity openSectionSearch() throws InterruptedException {
        // No hot sections, so the square loads quickly and the search button is the one to use.
        server.put(FORUM + "/forums/hot?$offset=0&$limit=20&$count=true", "{\"count\":0,\"items\":[]}");
        server.put(FORUM + "/forums/category_list?$offset=0&$limit=20&$count=true",
                "{\"count\":1,\"items\":[{\"id\":\"c60\",\"name\":\"Science\"}]}");
        // The tag's heat of 1200 is more than 999, so the page is expected to show '999+', and the
        // name shows cut short as 'star...'.
        server.put(FORUM + "/forums/tag_list?$offset=0&$limit=20&$count=true",
                "{\"count\":1,\"items\":[{\"name\":\"stars\",\"heat\":1200}]}");
        Activity square = open("cmp://com.nd.social.forum/forumHotSectionList");
        // The search menu item of the square is clicked by its resource id.
        shadowOf(square).clickMenuItem(lib.dependency.nd.com.forumui.R.id.forum_search);
        Intent intent = shadowOf(square).getNextStartedActivity();
        assertEquals(SearchCommunityActivity.class, classOf(intent));
        Activity search = Robolectric.buildActivity(SearchCommunityActivity.class, intent).setup().get();
        // Waits for both the category and the cut tag name before checking the heat label.
        waitUntil(() -> shows(search, "Science") && shows(search, "star..."));
        assertTrue(texts(search.getWindow().getDecorView()).toString(), shows(search, "Science") && shows(search, "999+"));
        return search;
    }

    /** The Activity that the text opens from the page, started as it starts it. */
    private static Activity openFrom(Activity activity, String text) {
        // Clicks the text on the page and builds the Activity it started from the intent recorded
        // on that page.
        clickText(activity.getWindow().getDecorView(), text);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) classOf(intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The results page that the query typed in the search page's search field opens. */
    private static Activity searchFor(Activity search, String query) {
        ((androidx.appcompat.widget.SearchView) ((androidx.appcompat.widget.Toolbar) search.findViewById(
                lib.dependency.nd.com.forumui.R.id.toolbar)).getMenu().findItem(lib.dependency.nd.com.forumui.R.id.forum_search)
                .getActionView()).setQuery(query, true);
        // Submitting the query through the toolbar's SearchView starts the results page, recorded
        // on the search page.
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchCommunityResultActivity.class, classOf(intent));
        return Robolectric.buildActivity(SearchCommunityResultActivity.class, intent).setup().get();
    }

    @Test
    public void searchingASectionNameListsTheSectionsThatOpenTheirHome() throws Exception {
        // The name search asks 10 at a time from offset 0 with a total count.
        server.put(FORUM + "/forums/search?$offset=0&$limit=10&$count=true&name=chess",
                "{\"count\":1,\"items\":[{\"id\":\"s61\",\"name\":\"chess club\",\"intro\":\"Fridays\"}]}");
        Activity search = openSectionSearch();

        Activity results = searchFor(search, "chess");

        waitUntil(() -> shows(results, "chess club"));
        assertTrue(texts(results.getWindow().getDecorView()).toString(), shows(results, "chess club"));
        // Tapping the found section's name must open its home with its id.
        clickText(results.getWindow().getDecorView(), "chess club");
        Intent home = shadowOf(results).getNextStartedActivity();
        assertEquals(com.nd.schoollife.ui.community.activity.CommunityHomeActivity.class, classOf(home));
        assertEquals("s61", home.getStringExtra("LONG_TEAM_OR_COMMUNITY_ID"));
    }

    @Test
    public void aSearchWithoutMatchesSaysSoAndOffersToCreateASection() throws Exception {
        // The search finds no sections.
        server.put(FORUM + "/forums/search?$offset=0&$limit=10&$count=true&name=curling", "{\"count\":0,\"items\":[]}");
        Activity results = searchFor(openSectionSearch(), "curling");

        View noData = results.findViewById(lib.dependency.nd.com.forumui.R.id.ll_search_community_no_data);
        // Waits until the no-data panel shows, then checks that the result list is hidden.
        waitUntil(noData::isShown);
        assertTrue(noData.isShown());
        assertTrue(!results.findViewById(lib.dependency.nd.com.forumui.R.id.pull_list_view_result).isShown());
        // The create button on the no-data panel opens section creation.
        results.findViewById(lib.dependency.nd.com.forumui.R.id.btn_search_community_new_community).performClick();
        assertEquals(com.nd.schoollife.ui.community.activity.CreateCommunityActivity.class,
                classOf(shadowOf(results).getNextStartedActivity()));
    }

    @Test
    public void aTagOrACategoryOfTheSearchListsItsSections() throws Exception {
        // A tag search uses tag_name and 20 at a time, unlike the name search.
        server.put(FORUM + "/forums/search?$offset=0&$limit=20&$count=true&tag_name=stars",
                "{\"count\":1,\"items\":[{\"id\":\"s62\",\"name\":\"Astronomy club\"}]}");
        // A category lists its sections by the category's own path.
        server.put(FORUM + "/forums/category/c60?$offset=0&$limit=20&$count=true",
                "{\"count\":1,\"items\":[{\"id\":\"s63\",\"name\":\"Physics club\"}]}");
        Activity search = openSectionSearch();

        // The tag is tapped by its cut label, and the category by its name.
        Activity tag = openFrom(search, "star...");
        Activity category = openFrom(search, "Science");

        waitUntil(() -> shows(tag, "Astronomy club") && shows(category, "Physics club"));
        assertTrue(texts(tag.getWindow().getDecorView()).toString(), shows(tag, "Astronomy club"));
        assertTrue(texts(category.getWindow().getDecorView()).toString(), shows(category, "Physics club"));
    }

    /** A 400 by 400 picture in the app's cache, as a gallery holds one. */
    private static android.net.Uri picture(String name) throws java.io.IOException {
        // Writes a 400 × 400 solid blue PNG into the app's cache dir and returns its file Uri; PNG
        // is lossless, so the quality value 100 has no effect.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return android.net.Uri.fromFile(file);
    }

    /** The photo picker's answer: the pictures chosen. */
    private static Intent picked(android.net.Uri... pictures) {
        // Wraps the Uris in the picker's result object under the extra key the pages read.
        return new Intent().putExtra("SELECTED_PHOTOS_V2",
                new com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult(java.util.Arrays.asList(pictures)));
    }

    /** The next Activity of the given class that the activity started for a result, skipping others started meanwhile. */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult nextForResult(Activity activity, Class<?> type)
            throws InterruptedException {
        // Like startedService, but it drains the activity's queue of starts for a result and keeps
        // the first of the given class.
        org.robolectric.shadows.ShadowActivity.IntentForResult[] found = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitUntil(() -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult i; found[0] == null
                    && (i = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                found[0] = type.getName().equals(i.intent.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        assertTrue(type.getName() + " not started", found[0] != null);
        return found[0];
    }

    @Test
    public void theCreatorChangesTheSectionCover() throws Exception {
        // The user is the section's uid 0 with role 1.
        server.put(FORUM + "/forums/s56", "{\"id\":\"s56\",\"uid\":0,\"role\":1,\"name\":\"Photo club\",\"intro\":\"Lenses\"}");
        server.put("PUT " + FORUM + "/forums/s56", "{\"id\":\"s56\",\"uid\":0,\"role\":1,\"name\":\"Photo club\"}");
        Activity info = open("cmp://com.nd.social.forum/forumSectionDetail?sectionId=s56");
        waitUntil(() -> shows(info, "Lenses"));

        // Tapping the avatar opens a menu for a result.
        info.findViewById(lib.dependency.nd.com.forumui.R.id.civ_community_avatar).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult menu = nextForResult(info, com.nd.schoollife.ui.team.view.PopMenuActivity.class);
        Activity pop = Robolectric.buildActivity(com.nd.schoollife.ui.team.view.PopMenuActivity.class, menu.intent).setup().get();
        // Picks the choose-from-photos button, whose result leads the section page to start the
        // photo picker.
        pop.findViewById(lib.dependency.nd.com.forumui.R.id.btn_chage_img_from_photos).performClick();
        shadowOf(info).receiveResult(menu.intent, shadowOf(pop).getResultCode(), shadowOf(pop).getResultIntent());
        // Answers the picker with one picture, which leads the page to start the cropper.
        shadowOf(info).receiveResult(nextForResult(info, com.nd.android.sdp.common.photopicker.PhotoPickerActivity.class).intent,
                Activity.RESULT_OK, picked(picture("cover.png")));
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = nextForResult(info, com.product.android.ui.cropimage.CropImageActivity.class);
        // visible() attaches the cropper's window so it lays out and loads its image.
        Activity cropper = Robolectric.buildActivity(com.product.android.ui.cropimage.CropImageActivity.class, crop.intent)
                .setup().visible().get();
        android.widget.ImageView source = cropper.findViewById(lib.dependency.nd.com.forumui.R.id.src_img);
        // The save button is tapped only once the image has loaded.
        waitUntil(() -> source.getDrawable() != null);
        cropper.findViewById(lib.dependency.nd.com.forumui.R.id.btn_crop_save).performClick();
        waitUntil(cropper::isFinishing);
        // The crop result is handed back by hand, which leads the page to upload the cover.
        shadowOf(info).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("PUT " + FORUM + "/forums/s56 ")));
        // The cover is uploaded to a dentries path, and the section update carries its image_id as
        // a 36-character id.
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("PUT ")
                && r.contains("/dentries/")));
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("PUT " + FORUM
                + "/forums/s56 ") && r.matches("(?s).*\"image_id\":\"[0-9a-f-]{36}\".*")));
    }

    @Test
    public void aPictureRemovedInTheBrowserLeavesThePostToBeSent() throws Exception {
        Activity send = open("cmp://com.nd.social.forum/forumPostSendPage?sectionId=s57");
        // The photo button must show before it is tapped; it opens the picker for a result.
        tapShown(send.findViewById(lib.dependency.nd.com.forumui.R.id.ib_post_send_photo));
        android.net.Uri first = picture("first.png");
        android.net.Uri second = picture("second.png");
        // Two pictures are chosen, so the count reads '2'.
        shadowOf(send).receiveResult(nextForResult(send, com.nd.android.sdp.common.photopicker.PhotoPickerActivity.class).intent,
                Activity.RESULT_OK, picked(first, second));
        TextView count = send.findViewById(lib.dependency.nd.com.forumui.R.id.tv_post_send_photo_num);
        assertEquals("2", count.getText().toString());

        ((ViewGroup) send.findViewById(lib.dependency.nd.com.forumui.R.id.ll_post_send_selected)).getChildAt(0)
                .findViewById(lib.dependency.nd.com.forumui.R.id.iv_comment_selected).performClick();
        // The browser opened from the first thumbnail.
        org.robolectric.shadows.ShadowActivity.IntentForResult browse = nextForResult(send,
                com.nd.schoollife.ui.post.activity.ForumImageBrowserActivity.class);
        androidx.fragment.app.FragmentActivity browser = (androidx.fragment.app.FragmentActivity) Robolectric
                .buildActivity(com.nd.schoollife.ui.post.activity.ForumImageBrowserActivity.class, browse.intent).setup().visible().get();
        // Idles so the browser's fragments are added.
        shadowOf(Looper.getMainLooper()).idle();
        browser.findViewById(lib.dependency.nd.com.forumui.R.id.tv_delete_image).performClick();
        // Idles so the delete dialog fragment is added before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.fragment.app.DialogFragment) browser.getSupportFragmentManager().findFragmentByTag("delete_image_dialog"))
                .getView().findViewById(lib.dependency.nd.com.forumui.R.id.tv_common_tips_right).performClick();
        ((com.nd.schoollife.ui.post.activity.ForumImageBrowserActivity) browser).onViewTap(null, 0, 0);
        // The browser's result is handed back to the send page, which must now count one picture.
        shadowOf(send).receiveResult(browse.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());

        assertEquals("1", count.getText().toString());
        // The browser opened at the position in its intent, −1 if absent; at 0 the first picture
        // was deleted and the second is kept, otherwise the first is kept.
        android.net.Uri kept = browse.intent.getIntExtra("position", -1) == 0 ? second : first;
        // The result must list exactly the kept picture's Uri as a string.
        assertEquals(java.util.Collections.singletonList(kept.toString()),
                shadowOf(browser).getResultIntent().getStringArrayListExtra("SELECTED_IMG"));
    }

    /** What another component gets when it sends the event to the forum's "forumHandler", as the shell delivers it. */
    private static com.nd.smartcan.appfactory.nativejs.util.MapScriptable handle(String event, Object... keysAndValues) {
        // Sends from the application, for events that need no page of the asker.
        return handle(RuntimeEnvironment.getApplication(), event, keysAndValues);
    }

    private static com.nd.smartcan.appfactory.nativejs.util.MapScriptable handle(android.content.Context from, String event,
                                                                                 Object... keysAndValues) {
        // Arguments come in key, value pairs: ("forum_id", "s70") puts forum_id → s70; an odd
        // count throws on the missing value.
        com.nd.smartcan.appfactory.nativejs.util.MapScriptable<Object, Object> params = new com.nd.smartcan.appfactory.nativejs.util.MapScriptable<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Dispatched to the forum component under the handler name, with a context that carries
        // the event name.
        return AppFactory.instance().getComponent("com.nd.social.forum").dispatchEvent(
                new com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext(from, event),
                "forumHandler", params);
    }

    /** The post list that the handler answered under that key, shown in the asking component's page. */
    private static Activity showList(com.nd.smartcan.appfactory.nativejs.util.MapScriptable answer, String key) {
        // A bare FragmentActivity plays the asking component's page; the answered fragment is
        // added to its content view and committed at once.
        androidx.fragment.app.FragmentActivity page = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        page.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, (androidx.fragment.app.Fragment) answer.get(key)).commitNow();
        return page;
    }

    /** A timeline page of one post with that text, and the post's counters. */
    private static void seedTimeline(String path, String postId, String text) {
        // One post in the timeline at that path, with its summary and article set to the text.
        server.put(FORUM + "/timelines/" + path, "{\"count\":1,\"items\":[{\"id\":\"" + postId + "\",\"uid\":7,"
                + "\"created_at\":1714550400000,\"summary\":\"" + text + "\",\"article\":\"" + text + "\"}]}");
        // The post's counters, with one praise.
        server.put(INTERACTION + "/object_counters?biz_type=FORUM&object_type=OBJECT&object_ids=" + postId,
                "{\"items\":[{\"object_id\":\"" + postId + "\",\"praise\":1}]}");
    }

    @Test
    public void theHandlerHandsASectionsPostListThatAPullDownReloads() throws Exception {
        seedTimeline("forum/s70", "p70", "Tidy the lab");
        Activity page = showList(handle("f_get_forum_all_post_fragment", "forum_id", "s70"), "all_post_fragment");
        waitUntil(() -> shows(page, "Tidy the lab"));
        assertTrue(texts(page.getWindow().getDecorView()).toString(), shows(page, "Tidy the lab"));

        // Seeding the same path again replaces the answer, so a reload must show the new post.
        seedTimeline("forum/s70", "p71", "The lab is open");
        // The hot list's pull-down is sent as well, which must not stop the all-post list from
        // reloading.
        handle("f_pull_down_refresh_hot_post_fragment");
        handle("f_pull_down_refresh_all_fragment");
        waitUntil(() -> shows(page, "The lab is open"));
        assertTrue(texts(page.getWindow().getDecorView()).toString(), shows(page, "The lab is open"));
    }

    @Test
    public void theHandlerHandsASectionsSameCityPostsThatAnotherCityReplaces() throws Exception {
        // Pages are seeded under city/Fu and city/Xi, the paths this test expects for the city
        // codes Fuzhou and Xiamen.
        seedTimeline("forum/s74/city/Fu", "p74", "Fuzhou meetup");
        seedTimeline("forum/s74/city/Xi", "p75", "Xiamen meetup");
        Activity page = showList(handle("f_get_forum_same_city_post_fragment", "city_code", "Fuzhou", "forum_id", "s74"),
                "same_city_fragment");
        waitUntil(() -> shows(page, "Fuzhou meetup"));
        assertTrue(texts(page.getWindow().getDecorView()).toString(), shows(page, "Fuzhou meetup"));

        // A refresh with another city code must replace the list with that city's posts.
        handle("f_refresh_forum_same_city_fragment", "city_code", "Xiamen", "forum_id", "s74");
        waitUntil(() -> shows(page, "Xiamen meetup"));
        assertTrue(texts(page.getWindow().getDecorView()).toString(), shows(page, "Xiamen meetup"));

        seedTimeline("forum/s74/city/Xi", "p76", "Xiamen picnic");
        // A pull-down must reload the city last set, Xiamen.
        handle("f_pull_down_refresh_same_city_fragment");
        waitUntil(() -> shows(page, "Xiamen picnic"));
        assertTrue(texts(page.getWindow().getDecorView()).toString(), shows(page, "Xiamen picnic"));
    }

    @Test
    public void theHandlerHandsTheHotPostListThatAPullDownReloads() throws Exception {
        // The hot posts come as handpicked ids, whose details come from the batch post lookup.
        server.put(INTERACTION + "/handpicks", "{\"items\":[{\"object_id\":\"p77\",\"update_time\":5}]}");
        server.put(INTERACTION + "/object_counters?biz_type=FORUM&object_type=OBJECT&object_ids=p77", "{\"items\":[]}");
        server.put("POST " + FORUM + "/posts/list", "{\"items\":[{\"id\":\"p77\",\"uid\":7,\"summary\":\"Science fair\","
                + "\"article\":\"Science fair\",\"created_at\":1714550400000}]}");
        Activity page = showList(handle("f_get_forum_hot_post_fragment", "from", "home"), "hot_post_fragment");
        waitUntil(() -> shows(page, "Science fair"));
        assertTrue(server.received().toString(), shows(page, "Science fair"));

        // The same post with a new summary, so a reload shows the change.
        server.put("POST " + FORUM + "/posts/list", "{\"items\":[{\"id\":\"p77\",\"uid\":7,\"summary\":\"Science fair moved\","
                + "\"article\":\"Science fair moved\",\"created_at\":1714550400000}]}");
        // The all-post pull-down is sent first; the hot list must still reload on its own event.
        handle("f_pull_down_refresh_all_fragment");
        handle("f_pull_down_refresh_hot_post_fragment");
        waitUntil(() -> shows(page, "Science fair moved"));
        assertTrue(texts(page.getWindow().getDecorView()).toString(), shows(page, "Science fair moved"));
    }

    @Test
    public void theHandlerAnswersTheUnreadRepliesAndTheNewestCachedHotPost() {
        // Before a counter is seeded the unread count answers 0.
        assertEquals(0, handle("f_get_forum_unread_message_num").get("unread_info"));
        server.put(FORUM + "/counters/unread", "{\"uid\":7,\"thread_num\":3}");
        // Once the counter is seeded, thread_num becomes the unread count.
        assertEquals(3, handle("f_get_forum_unread_message_num").get("unread_info"));

        // The newest cached hot post answers '0' as a string when no hot post has been cached.
        assertEquals("0", handle("forum_get_max_data").get("max_data"));
    }

    @Test
    public void theHandlerOpensTheSectionHomeOfAScopeCreatingItsSection() throws Exception {
        // The section of the scope is found or made by this POST, which the handler sends.
        server.put("POST " + FORUM + "/forums/detail", "{\"id\":\"s78\",\"name\":\"Class three\",\"status\":0,\"role\":0}");
        seedTimeline("forum/s78", "p78", "Welcome to class three");
        Activity asking = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // The handler starts the home from the asking page; uid is passed as a long.
        handle(asking, "event_forum_special_sectionhome", "scopeid", "31", "scopetype", "2", "name", "Class three", "uid", 7L);
        Intent intent = shadowOf(asking).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(com.nd.schoollife.ui.community.activity.CommunityHomeActivity.class, intent)
                .setup().get();

        waitUntil(() -> shows(home, "Class three") && shows(home, "Welcome to class three"));
        // The detail request carries the scope id as a string and the given name.
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("POST " + FORUM
                + "/forums/detail ") && r.contains("\"scope_id\":\"31\"") && r.contains("Class three")));
        assertTrue(texts(home.getWindow().getDecorView()).toString(), shows(home, "Welcome to class three"));
    }

    /** The first row that a source of the search widget shows for a keyword, as the widget asks the provider and binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static TextView found(com.nd.sdp.android.common.search_widget.provider.ISearchProvider provider, String keyword,
                                  int textId) {
        // Blocks for the first emission of the provider's observable, the list of items for the
        // keyword from offset 0, at most 10.
        List<?> items = (List<?>) provider.getSearchObservable(new com.nd.sdp.android.common.search_widget.provider.ISearchCondition() {
            public String getKeyword() {
                return keyword;
            }

            public int getOffset() {
                return 0;
            }

            public int getCount() {
                return 10;
            }
        }).toBlocking().first();
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Creates and binds a row for the first item as the search widget would, in a RecyclerView
        // that is never laid out.
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = provider.onCreateViewHolder(list, provider.getItemViewType(items.get(0)));
        provider.onBindViewHolder(row, items.get(0));
        // The row's text view is returned so the caller can read the marked text and click its
        // parent.
        return row.itemView.findViewById(textId);
    }

    @Test
    public void theSearchSourcesShowTheSectionsAndPostsFoundWithTheKeywordMarkedAndOpenThem() throws Exception {
        server.put(FORUM + "/forums/search", "{\"count\":1,\"items\":[{\"id\":\"s80\",\"name\":\"Astronomy club\"}]}");
        // Post search results wrap each post in a posts object.
        server.put(FORUM + "/posts/search", "{\"count\":1,\"items\":[{\"posts\":{\"id\":\"p80\",\"uid\":7,"
                + "\"article\":\"Bring a lamp to the astronomy night\"}}]}");

        TextView section = found(new com.evsarix.ForumSectionNetSearchProvider(), "Astro",
                lib.dependency.nd.com.forumui.R.id.tv_forum_section_item_title);
        assertEquals("Astronomy club", section.getText().toString());
        // One colour span must overlap the first five characters, the length of 'Astro', which
        // marks the keyword.
        assertEquals(1, ((android.text.Spanned) section.getText()).getSpans(0, 5, android.text.style.ForegroundColorSpan.class).length);
        ((View) section.getParent()).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.nd.schoollife.ui.community.activity.CommunityHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("s80", home.getStringExtra("LONG_TEAM_OR_COMMUNITY_ID"));

        TextView post = found(new com.evsarix.ForumPostNetSearchProvider(), "astronomy",
                lib.dependency.nd.com.forumui.R.id.tv_forum_section_item_desc);
        // Only the end of the description is compared with the article.
        assertTrue(post.getText().toString(), post.getText().toString().endsWith("the astronomy night"));
        ((View) post.getParent()).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p80", detail.getStringExtra("INT_POST_ID"));
        // The section search must have been sent with the keyword as name, offset 0 and limit 10,
        // the condition's values.
        assertTrue(server.received().toString(), server.received().contains("GET " + FORUM + "/forums/search?$offset=0&$limit=10&$count=true&name=Astro"));
    }
}
