package com.nd.hy.android.ele.exam.media.common;

/**
 * What the media player was started for: a sound, a video in its place, or a video in full screen.
 */
public enum MediaStartType {
    AUDIO,
    VIDEO,
    FULL_VIDEO
}
