/*
 * Every toast is short and built on the application context; show by resource id resolves the text
 * and goes through the same checks.
 */
package com.nd.sdp.android.ndvote.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts of the vote screens; an empty message shows nothing.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, int resId) {
        // The context must not be null here, since getString runs before the null check below.
        show(context, context.getString(resId));
    }

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
