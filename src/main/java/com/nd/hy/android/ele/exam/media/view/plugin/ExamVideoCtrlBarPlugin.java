/*
 * Video control bar that gates playing, pausing and seeking on an OperationHandler and refreshes
 * the controls after state changes. As in the audio bar, the first onBeforeVideoPlay runs an
 * asynchronous playability check, then starts playback from 0 or pauses with only the control
 * button shown. checkController applies the handler's flags to the close and full-screen buttons,
 * the play button, the seek bar and the ExamGestureSeekPlugin registered as "@+id/video_seek".
 * mIsSeeking links onBeforeVideoSeek, onVideoSeek and onBeforeVideoPlayStart, while
 * backgroundPauseFlag links onPause to onVideoPrepare.
 */
package com.nd.hy.android.ele.exam.media.view.plugin;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.nd.hy.android.ele.exam.media.helper.MediaPlayHelper;
import com.nd.hy.android.ele.exam.media.view.plugin.handler.DefaultOperationHandle;
import com.nd.hy.android.ele.exam.media.view.plugin.handler.OperationHandler;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.plugins.bar.CtrlBarPlugin;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamVideoCtrlBarPlugin extends CtrlBarPlugin {
    /**
     * Looked up only in the disabling branch of checkController, so the enabling branch reaches
     * the gesture plugin only after a disable has run at least once.
     */
    protected Plugin mSeekPlugin;

    protected boolean mIsSeeking;

    /**
     * Looked up in onCreated from the video library ids btn_ctrl and sb_video.
     */
    private ImageButton mBtnCtrl;
    private SeekBar mSbVideo;

    protected boolean hasInit;
    protected OperationHandler mOperationHandler = new DefaultOperationHandle();
    /**
     * 是否暂停标示
     */
    boolean backgroundPauseFlag = false;

    public ExamVideoCtrlBarPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mBtnCtrl = (ImageButton) findViewById(R.id.btn_ctrl);
        mSbVideo = (SeekBar) findViewById(R.id.sb_video);
    }

    public void checkController() {
        // The whole body is wrapped, so a missing title-bar plugin or view is printed instead of
        // thrown, and the remaining steps are skipped.
        try {
            toggleCloseButton(mOperationHandler.isCloseButtonVisible());
            toggleFullScreen(mOperationHandler.isFullScreenVisible());
            // The play/pause button is enabled when operation 4 is allowed.
            mBtnCtrl.setEnabled(mOperationHandler.isAllowOperation(4));

            if (mOperationHandler.isAllowOperation(8)
                    || mOperationHandler.isAllowOperation(16)) {
                mSbVideo.setEnabled(true);

                if (mSeekPlugin != null && mSeekPlugin instanceof ExamGestureSeekPlugin) {
                    ((ExamGestureSeekPlugin) mSeekPlugin).setEnable(true);
                }
            } else {
                mSbVideo.setEnabled(false);
                // Looked up again each time this branch runs.
                mSeekPlugin = getVideoPlayer().getPluginManager().getPlugin("@+id/video_seek");
                //可能退出当前页面时mSeekPlugin为空
                if (mSeekPlugin instanceof ExamGestureSeekPlugin) {
                    ((ExamGestureSeekPlugin) mSeekPlugin).setEnable(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBeforeVideoSeek(long time) {
        // Set before the permission check and cleared in onVideoSeek or when the seek is rejected,
        // so onBeforeVideoPlayStart can tell a seek-driven restart apart.
        mIsSeeking = true;
        // A forward seek (target after the current time) needs operation 16, and a backward seek
        // needs operation 8. A seek to the current time matches neither and is refused. For
        // example, at time 30 a seek to 45 checks 16.
        if ((getTime() < time && mOperationHandler.isAllowOperation(16))
                || (getTime() > time && mOperationHandler.isAllowOperation(8))) {
            return super.onBeforeVideoSeek(time);
        } else {
            mIsSeeking = false;
            // A refused seek clears the flag and returns true without calling the superclass.
            return true;
        }
    }

    @Override
    public void onVideoSeek(long time) {
        super.onVideoSeek(time);
        mIsSeeking = false;
    }

    /**
     * 显示不可播放状态,仅保留控制条
     */
    public void keepCanNotPlayStatus() {
        // Unlike the audio bar, this version touches no loading view.
        getVideoPlayer().pause();
        mBtnCtrl.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBeforeVideoPlayStart() {
        if (mOperationHandler.isAllowOperation(2)) {
            // Skipped for seek-driven starts, so only other starts are reported to the handler as
            // operation 2 and refresh the controls.
            if (!mIsSeeking) {
                mOperationHandler.afterOperation(2);
                checkController();
            }
            return super.onBeforeVideoPlayStart();
        } else {
            // Returns true without calling the superclass when operation 2 is not allowed.
            return true;
        }
    }

    @Override
    public boolean onBeforeVideoPlay(Video video, long l) {
        // Uses the same one-time asynchronous check as ExamAudioCtrBarPlugin; until the callback
        // sets hasInit, each call starts a new check and returns true.
        if (hasInit) {
            if (mOperationHandler.isAllowOperation(2)) {
                return super.onBeforeVideoPlay(video, l);
            } else {
                return true;
            }
        }

        mOperationHandler
                .isVideoPlayable(video, MediaPlayHelper.getInstance().isParent())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isPlayable) {
                        // Set before branching, so either outcome ends the repeated checks.
                        hasInit = true;
                        if (isPlayable) {
                            getVideoPlayer().playVideo(0);
                        } else {
                            keepCanNotPlayStatus();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        try {
                            // Finishing after a failed check may itself throw, which is only
                            // logged.
                            getVideoPlayer().finish();
                        } catch (Exception e) {
                            Log.e("ExamVideoCtrlPlugin", "getVideoPlayer().finish() failed, " + e.getMessage());
                        }
                    }
                });
        return true;
    }

    @Override
    public void onAfterVideoPlay(Video video, long currentTime) {
        super.onAfterVideoPlay(video, currentTime);
        // Reports operation 2 and refreshes the controls after every play, in addition to the
        // report in onBeforeVideoPlayStart.
        mOperationHandler.afterOperation(2);
        checkController();
    }

    @Override
    public boolean onBeforeVideoPause() {
        // Returns true when operation 4 is not allowed and false when it is, and never calls the
        // superclass.
        return !mOperationHandler.isAllowOperation(4);
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        checkController();
        // Overrides the state checkController gave the button, using operation 2 instead of 4
        // while paused.
        mBtnCtrl.setEnabled(mOperationHandler.isAllowOperation(2));
    }

    @Override
    public void onVideoPrepare(VideoState videoState) {
        super.onVideoPrepare(videoState);

        // Works the same as in ExamAudioCtrBarPlugin: the player is finished once, and the flag
        // cleared, only if all three conditions hold.
        if (backgroundPauseFlag
                && !mOperationHandler.isAllowOperation(2)
                && MediaPlayHelper.getInstance().isInterruptable()) {
            getVideoPlayer().finish();
            backgroundPauseFlag = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getVideoPlayer() != null
                && getVideoPlayer().getVideoState() != null
                && (getVideoPlayer().getVideoState() == VideoState.Preparing
                || getVideoPlayer().getVideoState() == VideoState.Playing)) {
            // Set only for the Preparing or Playing states; onVideoPrepare is the only place that
            // clears it.
            backgroundPauseFlag = true;
        }
    }

    public void toggleCloseButton(boolean visible) {
        // The cast and getView fail when the title-bar plugin is absent; checkController catches
        // that.
        VideoPlugin videoPlugin = (VideoPlugin) this.getPluginContext().getPluginManager()
                .getPlugin("@+id/video_title_bar");
        View view = videoPlugin.getView().findViewById(com.nd.hy.ele.exam.media.R.id.btn_close);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void toggleFullScreen(boolean visible) {
        // Searches this bar's own view, and the null check skips a layout that lacks
        // fr_video_full_screen.
        View view = getView().findViewById(com.nd.hy.ele.exam.media.R.id.fr_video_full_screen);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
