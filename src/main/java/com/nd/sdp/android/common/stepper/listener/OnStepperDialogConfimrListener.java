package com.nd.sdp.android.common.stepper.listener;

/**
 * Told the value entered in NdStepperDialog when its confirm button is pressed.
 */
public interface OnStepperDialogConfimrListener {
    void onConfirm(int value);
}
