/*
 * Dialog that shows a spinner beside a message, built in code with 16 dp padding. It is created
 * only through its Builder, which collects the message and cancelability before build. The message
 * can still be changed after the dialog exists.
 */
package com.nd.module_cloudalbum.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带文字的转圈等待对话框
 */
public class ProgressDialog extends Dialog {
    private final TextView mMessageView;

    /**
     * The constructor is private, so every dialog comes from Builder.build.
     */
    private ProgressDialog(Context context, CharSequence message, boolean cancelable) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels and truncated; at density 2.75, that gives 44.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(context));
        mMessageView = new TextView(context);
        mMessageView.setPadding(padding, 0, 0, 0);
        mMessageView.setText(message);
        root.addView(mMessageView);
        setContentView(root);
        setCancelable(cancelable);
    }

    public void setMessage(CharSequence message) {
        mMessageView.setText(message);
    }

    public static class Builder {
        private CharSequence mMessage;
        /**
         * Dialogs are cancelable unless setCanceable(false) is called.
         */
        private boolean mCancelable = true;

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setCanceable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values, so one builder can
         * produce several dialogs; a null message leaves the text empty.
         */
        public ProgressDialog build(Context context) {
            return new ProgressDialog(context, mMessage, mCancelable);
        }
    }
}
