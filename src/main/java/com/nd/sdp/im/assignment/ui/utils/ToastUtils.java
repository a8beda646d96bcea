/*
 * Shows short or long toasts from either a text string or a string resource id. Each public method
 * passes its duration to one of two private display overloads, which do nothing when the context
 * is null and otherwise build the toast from the application context.
 */
package com.nd.sdp.im.assignment.ui.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示toast工具类
 */
public class ToastUtils {
    private static void display(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }

    public static void displayLong(Context context, String text) {
        display(context, text, Toast.LENGTH_LONG);
    }

    public static void displayShort(Context context, String text) {
        display(context, text, Toast.LENGTH_SHORT);
    }

    private static void display(Context context, int res, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), res, duration).show();
    }

    public static void displayLong(Context context, int res) {
        display(context, res, Toast.LENGTH_LONG);
    }

    public static void displayShort(Context context, int res) {
        display(context, res, Toast.LENGTH_SHORT);
    }
}
