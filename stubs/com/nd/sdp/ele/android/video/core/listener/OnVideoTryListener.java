// Stand-in for the maker's video player SDK: hears the trial play of a video that may be seen only in part.
package com.nd.sdp.ele.android.video.core.listener;

import com.nd.sdp.ele.android.video.core.model.Video;

public interface OnVideoTryListener {
    boolean onBeforeTryPlay(Video video, long currentPosition);

    void onTryPlay(Video video, long endTime, boolean restrict);
}
