// Stand-in for the maker's skin SDK logger, com.nd.android.skin.log.Logger: writes to android.util.Log.
package com.nd.android.skin.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void w(Class<?> type, String message) {
        Log.w(type.getSimpleName(), String.valueOf(message));
    }
}
