/*
 * Singleton that plays one audio or video item at a time through a VideoPlayer it rebuilds for
 * each start. startAudio, startVideo and startVideoByFullScreen store the new MediaConfig and
 * start type. If no player is live, they build a player and start at once. Otherwise they ask the
 * old player to stop and set mIsContinuePlay, so released(), called back as the release listener,
 * starts the stored config later. A cover view is hidden while playing and shown again on finish
 * when the config is interruptible. getMediaLayoutId hands out container ids from a fixed range.
 */
package com.nd.hy.android.ele.exam.media.helper;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.ele.exam.media.common.MediaStartType;
import com.nd.hy.android.ele.exam.media.config.MediaConfig;
import com.nd.hy.android.ele.exam.media.model.MediaResource;
import com.nd.hy.android.ele.exam.media.utils.ToastUtil;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.ele.exam.media.R;
import com.nd.sdp.ele.android.video.ContentProvider;
import com.nd.sdp.ele.android.video.VideoConfiguration;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoPlayerReleaseListener;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.delegate.ActivityDelegate;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MediaPlayHelper implements OnVideoPlayerReleaseListener {

    /**
     * Lower and upper bounds of the container ids returned by getMediaLayoutId.
     */
    private static final int MIN_MEDIA_LAYOUT_ID = 0x10000000;

    private static final int MAX_MEDIA_LAYOUT_ID = 0x7F000000;

    /**
     * Default plugin config files, used when the MediaConfig gives no plugin path of its own.
     */
    private static final String AUDIO_CONFIG_PATH = "ele_exam_audio.xml";

    private static final String VIDEO_CONFIG_PATH = "ele_exam_video.xml";

    /**
     * Replaced by a new player on every prepare call, so it always refers to the most recently
     * built player.
     */
    public VideoPlayer mVideoPlayer; // The video play control object

    private static MediaPlayHelper sInstance;

    private MediaConfig mMediaConfig;

    /**
     * Only stored and read through isParent()/setParent(); no other code in this class uses it.
     */
    private boolean isParent = true;

    /**
     * 声音开始时默认的layoutid
     */
    private int mMediaLayoutId = MIN_MEDIA_LAYOUT_ID;

    /**
     * 在播放期间再次添加播放或者退出全屏后再次播放时为true
     */
    private boolean mIsContinuePlay;

    /**
     * Pending one-second timer from showToastIfNecessary; released() cancels it once the old
     * player is gone.
     */
    private Subscription mToastSubscription;

    /**
     * Cover view of the item now playing. It is hidden on start and made visible again on finish
     * when the config is interruptible.
     */
    private View mCoverView;

    /**
     * 标识播放视频还是播放音频，当重新播放音频或者视频时，以此为依据
     */
    private MediaStartType mMediaStartType;

    /**
     * Reported to the player through the delegate's isFullScreen(). startVideo clears it and
     * startVideoByFullScreen sets it.
     */
    private boolean mIsFullScreen;

    public static MediaPlayHelper getInstance() {
        if (sInstance == null) {
            synchronized (MediaPlayHelper.class) {
                if (sInstance == null) {
                    sInstance = new MediaPlayHelper();
                }
            }
        }
        return sInstance;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }

    private MediaPlayHelper() {
    }

    /**
     * Builds a new VideoPlayer bound to the config's activity and container id, with the given
     * plugin config. Content is supplied lazily: the player asks for it in onApplicationStart, and
     * the ContentProvider then builds the video list from the config's MediaResource.
     */
    private void prepare(String pluginPath, final MediaConfig mediaConfig) {
        final VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setPluginPath(pluginPath)
                .build();
        final FragmentActivity fragmentActivity = mediaConfig.getFragmentActivity();
        mVideoPlayer = new VideoPlayer.Builder()
                .setAppDelegate(new ActivityDelegate(fragmentActivity) {
                    // Any full-screen request, whatever its argument, stops the player and closes
                    // the hosting activity if it is still running.
                    @Override
                    public void setFullScreen(boolean isFullScreen) {
                        finish(mVideoPlayer);

                        if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
                            fragmentActivity.finish();
                        }
                    }

                    @Override
                    public boolean isFullScreen() {
                        return mIsFullScreen;
                    }

                    // Pauses before the asynchronous stop and passes this helper as the release
                    // listener, so released() can start pending media afterwards.
                    @Override
                    public void finish(VideoPlayer videoPlayer) {
                        Ln.d("MediaPlayer --> finish --> stopAsync");
                        if (videoPlayer != null) {
                            videoPlayer.pause();
                            videoPlayer.stopAsync(MediaPlayHelper.this);
                        }

                        if (mCoverView != null && mMediaConfig.isInterruptible()) {
                            mCoverView.setEnabled(true);
                            mCoverView.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .setContainerId(mediaConfig.getFlMediaId())
                .setConfiguration(videoConfiguration).build();
        mVideoPlayer.setOnVideoPlayerListener(new PluginApplication.OnApplicationListener<VideoPlayer>() {
                    @Override
                    public void onApplicationStart(VideoPlayer sender) {
                        if (mVideoPlayer == null) {
                            return;
                        }
                        // Returns at once if the player field was cleared before the start
                        // callback.
                        mVideoPlayer.open(new ContentProvider() {
                            @Override
                            public void load(final OnContentLoadingListener loadingListener) {
                                MediaResource mediaResource = mediaConfig.getMediaResource();
                                if (mediaResource != null) {
                                    List<MediaResource.UrlInfo> urlInfoList = mediaResource.getUrlInfoList();
                                    if (urlInfoList != null) {
                                        List<Video> videoList = new ArrayList<>();
                                        // One Video per UrlInfo, each using only the first URL of
                                        // that entry. Each starts at the config's start position,
                                        // set manually.
                                        for (MediaResource.UrlInfo urlInfo : urlInfoList) {
                                            String videoUrl = urlInfo.getUrls().get(0);
                                            Video mMediaVideo = new Video();
                                            mMediaVideo.setQuality(Quality.map(urlInfo.getQuality()));
                                            mMediaVideo.setVideoUrl(videoUrl);
                                            mMediaVideo.putExtra("layoutId", mediaConfig.getFlMediaId());
                                            mMediaVideo.setType(getVideoType(videoUrl));
                                            mMediaVideo.setVideoId(mediaResource.getMediaId());
                                            mMediaVideo.setLastPositionType(Video.LastPositionType.Manual);
                                            mMediaVideo.setLastPosition(mediaConfig.getStartPosition());
                                            videoList.add(mMediaVideo);
                                        }
                                        // When the resource or its URL list is null,
                                        // onContentLoadingComplete is never called.
                                        loadingListener.onContentLoadingComplete(videoList);
                                    }
                                } else {
                                    Ln.d("mediaResource is null");
                                }
                            }
                        });

                    }

                    @Override
                    public void onApplicationStop(VideoPlayer sender) {

                    }
                });

        mVideoPlayer.enableDebugLog(true);
    }


    @Override
    public void released() {
        Ln.d("mediaPlayer is released");
        if (mToastSubscription != null && !mToastSubscription.isUnsubscribed()) {
            mToastSubscription.unsubscribe();
        }
        if (mIsContinuePlay && !isActivityFinish()) {
            mIsContinuePlay = false;
            startMedia(mMediaConfig);
        }
    }

    /**
     * True when there is no config, no activity, or the activity is finishing.
     */
    private boolean isActivityFinish() {
        return mMediaConfig == null || mMediaConfig.getFragmentActivity() == null || mMediaConfig.getFragmentActivity().isFinishing();
    }

    /**
     * mMediaStartType is always set by one of the start methods before a call reaches here. AUDIO
     * uses the audio plugin and shows the plugin in the container. FULL_VIDEO falls through to
     * VIDEO, which uses the video plugin and sets the cover image URL.
     */
    private void startMedia(MediaConfig mediaConfig) {
        Ln.d("startMedia mMediaStartType：" + mMediaStartType);
        switch (mMediaStartType) {
            case AUDIO: {
                String audioCtrBarPluginPath = mediaConfig.getAudioCtrBarPluginPath();
                prepare(TextUtils.isEmpty(audioCtrBarPluginPath) ? AUDIO_CONFIG_PATH : audioCtrBarPluginPath, mediaConfig);
                mVideoPlayer.showPlugin(mediaConfig.getFlMediaId());
                start(mediaConfig.getCoverView());
                break;
            }
            case FULL_VIDEO:
            case VIDEO: {
                String videoPluginPath = mediaConfig.getVideoPluginPath();
                prepare(TextUtils.isEmpty(videoPluginPath) ? VIDEO_CONFIG_PATH : videoPluginPath, mediaConfig);
                MediaResource mediaResource = mediaConfig.getMediaResource();
                if (mediaResource != null) {
                    mVideoPlayer.setCoverUrl(mediaResource.getFrontCoverUrl());
                }
                start(mediaConfig.getCoverView());
                break;
            }
        }
    }

    /**
     * Returns false only for a null config or when non-interruptible media is playing, and then
     * shows a toast. Otherwise it returns true, even when the start is deferred until the old
     * player is released.
     */
    public boolean startVideo(MediaConfig mediaConfig) {
        if (mediaConfig == null) {
            Ln.e("mediaConfig is null.");
            return false;
        }

        if (checkInterrupt()) {
            ToastUtil.toast(mediaConfig.getFragmentActivity(), R.string.ele_exam_is_playing_media);
            return false;
        }
        mMediaConfig = mediaConfig;
        if (mMediaConfig != null) {
            // finish() only requests an asynchronous stop, so the player can still report itself
            // as not released below. That case takes the deferred path.
            finish();
        }
        mMediaStartType = MediaStartType.VIDEO;
        mIsFullScreen = false;

        // Starts at once when there is no live player.
        // Otherwise the start waits for released().
        if (mVideoPlayer == null || mVideoPlayer.isReleased()) {
            mIsContinuePlay = false;
            startMedia(mediaConfig);
        } else {
            mIsContinuePlay = true;
            showToastIfNecessary(mediaConfig);
        }
        return true;
    }

    /**
     * Replays the current item in another activity and container. It copies the resource, cover
     * view, plugin path and interruptible flag from the stored config. The start position is the
     * active video's last position when the player has started, otherwise 0. Unlike startVideo, it
     * does not stop the old player or schedule the toast; it only waits for a release if the
     * player is still live.
     */
    public void startVideoByFullScreen(FragmentActivity fragmentActivity, int flMediaId) {
        if (mMediaConfig == null) {
            Ln.e("startVideo failure because mMediaConfig == null");
            return;
        }
        long seekToTime = 0;
        if (mVideoPlayer!=null && mVideoPlayer.isStart()) {
            Video activeVideo = mVideoPlayer.getActiveVideo();
            if (activeVideo != null) {
                seekToTime = activeVideo.getLastPosition();
            }
        }
        MediaConfig mediaConfig = new MediaConfig.Builder()
                .setFragmentActivity(fragmentActivity)
                .setFlMediaId(flMediaId)
                .setMediaResource(mMediaConfig.getMediaResource())
                .setCoverView(mMediaConfig.getCoverView())
                .setStartPosition(seekToTime)
                .setVideoPluginPath(TextUtils.isEmpty(mMediaConfig.getVideoPluginPath()) ? VIDEO_CONFIG_PATH : mMediaConfig.getVideoPluginPath())
                .setInterruptible(mMediaConfig.isInterruptible())
                .build();
        mMediaStartType = MediaStartType.FULL_VIDEO;
        mMediaConfig = mediaConfig;
        mIsFullScreen = true;
        if ((mVideoPlayer == null || mVideoPlayer.isReleased())) {
            mIsContinuePlay = false;
            startMedia(mediaConfig);
        } else {
            mIsContinuePlay = true;
        }
    }

    /**
     * Same flow as startVideo, but it marks the start type AUDIO and leaves mIsFullScreen
     * unchanged.
     */
    public boolean startAudio(MediaConfig mediaConfig) {

        if (mediaConfig == null) {
            Ln.e("start audio fail. mediaConfig is null.");
            return false;
        }

        if (checkInterrupt()) {
            ToastUtil.toast(mediaConfig.getFragmentActivity(), R.string.ele_exam_is_playing_media);
            return false;
        }

        mMediaConfig = mediaConfig;
        if (mMediaConfig != null) {
            finish();
        }

        mMediaStartType = MediaStartType.AUDIO;

        if (mVideoPlayer == null || mVideoPlayer.isReleased()) {
            mIsContinuePlay = false;
            startMedia(mediaConfig);
        } else {
            mIsContinuePlay = true;
            showToastIfNecessary(mediaConfig);
        }
        return true;
    }

    /**
     * Does nothing when no player exists. Otherwise it starts the player and hides the given cover
     * view while the media plays.
     */
    public void start(View coverView) {
        if (mVideoPlayer == null) {
            return;
        }
        mVideoPlayer.start();
        mCoverView = coverView;
        if (coverView != null) {
            mCoverView.setVisibility(View.GONE);
        }
    }

    public void pause() {
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
    }

    private void showBeforeCoverView() {
        if (mCoverView != null && mMediaConfig.isInterruptible()) {
            mCoverView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests a stop only for a live player. The cover view is restored either way, when the
     * config is interruptible.
     */
    public void finish() {
        if (mVideoPlayer != null && !mVideoPlayer.isReleased()) {
            Ln.d("MediaPlayer --> stopAsync");
            mVideoPlayer.stopAsync(this);
        }
        showBeforeCoverView();
    }

    /**
     * Stops only when the id matches the container id of the stored config, so a view that has
     * been replaced cannot stop newer media.
     */
    public void finish(int mediaViewId) {
        if (mMediaConfig == null) {
            Ln.d("mMediaConfig is null");
            return;
        }
        if (mediaViewId == mMediaConfig.getFlMediaId()) {
            finish();
        } else {
            Ln.e("mediaViewId != mCurMediaViewId!");
        }
        Ln.d("mediaViewId:%1$d, mCurMediaViewId:%2$d", mediaViewId, mMediaConfig.getFlMediaId());
    }

    /**
     * Synchronized pre-increment. The first call returns 0x10000001. Once the counter reaches
     * MAX_MEDIA_LAYOUT_ID it is reset, so the next id is again 0x10000001. Returned ids therefore
     * range from 0x10000001 to 0x7F000000.
     */
    public synchronized int getMediaLayoutId() {
        if (mMediaLayoutId >= MAX_MEDIA_LAYOUT_ID) {
            mMediaLayoutId = MIN_MEDIA_LAYOUT_ID;
        }
        return ++mMediaLayoutId;
    }

    /**
     * The suffix match is case-sensitive and falls back to f4v: "a.mp3" gives mp3, but "a.MP4" or
     * a URL with any other ending gives f4v.
     */
    private Video.Type getVideoType(String videoUrl) {
        if (videoUrl.endsWith(".mp4")) {
            return Video.Type.Mp4;
        } else if (videoUrl.endsWith(".f4v")) {
            return Video.Type.f4v;
        } else if (videoUrl.endsWith(".mp3")) {
            return Video.Type.mp3;
        } else {
            return Video.Type.f4v;
        }
    }

    /**
     * One second after a deferred start, if the old player is still not released, it shows a toast
     * and drops the pending start, so a late release does not begin playback.
     */
    private void showToastIfNecessary(final MediaConfig mediaConfig) {
        mToastSubscription = Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mVideoPlayer != null && !mVideoPlayer.isReleased()) {
                            ToastUtil.toast(mediaConfig.getFragmentActivity(), R.string.ele_exam_media_release);
                            mIsContinuePlay = false;
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * True only when the player is in the Playing state and the current config does not allow
     * interruption; start requests are then refused.
     */
    private boolean checkInterrupt() {
        return mVideoPlayer != null && mVideoPlayer.getVideoState() == VideoState.Playing && !mMediaConfig.isInterruptible();
    }

    /**
     * 是否可以被打断
     */
    public boolean isInterruptable() {
        // With no stored config, the player counts as interruptible.
        if (mMediaConfig == null) {
            return true;
        }
        return mMediaConfig.isInterruptible();
    }

}
