/*
 * Shows short toasts from a resource id or a string.
 */
package com.nd.android.slp.student.partner.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the partner screens' short toasts.
 */
public class ToastHelper {
    /**
     * The one shared instance; it holds no state, and each call makes a new toast.
     */
    private static final ToastHelper INSTANCE = new ToastHelper();

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    public void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
