// Stand-in for the maker's video player SDK: told once a stopped player has let its media go.
package com.nd.sdp.ele.android.video.core.listener;

public interface OnVideoPlayerReleaseListener {
    void released();
}
