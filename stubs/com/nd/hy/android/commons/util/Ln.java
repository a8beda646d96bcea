// Stand-in for the maker's e-learning commons: logging through android.util.Log, the message formatted with its
// arguments when there are any.
package com.nd.hy.android.commons.util;

import android.util.Log;

public final class Ln {
    private static final String TAG = "Ln";

    private Ln() {
    }

    private static String format(Object message, Object... args) {
        String text = String.valueOf(message);
        return args.length == 0 ? text : String.format(text, args);
    }

    public static void d(Object message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void e(Object message, Object... args) {
        Log.e(TAG, format(message, args));
    }
}
