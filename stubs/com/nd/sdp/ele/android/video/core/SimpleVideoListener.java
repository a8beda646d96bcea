// Stand-in for the maker's video player SDK: a listener of the player's steps, told beside its plug-ins; each step
// does nothing until overridden, and a listener that answers true before a step takes it over.
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

public class SimpleVideoListener {

    public void onVideoPlayStart() {
    }

    public void onAfterVideoPlay(Video video, long playingPosition) {
    }

    public boolean onBeforeVideoPause() {
        return false;
    }

    public boolean onBeforeVideoSeek(long position) {
        return false;
    }

    public void onVideoSeek(long position) {
    }

    public void onVideoPositionChanged() {
    }

    public void onVideoFinish(VideoState state) {
    }

    public void onPlayErrorFinish(ErrorInfo error) {
    }
}
