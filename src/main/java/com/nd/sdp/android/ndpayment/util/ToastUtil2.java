/*
 * Shows a short centered toast with an exception's message, taking the cause's message first.
 */
package com.nd.sdp.android.ndpayment.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil2 {
    public static void showErrorToast(Context context, Exception exception) {
        // A null exception shows no toast at all.
        if (exception == null)
            return;
        Toast toast = Toast.makeText(context, getErrorMessage(exception), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static String getErrorMessage(Exception exception) {
        if (exception == null) {
            return "";
        }
        // The cause wins whenever it is present, even if its message is null. The exception's own
        // message is used only when there is no cause, and empty text is returned when that
        // message is empty.
        if (exception.getCause() != null)
            return exception.getCause().getMessage();
        else if (!TextUtils.isEmpty(exception.getMessage()))
            return exception.getMessage();
        else
            return "";
    }
}
