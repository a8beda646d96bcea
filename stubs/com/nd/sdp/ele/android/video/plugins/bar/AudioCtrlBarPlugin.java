// Stand-in for the maker's video player SDK: the sound's control bar, a play/pause button (btn_ctrl, selected
// while playing) and a progress bar (sb_video) that follows the sound and seeks where it is let go.
package com.nd.sdp.ele.android.video.plugins.bar;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

public class AudioCtrlBarPlugin extends VideoPlugin implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final long PROGRESS_INTERVAL = 500;

    protected ImageButton mBtnCtrl;
    protected SeekBar mSbVideo;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (getVideoPlayer().getVideoState() == VideoState.Playing) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public AudioCtrlBarPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mBtnCtrl = (ImageButton) findViewById(R.id.btn_ctrl);
        mSbVideo = (SeekBar) findViewById(R.id.sb_video);
        mBtnCtrl.setOnClickListener(this);
        mSbVideo.setOnSeekBarChangeListener(this);
    }

    private void showProgress() {
        mSbVideo.setMax((int) getVideoPlayer().getDuration());
        mSbVideo.setProgress((int) getTime());
    }

    @Override
    public void onClick(View v) {
        if (getVideoPlayer().getVideoState() == VideoState.Playing) {
            getVideoPlayer().pause();
        } else {
            getVideoPlayer().start();
        }
    }

    @Override
    public void onVideoPlayStart() {
        mBtnCtrl.setSelected(true);
        mHandler.removeCallbacks(mProgress);
        mHandler.post(mProgress);
    }

    @Override
    public void onVideoPause() {
        mBtnCtrl.setSelected(false);
        showProgress();
    }

    @Override
    public void onVideoFinish() {
        mBtnCtrl.setSelected(false);
        mSbVideo.setProgress(mSbVideo.getMax());
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mProgress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        getVideoPlayer().seekTo(seekBar.getProgress());
    }
}
