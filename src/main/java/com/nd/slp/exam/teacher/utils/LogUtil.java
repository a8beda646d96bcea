/*
 * Thin static wrappers that pass a tag and message to the common Log class, plus two helpers that
 * print to standard output.
 */
package com.nd.slp.exam.teacher.utils;

import com.nd.sdp.slp.common.utils.Log;

/**
 * LogUtil
 */

public class LogUtil {
    private static final String TAG = "LogUtil";
    /**
     * i logs at debug level, the same as d.
     */
    public static void i(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
    public static void e(String tag, String msg,Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void systemOut(String tag, Object msg) {
        // No separator is added, so tag "A" with msg 1 prints A1.
        System.out.println(tag + msg);
    }

    public static void systemOut(Object msg) {
        System.out.println(msg);
    }

    private static void saveLog(String tag, String message) {
    }


}
