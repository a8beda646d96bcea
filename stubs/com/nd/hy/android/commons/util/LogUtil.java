// Stand-in for the maker's e-learning commons (com.nd.hy.android.commons): formatted logging through Log.
package com.nd.hy.android.commons.util;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "ele";

    private LogUtil() {
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    public static void debug(String format, Object... args) {
        d(format, args);
    }

    public static void error(String format, Object... args) {
        e(format, args);
    }

    public static void log(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    private static String format(String format, Object... args) {
        return args.length == 0 ? format : String.format(format, args);
    }
}
