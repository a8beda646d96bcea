/*
 * Sets only the left and right offsets, computed from each item's column (its position modulo the
 * span count). Every item gives up the same total width, so the columns stay equal.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spaces between the columns of a grid; with includeEdge, also before the first and after the last.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            // With 3 columns and spacing 30, the lefts are 30, 20 and 10 and the rights are 10, 20
            // and 30, so each gap and each edge is 30.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
        } else {
            // Without edges, the lefts are 0, 10 and 20 and the rights are 20, 10 and 0, so each
            // inner gap is still 30.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
        }
    }
}
