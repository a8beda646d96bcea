/*
 * A non-cancelable loading dialog whose time-out runs on a main-thread Handler. onShow arms a
 * runnable for 5000 ms and onDismiss removes it; the runnable tells the listener passed to
 * show(listener) only while the dialog is still showing. The message can be set before or after
 * onCreate: it is kept in mMessage and copied into the TextView once that view exists.
 */
package com.nd.sdp.slp.sdk.teacer.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.teacer.intf.OverTimeListener;

/**
 * A waiting dialog with a message; when it stays up longer than the time-out, its listener is told.
 */
public class OverTimeDialog extends BaseDialog {
    /**
     * The time-out in milliseconds, counted from the latest onShow.
     */
    private static final long OVER_TIME_MILLIS = 5000;

    private final Handler mTimeHandler = new Handler(Looper.getMainLooper());
    private OverTimeListener mOverTimeListener;
    private TextView mTvMessage;
    private CharSequence mMessage;

    private final Runnable mOverTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked again when the runnable runs, so a dialog that is no longer showing, or one
            // shown with plain show() and no listener, gets no callback.
            if (isShowing() && mOverTimeListener != null) {
                mOverTimeListener.onOvertime();
            }
        }
    };

    public OverTimeDialog(Context context) {
        super(context, R.style.slp_loading_dialog);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setGravity(Gravity.CENTER);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(new ProgressBar(getContext()));
        mTvMessage = new TextView(getContext());
        mTvMessage.setText(mMessage);
        content.addView(mTvMessage);
        setContentView(content);
        setCanceledOnTouchOutside(false);
    }

    public void show(OverTimeListener overTimeListener) {
        mOverTimeListener = overTimeListener;
        show();
    }

    public void setMessage(CharSequence message) {
        mMessage = message;
        // Before onCreate the TextView is still null. onCreate then applies the text from
        // mMessage.
        if (mTvMessage != null) {
            mTvMessage.setText(message);
        }
    }

    @Override
    void onShow() {
        // Any pending time-out is removed first, so showing the dialog again restarts the 5-second
        // count instead of queuing two callbacks.
        mTimeHandler.removeCallbacks(mOverTimeRunnable);
        mTimeHandler.postDelayed(mOverTimeRunnable, OVER_TIME_MILLIS);
    }

    @Override
    void onDismiss() {
        mTimeHandler.removeCallbacks(mOverTimeRunnable);
    }
}
