// Stand-in for the maker's logging SDK (com.nd.smartcan.commons): writes to android.util.Log.
package com.nd.smartcan.commons.util.logger;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void v(String tag, String message) {
        Log.v(tag, String.valueOf(message));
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

    public static void w(Class<?> type, String message) {
        w(type.getSimpleName(), message);
    }

    public static void e(Class<?> type, String message) {
        e(type.getSimpleName(), message);
    }

    public static void d(Class<?> type, String message) {
        d(type.getSimpleName(), message);
    }
}
