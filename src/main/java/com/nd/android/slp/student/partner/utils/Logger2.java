package com.nd.android.slp.student.partner.utils;

import android.util.Log;

/**
 * The partner module's log: debug and log write at debug level, warn at warning level.
 */
public class Logger2 {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
