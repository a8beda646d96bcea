/*
 * Shows a default dialog from text or a string resource, optionally with an overtime callback, and
 * dismissDefaultDialog hides it.
 */
package com.nd.sdp.slp.sdk.teacer.intf;

public interface ProgressDialogListener {
    void showDefaultDialog(String text);
    void showDefaultDialog(String text, OverTimeListener listener);
    void showDefaultDialog(int resId);
    void showDefaultDialog(int resId, OverTimeListener listener);
    void dismissDefaultDialog();
}
