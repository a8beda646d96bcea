/*
 * Builds and shows an AlertDialog with the user-agreement title and tip message, plus a confirm
 * button and a cancel button. The two button clicks go to the listeners passed in. The context
 * must be able to host a dialog window, such as an Activity.
 */
package com.nd.sdp.uc.adapter.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.nd.sdp.uc.adapter.R;

/**
 * Dialog Utils
 */

public class DialogUtils {
    /** showDisagreementDialog
     * 展示用户协议不同意的弹框
     * @param context
     */
    public static void showDisagreementDialog(Context context, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.uc_component_user_agreement_tip);
        builder.setTitle(R.string.uc_component_user_agreement);
        builder.setPositiveButton(R.string.uc_component_yes, positiveClickListener);
        builder.setNegativeButton(R.string.uc_component_cancel, negativeClickListener);
        AlertDialog dialog = builder.create();
        // The dialog is shown at once and not returned, so callers react only through the
        // listeners.
        dialog.show();
    }
}
