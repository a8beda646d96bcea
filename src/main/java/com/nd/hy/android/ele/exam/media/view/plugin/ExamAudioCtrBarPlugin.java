/*
 * Audio control bar that runs a one-time asynchronous playability check before handing playback to
 * the inherited behavior. The first onBeforeVideoPlay asks the operation handler off the main
 * thread. Back on the main thread it either starts playback from 0 or pauses and shows only the
 * control button, and later calls go through the handler's check of operation 2. onVideoPlayStart
 * hides the spinner and enables the button and seek bar from handler permissions. onPause and
 * onVideoPrepare share backgroundPauseFlag, so a player that was left while preparing or playing
 * can be finished on its next prepare.
 */
package com.nd.hy.android.ele.exam.media.view.plugin;

import android.util.Log;
import android.view.View;

import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.ele.exam.media.helper.MediaPlayHelper;
import com.nd.hy.android.ele.exam.media.view.plugin.handler.DefaultOperationHandle;
import com.nd.hy.android.ele.exam.media.view.plugin.handler.OperationHandler;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.plugins.bar.AudioCtrlBarPlugin;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamAudioCtrBarPlugin extends AudioCtrlBarPlugin {
    /**
     * Loading spinner, hidden once playback starts or is refused.
     */
    CircularProgressBar mCpLoading;
    /**
     * Set only in the result callback, so until the check returns, each onBeforeVideoPlay call
     * subscribes to a new check.
     */
    protected boolean hasInit;
    /**
     * Supplies every permission check and the playability test used in this class.
     */
    protected OperationHandler mOperationHandler = new DefaultOperationHandle();

    /**
     * 是否暂停标示
     */
    boolean backgroundPauseFlag = false;

    public ExamAudioCtrBarPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mCpLoading = (CircularProgressBar) findViewById(com.nd.hy.ele.exam.media.R.id.pb_loading);
        // The seek bar stays disabled until onVideoPlayStart re-enables it when operation 8 or 16
        // is allowed.
        mSbVideo.setEnabled(false);
    }

    @Override
    public boolean onBeforeVideoPlay(Video video, long l) {
        // After the first check, operation 2 decides whether the superclass handles the play;
        // otherwise true is returned without delegating.
        if (hasInit) {
            if (mOperationHandler.isAllowOperation(2)) {
                return super.onBeforeVideoPlay(video, l);
            } else {
                return true;
            }
        }

        // Returns true right after subscribing, without calling the superclass; if the media is
        // playable, playback is started later by playVideo(0) in the callback.
        mOperationHandler
                .isVideoPlayable(video, MediaPlayHelper.getInstance().isParent())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isPlayable) {
                        // Set before branching, so both outcomes end the repeated checks.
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
                            // A failed check finishes the player; finish throwing is only logged,
                            // and hasInit stays false.
                            getVideoPlayer().finish();
                        } catch (Exception e) {
                            Log.e("ExamAudioCtrlPlugin", "getVideoPlayer().finish() failed, " + e.getMessage());
                        }
                    }
                });
        return true;
    }

    /**
     * 显示不可播放状态,仅保留控制条
     */
    public void keepCanNotPlayStatus() {
        // Pauses first, then swaps the spinner for the control button, leaving only the control
        // bar visible.
        getVideoPlayer().pause();
        mCpLoading.setVisibility(View.GONE);
        mBtnCtrl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        mCpLoading.setVisibility(View.GONE);
        mBtnCtrl.setVisibility(View.VISIBLE);
        // Reports operation 2 to the handler before the permissions below are read.
        mOperationHandler.afterOperation(2);
        mBtnCtrl.setEnabled(mOperationHandler.isAllowOperation(4));
        // The seek bar is enabled if either operation 8 or operation 16 is allowed.
        mSbVideo.setEnabled(mOperationHandler.isAllowOperation(8)
                || mOperationHandler.isAllowOperation(16));
    }

    @Override
    public void onVideoPrepare(VideoState videoState) {
        super.onVideoPrepare(videoState);

        // Finishes only when onPause set the flag, operation 2 is not allowed and MediaPlayHelper
        // reports the media as interruptable. The flag is then cleared so this fires once; if any
        // condition fails, the flag stays set.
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
        // Only a Preparing or Playing state sets the flag, and the null checks cover a missing
        // player or state; nothing here clears it except onVideoPrepare.
        if (getVideoPlayer() != null
                && getVideoPlayer().getVideoState() != null
                && (getVideoPlayer().getVideoState() == VideoState.Preparing
                || getVideoPlayer().getVideoState() == VideoState.Playing)) {
            backgroundPauseFlag = true;
        }
    }
}
