// Stand-in for the maker's e-learning commons (com.nd.hy.android.commons): debug logging through Log.
package com.nd.hy.android.commons.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void debug(String message) {
        Log.d("ele", message);
    }
}
