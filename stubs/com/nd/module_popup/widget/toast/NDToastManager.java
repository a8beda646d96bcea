// Stand-in for the maker's popup SDK toast manager: shows the message as a plain Android toast.
package com.nd.module_popup.widget.toast;

import android.content.Context;
import android.widget.Toast;

public class NDToastManager {
    public static void showToast(Context context, int messageId) {
        showToast(context, messageId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int messageId, int duration) {
        Toast.makeText(context, messageId, duration).show();
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
