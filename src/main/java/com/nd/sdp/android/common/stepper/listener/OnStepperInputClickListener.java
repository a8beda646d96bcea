package com.nd.sdp.android.common.stepper.listener;

/**
 * Told when the stepper's input box is clicked while it can not be edited in place.
 */
public interface OnStepperInputClickListener {
    void onClick();
}
