/*
 * A ViewPager nested inside another scrolling parent that decides during each gesture whether the
 * parent may take it over. Middle pages keep the swipe, while the first and last page hand it back
 * so the outer container can move on. Paging is blocked while the play-times plugin is playing and
 * its resource index has reached the parent resource count, and an IllegalArgumentException from
 * the base touch handling is swallowed.
 */
package com.nd.slp.student.exam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.student.exam.widget.plugin.NewPlayTimesPluginHelper;

public class ChildViewPager extends ViewPager {
    private final String TAG = this.getClass().getSimpleName();

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture on touch-down so the parent cannot intercept before the move
                // check below decides.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                int curPosition = getCurrentItem();
                int itemSum = getAdapter().getCount();
                Log.d(TAG, "curPosition:=" + curPosition);
                // With 5 pages, positions 0 and 4 let the parent intercept and positions 1 to 3
                // keep it; with one page, 0 is also the last, so the parent may always intercept.
                // An adapter must be set here.
                if (curPosition == (itemSum - 1) || curPosition == 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (NewPlayTimesPluginHelper.isPlaying) {
            if (NewPlayTimesPluginHelper.resource_index >= NewPlayTimesPluginHelper.parentResourceNum) {
                return false;
            }
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (NewPlayTimesPluginHelper.isPlaying) {
            if (NewPlayTimesPluginHelper.resource_index >= NewPlayTimesPluginHelper.parentResourceNum) {
                return false;
            }
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
