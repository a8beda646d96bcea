// Stand-in for the maker's video player SDK: hears a seek made by a gesture over the video.
package com.nd.sdp.ele.android.video.core.listener;

public interface OnGestureSeekListener {
    void onGestureSeekStart(long seek);

    void onGestureSeek(long seek, long time);

    void onGestureSeekEnd(long seek);
}
