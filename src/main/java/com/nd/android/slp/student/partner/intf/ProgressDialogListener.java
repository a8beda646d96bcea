/*
 * Shows a default dialog with text, with an optional OverTimeListener.
 */
package com.nd.android.slp.student.partner.intf;

public interface ProgressDialogListener {
    void showDefaultDialog(String content);
    void showDefaultDialog(String content, OverTimeListener overTimeListener);
}
