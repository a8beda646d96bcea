/*
 * Sends debug and error messages to logcat under one fixed tag, formatting with String.format only
 * when arguments are given.
 */
package com.nd.paysdk.log;

import android.util.Log;

/**
 * Log打印辅助类
 */
public class Logger {
    private static final String TAG = "ndpaysdk";

    public static void d(String msg, Object... args) {
        // Without arguments the message is logged verbatim, so a literal % is harmless. With
        // arguments, a bad format string throws to the caller.
        if (args != null && args.length > 0) {
            msg = String.format(msg, args);
        }
        Log.d(TAG, msg);
    }

    public static void e(String msg, Object... args) {
        if (args != null && args.length > 0) {
            msg = String.format(msg, args);
        }
        Log.e(TAG, msg);
    }

    public static void e(Throwable throwable, String msg, Object... args) {
        if (args != null && args.length > 0) {
            msg = String.format(msg, args);
        }
        Log.e(TAG, msg, throwable);
    }
}
