package com.nd.schoollife.common.toast;

import android.util.Log;

/**
 * The forum's log, written to the system log under the caller's tag.
 */
public final class AppLogger {
    private AppLogger() {
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
