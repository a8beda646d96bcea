// Stand-in for the maker's skin SDK logger, com.nd.android.skin.log.Logger: writes to android.util.Log.
package com.nd.android.skin.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void w(Class<?> type, String message) {
        Log.w(type.getSimpleName(), String.valueOf(message));
    }

    public static void e(Class<?> type, String message) {
        Log.e(type.getSimpleName(), String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
