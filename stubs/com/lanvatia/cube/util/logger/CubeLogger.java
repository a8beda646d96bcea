// Stand-in for the evaluation SDK's logger: writes to android.util.Log.
package com.lanvatia.cube.util.logger;

import android.util.Log;

public final class CubeLogger {
    private static final String TAG = "CubeLogger";

    private CubeLogger() {
    }

    public static void error(String tag, String message) {
        Log.e(tag == null ? TAG : tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag == null ? TAG : tag, message);
    }
}
