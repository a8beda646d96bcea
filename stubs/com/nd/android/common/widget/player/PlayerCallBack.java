// Stand-in for the maker's audio player widget (com.nd.android.common.widget.player): what a player tells of its play.
package com.nd.android.common.widget.player;

public interface PlayerCallBack {
    void onPlayerStart();

    void onPlayerPause();

    void onPlayerStop();

    void onPlayerCompletion();

    void onPlayModeChange();
}
