/*
 * Shows Android toasts from raw text or from a string resource. The default duration is
 * LENGTH_SHORT.
 */
package com.nd.hy.android.ele.exam.media.utils;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtil {
    public static void toast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void toast(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Resolves the resource through the given context, then shows it as a short toast.
     */
    public static void toast(Context context, @StringRes int stringId) {
        toast(context, context.getString(stringId));
    }
}
