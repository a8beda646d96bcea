// Stand-in for the maker's video player SDK: why the engine could not play (the media player's error codes).
package com.nd.sdp.ele.android.video.engine.model;

public class ErrorInfo {
    private final int mWhat;
    private final int mExtra;

    public ErrorInfo(int what, int extra) {
        mWhat = what;
        mExtra = extra;
    }

    @Override
    public String toString() {
        return "play failed: " + mWhat + "/" + mExtra;
    }
}
