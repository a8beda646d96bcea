// Stand-in for the maker's video player SDK: the engine that plays; ORIGINAL is the platform's MediaPlayer.
package com.nd.sdp.ele.android.video.engine.model;

public enum EngineType {
    ORIGINAL
}
