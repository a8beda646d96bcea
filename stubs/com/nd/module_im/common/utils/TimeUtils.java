// Stand-in for the maker's IM module: the remaining time of a transfer, as text.
package com.nd.module_im.common.utils;

import android.content.Context;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** Seconds left to move the remaining bytes at the speed (bytes a second), such as "12s" or "3m 20s". */
    public static String getRemainTimeString(Context context, long doneBytes, long totalBytes, float speed) {
        if (speed <= 0) {
            return "--";
        }
        long seconds = (long) Math.ceil(Math.max(0, totalBytes - doneBytes) / speed);
        return seconds < 60 ? seconds + "s" : seconds / 60 + "m " + seconds % 60 + "s";
    }
}
