// Stand-in for the maker's photo picker: tells a second tap within half a second from a new one.
package com.nd.android.sdp.common.photopicker.utils;

import android.os.SystemClock;

public final class NoDoubleClickUtils {
    private static long lastClick = -1000;

    private NoDoubleClickUtils() {
    }

    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean twice = now - lastClick < 500;
        lastClick = now;
        return twice;
    }
}
