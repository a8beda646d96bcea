package com.nd.sdp.slp.sdk.teacer.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new one replaces the one on screen.
 */
public class ToastManager {
    private static final ToastManager INSTANCE = new ToastManager();
    private Toast mToast;

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    public void showToast(Context context, int contentResId) {
        showToast(context, context.getString(contentResId));
    }

    public void showToast(Context context, String content) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
