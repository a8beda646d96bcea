// Stand-in for the maker's payment SDK utility com.nd.paysdk.utils.ThreadUtils: runs work on the main thread.
package com.nd.paysdk.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
