/*
 * Wraps an AlertDialog.Builder. The constructor sets the system cancel and OK labels, the setters
 * chain on the same builder, and show builds and displays the dialog. Both buttons report to the
 * one listener.
 */
package com.nd.sdp.android.ndvote.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A question with a cancel (left) and a confirm (right) button.
 */
public class CommonAlertDialog {
    private final AlertDialog.Builder mBuilder;
    private final OnDialogListener mListener;

    public interface OnDialogListener {
        void OnLeftClick();

        void OnRightClick();
    }

    public CommonAlertDialog(Context context, final OnDialogListener listener) {
        mListener = listener;
        // The listener must not be null, because every button click calls it.
        mBuilder = new AlertDialog.Builder(context)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.OnLeftClick())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.OnRightClick());
    }

    public CommonAlertDialog setTitle(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    public CommonAlertDialog setMsg(CharSequence message) {
        mBuilder.setMessage(message);
        return this;
    }

    public CommonAlertDialog setLeftBtnText(String text) {
        // Changing a button's text registers a new click handler, which calls the stored listener
        // as before.
        mBuilder.setNegativeButton(text, (dialog, which) -> mListener.OnLeftClick());
        return this;
    }

    public CommonAlertDialog setRightBtnText(String text) {
        mBuilder.setPositiveButton(text, (dialog, which) -> mListener.OnRightClick());
        return this;
    }

    /**
     * Each call builds and shows a new dialog from the builder's current settings.
     */
    public AlertDialog show() {
        return mBuilder.show();
    }
}
