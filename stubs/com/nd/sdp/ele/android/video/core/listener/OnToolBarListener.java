// Stand-in for the maker's video player SDK: hears the user work the player's tool bar and the bar shown or hidden.
package com.nd.sdp.ele.android.video.core.listener;

public interface OnToolBarListener {
    void onToolBarActionStart();

    void onToolBarActionEnd();

    void onToolBarStateChanged(boolean isShow);
}
