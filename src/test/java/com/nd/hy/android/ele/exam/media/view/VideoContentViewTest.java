/*
 * Tests VideoContentView, which splits a question's content string into views inside ll_container:
 * text pieces become TextViews, while {video:id} markers and audio tags become media places. A
 * local HTTP server, whose base URL is set as AppFactory's server setting before any test, answers
 * the platform's video info and URL requests. ExamMediaHelper is initialised with the formal
 * environment before each test and destroyed after it. Playback goes through the MediaPlayHelper
 * singleton, so tests wait on its player's state while stepping the main looper. Because the
 * server's received list is shared by all tests, counts are compared before and after, never as
 * absolute values.
 */
package com.nd.hy.android.ele.exam.media.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.ele.exam.media.helper.ExamMediaHelper;
import com.nd.hy.android.ele.exam.media.helper.ExamMediaPlatform;
import com.nd.hy.android.ele.exam.media.helper.MediaPlayHelper;
import com.nd.hy.ele.exam.media.R;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * A question's content as the exam shows it: the media platform set up as the exam component does, then the
 * content's text, platform videos (read from the platform service) and tagged sounds, each in its place.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoContentViewTest {
    /**
     * Path prefix of the platform service on the local server; both the seeded responses and the
     * expected request lines append to it.
     */
    private static final String PLATFORM = "/ele-platform.example";
    private static final String VIDEO_ID = "0a1b2c3d-0000-4000-8000-00000000abcd";
    private static final String MOVIE = "http://127.0.0.1/media/lesson.mp4";
    private static StandInServer server;
    private FragmentActivity activity;

    @BeforeClass
    public static void startServer() {
        // One server serves the whole class, and its address is set as a system property before
        // any page asks AppFactory for a service.
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void setUpThePlatform() {
        // Must run before show(): the video places query the platform that this call configures.
        ExamMediaHelper.getInstance().onInit(AppFactory.instance().getApplicationContext(),
                new ExamMediaPlatform.Builder().setEnvironment(ProtocolConstant.ENV_TYPE.FORMAL).build());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void closePlayer() {
        // Tears down the media helper so a player started by one test does not keep running into
        // the next.
        ExamMediaHelper.getInstance().onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the content view, installs its root as the activity's content, and returns
     * ll_container, which holds the split pieces in content order.
     */
    private ViewGroup show(String content) {
        VideoContentView contentView = new VideoContentView(new VideoViewConfig.Builder()
                .setFragmentActivity(activity).setContent(content).build());
        View root = contentView.onCreateView();
        activity.setContentView(root);
        return (ViewGroup) root.findViewById(R.id.ll_container);
    }

    /**
     * Polls at most 200 rounds of 50 ms looper time plus 10 ms real sleep, so it allows about 10 s
     * of looper time before the final assertion fails.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Shows a question with a seeded platform video and plays it from its cover. */
    private void playSeededVideo() throws Exception {
        // Seeds the two responses a video place fetches: the info for the id, then the URL list
        // that names MOVIE. The shadow player then gets a 4000 ms entry for MOVIE.
        server.put(PLATFORM + "/v1/videos?video_id=" + VIDEO_ID,
                "{\"video_id\":\"" + VIDEO_ID + "\",\"video_type\":0,\"title\":\"Lesson\",\"duration\":4}");
        server.put(PLATFORM + "/v1/videos/urls?video_id=" + VIDEO_ID, "[{\"type\":1,\"quality\":1,\"urls\":[\"" + MOVIE + "\"]}]");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MOVIE), new ShadowMediaPlayer.MediaInfo(4000, 0));

        ViewGroup container = show("<p>Watch {video:" + VIDEO_ID + "} then answer.</p>");
        // The content splits into three children: the text before the marker, the video place, and
        // the text after it. The texts are trimmed because a piece may keep the spaces around the
        // marker.
        assertEquals(3, container.getChildCount());
        assertEquals("Watch", ((TextView) container.getChildAt(0)).getText().toString().trim());
        assertEquals("then answer.", ((TextView) container.getChildAt(2)).getText().toString().trim());
        ViewGroup place = (ViewGroup) container.getChildAt(1);
        // The cover appears only after the platform has answered, so the test waits for it and
        // then checks that both requests were made.
        waitUntil(() -> place.findViewById(R.id.iv_front_cover) != null);
        assertTrue(server.received().contains("GET " + PLATFORM + "/v1/videos?video_id=" + VIDEO_ID));
        assertTrue(server.received().contains("GET " + PLATFORM + "/v1/videos/urls?video_id=" + VIDEO_ID));

        // Tapping the cover starts playback. The active video's URL comes from the seeded URL
        // list, and the player's container shows a SurfaceView first.
        place.findViewById(R.id.iv_front_cover).performClick();
        waitUntil(() -> MediaPlayHelper.getInstance().mVideoPlayer.getVideoState() == VideoState.Playing);
        assertEquals(MOVIE, MediaPlayHelper.getInstance().mVideoPlayer.getActiveVideo().getVideoUrl());
        assertTrue(MediaPlayHelper.getInstance().mVideoPlayer.getContainer().getChildAt(0) instanceof SurfaceView);
    }

    @Test
    public void aPlatformVideoPlaysInPlaceThenFullScreen() throws Exception {
        playSeededVideo();
        Thread.sleep(400); // past the double-click window that another test's click may have opened
        // The full-screen plug-in is looked up by its id string. Its click starts
        // ExamVideoFullScreenActivity, which Robolectric only records, so the test builds that
        // activity from the captured intent.
        MediaPlayHelper.getInstance().mVideoPlayer.getPluginManager().getPlugin("@+id/video_full_screen").getView().performClick();
        Intent fullScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamVideoFullScreenActivity.class.getName(), fullScreen.getComponent().getClassName());
        FragmentActivity screen = Robolectric.buildActivity(ExamVideoFullScreenActivity.class, fullScreen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Both conditions must hold together: the player has moved to the new activity and is
        // still playing there.
        waitUntil(() -> MediaPlayHelper.getInstance().mVideoPlayer.getActivity() == screen
                && MediaPlayHelper.getInstance().mVideoPlayer.getVideoState() == VideoState.Playing);
        ViewGroup screenPlace = (ViewGroup) screen.findViewById(R.id.fl_video);
        assertNotNull(screenPlace.findViewById(R.id.btn_ctrl));
        assertTrue(screenPlace.getChildAt(0) instanceof SurfaceView);
    }

    /** The video's volume plug-in opens the volume dialog, whose bar sets the media volume. */
    @Test
    public void theVolumeDialogSetsTheMediaVolume() throws Exception {
        playSeededVideo();
        // The volume plug-in's button opens a VolumeControlDialog, which the test takes as the
        // first fragment of the activity's fragment manager.
        MediaPlayHelper.getInstance().mVideoPlayer.getPluginManager().getPlugin("@+id/video_volume")
                .findViewById(R.id.btn_volume_ctrl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VolumeControlDialog dialog = (VolumeControlDialog) activity.getSupportFragmentManager().getFragments().get(0);
        SeekBar bar = (SeekBar) dialog.getView().findViewById(R.id.sb_volume);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The bar shows the music stream volume as a percentage of its maximum, using integer
        // division: for example, volume 5 of 15 gives 500 / 15 = 33.
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getProgress());
        // Progress 100 maps back to the stream's maximum volume.
        bar.setProgress(100);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** A video the service does not know shows the failure in its place, and a tap asks again. */
    @Test
    public void anUnknownVideoShowsTheFailureAndRetries() throws Exception {
        String unknown = "0a1b2c3d-0000-4000-8000-00000000ffff";
        // This id has no seeded response, so the platform request fails and the place's loading
        // tip shows the failure text.
        ViewGroup container = show("{video:" + unknown + "}");
        TextView tip = (TextView) container.findViewById(R.id.tv_media_loading);
        String failed = activity.getString(R.string.ele_exam_media_loading_fail);
        waitUntil(() -> failed.equals(tip.getText().toString()));
        // Counts the requests so far, so the retry can be shown to send none.
        int asked = server.received().size();

        // With no active network, tapping the tip keeps the failure text and sends no request to
        // the server.
        shadowOf(activity.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        tip.performClick();
        assertEquals(failed, tip.getText().toString());
        assertEquals(asked, server.received().size());
    }

    /** Sounds and videos given as tags play from their own address, with no platform request. */
    @Test
    public void taggedMediaNeedNoPlatformRequest() {
        int asked = server.received().size();
        // An audio tag carries its own address and resource id. The place shows a cover straight
        // away, has no loading tip, and the request count stays unchanged.
        ViewGroup container = show("<p>Listen:</p><audio src=\"http://127.0.0.1/media/a.mp3\" resourceid=\"r1\"></audio>");
        assertEquals(2, container.getChildCount());
        assertNotNull(container.getChildAt(1).findViewById(R.id.iv_front_cover));
        assertEquals(asked, server.received().size());
        assertNull(container.getChildAt(1).findViewById(R.id.tv_media_loading));
    }
}
