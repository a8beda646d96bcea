/*
 * Tests MediaPlayHelper's audio playback in a page built before each test: a FrameLayout that
 * takes its id from the helper, placed next to a cover view. Each test starts audio through a
 * MediaConfig from config(). Playback advances through posted main-thread work, so the tests step
 * Robolectric's main looper until the singleton player's VideoState matches. The @After step calls
 * finish() and drains the looper, so the shared singleton is released before the next test.
 */
package com.nd.hy.android.ele.exam.media.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.ele.exam.media.config.MediaConfig;
import com.nd.hy.android.ele.exam.media.model.MediaResource;
import com.nd.hy.ele.exam.media.R;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The exam's sound player as a question starts it: the sound plays in the question's place with its control bar. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayHelperTest {
    private static final String LISTENING = "http://127.0.0.1/media/listening.mp3";
    private FragmentActivity activity;
    private FrameLayout place;
    private View cover;

    @Before
    public void openQuestion() {
        // Gives the shadow media player a 3000 ms entry for the sound with no preparation delay.
        // The seek bar's maximum is later checked against this 3000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(LISTENING), new ShadowMediaPlayer.MediaInfo(3000, 0));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        place = new FrameLayout(activity);
        // config() passes this same id as the media frame, so the helper puts its control bar
        // (btn_ctrl, pb_loading, sb_video) into this layout.
        place.setId(MediaPlayHelper.getInstance().getMediaLayoutId());
        cover = new View(activity);
        page.addView(cover);
        page.addView(place);
        activity.setContentView(page);
    }

    @After
    public void closePlayer() {
        // Runs even after a failed test, because the helper is a singleton and a player left
        // running would carry into the next test.
        MediaPlayHelper.getInstance().finish();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The interruptible flag decides whether a later startAudio may replace this sound; the second
     * test depends on false refusing it.
     */
    private MediaConfig config(boolean interruptible) {
        MediaResource sound = new MediaResource.Builder().setMediaId("m1")
                .setUrlInfoList(Collections.singletonList(new MediaResource.UrlInfo(LISTENING))).build();
        return new MediaConfig.Builder().setFragmentActivity(activity).setFlMediaId(place.getId())
                .setMediaResource(sound).setCoverView(cover).setInterruptible(interruptible).build();
    }

    private static VideoState state() {
        return MediaPlayHelper.getInstance().mVideoPlayer.getVideoState();
    }

    /**
     * Polls at most 100 rounds. Each round advances the main looper clock by 100 ms and sleeps 10
     * ms of real time, so it allows about 10 s of looper time. The final assertion fails the test
     * if the condition never held.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void soundPlaysWithItsControlBarAndStopsWhenFinished() throws Exception {
        assertTrue(MediaPlayHelper.getInstance().startAudio(config(true)));
        // Playing is reached only after the looper has run the player's preparation, which is why
        // the test waits here instead of asserting at once.
        waitUntil(() -> state() == VideoState.Playing);
        // The cover is hidden while the sound plays, and finish() shows it again (checked at the
        // end of the test).
        assertEquals(View.GONE, cover.getVisibility());
        View play = place.findViewById(R.id.btn_ctrl);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, place.findViewById(R.id.pb_loading).getVisibility());
        assertTrue(play.isSelected());
        assertTrue(((SeekBar) place.findViewById(R.id.sb_video)).isEnabled());

        // One more second of looper time lets the progress updates run, so the bar's maximum
        // reflects the 3000 ms duration registered in setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(3000, ((SeekBar) place.findViewById(R.id.sb_video)).getMax());
        // A click toggles the player synchronously: Playing to Pause clears the button's selected
        // state, and the second click resumes Playing.
        play.performClick();
        assertEquals(VideoState.Pause, state());
        assertFalse(play.isSelected());
        play.performClick();
        assertEquals(VideoState.Playing, state());

        // finish() releases the player, empties the place and makes the cover visible again; the
        // looper is drained first so the posted teardown has run.
        MediaPlayHelper.getInstance().finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MediaPlayHelper.getInstance().mVideoPlayer.isReleased());
        assertEquals(0, place.getChildCount());
        assertEquals(View.VISIBLE, cover.getVisibility());
    }

    /** A sound that may not be interrupted keeps playing: another start is refused with a toast. */
    @Test
    public void uninterruptibleSoundRefusesAnotherStart() throws Exception {
        assertTrue(MediaPlayHelper.getInstance().startAudio(config(false)));
        waitUntil(() -> state() == VideoState.Playing);
        // The first sound was started with interruptible false, so this start is refused and
        // returns false, and the helper shows its "is playing" toast.
        assertFalse(MediaPlayHelper.getInstance().startAudio(config(true)));
        assertEquals(activity.getString(R.string.ele_exam_is_playing_media), ShadowToast.getTextOfLatestToast());
        // startAudio(null) also returns false here; the conditional turns false into null for
        // assertNull.
        assertNull(MediaPlayHelper.getInstance().startAudio(null) ? "started" : null);
    }
}
