/*
 * Embeds a video player in this layout and reports watch progress as learning-log segments.
 * loadAndPlay starts the flow: it fetches playable URLs, picks one, then builds and starts the
 * player. Once the video length is known, a learning-log session is fetched or created, and the
 * player seeks to its saved position. A pause, seek, finish or back press uploads the segment from
 * lastStartPos4Log to the current position, as does a one-shot 30-second timer re-armed on each
 * play. The upload's result then moves the stored start forward, and the static
 * VideoPlayConfiguration flag decides full-screen and back handling.
 */
package com.nd.slp.student.mediaplay.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.ele.android.video.ContentProvider;
import com.nd.sdp.ele.android.video.VideoConfiguration;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.SimpleVideoListener;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.delegate.ActivityDelegate;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.LearingLogStore;
import com.nd.sdp.slp.datastore.bean.LearningLogModel;
import com.nd.sdp.slp.datastore.bean.ObtainLearningLogModel;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.student.mediaplay.R;
import com.nd.slp.student.mediaplay.model.UpdateProgressEvent;
import com.nd.slp.student.mediaplay.model.VideoClickEvent;
import com.nd.slp.student.mediaplay.model.VideoUrlInfo;
import com.nd.slp.student.mediaplay.network.BaseSubscriber;
import com.nd.slp.student.mediaplay.network.ClientService;
import com.nd.slp.student.mediaplay.utils.DensityUtil;
import com.nd.slp.student.mediaplay.video.callback.BaseVideoPlayCallbackImpl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseVideoComponentView extends RelativeLayout {

    private static final String TAG = "BaseVideoView";

    /**
     * Seconds between timed uploads; TIME_UPDATE_PLAY_TIME turns this into the 30000 ms delay the
     * Timer expects.
     */
    private static final int DURATION_TIME_TO_UPDATE_LOG = 30;
    private static final int TIME_UPDATE_PLAY_TIME = DURATION_TIME_TO_UPDATE_LOG * 1000;
    /**
     * 视频播放参数
     */
    private Video mCurrentVideo;
    private ClientService mVideoPlayService;
    private VideoPlayer mVideoPlayer;
    private String mVideoUrl;
    /**
     * Set just before a seek, so the upload's onNext keeps the start that onVideoSeek has set.
     */
    private boolean mIsSeeking;
    //是否是从微课中直接进入的, 决定上报学习记录时使用的资源类型
    private boolean mIsStartByMicro;
    /**
     * Sent as the start time of every upload, and reset only in loadAndPlay, so all uploads of one
     * load report the same start time.
     */
    private Date playStartDate4Log = new Date(System.currentTimeMillis());
    /**
     * 本次学习记录的开始位置
     */
    private long lastStartPos4Log = 0;
    /**
     * 本次学习记录的结束位置
     */
    private long lastEndPos4Log = 0;
    /**
     * Set when playback finishes, so the next successful upload resets the log start to 0 instead
     * of moving it to the segment end.
     */
    private boolean mHasPlayFinish = false;
    /**
     * Stops overlapping requests, because onVideoPositionChanged can call getLearningLog many
     * times before a session id arrives.
     */
    private boolean isGettingLearningLog = false;
    /**
     * While this is empty, updateLearningLog sends nothing.
     */
    private String mSessionId;
    private View mVideoContainer;
    private Context mContext;
    private String mResourceId;
    private String mVideoId;
    private String mVideoCoverUrl;
    private Dialog mLoadingDialog;
    private FragmentActivity mHostFA;
    /**
     * A one-shot timer, replaced on each play and cancelled on finish or back.
     */
    private Timer mUpdateTimer = null;
    /**
     * Optional. When set, back events go to it, and in always-full-screen mode URL failures are
     * reported to it instead of shown as a toast.
     */
    private BaseVideoPlayCallbackImpl mPlayCallback;

    /**
     * Every constructor runs init, so the layout, the URL service and the container view exist
     * before loadAndPlay.
     */
    public BaseVideoComponentView(Context context) {
        super(context);
        init(context);
    }

    public BaseVideoComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseVideoComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must be called before playback, because it sets mHostFA, which initVideoPlayer and
     * setBackResult use. The full-screen choice is stored in a static flag shared by every reader
     * of VideoPlayConfiguration. An empty video id dismisses the dialog and shows a toast without
     * requesting a URL.
     */
    public void loadAndPlay(FragmentActivity fragmentActivity, final Video video, String resourceId, boolean needInitViewFullScreen,
                            boolean isStartByMicro) {
        mHostFA = fragmentActivity;
        mCurrentVideo = video;
        mIsStartByMicro = isStartByMicro;
        mVideoId = video.getVideoId();
        mResourceId = resourceId;
        VideoPlayConfiguration.setAlwaysInFullMode(needInitViewFullScreen);
        mLoadingDialog = DialogUtils.createLoadingDialog(fragmentActivity);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.show();
        if (!TextUtils.isEmpty(mVideoId)) {
            getVideoUrl();
        } else {
            mLoadingDialog.dismiss();
            Toast.makeText(fragmentActivity, R.string.slp_res_video_id_invalid, Toast.LENGTH_SHORT).show();
        }
        // The saved resume point in ms; the first uploaded segment starts here.
        lastStartPos4Log = video.getLastPosition();
        playStartDate4Log = new Date(System.currentTimeMillis());
    }

    public void clickBackPressed() {
        if (mVideoPlayer != null) {
            boolean isInAllFullMode = VideoPlayConfiguration.ismAlwaysInFullMode();
            // This condition reduces to "not forced full-screen and currently full-screen". In
            // that case back only leaves full-screen. Otherwise the player is finished, the final
            // segment is uploaded, the result is set and the timer is cancelled.
            if (!isInAllFullMode && (isInAllFullMode || mVideoPlayer.isFullScreen())) {
                if (mVideoPlayer.isFullScreen()) {
                    mVideoPlayer.setFullScreen(false);
                }
            } else {
                if (!mVideoPlayer.isReleased()) {
                    mVideoPlayer.finish();
                }
                updateLogImmediatly();
                setBackResult();
                stopUpdateTimer();
            }
        } else {
            // With no player, the length and position are 0, and nothing is uploaded unless a
            // session id exists.
            updateLogImmediatly();
            setBackResult();
        }
    }

    /**
     * Posts a progress event for the resource and returns the length and position to the host in
     * whole seconds; for example, 125700 ms becomes 125.
     */
    private void setBackResult() {
        EventBus.getDefault().post(new UpdateProgressEvent(mResourceId));
        Intent i = new Intent();
        i.putExtra("key_total_duration", getVideoLength() / 1000);
        i.putExtra("key_play_position", getVideoPlayingPos() / 1000);
        mHostFA.setResult(Activity.RESULT_OK, i);
    }

    private void stopUpdateTimer() {
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
    }

    /**
     * schedule(task, delay) runs only once, so uploads repeat only because onAfterVideoPlay
     * re-arms the timer. The task runs on the Timer's own thread.
     */
    private void resetUpdateTimer() {
        stopUpdateTimer();
        mUpdateTimer = new Timer();
        mUpdateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateLogImmediatly();
            }
        }, TIME_UPDATE_PLAY_TIME);

    }

    private void updateLogImmediatly() {
        updateLogImmediatly(-1);
    }

    /**
     * A negative argument means the segment ends at the player's current position. The end time is
     * now; the start comes from lastStartPos4Log and playStartDate4Log.
     */
    private void updateLogImmediatly(int lastEndPosition) {
        lastEndPos4Log = lastEndPosition < 0 ? getVideoPlayingPos() : lastEndPosition;
        Date end = new Date(System.currentTimeMillis());
        updateLearningLog((int) lastStartPos4Log, (int) lastEndPos4Log, playStartDate4Log, end);
    }

    private void updateLearningLog(final int lastStartPosition, final int lastEndPosition,
                                   Date startTme, Date endTime) {
        // Before a session exists nothing is sent, and the seek and finish flags are cleared so
        // they cannot affect a later upload.
        if (TextUtils.isEmpty(mSessionId)) {
            mIsSeeking = false;
            mHasPlayFinish = false;
            return;
        }

        if (endTime == null) {
            endTime = new Date(System.currentTimeMillis());
        }
        LearingLogStore learingLogStore = new LearingLogStore(mContext);
        // Positions are sent in whole seconds: 95400 ms becomes 95.
        learingLogStore.updateVideoLearingLog(mSessionId, lastStartPosition / 1000, lastEndPosition / 1000, startTme, endTime, new Subscriber() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "updateVideoLearingLog onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.d(TAG, "updateVideoLearingLog onError " + e.getMessage());
                // On failure the start goes back to the value that was sent, so the next upload
                // covers this range again.
                lastStartPos4Log = lastStartPosition;
                mIsSeeking = false;
                mHasPlayFinish = false;
            }

            @Override
            public void onNext(Object o) {
                // After a finish, the start resets to 0. After a seek, the start that onVideoSeek
                // set is kept. Otherwise the next segment begins where this one ended; for
                // example, after uploading 60000 to 90000 ms, the start becomes 90000.
                if (mHasPlayFinish) {
                    lastStartPos4Log = 0; // 播放结束后重置开始位置
                } else if (!mIsSeeking) {
                    lastStartPos4Log = lastEndPos4Log; // 更新下次开始位置
                }
                mHasPlayFinish = false;
                mIsSeeking = false;
            }

        });
    }

    private void getLearningLog() {
        // The request needs a resource id and runs only when no other request is in flight. The
        // length is sent in seconds, and the resource type follows mIsStartByMicro.
        if (!TextUtils.isEmpty(mResourceId) && !isGettingLearningLog) {
            isGettingLearningLog = true;
            ObtainLearningLogModel obtainLearningLogModel = new ObtainLearningLogModel(mResourceId, "video", mVideoId);
            obtainLearningLogModel.setTotal((int) (getVideoLength() / 1000));
            if (mIsStartByMicro) {
                obtainLearningLogModel.setResType(ObtainLearningLogModel.RES_TYPE.MICRO_COURSE);
            } else {
                obtainLearningLogModel.setResType(ObtainLearningLogModel.RES_TYPE.RESOURCE_PACKAGE);
            }
            new LearingLogStore(mContext).getLearningLogOrCreate(obtainLearningLogModel, new BaseSubscriber<LearningLogModel>() {
                @Override
                public void onNext(LearningLogModel learningLogModel) {
                    super.onNext(learningLogModel);
                    isGettingLearningLog = false;
                    if (learningLogModel != null) {
                        mSessionId = learningLogModel.getId();
                        // The saved position is in seconds and the player seeks in ms, so 42
                        // becomes 42000.
                        int pos = learningLogModel.getPlayer_pos() * 1000;
                        mVideoPlayer.seekTo(pos);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    isGettingLearningLog = false;
                }
            });
        }
    }

    /**
     * 获取视频地址
     */
    private void getVideoUrl() {
        // The request runs on an IO thread, and its result is delivered on the main thread, where
        // the dialog and toasts are used.
        mVideoPlayService.getVideoUrl(mVideoId, null, null, "2,3")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<List<VideoUrlInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingDialog.dismiss();
                // The callback gets the error only when it is set and always-full-screen mode is
                // on; otherwise a toast is shown.
                if (mPlayCallback != null && VideoPlayConfiguration.ismAlwaysInFullMode()) {
                    mPlayCallback.onPrepareError();
                } else {
                    Toast.makeText(mHostFA, R.string.slp_res_video_url_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(List<VideoUrlInfo> list) {
                super.onNext(list);
                int size = list.size();
                if (size == 0) {
                    mLoadingDialog.dismiss();
                    if (mPlayCallback != null && VideoPlayConfiguration.ismAlwaysInFullMode()) {
                        mPlayCallback.onGetVideoUrlInvalid();
                    } else {
                        Toast.makeText(mHostFA, R.string.slp_res_video_url_error, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Sorting by ascending quality makes the fallback below pick a middle entry.
                Collections.sort(list, new Comparator<VideoUrlInfo>() {
                    @Override
                    public int compare(VideoUrlInfo lhs, VideoUrlInfo rhs) {
                        if (lhs.quality > rhs.quality) {
                            return 1;
                        } else if (lhs.quality < rhs.quality) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
                boolean found480 = false;
                for (int i = 0; i < size; i++) {
                    VideoUrlInfo videoUrlInfo = list.get(i);
                    // The first entry with quality 2 wins, and its URL at audioIndex is used.
                    if (videoUrlInfo.quality == 2) {
                        found480 = true;
                        mVideoUrl = videoUrlInfo.urls.get(videoUrlInfo.audioIndex);
                        break;
                    }
                }
                if (!found480) {
                    // Without quality 2, the lower middle entry is used: 1 entry gives index 0,
                    // and 3 or 4 entries give index 1.
                    List<String> urls = list.get((size - 1) / 2).urls;
                    mVideoUrl = urls.get(0);
                }
                mCurrentVideo.setVideoUrl(mVideoUrl);
                initVideoPlayer();
            }
        });
    }

    /**
     * 获取当前播放视频长度
     */
    private long getVideoLength() {
        // Before the player is built, length and position read as 0.
        return mVideoPlayer != null ? mVideoPlayer.getLength() : 0;
    }

    /**
     * 当前视频播放位置
     */
    private long getVideoPlayingPos() {
        return mVideoPlayer != null ? mVideoPlayer.getTime() : 0;
    }

    private void init(Context context) {
        mContext = context;
        inflate(context, R.layout.slp_res_bae_video_player_layout, this);

        initData();
        mVideoContainer = findViewById(R.id.fl_container);
    }

    private void initData() {
        mVideoPlayService = RequestClient.buildService(mContext, ClientService.class);
    }

    /**
     * EventBus calls this on the main thread for each VideoClickEvent once initVideoPlayer has
     * registered the view. Only type 0, a back request, is handled, by the callback if one is set.
     */
    public void onEventMainThread(VideoClickEvent videoClickEvent) {
        if (videoClickEvent.getEventType() == 0) {
            if (mPlayCallback != null) {
                mPlayCallback.onBackButtonPressed();
            } else {
                clickBackPressed();
            }
        }
    }

    /**
     * 播放配置相关
     */
    private void initVideoPlayer() {
        // Without a host activity no player delegate can be built, so only the dialog is
        // dismissed.
        if (mHostFA == null) {
            mLoadingDialog.dismiss();
            return;
        }
        mLoadingDialog.dismiss();
        // Registration happens only here, so back events posted before the player is built do not
        // reach this view.
        EventBus.getDefault().register(this);
        // 加载配置
        final VideoConfiguration videoConfiguration = new VideoConfiguration.Builder().setPluginPath("slp_res_plt_vd_doc_and_exercise_2.xml").build();
        VideoPlayer.Builder videoPlayerBuilder = new VideoPlayer.Builder();
        mVideoPlayer = videoPlayerBuilder.setAppDelegate(new ActivityDelegate(mHostFA) {
            @Override
            public void setFullScreen(boolean fullScreen) {
                super.setFullScreen(fullScreen);
                ViewGroup.LayoutParams ll = mVideoContainer.getLayoutParams();
                if (fullScreen) {
                    //横竖屏切换屏幕适配相关
                    int width = DensityUtil.getPhoneWidth(mContext);
                    int height = DensityUtil.getPhoneHeigh(mContext);
                    ll.width = width > height ? width : height;
                    ll.height = width > height ? height : width;
                } else {
                    ll.width = DensityUtil.getPhoneWidth(mContext);
                    ll.height = DensityUtil.dip2px(mContext, 200);
                }
                // -1 is MATCH_PARENT, so the container ends up filling this view in both modes.
                ll.width = -1;
                ll.height = -1;
                mVideoContainer.setLayoutParams(ll);
                requestLayout();
            }

            @Override
            public boolean isFullScreen() {
                return super.isFullScreen();
            }

            @Override
            public void finish(VideoPlayer player) {
                // Pauses and then stops the player, without calling the delegate's own finish.
                if (player != null) {
                    player.pause();
                    player.stop();
                }
            }
        }).setContainerId(R.id.fl_container).setConfiguration(videoConfiguration).build();

        mVideoPlayer.setOnVideoPlayerListener(new PluginApplication.OnApplicationListener<VideoPlayer>() {
            @Override
            public void onApplicationStart(VideoPlayer application) {
                // Feeds the player a one-item list holding mCurrentVideo, whose URL was set from
                // the chosen entry.
                application.open(new ContentProvider() {
                    @Override
                    public void load(OnContentLoadingListener loadingListener) {
                        List<Video> videos = new ArrayList<Video>();
                        videos.add(mCurrentVideo);
                        loadingListener.onContentLoadingComplete(videos);
                    }
                });
            }

            @Override
            public void onApplicationStop(VideoPlayer application) {
                Log.d(TAG, "onApplicationStop ");
            }
        });
        mVideoPlayer.setVideoListener(new SimpleVideoListener() {

            @Override
            public void onVideoPlayStart() {}

            @Override
            public void onAfterVideoPlay(Video video, long playingPosition) {
                super.onAfterVideoPlay(video, playingPosition);
                // Re-arms the 30-second upload after each play.
                resetUpdateTimer();
            }

            @Override
            public boolean onBeforeVideoPause() {
                updateLogImmediatly();
                return super.onBeforeVideoPause();
            }

            @Override
            public boolean onBeforeVideoSeek(long position) {
                // The flag is set before the upload so that onNext keeps the start that
                // onVideoSeek sets.
                mIsSeeking = true;
                updateLogImmediatly();
                return super.onBeforeVideoSeek(position);
            }

            @Override
            public void onVideoSeek(long position) {
                super.onVideoSeek(position);
                // The next segment begins at the seek target.
                lastStartPos4Log = position;
            }

            @Override
            public void onVideoPositionChanged() {
                super.onVideoPositionChanged();
                // The length stays 0 until the media is loaded, so the session is fetched only
                // after that. The calls stop once mSessionId is set.
                if (getVideoLength() > 0 && TextUtils.isEmpty(mSessionId)) {
                    getLearningLog();
                }
            }

            @Override
            public void onVideoFinish(VideoState state) {
                // Notifies other subscribers that playback ended; this view's own handler ignores
                // type 2.
                EventBus.getDefault().post(new VideoClickEvent(2));
                updateLogImmediatly();
                // Set after the final upload is started; onNext resets the start to 0 if the flag
                // is set when it runs.
                mHasPlayFinish = true;
                stopUpdateTimer();
            }

            @Override
            public void onPlayErrorFinish(ErrorInfo error) {
            }
        });
        mVideoPlayer.setScale(ScaleType.FitOriginal);
        mVideoPlayer.setCoverUrl(mCurrentVideo.getCoverUrl());
        // Opens in full-screen when the static flag asks for it.
        mVideoPlayer.setFullScreen(VideoPlayConfiguration.ismAlwaysInFullMode());
        mVideoPlayer.start();
    }

    public void ctrlVideoPause() {
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
    }


    public void setPlayCallback(BaseVideoPlayCallbackImpl playCallback) {
        mPlayCallback = playCallback;
    }
}
