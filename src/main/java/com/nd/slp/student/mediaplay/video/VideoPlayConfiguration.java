/*
 * Holds one static flag, shared by all callers, that loadAndPlay sets to say whether the player
 * starts full-screen and how back is handled.
 */
package com.nd.slp.student.mediaplay.video;

/**
 * 播放配置类
 */
public class VideoPlayConfiguration {

    private static boolean mAlwaysInFullMode = false;

    public static boolean ismAlwaysInFullMode() {
        return mAlwaysInFullMode;
    }

    public static void setAlwaysInFullMode(boolean alwaysInFullMode) {
        mAlwaysInFullMode = alwaysInFullMode;
    }
}
