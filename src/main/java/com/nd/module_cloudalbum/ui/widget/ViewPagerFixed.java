/*
 * A ViewPager that logs and ignores out-of-range pointer errors from multi-touch zooming instead
 * of letting them escape.
 */
package com.nd.module_cloudalbum.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 多点缩放图片时不会因触摸事件越界而崩溃的 ViewPager
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ViewPager can throw IllegalArgumentException for a pointer index during multi-touch. It
        // is caught here and false is returned, so the event is not intercepted.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.w("ViewPagerFixed", "pointer index out of range", e);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Same guard for the touch handler; a failed event is reported as not consumed.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.w("ViewPagerFixed", "pointer index out of range", e);
            return false;
        }
    }
}
