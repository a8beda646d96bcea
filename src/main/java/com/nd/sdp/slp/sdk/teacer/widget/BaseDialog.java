/*
 * Base for dialogs that show or dismiss depending on the state of the owning Activity, and that
 * run subclass hooks only when the window really changes. The constructors store the context. show
 * and dismiss are final, so subclasses react through onShow and onDismiss instead of overriding
 * them.
 */
package com.nd.sdp.slp.sdk.teacer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public abstract class BaseDialog extends Dialog {
    protected Context mContext;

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
        this.mContext = context;
    }

    @Override
    public final void show() {
        // The context is cast to Activity, so every BaseDialog must be built with an Activity. If
        // that Activity is finishing, show does nothing.
        if (mContext == null || ((Activity) mContext).isFinishing()) {
            return;
        }

        // The isShowing check keeps a repeated show from running onShow a second time.
        if (!isShowing()) {
            super.show();
            onShow();
        }
    }

    @Override
    public final void dismiss() {
        // Same Activity rule: while it is finishing, the window is still dismissed but onDismiss
        // is not called.
        if (mContext == null || ((Activity) mContext).isFinishing()) {
            if (isShowing()) {
                super.dismiss();
            }
            return;
        }

        if (isShowing()) {
            super.dismiss();
            onDismiss();
        }
    }

    /**
     * 外部inflate的Dialog会必调此方法<br/>
     * 仅供Dialog子类使用
     */
    abstract void onShow();

    /**
     * 外部inflate的Dialog会必调此方法<br/>
     * 仅供Dialog子类使用
     */
    abstract void onDismiss();

}
