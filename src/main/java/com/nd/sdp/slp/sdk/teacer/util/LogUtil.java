/*
 * Thin static wrappers that pass a tag and message to android.util.Log at debug, verbose, error
 * and warn levels, plus two helpers that print to standard output instead.
 */
package com.nd.sdp.slp.sdk.teacer.util;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String log) {
        Log.d(tag, log);
    }

    public static void v(String tag, String log) {
        Log.v(tag, log);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * String concatenation prints a null o as the text null instead of failing.
     */
    public static void systemOut(String msg, Object o) {
        System.out.println(msg + o);
    }

    public static void systemOut(Object o) {
        System.out.println(o);
    }

}
