/*
 * Builds its view in code with no layout file: a centered vertical LinearLayout with a ProgressBar
 * above a TextView. The private constructor is reached only through Builder.build. It copies the
 * builder's size, cancelable flag and optional message resource into the dialog, and show(String)
 * can swap the message text later.
 */
package com.nd.sdp.android.ndvote.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A waiting dialog: a spinning progress circle over a message.
 */
public class CircleLoadDialog extends Dialog {
    private final TextView mMessage;

    private CircleLoadDialog(Context context, Builder builder) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        root.addView(mMessage);
        setContentView(root);
        // A resource id of 0 means no message, so the text view is hidden rather than left as an
        // empty gap under the spinner.
        if (builder.mMessageResId != 0) {
            mMessage.setText(builder.mMessageResId);
        } else {
            mMessage.setVisibility(View.GONE);
        }
        setCancelable(builder.mCancelable);
        // The window is sized after setContentView. Both dimensions default to WRAP_CONTENT.
        getWindow().setLayout(builder.mWidth, builder.mHeight);
    }

    /** Shows the dialog with this message. */
    public void show(String message) {
        mMessage.setText(message);
        // A null or empty message hides the view, so show("") shows only the spinner even if the
        // builder set a message.
        mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        show();
    }

    public static class Builder {
        private int mWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
        private int mHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        private int mMessageResId;
        private boolean mCancelable = true;

        public Builder setDialogDimen(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        /** The message's string resource; 0 for none. */
        public Builder setMessage(int messageResId) {
            mMessageResId = messageResId;
            return this;
        }

        public Builder setCanceable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public CircleLoadDialog build(Context context) {
            return new CircleLoadDialog(context, this);
        }
    }
}
