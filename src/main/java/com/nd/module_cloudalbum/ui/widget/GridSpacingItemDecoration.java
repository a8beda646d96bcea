/*
 * Spaces grid cells so that both outer edges and the gaps between columns get the same width, and
 * adds the spacing below every cell. The span count comes from a GridLayoutManager, or is 1 for
 * any other layout manager. With a header, position 0 gets no offsets and later positions are
 * shifted down by one to find their column.
 */
package com.nd.module_cloudalbum.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_cloudalbum.R;

/**
 * 相册网格的间距；hasHeader 为 true 时第一项（头部）不留间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;
    private final boolean mHasHeader;

    public GridSpacingItemDecoration(Context context, boolean hasHeader) {
        mSpacing = context.getResources().getDimensionPixelSize(R.dimen.cloudalbum_main_album_name_item_decoration);
        mHasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (mHasHeader && position == 0) {
            return;
        }
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // Subtracting the header makes the first real item fall in column 0; each item is assumed
        // to take a single span.
        int column = (mHasHeader ? position - 1 : position) % spanCount;
        // The left and right offsets split the spacing so that every column loses the same width.
        // With spacing 12 and 3 columns, column 0 gets 12 left and 4 right, column 1 gets 8 and 8,
        // and column 2 gets 4 and 12, so both edges and every gap are 12.
        outRect.left = mSpacing - column * mSpacing / spanCount;
        outRect.right = (column + 1) * mSpacing / spanCount;
        outRect.bottom = mSpacing;
    }
}
