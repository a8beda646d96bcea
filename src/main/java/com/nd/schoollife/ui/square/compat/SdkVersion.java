package com.nd.schoollife.ui.square.compat;

import android.os.Build;

/** Whether the device runs at least a given Android API level. */
public final class SdkVersion {
    private SdkVersion() {
    }

    public static boolean isSdkLevelAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
