// Stand-in for the maker's video player SDK: the activity a player runs in, and what full screen and closing do there.
package com.nd.sdp.ele.android.video.delegate;

import androidx.fragment.app.FragmentActivity;

import com.nd.sdp.ele.android.video.VideoPlayer;

public class ActivityDelegate {
    private final FragmentActivity mActivity;

    public ActivityDelegate(FragmentActivity activity) {
        mActivity = activity;
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public void setFullScreen(boolean isFullScreen) {
    }

    public boolean isFullScreen() {
        return false;
    }

    /** Closes the player. */
    public void finish(VideoPlayer videoPlayer) {
        videoPlayer.stopAsync(null);
    }
}
