// Stand-in for the maker's video player SDK: a video's quality, from the quality code of its address.
package com.nd.sdp.ele.android.video.core.model;

public enum Quality {
    Standard,
    High,
    Super;

    public static Quality map(int quality) {
        Quality[] values = values();
        return values[Math.max(0, Math.min(quality, values.length - 1))];
    }
}
