package com.nd.android.social.mediaRecorder.internal;

import java.io.Serializable;

/** How a video is recorded: its frame size, and its shortest and longest duration in seconds. */
public class RecorderOption implements Serializable {
    private final int videoWidth;
    private final int videoHeight;
    private int maxVideoDuration;
    private int minVideoDuration;

    public RecorderOption(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void setMaxVideoDuration(int maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
    }

    public void setMinVideoDuration(int minVideoDuration) {
        this.minVideoDuration = minVideoDuration;
    }

    public int getMaxVideoDuration() {
        return maxVideoDuration;
    }
}
