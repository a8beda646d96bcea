// Stand-in for the maker's video player SDK: a plug-in of the player. The player asks every plug-in before it
// plays, starts, pauses or seeks (a plug-in that answers true takes the step over) and tells each afterwards.
package com.nd.sdp.ele.android.video;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

public class VideoPlugin extends Plugin {

    public VideoPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    public VideoPlayer getVideoPlayer() {
        return (VideoPlayer) getPluginContext().getApp();
    }

    public boolean onBeforeVideoPlay(Video video, long position) {
        return false;
    }

    public void onAfterVideoPlay(Video video, long position) {
    }

    public void onVideoPrepare(VideoState videoState) {
    }

    public boolean onBeforeVideoPlayStart() {
        return false;
    }

    public void onVideoPlayStart() {
    }

    public boolean onBeforeVideoPause() {
        return false;
    }

    public void onVideoPause() {
    }

    public boolean onBeforeVideoSeek(long time) {
        return false;
    }

    public void onVideoSeek(long time) {
    }

    public void onVideoFinish() {
    }

    /** Told with the state the video ended in; by default as onVideoFinish(). */
    public void onVideoFinish(VideoState videoState) {
        onVideoFinish();
    }

    /** Told while a video plays, at each step of its progress. */
    public void onVideoPositionChanged() {
    }

    /** Told when the player stops and lets its video go. */
    public void onVideoPlayerStop() {
    }

    public androidx.fragment.app.FragmentActivity getActivity() {
        return getVideoPlayer().getActivity();
    }

    /** The active video (null before one is opened). */
    public Video getVideo() {
        return getVideoPlayer().getActiveVideo();
    }

    /** Where the video is, in milliseconds. */
    public long getTime() {
        return getVideoPlayer().getPosition();
    }

    /** How long the video is, in milliseconds. */
    public long getLength() {
        return getVideoPlayer().getDuration();
    }

    public boolean isFullScreen() {
        return getVideoPlayer().isFullScreen();
    }

    /** Starts or resumes the video. */
    public void play() {
        getVideoPlayer().start();
    }

    public void pause() {
        getVideoPlayer().pause();
    }

    /** Plays the video again from the given position. */
    public void replay(long position) {
        getVideoPlayer().replay(position);
    }

    /** Seeks; answers the position sought, or -1 when the video cannot seek now. */
    public long seekTo(long time) {
        return getVideoPlayer().seekTo(time);
    }

    public String getAppId() {
        return getVideoPlayer().getAppId();
    }

    public float getRate() {
        return getVideoPlayer().getRate();
    }

    public void setRate(float rate) {
        getVideoPlayer().setRate(rate);
    }
}
