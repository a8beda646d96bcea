/*
 * Spaces RecyclerView items by giving each side half the gap, so neighbours add up to the full
 * space, with no outer gap at the first and last item.
 */
package com.nd.android.im.remind.ui.view.platter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Halves use integer division: space 10 gives 5 + 5 = 10, but 11 also gives 5 + 5 = 10.
        outRect.left = space / 2;
        outRect.right = space / 2;
        if (parent.getChildAdapterPosition(view) == 0) {                //第一个左边没有
            outRect.left = 0;
        }
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {   //最后一个右边没有
            outRect.right = 0;
        }
    }
}
