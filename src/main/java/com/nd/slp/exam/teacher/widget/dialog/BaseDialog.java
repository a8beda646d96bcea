package com.nd.slp.exam.teacher.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * A dialog of the exam screens that tells its subclass when it is shown or dismissed, and is
 * not shown while its activity is finishing.
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    public final void show() {
        if (mContext == null || ((Activity) mContext).isFinishing()) {
            return;
        }
        if (!isShowing()) {
            super.show();
            onShow();
        }
    }

    @Override
    public final void dismiss() {
        if (mContext == null) {
            return;
        }
        if (isShowing()) {
            super.dismiss();
            onDismiss();
        }
    }

    abstract void onShow();

    abstract void onDismiss();
}
