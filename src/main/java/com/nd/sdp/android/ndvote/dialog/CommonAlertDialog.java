package com.nd.sdp.android.ndvote.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A question with a cancel (left) and a confirm (right) button.
 */
public class CommonAlertDialog {
    private final AlertDialog.Builder mBuilder;

    public interface OnDialogListener {
        void OnLeftClick();

        void OnRightClick();
    }

    public CommonAlertDialog(Context context, final OnDialogListener listener) {
        mBuilder = new AlertDialog.Builder(context)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.OnLeftClick())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.OnRightClick());
    }

    public CommonAlertDialog setTitle(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    public AlertDialog show() {
        return mBuilder.show();
    }
}
