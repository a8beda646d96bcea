/*
 * Builds Material Dialogs library dialogs: an indeterminate progress dialog, and a confirm dialog
 * whose two buttons report back through IOnSureDialogListener.
 */
package com.nd.sdp.im.assignment.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.im.assignment.R;

public final class MaterialDialogUtil {

    /**
     * Progress dialogs from this overload cannot be cancelled by the user.
     */
    public static MaterialDialog createMaterialProgressDialog(Context context, String title, String message) {
        return createMaterialProgressDialog(context, title, message, false);
    }

    /**
     * The title and content are set only when non-empty, so a blank argument leaves that part out
     * of the dialog.
     */
    public static MaterialDialog createMaterialProgressDialog(Context context, String title, String message, boolean canCancel) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder = builder.title(title);
        }

        if (!TextUtils.isEmpty(message)) {
            builder = builder.content(message);
        }
        // progress(true, 0) selects an indeterminate spinner. The dialog is built but not shown,
        // so the caller must call show.
        builder = builder.progress(true, 0)
                .cancelable(canCancel);
        return builder.build();
    }

    /**
     * Shows the dialog straight away. The listener must be non-null, because both buttons call it.
     */
    public static void showSureDialog(Context context, String title, String message,
                                      final IOnSureDialogListener listener) {
        new MaterialDialog.Builder(context).title(title).content(message)
                .positiveText(R.string.im_assignment_task_info_ok)
                .negativeText(R.string.im_assignment_task_info_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Each button cancels the dialog before calling the listener, so the
                        // dialog is already dismissed when onOk or onCancel runs.
                        dialog.cancel();
                        listener.onOk();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.cancel();
                listener.onCancel();
            }
        }).show();
    }

    /**
     * Receives the OK or Cancel choice from showSureDialog.
     */
    public interface IOnSureDialogListener {
        void onOk();

        void onCancel();
    }
}
