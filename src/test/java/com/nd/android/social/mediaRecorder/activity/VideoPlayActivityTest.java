/*
 * Checks under Robolectric that the video page, started with a file path in its "uri" extra, hands
 * that path to its VideoView, and that tapping its play button hides the button and starts
 * playback.
 */
package com.nd.android.social.mediaRecorder.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.nd.android.social.mediaRecorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    @Test
    public void playsTheGivenVideoOnceTapped() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("uri", "/sdcard/clip.mp4");
        // setup() takes the activity through create, start, resume and visible, so the VideoView
        // has its path before the shadow is read.
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // The shadow records the path given to the VideoView and the last playback call, which is
        // what the assertions read.
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals("/sdcard/clip.mp4", video.getVideoPath());
        View play = activity.findViewById(R.id.play_btn);
        // One click both hides the button and starts the video; the checks after it read each
        // effect separately.
        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
