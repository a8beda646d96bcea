package com.nd.smartcan.appfactory.utils;

import android.os.Looper;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Runs a task on the main thread: at once when called there, else posted to it.
 */
public final class ApfUiThreadUtil {

    private ApfUiThreadUtil() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            AppFactory.instance().getUiHandler().post(runnable);
        }
    }
}
