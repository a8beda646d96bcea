/*
 * Lets show and dismiss act only when the dialog can really change state, then calls the onShow or
 * onDismiss hook; both methods are final, so subclasses react only through these hooks.
 */
package com.nd.android.slp.student.partner.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public abstract class BaseDialog extends Dialog {
    protected Context mContext;


    abstract void onShow();
    abstract void onDismiss();

    public BaseDialog(Context context) {
        super(context);
        init(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    public final void show() {
        // mContext must be an Activity, as it is cast here; a finishing Activity or an already
        // showing dialog skips both super.show and onShow.
        if (mContext != null && !((Activity) mContext).isFinishing() && !isShowing()) {
            super.show();
            onShow();
        }
    }

    @Override
    public final void dismiss() {
        if (mContext != null && isShowing()) {
            super.dismiss();
            onDismiss();
        }
    }

}
