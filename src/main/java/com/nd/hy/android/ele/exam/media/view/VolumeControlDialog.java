/*
 * Shows a dialog whose seek bar sets the video player's volume on a 0..100 scale. afterCreate
 * builds a Volume from the context, and initView places the bar from the current system volume.
 * Every progress change is then mapped back to a volume step and sent to the player given through
 * setVideoPlayer. onResume pins the window near the top of the screen.
 */
package com.nd.hy.android.ele.exam.media.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.nd.hy.android.hermes.frame.view.HermesDialogFragment;
import com.nd.hy.ele.exam.media.R;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.system.Volume;

/**
 * 音量控制弹窗
 */
public class VolumeControlDialog extends HermesDialogFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Set only through setVideoPlayer, and it receives every volume change made on the bar,
     * including the first one fired by initView.
     */
    private VideoPlayer mVideoPlayer;
    private Volume mVolume;
    private SeekBar seekBar;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.EleExamCommonsDialog);
    }

    @Override
    protected View createView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ele_exam_volume_control, null);
    }

    @Override
    protected void afterCreate(final Bundle savedInstanceState) {
        // The Volume has to exist before initView, which reads both the current and the maximum
        // volume from it.
        mVolume = new Volume(getContext());
        initView();
    }

    private void initView() {
        seekBar = (SeekBar) getView().findViewById(R.id.sb_volume);
        // The listener is attached before setProgress, so the initial position can already pass
        // through onProgressChanged and reach the player; setVideoPlayer therefore has to be
        // called before the view is created.
        seekBar.setOnSeekBarChangeListener(this);
        // Converts the system volume to a 0..100 position with integer division rounded up, e.g.
        // volume 7 of max 15 gives (700 + 14) / 15 = 47.
        int maxVolume = mVolume.getMaxVolume();
        seekBar.setProgress((mVolume.getVolume() * 100 + maxVolume - 1) / maxVolume);
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        int maxVolume = mVolume.getMaxVolume();
        // Maps progress back with truncating division, so a round trip from initView keeps the
        // same step. For example, max 15 at progress 47 gives 15 * 47 / 100 = 7. Progress 0 gives
        // 0 and progress 100 gives the maximum, and fromUser is ignored.
        mVideoPlayer.setVolume(maxVolume * progress / 100);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Done in onResume, where the dialog window exists; top gravity plus a fixed y offset
        // moves the dialog down from the top edge.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        int top = this.getResources().getDimensionPixelSize(R.dimen.plt_vd_common_100dp);
        params.gravity = Gravity.TOP;
        params.y = top;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    protected int getAnimStyle() {
        // Returns 0 instead of an animation style resource.
        return 0;
    }
}
