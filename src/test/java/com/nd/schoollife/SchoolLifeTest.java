/*
 * Exercises the school-life forum code against canned answers from one local server: section
 * timelines and their counters, post detail with its section and praises, threads with their first
 * comments, the section task, the member list and its admin menu, and closing a post to comments.
 * Each test first registers the exact request paths it expects, with their response bodies, then
 * calls a service, task or activity and checks the beans or views it produces. The server's
 * request record is shared across tests, so tests that assert that nothing was sent compare
 * against a count taken beforehand. Work that completes asynchronously is awaited by advancing the
 * main looper in small steps.
 */
package com.nd.schoollife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.evsarix.ProviderServerManager;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.bussiness.bean.PostInfoBeanList;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.bussiness.bean.ThreadInfoList;
import com.nd.schoollife.bussiness.service.ForumPostBeanService;
import com.nd.schoollife.common.bean.SquareErrorBean;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.community.activity.CommunityMenuActivity;
import com.nd.schoollife.ui.community.activity.MemberActivity;
import com.nd.schoollife.ui.community.section.SectionInfoTask;
import com.nd.schoollife.ui.post.activity.CommentSelectActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import lib.dependency.nd.com.forumui.R;

import standin.StandInServer;

/**
 * The school-life posts, sections and members as the forum and interaction services give them. The forum component
 * that hands the services' addresses to the SDKs is not in the build yet: each test hands them on as the search
 * providers do, from the component's service settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolLifeTest {
    /**
     * Path prefixes for the forum and interaction services, joined to the exact query strings the
     * code builds, because responses are keyed by the full path and query.
     */
    private static final String FORUM = "/forum.svc.example/v0.2";
    private static final String INTERACTION = "/interaction.svc.example/v0.1";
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

    @Before
    public void initConfigs() {
        // Runs before each test, so the service addresses are re-read from the server setting set
        // up in startServer.
        ProviderServerManager.INSTANCE.initServiceUrl();
    }

    @Test
    public void sectionPostsCarryTheirCountsImagesAndVideo() throws Exception {
        // Post p1 lists images a and b, with extensions for both but a size only for a; post p2
        // has no images but a video with a thumbnail in its addition JSON.
        server.put(FORUM + "/timelines/forum/s1?max_active=0&$limit=20&$count=false", "{\"count\":2,\"items\":["
                + "{\"id\":\"p1\",\"uid\":7,\"summary\":\"First\",\"image_list\":\"a,b\","
                + "\"addition\":\"{\\\"a\\\":\\\"jpg\\\",\\\"b\\\":\\\"gif\\\",\\\"imageSize\\\":{\\\"a\\\":{\\\"width\\\":40,\\\"height\\\":30}}}\"},"
                + "{\"id\":\"p2\",\"uid\":8,\"summary\":\"Second\","
                + "\"addition\":\"{\\\"video\\\":{\\\"videoid\\\":\\\"v1\\\",\\\"duration\\\":12,\\\"size\\\":900,"
                + "\\\"image\\\":{\\\"imageid\\\":\\\"t1\\\",\\\"width\\\":64,\\\"height\\\":48}}}\"}]}");
        // The counters come in another order than the posts: each post takes its own.
        server.put(INTERACTION + "/object_counters?biz_type=FORUM&object_type=OBJECT&object_ids=p1,p2", "{\"items\":["
                + "{\"object_id\":\"p2\",\"praise\":5,\"comment\":1},{\"object_id\":\"p1\",\"praise\":3,\"comment\":2,\"is_praised\":true}]}");

        // One call loads the timeline and then the counters for the ids it returned, here p1 and
        // p2.
        List<PostInfoBean> posts = new ForumPostBeanService().loadSectionPosts("s1", 0, 20).getList();

        assertEquals(2, posts.size());
        PostInfoBean first = posts.get(0);
        assertEquals("p1", first.getPostId());
        assertEquals(3, first.getCounter().getPraise());
        assertTrue(first.getCounter().isPraised());
        assertEquals(2, first.getImageList().size());
        // Image entries keep the order of image_list, so b at index 1 takes its gif extension, and
        // a at index 0 takes width 40 from imageSize.
        assertEquals("gif", first.getImageList().get(1).getExt());
        assertEquals(40, first.getImageList().get(0).getWidth());
        // p1 has no video in its addition, so it has no attachment.
        assertNull(first.getAttachInfo());
        PostInfoBean second = posts.get(1);
        assertEquals(5, second.getCounter().getPraise());
        // p2 has no image_list at all, which yields a null list rather than an empty one.
        assertNull(second.getImageList());
        assertEquals("v1", second.getAttachInfo().getVideoId());
        assertEquals("t1", second.getAttachInfo().getVideoThumbId());
        assertEquals(Integer.valueOf(64), second.getAttachInfo().getWidth());
    }

    @Test
    public void anEmptySectionAsksForNoCounts() throws Exception {
        server.put(FORUM + "/timelines/forum/empty?max_active=0&$limit=20&$count=false", "{\"count\":0,\"items\":[]}");

        int asked = server.received().size();

        PostInfoBeanList posts = new ForumPostBeanService().loadSectionPosts("empty", 0, 20);

        // Zero items produce a null list, not an empty one.
        assertNull(posts.getList());
        List<String> received = server.received().subList(asked, server.received().size());
        // Only the timeline request is sent; with no post ids there is no counters request.
        assertEquals(received.toString(), 1, received.size());
    }

    @Test
    public void postDetailCarriesItsSectionAndWhoPraisedIt() throws Exception {
        server.put(FORUM + "/posts/p9", "{\"id\":\"p9\",\"uid\":7,\"summary\":\"Detail\",\"forum_summary\":{\"id\":\"s9\"}}");
        server.put(FORUM + "/forums/s9", "{\"id\":\"s9\",\"name\":\"Chess club\",\"member_num\":12}");
        // The praise list is requested from the newest entry onward, using Long.MAX_VALUE as
        // max_id and a limit of 10, with is_praised as the extra field.
        server.put(INTERACTION + "/praises?biz_type=FORUM&object_type=OBJECT&object_id=p9&max_id=" + Long.MAX_VALUE
                + "&limit=10&extra=is_praised", "{\"count\":6,\"items\":[{\"uid\":7},{\"uid\":8}],"
                + "\"object_counter\":{\"object_id\":\"p9\",\"praise\":2,\"comment\":4}}");

        PostInfoBean post = new ForumPostBeanService().loadPostDetail(true, true, "p9", false, false);

        assertEquals("p9", post.getPostId());
        assertEquals("Chess club", post.getForumSection().getName());
        // The praising users are the uids of the praise items, in the order given.
        assertEquals(List.of(7L, 8L), post.getPraiseUserList());
        // The praise count is the list's total, not the counter's own figure.
        assertEquals(6, post.getCounter().getPraise());
    }

    @Test
    public void threadsTakeTheirFirstCommentsAndCountsInOrder() throws Exception {
        // Threads come newest first, t2 then t1, and each one then gets its own request for its
        // first two comments.
        server.put(FORUM + "/threads/posts/p1?$limit=20&$count=false&$orderby=thread_id%20desc", "{\"items\":["
                + "{\"id\":\"t2\",\"post_id\":\"p1\"},{\"id\":\"t1\",\"post_id\":\"p1\",\"image_list\":\"i1\"}]}");
        server.put(INTERACTION + "/comments?biz_type=FORUM&object_id=t2&offset=0&limit=2&max_id=" + Long.MAX_VALUE,
                "{\"count\":5,\"items\":[{\"id\":\"c1\",\"content\":\"Agreed\"},{\"id\":\"c2\",\"content\":\"Me too\"}]}");
        server.put(INTERACTION + "/comments?biz_type=FORUM&object_id=t1&offset=0&limit=2&max_id=" + Long.MAX_VALUE, "{\"count\":0,\"items\":[]}");
        server.put(INTERACTION + "/object_counters?biz_type=FORUM&object_type=THREAD&object_ids=t2,t1",
                "{\"items\":[{\"object_id\":\"t2\",\"praise\":9},{\"object_id\":\"t1\",\"praise\":1}]}");

        // Loads the threads of p1 and, for each one, its first comments and counters.
        ThreadInfoList threads = new ForumPostBeanService().loadThreads("p1", 0, 20, true, false, 1, 0);

        // The joined ids keep the response order and end with a trailing comma.
        assertEquals("t2,t1,", threads.getThreadIds());
        ThreadInfoBean newest = threads.getThreadPost().get(0);
        // The comment count is taken from the response's count of 5, not from the two items
        // returned.
        assertEquals(5, newest.getCommentCount());
        assertEquals("Me too", newest.getCommentList().get(1).getComment().getContent());
        assertEquals(9, newest.getCmtIrtObjectCounters().getPraise());
        // Thread t1's image_list of "i1" becomes a single image with that id.
        assertEquals("i1", threads.getThreadPost().get(1).getImageInfoList().get(0).getId());
        assertTrue(threads.getThreadPost().get(1).getCommentList().isEmpty());
    }

    @Test
    public void threadCountersInAnotherOrderReachTheirOwnThreads() throws Exception {
        server.put(FORUM + "/threads/posts/p2?$limit=20&$count=false&$orderby=thread_id%20desc", "{\"items\":["
                + "{\"id\":\"t4\",\"post_id\":\"p2\"},{\"id\":\"t3\",\"post_id\":\"p2\"}]}");
        server.put(INTERACTION + "/comments?biz_type=FORUM&object_id=t4&offset=0&limit=2&max_id=" + Long.MAX_VALUE, "{\"count\":0,\"items\":[]}");
        server.put(INTERACTION + "/comments?biz_type=FORUM&object_id=t3&offset=0&limit=2&max_id=" + Long.MAX_VALUE, "{\"count\":0,\"items\":[]}");
        server.put(INTERACTION + "/object_counters?biz_type=FORUM&object_type=THREAD&object_ids=t4,t3",
                "{\"items\":[{\"object_id\":\"t3\",\"praise\":1},{\"object_id\":\"t4\",\"praise\":9}]}");

        ThreadInfoList threads = new ForumPostBeanService().loadThreads("p2", 0, 20, true, false, 1, 0);

        assertEquals(9, threads.getThreadPost().get(0).getCmtIrtObjectCounters().getPraise());
        assertEquals(1, threads.getThreadPost().get(1).getCmtIrtObjectCounters().getPraise());
    }

    /**
     * Each round advances the main looper's clock by 25 ms, so delayed posts also run. Unlike the
     * other waits, it does not assert at the end; callers check the outcome themselves.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    /** Runs the section task as the section screens do and answers what its listener is given. */
    private static Object sectionInfo(String sectionId) throws InterruptedException {
        // A null result is stored as the string "null", so the wait below also ends when the
        // listener is given null.
        AtomicReference<Object> answer = new AtomicReference<>();
        // Request code 2 and the initial call style are passed unchanged to the listener, which
        // ignores them here.
        new SectionInfoTask(RuntimeEnvironment.getApplication(), 2, CallStyle.CALL_STYLE_INIT,
                (requestCode, callStyle, result) -> answer.set(result == null ? "null" : result)).execute2(sectionId);
        waitUntil(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void sectionInfoReachesTheScreen() throws Exception {
        server.put(FORUM + "/forums/s5", "{\"id\":\"s5\",\"name\":\"Drama\",\"intro\":\"Plays and readings\"}");

        ForumSectionInfo section = (ForumSectionInfo) sectionInfo("s5");

        assertEquals("Plays and readings", section.getIntro());
    }

    @Test
    public void sectionInfoFailures() throws Exception {
        // A section the service does not know: its status and the common failure text.
        SquareErrorBean missing = (SquareErrorBean) sectionInfo("gone");
        // An unknown section reports the HTTP status as its error code.
        assertEquals("404", missing.getErrorCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.forum_common_fail),
                missing.getMsg());

        // Offline no request is sent.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the task must stop before making any request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int asked = server.received().size();
        SquareErrorBean offline = (SquareErrorBean) sectionInfo("s5");
        assertEquals("network_not_connection", offline.getErrorCode());
        // The request count is unchanged, so nothing was sent.
        assertEquals(asked, server.received().size());
    }

    /** The member list of a section, opened as the section's screens open it. */
    private static MemberActivity members(String sectionId, int viewerRole) {
        // The section id and the viewer's role travel as extras; the tests use role 1 for the
        // creator and role 3 for an ordinary viewer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class)
                .putExtra("LONG_TEAM_OR_COMMUNITY_ID", sectionId).putExtra("member_role", viewerRole);
        return Robolectric.buildActivity(MemberActivity.class, intent).setup().get();
    }

    @Test
    public void theSectionCreatorMakesAMemberAdmin() throws Exception {
        // Two subscribers: uid 7 with role 1 and uid 8 with role 3.
        server.put(FORUM + "/subscribers/forum/s1?$offset=0&$limit=20&$count=true", "{\"count\":2,\"items\":["
                + "{\"uid\":7,\"role\":1},{\"uid\":8,\"role\":3}]}");
        MemberActivity activity = members("s1", 1);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) activity.findViewById(R.id.list_view))
                .getRefreshableView();
        // The ListView adapter's count includes its header views, so the wait ends once the count
        // exceeds two, with both member rows loaded.
        waitUntil(() -> list.getAdapter().getCount() > 2);
        // Member rows start after the header views, so every row position is offset by the header
        // count.
        int header = list.getHeaderViewsCount();
        // The first member, role 1, is labelled Creator.
        assertEquals("Creator", ((TextView) list.getAdapter().getView(header, null, list).findViewById(R.id.follwer_count))
                .getText().toString());

        // The creator taps the ordinary member: the member menu opens for that member.
        View row = list.getAdapter().getView(header + 1, null, list);
        activity.onItemClick(list, row, header + 1, 0);
        Intent menuIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The menu is opened for the tapped member, uid 8.
        assertEquals(8, menuIntent.getLongExtra("user_id", 0));
        Activity menu = Robolectric.buildActivity(CommunityMenuActivity.class, menuIntent).setup().get();
        // Clicking this button in the menu sets RESULT_OK, which the next line checks.
        menu.findViewById(R.id.btn_chage_img_from_camera).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(menu).getResultCode());

        // Passing the menu's result back to the member list is what triggers the role change
        // request.
        shadowOf(activity).receiveResult(menuIntent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        waitUntil(() -> server.received().toString().contains("PUT " + FORUM + "/subscribers/s1/8"));
        // The request body sets role 2 for the member.
        assertTrue(server.received().toString(), server.received().toString().contains("\"role\":2"));
        // The row label changes only after the request completes, so the test waits for it before
        // asserting.
        waitUntil(() -> "Admin".contentEquals(((TextView) list.getAdapter().getView(header + 1, null, list)
                .findViewById(R.id.follwer_count)).getText()));
        assertEquals("Admin", ((TextView) list.getAdapter().getView(header + 1, null, list)
                .findViewById(R.id.follwer_count)).getText().toString());
    }

    @Test
    public void aSectionWithoutMembersShowsItsEmptyView() throws Exception {
        server.put(FORUM + "/subscribers/forum/none?$offset=0&$limit=20&$count=true", "{\"count\":0,\"items\":[]}");
        MemberActivity activity = members("none", 3);
        View empty = activity.findViewById(R.id.noData);

        waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, empty.getVisibility());
        // Once the empty view shows, the loading view must be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.load).getVisibility());
    }

    @Test
    public void thePostOwnerClosesAPostToComments() throws Exception {
        // The screen opens with comments enabled on post p1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentSelectActivity.class)
                .putExtra("isEnable", true).putExtra("postId", "p1");
        CommentSelectActivity activity = Robolectric.buildActivity(CommentSelectActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_disable_comment).performClick();
        shadowOf(activity).clickMenuItem(1);
        waitUntil(activity::isFinishing);

        assertTrue(server.received().toString(), server.received().toString()
                .contains("PUT " + INTERACTION + "/comment_switches/FORUM/p1 {\"object_type\":\"\",\"comment_switch\":false}"));
        // The extra's default here is true, so the assertion passes only if the result explicitly
        // reports comments as disabled.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("isEnable", true));
    }
}
