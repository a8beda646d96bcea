// Stand-in for the maker's video player SDK: a plug-in application (com.nd.hy.android.plugin.frame) that plays the
// videos its content provider loads through android.media.MediaPlayer onto a SurfaceView behind its plug-ins (a
// sound has none), asking and telling its plug-ins (VideoPlugin) and its video listener at each step; while a video
// plays they hear its position every half second. Its speed is the MediaPlayer's (API 23 on).
package com.nd.sdp.ele.android.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.SimpleVideoListener;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoPlayerReleaseListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.delegate.ActivityDelegate;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder gives the player its activity delegate, container id and configuration, names it
 * video_player_ plus a running count and registers it with NotificationService. The first start()
 * loads the plug-ins through super.start(); later calls start the prepared MediaPlayer. playVideo
 * lets a VideoPlugin take over through onBeforeVideoPlay, else releases the previous MediaPlayer
 * and prepares a new one asynchronously; its prepared callback, skipped when a newer one has
 * replaced it, seeks to the last position and calls start(), which posts the position tick that
 * reposts itself while Playing. stopAsync releases media and surface and calls its listener on a
 * later main-thread turn.
 */
public class VideoPlayer extends PluginApplication<VideoPlayer> {
    private static final String TAG = "VideoPlayer";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ActivityDelegate mAppDelegate;
    private int mContainerId;
    private VideoConfiguration mConfiguration;
    private List<Video> mVideos = new ArrayList<>();
    private Video mActiveVideo;
    private MediaPlayer mMediaPlayer;
    private VideoState mVideoState;
    private boolean mReleased;
    private boolean mDebugLog;
    private String mCoverUrl;
    private SurfaceView mSurface;
    private static int sAppCount;
    private String mAppId;
    private SimpleVideoListener mVideoListener = new SimpleVideoListener();
    private boolean mFullScreen;
    private float mRate = 1F;
    private ScaleType mScaleType;
    private static final long POSITION_INTERVAL = 500;
    private final Runnable mPositionTick = new Runnable() {
        @Override
        public void run() {
            if (mVideoState != VideoState.Playing) {
                return;
            }
            for (VideoPlugin plugin : videoPlugins()) {
                plugin.onVideoPositionChanged();
            }
            mVideoListener.onVideoPositionChanged();
            mHandler.postDelayed(this, POSITION_INTERVAL);
        }
    };

    @Override
    public FragmentActivity getActivity() {
        return mAppDelegate.getActivity();
    }

    @Override
    public ViewGroup getContainer() {
        return (ViewGroup) getActivity().findViewById(mContainerId);
    }

    @Override
    protected String getPluginPath() {
        return mConfiguration.getPluginPath();
    }

    public void setOnVideoPlayerListener(OnApplicationListener<VideoPlayer> listener) {
        addOnApplicationListener(listener);
    }

    public void enableDebugLog(boolean enable) {
        mDebugLog = enable;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    /** Shows the view that holds the player's plug-ins. */
    public void showPlugin(int containerId) {
        View container = getActivity().findViewById(containerId);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /** Loads the videos and plays the first. */
    public void open(ContentProvider provider) {
        provider.load(new OnContentLoadingListener() {
            @Override
            public void onContentLoadingComplete(List<Video> videos) {
                mVideos = new ArrayList<>(videos);
                if (!mVideos.isEmpty()) {
                    playVideo(0);
                }
            }
        });
    }

    private List<VideoPlugin> videoPlugins() {
        List<VideoPlugin> plugins = new ArrayList<>();
        for (Plugin plugin : getPluginManager().getPlugins()) {
            if (plugin instanceof VideoPlugin) {
                plugins.add((VideoPlugin) plugin);
            }
        }
        return plugins;
    }

    private void log(String message) {
        if (mDebugLog) {
            Log.d(TAG, message);
        }
    }

    public void playVideo(int index) {
        if (mReleased || index < 0 || index >= mVideos.size()) {
            return;
        }
        Video video = mVideos.get(index);
        for (VideoPlugin plugin : videoPlugins()) {
            if (plugin.onBeforeVideoPlay(video, video.getLastPosition())) {
                log("play of " + video.getVideoUrl() + " taken over by " + plugin.getPluginEntry().getId());
                return;
            }
        }
        mActiveVideo = video;
        releaseMedia();
        setState(VideoState.Preparing);
        for (VideoPlugin plugin : videoPlugins()) {
            plugin.onVideoPrepare(VideoState.Preparing);
        }
        final MediaPlayer mediaPlayer = new MediaPlayer();
        mMediaPlayer = mediaPlayer;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mMediaPlayer) {
                    return;
                }
                mActiveVideo.setLength(mp.getDuration());
                if (mActiveVideo.getLastPosition() > 0) {
                    mp.seekTo((int) mActiveVideo.getLastPosition());
                }
                for (VideoPlugin plugin : videoPlugins()) {
                    plugin.onAfterVideoPlay(mActiveVideo, mActiveVideo.getLastPosition());
                }
                mVideoListener.onAfterVideoPlay(mActiveVideo, mActiveVideo.getLastPosition());
                start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mActiveVideo.setLastPosition(0);
                setState(VideoState.Finish);
                for (VideoPlugin plugin : videoPlugins()) {
                    plugin.onVideoFinish(VideoState.Finish);
                }
                mVideoListener.onVideoFinish(VideoState.Finish);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                log("play failed: " + what + "/" + extra);
                setState(VideoState.Error);
                mVideoListener.onPlayErrorFinish(new ErrorInfo(what, extra));
                return true;
            }
        });
        showSurface(mediaPlayer);
        try {
            mediaPlayer.setDataSource(video.getVideoUrl());
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            log("cannot open " + video.getVideoUrl() + ": " + e);
            setState(VideoState.Error);
        }
    }

    /** Loads the plug-ins on the first call; afterwards starts (or resumes) the prepared video. */
    @Override
    public void start() {
        if (!isStart()) {
            mReleased = false;
            super.start();
            return;
        }
        if (mMediaPlayer == null || mVideoState == VideoState.Preparing && !isPrepared()) {
            return;
        }
        for (VideoPlugin plugin : videoPlugins()) {
            if (plugin.onBeforeVideoPlayStart()) {
                return;
            }
        }
        mMediaPlayer.start();
        setState(VideoState.Playing);
        if (mRate != 1F) {
            applyRate();
        }
        for (VideoPlugin plugin : videoPlugins()) {
            plugin.onVideoPlayStart();
        }
        mVideoListener.onVideoPlayStart();
        mHandler.removeCallbacks(mPositionTick);
        mHandler.post(mPositionTick);
    }

    private boolean isPrepared() {
        try {
            mMediaPlayer.getDuration();
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void pause() {
        if (mMediaPlayer == null || mVideoState != VideoState.Playing) {
            return;
        }
        for (VideoPlugin plugin : videoPlugins()) {
            if (plugin.onBeforeVideoPause()) {
                return;
            }
        }
        if (mVideoListener.onBeforeVideoPause()) {
            return;
        }
        mMediaPlayer.pause();
        mActiveVideo.setLastPosition(mMediaPlayer.getCurrentPosition());
        setState(VideoState.Pause);
        for (VideoPlugin plugin : videoPlugins()) {
            plugin.onVideoPause();
        }
    }

    /** Seeks; answers the position sought, or -1 when the video cannot seek now (or a listener took it over). */
    public long seekTo(long time) {
        if (mMediaPlayer == null || mVideoState == VideoState.Preparing || mVideoState == VideoState.Error) {
            return -1;
        }
        for (VideoPlugin plugin : videoPlugins()) {
            if (plugin.onBeforeVideoSeek(time)) {
                return -1;
            }
        }
        if (mVideoListener.onBeforeVideoSeek(time)) {
            return -1;
        }
        mMediaPlayer.seekTo((int) time);
        mActiveVideo.setLastPosition(time);
        for (VideoPlugin plugin : videoPlugins()) {
            plugin.onVideoSeek(time);
        }
        mVideoListener.onVideoSeek(time);
        return time;
    }

    /** Where the active video is, in milliseconds. */
    public long getPosition() {
        return mMediaPlayer == null || mVideoState == VideoState.Preparing ? 0 : mMediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mMediaPlayer == null || mVideoState == VideoState.Preparing ? 0 : mMediaPlayer.getDuration();
    }

    public VideoState getVideoState() {
        return mVideoState;
    }

    private void setState(VideoState state) {
        mVideoState = state;
        log("state " + state);
    }

    public Video getActiveVideo() {
        if (mActiveVideo != null && mVideoState == VideoState.Playing) {
            mActiveVideo.setLastPosition(getPosition());
        }
        return mActiveVideo;
    }

    public void setVolume(int volume) {
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public boolean isReleased() {
        return mReleased;
    }

    public void setFullScreen(boolean isFullScreen) {
        mFullScreen = isFullScreen;
        mAppDelegate.setFullScreen(isFullScreen);
        onModeChanged();
    }

    @Override
    public boolean isFullScreen() {
        return mFullScreen;
    }

    /** Closes the player as its activity delegate says. */
    public void finish() {
        mAppDelegate.finish(this);
    }

    /** Stops playing, removes the plug-ins, and tells the listener once all is let go. */
    public void stopAsync(final OnVideoPlayerReleaseListener listener) {
        if (mActiveVideo != null && mVideoState == VideoState.Playing) {
            mActiveVideo.setLastPosition(getPosition());
        }
        for (VideoPlugin plugin : videoPlugins()) {
            plugin.onVideoPlayerStop();
        }
        mHandler.removeCallbacks(mPositionTick);
        releaseMedia();
        removeSurface();
        mVideoState = null;
        stop();
        mReleased = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.released();
                }
            }
        });
    }

    /** Puts the video's surface behind the plug-ins and shows the player's picture on it once it is there. */
    private void showSurface(MediaPlayer mediaPlayer) {
        ViewGroup container = getContainer();
        if (container == null || mActiveVideo.getType() == Video.Type.mp3) {
            return;
        }
        if (mSurface == null || mSurface.getParent() != container) {
            removeSurface();
            mSurface = new SurfaceView(getActivity());
            mSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.setDisplay(holder);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.setDisplay(null);
                    }
                }
            });
            container.addView(mSurface, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mSurface.getHolder().getSurface() != null && mSurface.getHolder().getSurface().isValid()) {
            mediaPlayer.setDisplay(mSurface.getHolder());
        }
    }

    private void removeSurface() {
        if (mSurface != null && mSurface.getParent() != null) {
            ((ViewGroup) mSurface.getParent()).removeView(mSurface);
        }
        mSurface = null;
    }

    private void releaseMedia() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /** The engine that plays the video: this player, which answers its state. */
    public VideoPlayer getVideoEngine() {
        return this;
    }

    public EngineType getEngineType() {
        return EngineType.ORIGINAL;
    }

    public void setVideoListener(SimpleVideoListener listener) {
        mVideoListener = listener == null ? new SimpleVideoListener() : listener;
    }

    public void setScale(ScaleType scaleType) {
        mScaleType = scaleType;
    }

    public String getAppId() {
        return mAppId;
    }

    /** Where the active video is, in milliseconds. */
    public long getTime() {
        return getPosition();
    }

    /** How long the active video is, in milliseconds. */
    public long getLength() {
        return getDuration();
    }

    /** Plays the active video again from the given position. */
    public void replay(long position) {
        if (mActiveVideo != null) {
            mActiveVideo.setLastPosition(position);
            playVideo(mVideos.indexOf(mActiveVideo));
        }
    }

    public float getRate() {
        return mRate;
    }

    public void setRate(float rate) {
        mRate = rate;
        applyRate();
    }

    private void applyRate() {
        if (mMediaPlayer == null || mVideoState != VideoState.Playing || android.os.Build.VERSION.SDK_INT < 23) {
            return;
        }
        try {
            mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(mRate));
        } catch (IllegalStateException | IllegalArgumentException e) {
            log("speed " + mRate + " refused: " + e);
        }
    }

    public static class Builder {
        private ActivityDelegate mAppDelegate;
        private int mContainerId;
        private VideoConfiguration mConfiguration;

        public Builder setAppDelegate(ActivityDelegate appDelegate) {
            mAppDelegate = appDelegate;
            return this;
        }

        public Builder setContainerId(int containerId) {
            mContainerId = containerId;
            return this;
        }

        public Builder setConfiguration(VideoConfiguration configuration) {
            mConfiguration = configuration;
            return this;
        }

        public VideoPlayer build() {
            VideoPlayer player = new VideoPlayer();
            player.mAppDelegate = mAppDelegate;
            player.mContainerId = mContainerId;
            player.mConfiguration = mConfiguration;
            player.mAppId = "video_player_" + (++sAppCount);
            NotificationService.register(player.mAppId, player);
            return player;
        }
    }
}
