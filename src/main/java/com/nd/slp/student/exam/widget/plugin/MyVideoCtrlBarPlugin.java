/*
 * Video control bar for exams that wires a NewPlayTimesPluginHelper into the inherited playback
 * callbacks. Each override runs the inherited behaviour first and then the matching helper hook.
 * The helper's operation handler decides whether play is allowed. A zero progress fraction means a
 * play is counted almost as soon as position updates begin.
 */
package com.nd.slp.student.exam.widget.plugin;

import android.widget.TextView;

import com.nd.hy.android.ele.exam.media.view.plugin.ExamVideoCtrlBarPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.slp.student.exam.R;

/**
 * 视频控制插件
 */
public class MyVideoCtrlBarPlugin extends ExamVideoCtrlBarPlugin {
    private TextView mTvPlayDesc;
    private NewPlayTimesPluginHelper mPlayHelper;

    /**
     * Instantiates a new video ctrl bar plugin.
     *
     * @param context     the context
     * @param pluginEntry the plugin entry
     */
    public MyVideoCtrlBarPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
        mPlayHelper = new NewPlayTimesPluginHelper(this);
        mPlayHelper.setPlayOncePercent(0f);
        // The handler from the helper allows only the play operation (code 2), and only while the
        // count is under the limit.
        mOperationHandler = mPlayHelper.getPlayableOperationHandle();
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mPlayHelper.onCreated();

        mTvPlayDesc = (TextView) findViewById(R.id.tv_play_desc);
        // The helper has already written a prompt from its count during onCreated; this line
        // replaces it with the playable prompt.
        mTvPlayDesc.setText(R.string.slp_exam_playable_prompt);
    }

    @Override
    public void onAfterVideoPlay(Video video, long l) {
        super.onAfterVideoPlay(video, l);
        mPlayHelper.onAfterVideoPlay();
    }

    @Override
    public void onVideoFinish(VideoState videoState) {
        super.onVideoFinish(videoState);
        mPlayHelper.onVideoFinish();
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
        mPlayHelper.onVideoPositionChanged();
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        mPlayHelper.onVideoPause();
        // Unlike the audio bar, pause and stop also call show() after the helper has refreshed the
        // prompt and, if needed, locked the player.
        show();
    }

    @Override
    public void onVideoPlayerStop() {
        super.onVideoPlayerStop();
        mPlayHelper.onVideoStop();
        show();
    }
}
