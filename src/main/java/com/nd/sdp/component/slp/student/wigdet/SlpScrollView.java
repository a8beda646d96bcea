/*
 * Forwards each onScrollChanged call to at most one listener after ScrollView has handled it;
 * setting a listener replaces the previous one, and null stops the forwarding.
 */
package com.nd.sdp.component.slp.student.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener each time it scrolls.
 */
public class SlpScrollView extends ScrollView {

    public interface ScrollChangeListener {
        /**
         * Arguments are the new and old horizontal and vertical scroll offsets, as ScrollView
         * passes them.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private ScrollChangeListener mScrollChangeListener;

    public SlpScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangeListener(ScrollChangeListener listener) {
        mScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the listener hears of the scroll only after ScrollView has
        // processed it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangeListener != null) {
            mScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
