/*
 * Shows a full-screen video from a path passed in the launching intent and starts playback only
 * when the user taps the play button, which then hides itself.
 */
package com.nd.android.social.mediaRecorder.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.VideoView;

import com.nd.android.social.mediaRecorder.R;

/**
 * 视频播放页面
 */
public class VideoPlayActivity extends FragmentActivity {
    private VideoView videoView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recorder_activity_play_video);
        videoView = (VideoView) findViewById(R.id.videoView);
        // The launcher must put the video location under the "uri" extra; it is given to
        // setVideoPath as a path string.
        String uri = getIntent().getStringExtra("uri");
        videoView.setVideoPath(uri);
        findViewById(R.id.play_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the button keeps it off the video while playing; it is never shown again
                // in this screen.
                v.setVisibility(View.GONE);
                videoView.start();
            }
        });
    }
}
