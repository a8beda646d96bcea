/*
 * Draws a bar under the current tab, driven by the pager's scroll updates through
 * onViewPagerPageChanged. The bar's colour comes from a custom colorizer when one is set, or else
 * from a colour array cycled by position. The bar spans either the whole tab or one child view
 * inside it. Every setter invalidates so that the next draw uses the new state.
 */
package com.nd.hy.android.hightech.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs inside {@link SlidingTabLayout}; draws the indicator under the selected tab, sliding
 * towards the next one while the pager scrolls.
 */
class SlidingTabStrip extends LinearLayout {

    private static final int INDICATOR_THICKNESS_DIPS = 3;
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;

    private final Paint indicatorPaint = new Paint();
    private final int indicatorThickness;
    private SlidingTabLayout.TabColorizer customTabColorizer;
    private int[] indicatorColors = {DEFAULT_INDICATOR_COLOR};
    private boolean indicatorWidthMatchText;
    private int matchViewId;
    private int selectedPosition;
    private float selectionOffset;

    SlidingTabStrip(Context context) {
        super(context);
        // A LinearLayout skips onDraw by default; without this line the indicator would never
        // appear.
        setWillNotDraw(false);
        // Converts the 3 dp thickness to pixels, truncating; at density 2.0 this is 6 px.
        indicatorThickness = (int) (INDICATOR_THICKNESS_DIPS * getResources().getDisplayMetrics().density);
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        customTabColorizer = null;
        indicatorColors = colors;
        invalidate();
    }

    /** With match on, the indicator is as wide as the tab's view of the given id instead of the whole tab. */
    void setIndicatorWidthMatchText(boolean match, int viewId) {
        indicatorWidthMatchText = match;
        matchViewId = viewId;
        invalidate();
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    private int indicatorColor(int position) {
        if (customTabColorizer != null) {
            return customTabColorizer.getIndicatorColor(position);
        }
        // Colours repeat by position: with two colours, tabs 0, 2 and 4 get the first one. The
        // array must not be empty, or the modulo throws.
        return indicatorColors[position % indicatorColors.length];
    }

    private int[] indicatorBounds(View tab) {
        View target = indicatorWidthMatchText ? tab.findViewById(matchViewId) : null;
        // Falls back to the whole tab when match is off, when the id is not found, or when the id
        // names the tab itself.
        if (target == null || target == tab) {
            return new int[]{tab.getLeft(), tab.getRight()};
        }
        // The child's left edge is relative to its parent, so adding the tab's left gives strip
        // coordinates only when the found view is a direct child of the tab.
        int left = tab.getLeft() + target.getLeft();
        return new int[]{left, left + target.getWidth()};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing when there are no tabs yet or the selected position lies beyond them.
        if (getChildCount() == 0 || selectedPosition >= getChildCount()) {
            return;
        }
        int[] bounds = indicatorBounds(getChildAt(selectedPosition));
        int color = indicatorColor(selectedPosition);
        // Blends only while a scroll is under way and a next tab exists; on the last tab the bar
        // stays put. The colour stays the selected tab's throughout.
        if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
            int[] next = indicatorBounds(getChildAt(selectedPosition + 1));
            // Interpolates the edges linearly. With offset 0.25, current bounds 0..100 and next
            // 100..220, the bar spans 25..130.
            bounds[0] = (int) (selectionOffset * next[0] + (1f - selectionOffset) * bounds[0]);
            bounds[1] = (int) (selectionOffset * next[1] + (1f - selectionOffset) * bounds[1]);
        }
        indicatorPaint.setColor(color);
        int height = getHeight();
        canvas.drawRect(bounds[0], height - indicatorThickness, bounds[1], height, indicatorPaint);
    }
}
