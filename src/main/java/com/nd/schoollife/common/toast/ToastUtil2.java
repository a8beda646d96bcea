/*
 * Every method ends in showToast(Context, String), which shows a short Toast only when the context
 * is non-null and the message non-empty; the other names are aliases that behave the same way.
 */
package com.nd.schoollife.common.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The forum's short messages; an empty message shows nothing.
 */
public final class ToastUtil2 {
    private ToastUtil2() {
    }

    public static void showToast(Context context, int messageId) {
        // The string resource is read first, so the context must be non-null here, unlike in the
        // String overload.
        showToast(context, context.getString(messageId));
    }

    public static void showToast(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastText(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showEmptyToast(Context context, String message) {
        showToast(context, message);
    }

    public static void showSuccessToast(Context context, String message) {
        showToast(context, message);
    }
}
