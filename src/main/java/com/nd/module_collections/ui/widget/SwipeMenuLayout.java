/*
 * Makes a horizontal row whose last child serves as its swipe menu. When swiping is enabled, the
 * layout intercepts a horizontal drag past the touch slop. A leftward drag shows the last child
 * and a rightward drag hides it. Disabling swipe hides the menu and lets touches reach the
 * children again.
 */
package com.nd.module_collections.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 词典收藏列表的行：内容与其右侧的删除按钮（fl_del）并排；可滑动时，左滑露出删除按钮，右滑收起
 */
public class SwipeMenuLayout extends LinearLayout {
    private boolean mSwipeEnable;
    private float mDownX;
    /**
     * This is the system's minimum distance for a drag, so taps and small jitters are not taken as
     * swipes.
     */
    private final int mTouchSlop;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        // Turning swipe off also hides a menu that may be showing.
        if (!swipeEnable) {
            setMenuShown(false);
        }
    }

    private void setMenuShown(boolean shown) {
        // With a single child there is no menu to show or hide.
        if (getChildCount() > 1) {
            getChildAt(getChildCount() - 1).setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            setMenuShown(ev.getX() < mDownX);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While swiping is enabled the layout consumes every touch it receives, including the taps
        // that reach it directly.
        return mSwipeEnable || super.onTouchEvent(event);
    }
}
