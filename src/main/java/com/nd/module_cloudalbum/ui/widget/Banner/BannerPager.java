/*
 * A ViewPager for BannerAdapter that hides its looping page numbers from listeners. A private
 * listener is installed on the base pager once at construction, and the overridden
 * setOnPageChangeListener only stores the caller's listener. The private listener turns raw
 * positions into list indices with the adapter's toRealPosition before forwarding them. setAdapter
 * must receive a BannerAdapter and passes it the looping flag.
 */
package com.nd.module_cloudalbum.ui.widget.Banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.accessibility.AccessibilityEventCompat;
import androidx.core.view.accessibility.AccessibilityRecordCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.module_cloudalbum.ui.util.CommonUtils;

/**
 * 可循环ViewPager
 */

public class BannerPager extends ViewPager {

    private BannerAdapter mAdapter;
    private OnPageChangeListener mOuterPageChangeListener;
    private final boolean isCanScroll = true;
    private boolean canLoop = true;

    /**
     * Sits between the base pager and the caller's listener, and needs mAdapter to be set before
     * any page event arrives.
     */
    private final OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
        // Starting at -1 means the first selection always differs from it and is reported.
        private float lastRealPosition = -1;

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mOuterPageChangeListener != null) {
                mOuterPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mOuterPageChangeListener != null) {
                // This maps the raw pager position to its mData index. On the last index the offset
                // is dropped, and once past halfway page 0 is reported as the one being scrolled.
                int realPosition = mAdapter.toRealPosition(position);
                // With 3 entries, position 5 maps to 2, the last index. An offset of 0.7 is
                // reported as (0, 0, 0), and 0.3 as (2, 0, 0).
                if(realPosition == mAdapter.getRealCount() - 1){
                    if(positionOffset > 0.5){
                        mOuterPageChangeListener.onPageScrolled(0, 0, 0);
                    }else{
                        mOuterPageChangeListener.onPageScrolled(realPosition, 0, 0);
                    }
                }else{
                    mOuterPageChangeListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            int realPosition = mAdapter.toRealPosition(position);
            // Only changes of list index are forwarded. With 3 entries, moving from page 4 to page
            // 7 maps 1 to 1, so nothing is reported.
            if (!CommonUtils.equalFloat(lastRealPosition,realPosition)) {
                lastRealPosition = realPosition;
                if (mOuterPageChangeListener != null) {
                    mOuterPageChangeListener.onPageSelected(realPosition);
                }
            }
        }
    };

    public BannerPager(Context context) {
        super(context);
        init();
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Calls the super method because this class's own override only stores an outer listener
        // and would never attach this one.
        super.setOnPageChangeListener(onPageChangeListener);
    }

    @Override
    public BannerAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 获取当前的view
     * @return
     */
    public int getRealItem() {
        // Maps the raw current item to a list index, giving 0 when no adapter is set.
        return mAdapter != null ? mAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        final AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
            if (mAdapter != null) {
                // Accessibility reports the real entry count rather than the looping page count.
                record.setItemCount(mAdapter.getRealCount());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setAdapter(PagerAdapter adapter,boolean isCanLoop) {
        // The cast requires a BannerAdapter, and any other PagerAdapter throws ClassCastException.
        // The adapter learns its looping flag before the base pager first queries its count.
        mAdapter = (BannerAdapter) adapter;
        canLoop = isCanLoop;
        mAdapter.setCanLoop(isCanLoop);
        mAdapter.setViewPager(this);
        mAdapter.notifyDataSetChanged();
        super.setAdapter(mAdapter);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (!canLoop) {
            // Jumps without animation to the list index while the huge page count still applies,
            // so the current item is in range once looping is off.
            this.setCurrentItem(getRealItem(),false);
        }
        if (mAdapter == null) {
            return;
        }

        mAdapter.setCanLoop(canLoop);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // The listener is only stored, and receives list indices through the internal listener.
        mOuterPageChangeListener = listener;
    }

}
