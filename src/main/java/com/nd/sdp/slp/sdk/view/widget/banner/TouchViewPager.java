/*
 * A ViewPager that passes every touch event to a registered listener before normal dispatch. The
 * listener returns nothing, so it only observes and paging behaves as usual.
 */
package com.nd.sdp.slp.sdk.view.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

@Deprecated

public class TouchViewPager extends ViewPager {
    private onTouchListener mListener;

    public TouchViewPager(Context context) {
        super(context);
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // setListener must be called before the first touch reaches this view, because mListener
        // is read without a check.
        mListener.onTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }

    public void setListener(onTouchListener listener) {
        mListener = listener;
    }

    public interface onTouchListener {
        void onTouchEvent(MotionEvent ev);
    }
}
