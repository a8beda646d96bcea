/*
 * Leaves a gap of one dp, rounded down but never under one pixel, to the right of and below every
 * grid cell.
 */
package com.nd.module_cloudalbum.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 照片网格之间一像素的空隙
 */
public class CustomDividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public CustomDividerGridItemDecoration(Context context) {
        // The int cast truncates the density, so 1.5 gives 1 and 3.0 gives 3; the max keeps
        // low-density screens, such as 0.75, at one pixel.
        mSpace = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mSpace, mSpace);
    }
}
