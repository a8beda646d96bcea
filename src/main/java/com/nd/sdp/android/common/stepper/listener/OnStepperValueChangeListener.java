package com.nd.sdp.android.common.stepper.listener;

/**
 * Told by NdStepperView when its value changes and when a step would pass its minimum or maximum.
 */
public interface OnStepperValueChangeListener {
    void onValueChage(int value);

    void onLimiMin(int value);

    void onLimitMax(int value);
}
