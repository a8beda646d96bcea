/*
 * Reserves room below and to the right of every item, equal to the divider's intrinsic size. It
 * then paints two strips of the drawable into that room for each child on screen.
 */
package com.nd.sdp.slp.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given divider drawable below and to the right of every cell of a grid (or list).
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context, int dividerResId) {
        this.mDivider = ContextCompat.getDrawable(context, dividerResId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For example, a divider 2 px wide and 2 px high adds 2 px to each item's right and bottom
        // offsets, and nothing on the left or top.
        outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs one divider-width past the child's right edge, so it also
            // fills the corner where the two strips meet.
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + mDivider.getIntrinsicWidth(),
                    child.getBottom() + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
            // The right strip spans only the child's own height, because the bottom strip already
            // covers the corner.
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + mDivider.getIntrinsicWidth(), child.getBottom());
            mDivider.draw(c);
        }
    }
}
