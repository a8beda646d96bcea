/*
 * Draws a one-pixel line under each visible row of a vertical list except the last visible child.
 * Each line runs from the list's left padding to its right padding, minus an optional right
 * margin. Any other orientation draws nothing.
 */
package com.nd.module_cloudalbum.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_cloudalbum.R;

/**
 * 列表项之间的一像素分割线，可设左右缩进
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mOrientation;
    private int mRightMargin;

    public DividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        mPaint.setColor(context.getResources().getColor(R.color.cloudalbum_divider));
    }

    /**
     * Pixels removed from the right end of each line; it is 0 by default, so lines reach the right
     * padding.
     */
    public void setDividerRightMargin(int rightMargin) {
        mRightMargin = rightMargin;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation != RecyclerView.VERTICAL) {
            return;
        }
        // Stopping one short of the child count skips the line under the last laid-out child; with
        // zero or one children nothing is drawn.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // Each line covers the pixel row just below the child's bottom edge. Because this runs
            // in onDraw rather than onDrawOver, the lines are drawn beneath the items.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight() - mRightMargin, child.getBottom() + 1, mPaint);
        }
    }
}
