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
}
