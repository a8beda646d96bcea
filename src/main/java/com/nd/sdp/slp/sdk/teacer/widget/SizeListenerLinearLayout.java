/*
 * A LinearLayout that passes each onSizeChanged call to one optional listener after its own
 * handling. Setting a new listener replaces the old one, and null stops the forwarding.
 */
package com.nd.sdp.slp.sdk.teacer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nd.sdp.slp.sdk.teacer.intf.OnSizeChangeListener;

/**
 * A LinearLayout that tells its listener when its size changes.
 */
public class SizeListenerLinearLayout extends LinearLayout {
    private OnSizeChangeListener mOnSizeChangeListener;

    public SizeListenerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        mOnSizeChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The super call runs first, so the layout's own size handling is done before the listener
        // sees the new and old sizes.
        super.onSizeChanged(w, h, oldw, oldh);
        if (mOnSizeChangeListener != null) {
            mOnSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
