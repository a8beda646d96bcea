// Stand-in for the maker's video player SDK: loads the videos that an opened player plays.
package com.nd.sdp.ele.android.video;

import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;

public interface ContentProvider {
    void load(OnContentLoadingListener loadingListener);
}
