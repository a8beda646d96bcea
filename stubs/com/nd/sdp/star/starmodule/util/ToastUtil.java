// Stand-in for the maker's star module (com.nd.sdp.star.starmodule.util): a short toast in the attached application.
package com.nd.sdp.star.starmodule.util;

import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(String message) {
        if (ActivityStack.getContext() != null) {
            Toast.makeText(ActivityStack.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(int messageId) {
        if (ActivityStack.getContext() != null) {
            show(ActivityStack.getContext().getString(messageId));
        }
    }
}
