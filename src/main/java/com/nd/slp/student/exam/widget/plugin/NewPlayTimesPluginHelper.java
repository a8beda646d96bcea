/*
 * Limits how many times an exam media resource may be played. onCreated builds the request service
 * and finds the prompt view. It also reads the exam and session ids from a serialized bean in the
 * activity's intent. When the player asks whether it may play, the helper fetches the play counts
 * from the server. The current quiz fragment picks out this resource's count, the prompt is
 * refreshed, and the answer is count < limit. Once playback position reaches a threshold derived
 * from the length, one play is reported and the returned count is stored. needJudge keeps this to
 * one report per run until finish re-arms it.
 */
package com.nd.slp.student.exam.widget.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.ele.exam.media.utils.ToastUtil;
import com.nd.hy.android.ele.exam.media.view.plugin.ExamAudioCtrBarPlugin;
import com.nd.hy.android.ele.exam.media.view.plugin.ExamVideoCtrlBarPlugin;
import com.nd.hy.android.ele.exam.media.view.plugin.handler.OperationHandler;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.student.exam.ExamQuizActivity;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.fragment.QuizFragment;
import com.nd.slp.student.exam.network.CombineResponseBean;
import com.nd.slp.student.exam.network.ExamRequestService;
import com.nd.slp.student.exam.network.bean.ExamMineBean;
import com.nd.slp.student.exam.network.bean.ExamResourcePlayCount;
import com.nd.slp.student.exam.utils.SlpSerializablePreferencesUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 播放次数辅助类
 * 用于播放音频和视频控制插件，从接口获取播放次数，比较当前播放次数来判断是否允许播放该资源，
 * 播放进度达到设定比例后调用接口putResourcePlayCount，并更新当前播放次数。
 */
public class NewPlayTimesPluginHelper extends IPlayTimesPluginHelper {

    /**
     * Static, so one value is shared by every helper. It is sent with each play report and used to
     * pick this resource's count from the server list.
     */
    public static int resource_index;//资源在父资源中的index
    /**
     * Static and shared. It is set true after play starts and false on finish, pause or stop, so
     * the latest event from any player decides it.
     */
    public static boolean isPlaying;
    public static int parentResourceNum;//父资源的子资源数目
    /**
     * Fraction of the length that must be reached before a play is reported; both control bars set
     * it to 0.
     */
    private float PLAY_ONCE_PERCENT = 0.3f;//播放一次的时间百分比
    private String mExamId;
    private String mSessionId;
    private TextView mTvPlayDesc;
    /**
     * With the default of 1, playable() is true only for a count of 0, so a single play is
     * allowed.
     */
    private int PLAY_TIMES_LIMIT = 1;
    private ExamRequestService mRequestService;
    /**
     * -1 means the threshold has not been computed yet.
     */
    private int mOnceTotal = -1;
    /**
     * Cleared once a play is reported and set again on finish, so each run through the media
     * reports at most once.
     */
    private boolean needJudge = true;
    private int mPlayTimes = 0;//当前播放次数

    public NewPlayTimesPluginHelper(VideoPlugin videoPlugin) {
        super(videoPlugin);
    }

    @Override
    public void onCreated() {
        Activity activity = mVideoPlugin.getActivity();
        // mRequestService is null until this runs, so onCreated must come before any play check or
        // position change.
        mRequestService = RequestClient.buildService(activity, ExamRequestService.class);

        mTvPlayDesc = (TextView) mVideoPlugin.findViewById(R.id.tv_play_desc);
        // With mPlayTimes at 0 and the default limit of 1, this shows the playable prompt.
        refreshPrompt(mPlayTimes);

        // If the extras, the key, the decoded bean or its exam bean is missing, the exam and
        // session ids stay null and are sent as null.
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            String json = bundle.getString("exam_combine_response_bean");
            if (json != null) {
                CombineResponseBean combineBean = SlpSerializablePreferencesUtil.getObject(json, CombineResponseBean.class);
                if (combineBean != null) {
                    ExamMineBean examBean = combineBean.getExamMineBean();
                    if (examBean != null) {
                        mExamId = examBean.getExam_id();
                        mSessionId = examBean.getSession_id();
                    }
                }
            }
        }
    }

    @Override
    void onAfterVideoPlay() {
        isPlaying = true;
    }

    @Override
    void onVideoFinish() {
        isPlaying = false;
        // Re-arms counting so that playing again after finishing reports another play.
        needJudge = true;
        refreshPrompt(mPlayTimes);
    }

    @Override
    void onVideoPause() {
        isPlaying = false;
        refreshPrompt(mPlayTimes);
    }

    @Override
    void onVideoStop() {
        isPlaying = false;
        refreshPrompt(mPlayTimes);
    }

    /**
     * 播放位置发生改变时调用
     */
    public void onVideoPositionChanged() {
        // The first callback only computes the threshold and does not compare. Example: length
        // 60000 and fraction 0.3 give ceil(60000 * 0.3 / 1000) = 18, and a play is reported once
        // getTime() >= 18. The value is kept for the helper's lifetime, so later changes to the
        // fraction or length are not seen.
        if (mOnceTotal == -1) {
            mOnceTotal = (int) Math.ceil(mVideoPlugin.getLength() * PLAY_ONCE_PERCENT / 1000.f);
        } else {
            if (needJudge) {
                if (mVideoPlugin.getTime() >= mOnceTotal) {
                    needJudge = false;
                    incResourcePlayCount();
                }
            }
        }
    }

    /**
     * Returns null when the host activity is not an ExamQuizActivity.
     */
    private String getQuestionId() {
        Activity activityTemp = mVideoPlugin.getActivity();
        if (activityTemp instanceof ExamQuizActivity) {
            return ((ExamQuizActivity) activityTemp).getCurrentQuestionId();
        }
        return null;
    }

    private String getVideoId() {
        Video video = mVideoPlugin.getVideo();
        if (video != null) {
            return video.getVideoId();
        }
        return null;
    }

    /**
     * The request runs on an IO thread and delivers on the main thread. A null response leaves the
     * count unchanged. Errors are only logged, and needJudge stays false, so nothing is retried
     * until the next finish.
     */
    private void incResourcePlayCount() {
        mRequestService.putResourcePlayCount(mExamId, getVideoId(), getQuestionId(), mSessionId, resource_index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExamResourcePlayCount>() {
                    @Override
                    public void call(ExamResourcePlayCount examResourcePlayCount) {
                        if (examResourcePlayCount != null) {
                            mPlayTimes = examResourcePlayCount.getPlay_count();
                        }
                    }
                }, (e) -> Ln.d(e.toString()));
    }

    /**
     * When not playable, the helper also locks whichever exam control bar type it serves. Any
     * other plugin type gets only the text change.
     */
    private void refreshPrompt(int playTimes) {
        if (playable(playTimes)) {
            mTvPlayDesc.setText(R.string.slp_exam_playable_prompt);
        } else {
            mTvPlayDesc.setText(R.string.slp_exam_playdisable_prompt);
            if (mVideoPlugin instanceof ExamAudioCtrBarPlugin) {
                ((ExamAudioCtrBarPlugin) mVideoPlugin).keepCanNotPlayStatus();
            } else if (mVideoPlugin instanceof ExamVideoCtrlBarPlugin) {
                ((ExamVideoCtrlBarPlugin) mVideoPlugin).keepCanNotPlayStatus();
            }
        }

    }

    /**
     * 创建一个可播放操作处理器，通过播放次数判断能否进行播放操作
     */
    public OperationHandler getPlayableOperationHandle() {
        return new OperationHandler() {
            @Override
            public boolean isCloseButtonVisible() {
                return false;
            }

            @Override
            public boolean isFullScreenVisible() {
                return false;
            }

            @Override
            public Observable<Boolean> isVideoPlayable(Video video, boolean isCurrentFragment) {
                return getPlayableObservable(isCurrentFragment);
            }

            @Override
            public boolean isAllowOperation(int operation) {
                // 2: play operation
                if (operation == 2) {
                    // Checks the last known count and does not query the server.
                    return playable(mPlayTimes);
                }
                return false;
            }

            @Override
            public void afterOperation(int operation) {
            }
        };
    }

    private Observable<Boolean> getPlayableObservable(boolean isCurrentFragment) {
        String videoId = getVideoId();
        String questionId = getQuestionId();
        return mRequestService.getResourcePlayCount(mExamId, videoId, questionId, mSessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<ExamResourcePlayCount>, Boolean>() {
                    @Override
                    public Boolean call(List<ExamResourcePlayCount> playCounts) {
                        // Reset first, so a host that is not an ExamQuizActivity treats the
                        // resource as never played.
                        mPlayTimes = 0;
                        Activity activity = mVideoPlugin.getActivity();
                        if (activity instanceof ExamQuizActivity) {
                            ExamQuizActivity examQuizActivity = ((ExamQuizActivity) activity);
                            // The flag chooses whether the count comes from the current fragment
                            // itself or from its nested complex fragment, cast to QuizFragment.
                            if (isCurrentFragment) {
                                mPlayTimes = examQuizActivity.getCurrentFragment().getPLayTimes(resource_index, playCounts);
                            } else {
                                QuizFragment fragment = (QuizFragment) examQuizActivity.getCurrentFragment().getCurComplexFragment();
                                mPlayTimes = fragment.getPLayTimes(resource_index, playCounts);
                            }
                        }
                        // map runs after observeOn, so the view update and toast happen on the
                        // main thread. The emitted value is the same playable check that decided
                        // the toast.
                        refreshPrompt(mPlayTimes);
                        if (!playable(mPlayTimes)) {
                            ToastUtil.toast(mVideoPlugin.getActivity(), R.string.slp_exam_playdisable_prompt);
                        }
                        return playable(mPlayTimes);
                    }
                });
    }

    private boolean playable(int playTimes) {
        // Example with limit 1: a count of 0 gives true and a count of 1 gives false.
        return playTimes < PLAY_TIMES_LIMIT;
    }

    /**
     * Gets play times limit.
     *
     * @return the play times limit
     */
    public int getPlayTimesLimit() {
        return PLAY_TIMES_LIMIT;
    }

    /**
     * Sets play times limit.
     *
     * @param playTimesLimit the play times limit
     */
    public void setPlayTimesLimit(int playTimesLimit) {
        // Takes effect at the next check; the prompt is not refreshed here.
        PLAY_TIMES_LIMIT = playTimesLimit;
    }

    /**
     * Gets play once percent.
     *
     * @return the play once percent
     */
    public float getPlayOncePercent() {
        return PLAY_ONCE_PERCENT;
    }

    /**
     * Sets play once percent.
     *
     * @param playOncePercent the play once percent
     */
    public void setPlayOncePercent(float playOncePercent) {
        // Must be called before the first position change, because the threshold is computed once
        // from this value.
        PLAY_ONCE_PERCENT = playOncePercent;
    }
}
