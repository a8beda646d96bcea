package com.nd.android.slp.student.partner.callback;

/**
 * Told when the user cancels the default (progress) dialog.
 */
public interface DefaultDialogListener {
    void onCancel();
}
