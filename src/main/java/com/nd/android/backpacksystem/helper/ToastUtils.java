/*
 * Shows toasts through the private show method. The resource overload resolves its string first,
 * and the short and long variants differ only in duration. show displays nothing when the context
 * is null or the message is null or empty, and otherwise builds the toast on the application
 * context.
 */
package com.nd.android.backpacksystem.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 背包的提示: 短提示和长提示, 空消息不提示
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void display(Context context, int resId) {
        display(context, context.getString(resId));
    }

    public static void display(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void displayTimeLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String message, int duration) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }
}
