/*
 * Drives the video control bar: a play/pause/replay button, a seek bar, current and total time
 * labels, a full-screen toggle and an optional settings button. Player callbacks for prepare,
 * start, pause, finish, position change and seek refresh the button icon through setCtrl. They
 * refresh the labels and the bar through setTime and setProgress, which fetch the video length on
 * a background AsyncTask and apply it on the UI thread. Touch seeking and gesture seeking share
 * the flag mOnSeekListener, which stops position updates from overwriting the bar while the user
 * drags. A drag ends in seekTo followed by play, or in replay if the video had finished.
 */
package com.nd.slp.student.mediaplay.video.plugin;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.base.Callback;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnGestureSeekListener;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoTryListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;
import com.nd.slp.student.mediaplay.R;
import com.nd.slp.student.mediaplay.video.VideoPlayConfiguration;

/**
 * 控制栏
 *
 */
public class CtrlBarPlugin extends VideoPlugin implements OnGestureSeekListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, OnToolBarListener, OnVideoTryListener {

    /**
     * Its icon follows the player state set by setCtrl, and a click pauses, plays or replays
     * depending on that state.
     */
    private ImageButton mBtnCtrl;
    // 播放的进度条
    private SeekBar mSbVideo;
    // 当前播放时间
    private TextView mTvCurrentTime;
    // 总时间
    private TextView mTvTotalTime;

    /**
     * True while a seek-bar drag or a seek gesture is in progress. While it is set,
     * onVideoPositionChanged skips refreshing the time and progress, so the thumb does not jump
     * back to the playing position.
     */
    private boolean mOnSeekListener = false;

    public CtrlBarPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Views are looked up before any listener is set or any state is applied. The settings
        // button may be absent from the layout, hence its null check, while the other views are
        // used directly.
        mBtnCtrl = (ImageButton) findViewById(R.id.btn_ctrl);
        ImageButton btnTran = (ImageButton) findViewById(R.id.btn_custom_full_screen);
        ImageButton btnSetting = (ImageButton) findViewById(R.id.btn_video_setting);
        if (btnSetting != null) {
            btnSetting.setOnClickListener(this);
        }

        mSbVideo = (SeekBar) findViewById(R.id.sb_video);
        mTvCurrentTime = (TextView) findViewById(R.id.tv_time_current);
        mTvTotalTime = (TextView) findViewById(R.id.tv_time_total);
        // 配置为永远全屏模式时,不显示切换全屏的按钮
        if (VideoPlayConfiguration.ismAlwaysInFullMode()) {
            btnTran.setVisibility(View.GONE);
        }

        // Shows shrink in full screen and expand otherwise, and a click flips the mode through the
        // player.
        btnTran.setImageResource(isFullScreen() ? R.drawable.slp_res_biz_video_shrink : R.drawable.slp_res_biz_video_expand);
        mBtnCtrl.setOnClickListener(this);
        mSbVideo.setOnSeekBarChangeListener(this);
        btnTran.setOnClickListener(this);
        // Applies the current player state at once, so a control bar created mid-playback or after
        // finish shows the right icon, time and progress without waiting for the next callback.
        setCtrl();
        initTimeAndProgress();
    }

    /**
     * Playing and paused videos get their time and progress from the current position, and a
     * finished video gets a full bar. Preparing, prepared and idle states leave the views
     * untouched.
     */
    private void initTimeAndProgress() {
        if (getVideoPlayer() != null && getVideoPlayer().getVideoState() != null) {
            switch (getVideoPlayer().getVideoState()) {
                case Playing:
                case Pause:
                    setTime(getTime());
                    setProgress(getTime());
                    break;
                case Finish:
                    setProgressEnd();
                    break;
                case Prepared:
                case IDLE:
                case Preparing:
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onVideoPrepare(VideoState videoState) {
        super.onVideoPrepare(videoState);
        setCtrl();
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        setCtrl();
    }

    @Override
    public void onVideoPositionChanged() {
        // Skipped during a drag or gesture, so the user's preview position stays on screen.
        if (!mOnSeekListener) {
            setTime(getTime());
            setProgress(getTime());
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        setCtrl();
    }

    @Override
    public void onGestureSeekStart(long seek) {
        mOnSeekListener = true;
    }

    /**
     * Previews the gesture's target time on the labels and the bar, while mOnSeekListener blocks
     * playback position updates.
     */
    @Override
    public void onGestureSeek(long seek, long time) {
        setTime(time);
        setProgress(time);
    }

    @Override
    public void onGestureSeekEnd(long seek) {
        mOnSeekListener = false;
    }

    /**
     * Preparing shows the pause icon just as Playing does, Pause shows play, and Finish shows
     * replay. Every other state keeps the current icon.
     */
    private void setCtrl() {
        if (mBtnCtrl == null) {
            return;
        }
        if (getVideoPlayer() != null && getVideoPlayer() != null) {
            if (getVideoPlayer().getVideoState() != null) {
                switch (getVideoPlayer().getVideoState()) {
                    case Playing:
                    case Preparing:
                        mBtnCtrl.setImageResource(R.drawable.slp_res_plt_vd_pause_selector);
                        break;
                    case Pause:
                        mBtnCtrl.setImageResource(R.drawable.slp_res_plt_vd_play_selector);
                        break;
                    case Finish:
                        mBtnCtrl.setImageResource(R.drawable.slp_res_plt_vd_replay_selector);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The seek bar works in whole seconds: the length and the time are both divided by 1000, and
     * the time is capped at the length. For example, a length of 125000 ms and a time of 130000 ms
     * give a max of 125 and a progress of 125.
     */
    private void setProgress(final long time) {
        if (mSbVideo == null) {
            return;
        }
        new GetLengthThenDoTask(new Callback<Long>() {
            @Override
            public void onCallback(Long length) {
                mSbVideo.setMax((int) (length / 1000));
                mSbVideo.setProgress((int) (Math.min(length, time) / 1000));
            }
        }).execute(new Void[0]);
    }

    /**
     * The current time is capped at the length, so a position past the end shows the total time on
     * both labels. If the length lookup fails, the task delivers 0 and both labels show zero time.
     */
    private void setTime(final long time) {
        if (mTvCurrentTime == null || mTvTotalTime == null) {
            return;
        }
        new GetLengthThenDoTask(new Callback<Long>() {
            @Override
            public void onCallback(Long length) {
                String currentTime = TimeUtils.millisToString(Math.min(length, time), false);
                String totalTime = TimeUtils.millisToString(length, false);
                mTvCurrentTime.setText(currentTime);
                mTvTotalTime.setText(totalTime);
            }
        }).execute(new Void[0]);
    }

    @Override
    public void onVideoSeek(long time) {
        super.onVideoSeek(time);
        setProgress(time);
    }

    @Override
    public void onClick(View v) {
        // The full-screen and settings clicks return early, so any other click comes from the play
        // button and is handled by the state switch below.
        if (v.getId() == R.id.btn_custom_full_screen) {
            getVideoPlayer().setFullScreen(!getVideoPlayer().isFullScreen());
            return;
        }
        if (v.getId() == R.id.btn_video_setting) {
            try {
                // The settings panel is looked up by this key in the plugin manager. A missing
                // panel is ignored, and any lookup failure is only printed.
                Plugin videoSettingPlugin = getPluginContext().getPluginManager().getPlugin("@+id/video_setting_panel");
                if (videoSettingPlugin != null) {
                    videoSettingPlugin.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        VideoState videoState = getVideoPlayer().getVideoState();
        if (videoState == null) {
            return;
        }
        switch (videoState) {
            case Playing:
            case Preparing:
                pause();
                break;
            case Pause:
                play();
                break;
            case Finish:
                Video video = getVideo();
                // Replays from the last position unless 1000 ms or less remain after it. With a
                // length of 60000 and a last position of 59500, 500 remain, so playback restarts
                // at 0; with a last position of 30000, it resumes at 30000.
                long lastPosition = video.getLastPosition();
                if (video.getLength() - lastPosition <= 1000) {
                    replay(0);
                } else {
                    replay(video.getLastPosition());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the labels, converting the bar's seconds back to milliseconds;
        // calls to setProgress made by code are ignored here.
        if (fromUser) {
            setTime(progress * 1000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Blocks position updates and tells the app's NotificationService that a toolbar action
        // has begun. This is paired with onToolBarActionEnd in onStopTrackingTouch.
        mOnSeekListener = true;
        NotificationService.get(getAppId()).onToolBarActionStart();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mOnSeekListener = false;
        // A finished video is restarted with replay at the released position. Otherwise the code
        // seeks, and it resumes play only when seekTo returns a non-negative value.
        if (getVideoPlayer().getVideoState() == VideoState.Finish) {
            replay(seekBar.getProgress() * 1000);
        } else {
            long length = seekTo(seekBar.getProgress() * 1000);
            if (length >= 0) {
                play();
            }
        }
        NotificationService.get(getAppId()).onToolBarActionEnd();
    }

    @Override

    public void onToolBarActionStart() {

    }

    @Override
    public void onToolBarActionEnd() {

    }


    @Override
    public void onToolBarStateChanged(final boolean isShow) {
        // Shows or hides the whole control bar plugin along with the toolbar.
        if (isShow) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public boolean onBeforeTryPlay(Video video, long currentPosition) {
        return false;
    }

    @Override
    public void onTryPlay(Video video, long endTime, boolean restrict) {
        // Refreshes the icon only when the try-play is not restricted.
        if (!restrict) {
            setCtrl();
        }
    }

    @Override
    public void onVideoFinish(VideoState state) {
        super.onVideoFinish(state);
        setProgressEnd();
    }

    /**
     * Marks playback as complete: both labels show the full length, and the bar is set to 1 of 1,
     * which fills it whatever the length in seconds. It is skipped for a non-positive length, and
     * a missing video or view is caught and logged.
     */
    private void setProgressEnd() {
        try {
            long length = getVideo().getLength();
            if (length > 0) {
                String currentTime = TimeUtils.millisToString(length, false);
                String totalTime = TimeUtils.millisToString(length, false);
                mTvCurrentTime.setText(currentTime);
                mTvTotalTime.setText(totalTime);
                mSbVideo.setMax(1);
                mSbVideo.setProgress(1);
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Runs getLength off the UI thread and hands the result to the callback in onPostExecute,
     * which AsyncTask runs on the UI thread, so the views are only touched there. A failing
     * getLength yields 0L, and exceptions in the callback are printed and dropped. Each call to
     * setTime or setProgress starts a new task.
     */
    private class GetLengthThenDoTask extends AsyncTask<Void, Void, Long> {

        private final Callback<Long> mRunnable;

        public GetLengthThenDoTask(Callback<Long> runnable) {
            mRunnable = runnable;
        }

        @Override
        protected Long doInBackground(Void... params) {
            try {
                return getLength();
            } catch (Exception e) {
                return 0L;
            }
        }

        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
            try {
                mRunnable.onCallback(aLong);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
