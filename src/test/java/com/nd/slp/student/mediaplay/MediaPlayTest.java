/*
 * Opens the video page and the document page against a local StandInServer that answers the
 * resource and learning-log requests. It checks what each page shows and what it hands back when
 * left. The server starts once per class, and its base URL is published through the
 * AppFactory.SERVER_SETTING system property before any page exists. Each test signs in, registers
 * the JSON answers it needs with server.put, opens the page through the activity's own getIntent,
 * and idles while background requests finish. The requests the pages sent are then checked through
 * server.received().
 */
package com.nd.slp.student.mediaplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import standin.StandInServer;

/**
 * The video and document pages as the resource pages open them: the video's addresses from the resource service,
 * played by the player with its control bar, the document's pages, and their learning logs.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayTest {
    /**
     * Path prefix of the resource service. The tests put it in front of each resource and
     * learning-log path they register or look for.
     */
    static final String API = "/fepapi.svc.example/";
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // The property is set before any page is built and is cleared in stopServer, so later test
        // classes do not pick up this server's URL.
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        // Registers the account that the login below checks: user lilei with password pw and user
        // id 3001.
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":3001,\"nick_name\":\"Li Lei\",\"password\":\"pw\"}");
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
    }

    /**
     * Each round advances the main looper's clock by 20 ms and also sleeps 20 ms of real time.
     * That lets both delayed posted work and background network threads make progress. For
     * example, idle(100) covers about 2000 ms of each.
     */
    static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Builds the video page for the given id with title Fractions, resource pkg1 and the others
     * origin, and runs it through setup. The caller still has to idle so the address and log
     * requests can complete.
     */
    static ActivityController<VideoPlayActivity> open(String videoId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = VideoPlayActivity.getIntent(app, videoId, "Fractions", "pkg1", VideoPlayActivity.ORIGIN_FROM_OTHERS);
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
    }

    @Test
    public void videoPlaysItsStandardAddressAndLogsWhatWasWatched() throws Exception {
        // Of the video's addresses the standard quality (2) is played.
        server.put(API + "v1/resources/actions/get_video_url", "[{\"quality\":3,\"urls\":[\"http://media.example/v1-hd.mp4\"]},"
                + "{\"quality\":2,\"audioIndex\":0,\"urls\":[\"http://media.example/v1-sd.mp4\"]}]");
        // The learning log's id log1 is the path the later log posts use, and player_pos 12 is
        // where playback should resume.
        server.put(API + "v1/learning_logs/video/v1", "{\"id\":\"log1\",\"player_pos\":12,\"watched_uniq_seconds\":5}");
        // Media info, a 60000 ms length, is registered only for the standard address. The label
        // therefore reads 01:00, and 60 seconds comes back when the page is left.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/v1-sd.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<VideoPlayActivity> controller = open("v1");
        Activity page = controller.get();
        idle(100);
        // The control bar shows the video's length, and play went on where the learning log says.
        assertEquals("01:00", ((TextView) page.findViewById(R.id.tv_time_total)).getText().toString());
        // The log is fetched with the resource id given to open, pkg1, as a query parameter.
        assertTrue(server.received().contains("GET " + API + "v1/learning_logs/video/v1?resource_id=pkg1"));
        // Strips the 00: from the current-time label and parses the rest as seconds. Because
        // playback resumed at 12, a label such as 00:12 or later gives at least 12.
        assertTrue(Integer.parseInt(((TextView) page.findViewById(R.id.tv_time_current)).getText().toString()
                .replace("00:", "")) >= 12);

        // Leaving the page sends the last window of the log and hands back how long the video is.
        int logs = logPosts();
        // Back is pressed on the activity itself, and the looper is then idled so the final log
        // post can be sent.
        page.onBackPressed();
        idle(20);
        assertTrue(logPosts() > logs);
        Intent result = shadowOf(page).getResultIntent();
        // The 60000 ms media length returns as 60 in the KEY_TOTAL_DURATION extra; -1 would mean
        // the extra is absent.
        assertEquals(60L, result.getLongExtra(VideoPlayActivity.KEY_TOTAL_DURATION, -1));
        assertTrue(page.isFinishing());
    }

    /**
     * Counts posts of log windows under log1, the id the learning-log answer gave. Comparing the
     * count before and after leaving isolates the final post.
     */
    static int logPosts() {
        int count = 0;
        for (String request : server.received()) {
            count += request.startsWith("POST " + API + "v1/learning_logs/video/log1/logs") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void videoWithoutAddressesShowsTheEmptyPage() throws Exception {
        // An empty address array leaves the page nothing to play, so the SDK's empty view should
        // be shown.
        server.put(API + "v1/resources/actions/get_video_url", "[]");
        Activity page = open("v2").get();
        idle(50);
        assertTrue(page.findViewById(com.nd.sdp.slp.sdk.R.id.base_view_empty).isShown());
    }

    @Test
    public void documentShowsItsPagesFromWhereTheLearningLogLeftOff() throws Exception {
        // The document answer lists three image pages and matching thumbnails, and its learning
        // log gives player_pos 2.
        server.put(API + "v1/resources/actions/get_document_url", "{\"hosts\":[\"http://cs.example\"],\"files\":["
                + "{\"type\":\"image\",\"path\":\"/d1\",\"file_names\":[\"1.png\",\"2.png\",\"3.png\"]},"
                + "{\"type\":\"thumbnail\",\"path\":\"/d1/small\",\"file_names\":[\"1.png\",\"2.png\",\"3.png\"]}]}");
        server.put(API + "v1/learning_logs/document/d1", "{\"id\":\"log2\",\"player_pos\":2,\"watched_uniq_pages\":1}");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = MediaPptPlayingActivity.getIntent(app, "d1", "pkg1", MediaPptPlayingActivity.ORIGIN_FROM_OTHERS);
        Activity page = Robolectric.buildActivity(MediaPptPlayingActivity.class, intent).setup().get();
        idle(100);
        // With three pages and a logged position of 2, the counter reads 2/3, showing the log's
        // position as the page number.
        assertEquals("2/3", ((TextView) page.findViewById(R.id.tv_pptpreview_number)).getText().toString());

        // Full screen has no title bar, so the player's own back leads back.
        View back = page.findViewById(R.id.pptpreview_back);
        assertTrue(back.isShown());
        // Clicking the player's back sets the result: KEY_TOTAL_PAGE is 3, from the file list, and
        // KEY_PLAY_PAGE is 2, the page still shown.
        back.performClick();
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(3, result.getIntExtra(MediaPptPlayingActivity.KEY_TOTAL_PAGE, -1));
        assertEquals(2, result.getIntExtra(MediaPptPlayingActivity.KEY_PLAY_PAGE, -1));
    }
}
