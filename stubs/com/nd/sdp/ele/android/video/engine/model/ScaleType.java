// Stand-in for the maker's video player SDK: how the picture fits its view.
package com.nd.sdp.ele.android.video.engine.model;

public enum ScaleType {
    FitOriginal
}
