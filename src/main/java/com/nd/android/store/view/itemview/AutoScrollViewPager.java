/*
 * Keeps one Runnable that posts itself again on a main-thread Handler. schedule() removes any
 * pending copy before posting, so setInterval, attaching and each tick leave at most one copy
 * queued.
 */
package com.nd.android.store.view.itemview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager of pictures that turns to the next page every interval while it is shown, and back to the first after the
 * last.
 */
public class AutoScrollViewPager extends ViewPager {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mInterval;
    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // Wraps around with modulo: with 4 pages, page 3 goes to (3 + 1) % 4 = 0. With one
                // page or none, nothing moves, but the ticks keep going.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            schedule();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        mInterval = interval;
        schedule();
    }

    private void schedule() {
        mHandler.removeCallbacks(mScroll);
        // A zero or negative interval, or a pager that is not attached, ends the cycle because
        // nothing new is posted.
        if (mInterval > 0 && isAttachedToWindow()) {
            mHandler.postDelayed(mScroll, mInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending ticks are dropped on detach, and onAttachedToWindow starts them again.
        mHandler.removeCallbacks(mScroll);
        super.onDetachedFromWindow();
    }
}
