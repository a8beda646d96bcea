/*
 * Applies the same spacing arithmetic as the regular grid, but for a staggered grid. The column
 * comes from the span index that the staggered layout manager gives each item, and the span count
 * is fixed at construction. With a header, position 0 gets no offsets.
 */
package com.nd.module_cloudalbum.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.module_cloudalbum.R;

/**
 * 瀑布流的间距；hasHeader 为 true 时第一项（头部）不留间距
 */
public class GridStaggeredSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;
    private final int mSpanCount;
    private final boolean mHasHeader;

    public GridStaggeredSpacingItemDecoration(Context context, int spanCount, boolean hasHeader) {
        mSpacing = context.getResources().getDimensionPixelSize(R.dimen.cloudalbum_staggered_grid_spacing_item_decoration);
        mSpanCount = spanCount;
        mHasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mHasHeader && parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        // In a staggered layout, position modulo span count need not match the column an item is
        // placed in, so the span index is used instead. Views without staggered layout params are
        // treated as column 0.
        int column = view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams
                ? ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() : 0;
        // The span count passed in must match the layout manager's. With spacing 10 and 2 columns,
        // column 0 gets left 10 and right 5, and column 1 gets left 5 and right 10.
        outRect.left = mSpacing - column * mSpacing / mSpanCount;
        outRect.right = (column + 1) * mSpacing / mSpanCount;
        outRect.bottom = mSpacing;
    }
}
