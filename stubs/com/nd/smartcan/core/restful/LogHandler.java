// Stand-in for the maker's REST SDK logger (com.nd.smartcan.core): writes to android.util.Log.
package com.nd.smartcan.core.restful;

import android.util.Log;

public final class LogHandler {
    private LogHandler() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
