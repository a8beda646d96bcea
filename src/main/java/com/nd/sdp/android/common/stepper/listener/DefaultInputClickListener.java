/*
 * Opens a numeric dialog when the stepper's field is tapped, seeds it with the field's current
 * value, and hands the confirmed number back to the view's inputMinJudge.
 */
package com.nd.sdp.android.common.stepper.listener;

import android.content.Context;

import com.nd.sdp.android.common.stepper.NdStepperDialog;
import com.nd.sdp.android.common.stepper.R;
import com.nd.sdp.android.common.stepper.StepperArribute;
import com.nd.sdp.android.common.stepper.view.NdStepperView;

/**
 * 默认的输入框点击弹框监听实现
 */
public class DefaultInputClickListener implements OnStepperInputClickListener, OnStepperDialogConfimrListener {

    private NdStepperDialog dialog;
    private NdStepperView stepperView;
    private Context context;

    public DefaultInputClickListener(Context context, NdStepperView stepperView) {
        this.context = context;
        this.stepperView = stepperView;
        this.dialog = new NdStepperDialog(context);
        setStepperArribute(this.stepperView.getStepperArribute());
        dialog.setConfimrListener(this);
    }

    public void setStepperArribute(StepperArribute arribute) {
        // Builds the dialog's settings from a new StepperArribute made from the view's.
        // Tap-to-dialog, the Done handler and immediate callbacks are turned off, and the dialog's
        // own minimum width is used.
        StepperArribute newArribute = new StepperArribute(arribute)
                .setCanClickInput(false)
                .setKeyDone(false)
                .setImmediateCallBack(false)
                .setSelectAllOnFocus(true)
                .setInputMinWidth(context.getResources().getDimensionPixelSize(R.dimen.nd_stepper_dialog_input_minwidth));

        dialog.setStepperArribute(newArribute);
    }

    @Override
    public void onClick() {
        if (!dialog.isShowing()) {
            dialog.setDefaultValue(stepperView.getCurInputValue());
            stepperView.hideInputSoft();
            dialog.show();
        }
    }

    @Override
    public void onConfirm(int value) {
        // Passing false means onValueChage fires only if the confirmed number differs from what
        // the field showed, for example 7 after the field showed 3.
        stepperView.inputMinJudge(value, false);
        stepperView.hideInputSoft();
    }
}
