package com.nd.schoollife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.nd.android.cmtirt.ICmtIrtConfigInterface;
import com.nd.android.forum.IForumConfig;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.bussiness.bean.PostInfoBeanList;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.bussiness.bean.ThreadInfoList;
import com.nd.schoollife.bussiness.service.ForumPostBeanService;
import com.nd.schoollife.common.bean.SquareErrorBean;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.community.section.SectionInfoTask;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

/**
 * The school-life posts and sections as the forum and interaction services give them. The forum component that hands the
 * services' addresses to the SDKs is not in the build yet: each test hands them on as its afterInit does, from the
 * component's service settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolLifeTest {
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
        AppConfigInitializer.initConfigs(RuntimeEnvironment.getApplication(), new IForumConfig() {
            @Override
            public long getCurrentUid() {
                return 42;
            }

            @Override
            public String getForumUrl() {
                return setting("forum_url");
            }
        }, new ICmtIrtConfigInterface() {
            @Override
            public long getCurrentUid() {
                return 42;
            }

            @Override
            public String getCmtIrtUrl() {
                return setting("interaction_url");
            }
        });
    }

    private static String setting(String name) {
        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.social.forum").getProperty(name, null);
    }

    @Test
    public void sectionPostsCarryTheirCountsImagesAndVideo() throws Exception {
        server.put(FORUM + "/timelines/forum/s1?max_active=0&$limit=20&$count=false", "{\"count\":2,\"items\":["
                + "{\"id\":\"p1\",\"uid\":7,\"summary\":\"First\",\"image_list\":\"a,b\","
                + "\"addition\":\"{\\\"a\\\":\\\"jpg\\\",\\\"b\\\":\\\"gif\\\",\\\"imageSize\\\":{\\\"a\\\":{\\\"width\\\":40,\\\"height\\\":30}}}\"},"
                + "{\"id\":\"p2\",\"uid\":8,\"summary\":\"Second\","
                + "\"addition\":\"{\\\"video\\\":{\\\"videoid\\\":\\\"v1\\\",\\\"duration\\\":12,\\\"size\\\":900,"
                + "\\\"image\\\":{\\\"imageid\\\":\\\"t1\\\",\\\"width\\\":64,\\\"height\\\":48}}}\"}]}");
        // The counters come in another order than the posts: each post takes its own.
        server.put(INTERACTION + "/object_counters?biz_type=FORUM&object_type=OBJECT&object_ids=p1,p2", "{\"items\":["
                + "{\"object_id\":\"p2\",\"praise\":5,\"comment\":1},{\"object_id\":\"p1\",\"praise\":3,\"comment\":2,\"is_praised\":true}]}");

        List<PostInfoBean> posts = new ForumPostBeanService().loadSectionPosts("s1", 0, 20).getList();

        assertEquals(2, posts.size());
        PostInfoBean first = posts.get(0);
        assertEquals("p1", first.getPostId());
        assertEquals(3, first.getCounter().getPraise());
        assertTrue(first.getCounter().isPraised());
        assertEquals(2, first.getImageList().size());
        assertEquals("gif", first.getImageList().get(1).getExt());
        assertEquals(40, first.getImageList().get(0).getWidth());
        assertNull(first.getAttachInfo());
        PostInfoBean second = posts.get(1);
        assertEquals(5, second.getCounter().getPraise());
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

        assertNull(posts.getList());
        List<String> received = server.received().subList(asked, server.received().size());
        assertEquals(received.toString(), 1, received.size());
    }

    @Test
    public void postDetailCarriesItsSectionAndWhoPraisedIt() throws Exception {
        server.put(FORUM + "/posts/p9", "{\"id\":\"p9\",\"uid\":7,\"summary\":\"Detail\",\"forum_summary\":{\"id\":\"s9\"}}");
        server.put(FORUM + "/forums/s9", "{\"id\":\"s9\",\"name\":\"Chess club\",\"member_num\":12}");
        server.put(INTERACTION + "/praises?biz_type=FORUM&object_type=OBJECT&object_id=p9&max_id=" + Long.MAX_VALUE
                + "&limit=10&extra=is_praised", "{\"count\":6,\"items\":[{\"uid\":7},{\"uid\":8}],"
                + "\"object_counter\":{\"object_id\":\"p9\",\"praise\":2,\"comment\":4}}");

        PostInfoBean post = new ForumPostBeanService().loadPostDetail(true, true, "p9", false, false);

        assertEquals("p9", post.getPostId());
        assertEquals("Chess club", post.getForumSection().getName());
        assertEquals(List.of(7L, 8L), post.getPraiseUserList());
        // The praise count is the list's total, not the counter's own figure.
        assertEquals(6, post.getCounter().getPraise());
    }

    @Test
    public void threadsTakeTheirFirstCommentsAndCountsInOrder() throws Exception {
        server.put(FORUM + "/threads/posts/p1?$limit=20&$count=false&$orderby=thread_id%20desc", "{\"items\":["
                + "{\"id\":\"t2\",\"post_id\":\"p1\"},{\"id\":\"t1\",\"post_id\":\"p1\",\"image_list\":\"i1\"}]}");
        server.put(INTERACTION + "/comments?biz_type=FORUM&object_id=t2&offset=0&limit=2",
                "{\"count\":5,\"items\":[{\"id\":\"c1\",\"content\":\"Agreed\"},{\"id\":\"c2\",\"content\":\"Me too\"}]}");
        server.put(INTERACTION + "/comments?biz_type=FORUM&object_id=t1&offset=0&limit=2", "{\"count\":0,\"items\":[]}");
        server.put(INTERACTION + "/object_counters?biz_type=FORUM&object_type=THREAD&object_ids=t2,t1",
                "{\"items\":[{\"object_id\":\"t2\",\"praise\":9},{\"object_id\":\"t1\",\"praise\":1}]}");

        ThreadInfoList threads = new ForumPostBeanService().loadThreads("p1", 0, 20, true, false, 1, 0);

        assertEquals("t2,t1,", threads.getThreadIds());
        ThreadInfoBean newest = threads.getThreadPost().get(0);
        assertEquals(5, newest.getCommentCount());
        assertEquals("Me too", newest.getCommentList().get(1).getComment().getContent());
        assertEquals(9, newest.getCmtIrtObjectCounters().getPraise());
        assertEquals("i1", threads.getThreadPost().get(1).getImageInfoList().get(0).getId());
        assertTrue(threads.getThreadPost().get(1).getCommentList().isEmpty());
    }

    /** Runs the section task as the section screens do and answers what its listener is given. */
    private static Object sectionInfo(String sectionId) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        new SectionInfoTask(RuntimeEnvironment.getApplication(), 2, CallStyle.CALL_STYLE_INIT,
                (requestCode, callStyle, result) -> answer.set(result == null ? "null" : result)).execute2(sectionId);
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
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
        assertEquals("404", missing.getErrorCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(lib.dependency.nd.com.forumui.R.string.forum_common_fail),
                missing.getMsg());

        // Offline no request is sent.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int asked = server.received().size();
        SquareErrorBean offline = (SquareErrorBean) sectionInfo("s5");
        assertEquals("network_not_connection", offline.getErrorCode());
        assertEquals(asked, server.received().size());
    }
}
