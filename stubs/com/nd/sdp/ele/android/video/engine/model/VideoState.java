// Stand-in for the maker's video player SDK: the states of the playing engine.
package com.nd.sdp.ele.android.video.engine.model;

public enum VideoState {
    IDLE,
    Prepared,
    Preparing,
    Playing,
    Pause,
    Finish,
    Error
}
