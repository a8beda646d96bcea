/*
 * Shows a short toast from a text or a string resource ID. Toast must be made on a thread with a
 * Looper, usually the main one.
 */
package com.nd.android.im.remindview.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
