/*
 * Adds fixed spacing around the items of a RecyclerView laid out by a LinearLayoutManager, using
 * the two sizes given to the constructor. Items in a vertical list get top, left and right gaps,
 * and the last item also gets a bottom gap. Items in a horizontal list get top, left and bottom
 * gaps, and the last item also gets a right gap.
 */
package com.nd.sdp.android.common.ui.recyclelist.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space Item Decoration.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mTopBottom;
    private final int mLeftRight;

    public SpaceItemDecoration(int leftRight, int topDown) {
        mLeftRight = leftRight;
        mTopBottom = topDown;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any layout manager that is not a LinearLayoutManager (or a subclass) makes this cast
        // throw ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            //两边留白
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                // Only the last adapter item gets the closing gap. With 5 items that is position
                // 4, so the list ends with the same spacing it starts with.
                outRect.bottom = mTopBottom;
            }
            // Every item gets a top gap and only the last gets a bottom gap, so neighbouring items
            // are separated by a single mTopBottom.
            outRect.top = mTopBottom;
            outRect.left = mLeftRight;
            outRect.right = mLeftRight;
        } else {
            //上下留白
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                // Mirrors the vertical case: only the last item adds a right gap, so the
                // horizontal run ends with mLeftRight space.
                outRect.right = mLeftRight;
            }
            outRect.top = mTopBottom;
            outRect.left = mLeftRight;
            outRect.bottom = mTopBottom;
        }
    }
}
