// Stand-in for the maker's classroom support utilities: logging through android.util.Log.
package com.nd.pad.iclassroom.write.support.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
