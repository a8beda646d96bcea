/*
 * Page dots for a ViewPager. `setViewPager` builds one dot for each adapter page and marks the
 * current page. It then follows page changes through a listener that re-marks the selected dot.
 */
package com.nd.module_cloudalbum.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.nd.module_cloudalbum.R;

/**
 * ViewPager 的页码圆点指示器
 */
public class CircleIndicator extends LinearLayout {

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        // Old dots are removed first, so calling this again rebuilds the row instead of appending
        // to it.
        removeAllViews();
        // Without an adapter the indicator stays empty.
        if (viewPager.getAdapter() == null) {
            return;
        }
        // Half of the dimension goes on each side, so neighboring dots end up one full dimension
        // apart.
        int margin = getResources().getDimensionPixelSize(R.dimen.cloudalbum_indicator_width) / 2;
        // The dot count is taken from the adapter at this moment and is not updated here when the
        // count changes later.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
        // The current page is marked right away, because the listener only reacts to later
        // changes.
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * A position outside the range of dots leaves every dot unselected.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position
                    ? R.drawable.cloudalbum_indicator_selected : R.drawable.cloudalbum_indicator_unselected);
        }
    }
}
