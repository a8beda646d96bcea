/*
 * Dialog that asks for a number with an NdStepperView, shown between a title and cancel and
 * confirm buttons. The StepperArribute may be set before or after onCreate. setParams runs from
 * both setStepperArribute and onCreate and skips views not yet found. show hands the whole
 * attribute to the stepper and focuses its input. Confirm passes the stepper's current value to
 * the listener, then dismisses.
 */
package com.nd.sdp.android.common.stepper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.stepper.listener.OnStepperDialogConfimrListener;
import com.nd.sdp.android.common.stepper.view.NdStepperView;
import com.nd.sdp.android.common.ui.util.DisplayUtils;

public class NdStepperDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private LinearLayout lyContent;
    //DialogTitle
    private TextView tvTitle;
    //操作按钮
    private TextView tvCancel, tvConfirm;
    //步进器
    private NdStepperView stepperView;
    //属性
    private StepperArribute arribute;
    private OnStepperDialogConfimrListener confimrListener;

    public NdStepperDialog(Context context) {
        super(context, R.style.NdStepperDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stepper);
        lyContent = (LinearLayout) findViewById(R.id.ly_context);
        tvTitle = (TextView) findViewById(R.id.tv_stepper_title);
        tvCancel = (TextView) findViewById(R.id.tv_stepper_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_stepper_confirm);
        stepperView = (NdStepperView) findViewById(R.id.ndv_dialog);

        // The content is two thirds of the screen width (a 1080 px screen gives 720 px), and its
        // height follows the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DisplayUtils.getScreenWidth(context) * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        lyContent.setLayoutParams(params);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        setParams();
    }

    private void setParams() {
        // When called from setStepperArribute before onCreate, the views are still null;
        // onCreate's own call to setParams fills them later.
        if (arribute != null) {
            if (tvTitle != null) {
                tvTitle.setText(arribute.getDialogTitle());
            }
            if (stepperView != null) {
                stepperView.setCanClickInput(arribute.isCanClickInput());
                stepperView.setSelectAllOnFocus(arribute.isSelectAllOnFocus());
                stepperView.setStepperValueChangeListener(arribute.getValueChangeListener());
            }
            if (stepperView != null) {
                stepperView.setInitStep(arribute.getInitStep());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            dismiss();

        } else if (v == tvConfirm) {
            if (confimrListener != null) {
                // stepperView is read without a null check; the confirm button can only be clicked
                // after onCreate has found both views.
                confimrListener.onConfirm(stepperView.getCurInputValue());
            }
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();

        if (stepperView != null) {
            if (arribute != null) {
                // apply runs on every show, after super.show, so changes to the attribute between
                // shows reach the stepper.
                stepperView.apply(arribute);
            }

            stepperView.requestInputFocus();
        }
    }

    public NdStepperDialog setConfimrListener(OnStepperDialogConfimrListener confimrListener) {
        this.confimrListener = confimrListener;
        return this;
    }

    /**
     * Writes into the attribute object itself, which is the caller's own instance, and does
     * nothing if no attribute is set yet. The stepper sees the new value at the next onCreate or
     * show.
     */
    public NdStepperDialog setDefaultValue(int curValue) {
        if (arribute != null) {
            arribute.setInitStep(curValue);
        }
        return this;
    }

    public NdStepperDialog setStepperArribute(StepperArribute attr) {
        // The reference is kept, not copied, so later edits to attr also take effect at the next
        // show.
        this.arribute = attr;
        setParams();
        return this;
    }
}
