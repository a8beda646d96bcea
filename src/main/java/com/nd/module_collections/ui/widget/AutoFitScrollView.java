/*
 * A ScrollView whose measured height is bounded by two dimension resources. It measures its single
 * child, then reports a height that depends only on whether the child is taller than the minimum.
 */
package com.nd.module_collections.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.nd.module_collections.R;

/**
 *  自适应ScllowView
 */
public class AutoFitScrollView extends ScrollView {

    private int mMaxHeight = 0;
    private int mMinHeight = 0;

    public AutoFitScrollView(Context context) {
        super(context);

        init();
    }

    public AutoFitScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public AutoFitScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * The bounds are read once, at construction, from collections_edit_tag_max_height and
     * collections_edit_tag_min_height; they are stored truncated to whole pixels.
     */
    private void init() {

        mMaxHeight = (int) getResources().getDimension(R.dimen.collections_edit_tag_max_height);
        mMinHeight = (int) getResources().getDimension(R.dimen.collections_edit_tag_min_height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Expects exactly one child at index 0, as ScrollView does; the view's width is taken
        // straight from the child's measured width.
        View child = getChildAt(0);
        child.measure(widthMeasureSpec, heightMeasureSpec);
        int newWidth = child.getMeasuredWidth();
        int newHeight = child.getMeasuredHeight();

        // A child at or below the minimum gets the minimum height. Any child taller than the
        // minimum gets the maximum height, whether it is shorter or taller than that maximum. For
        // example, with min 40 and max 120, a 30 px child reports 40, and children of 60 px or 200
        // px both report 120.
        if (newHeight <= mMinHeight) {
            newHeight = mMinHeight;
        } else if (newHeight > mMinHeight) {
            if (newHeight < mMaxHeight) {
                newHeight = mMaxHeight;
            } else if (newHeight >= mMaxHeight) {
                newHeight = mMaxHeight;
            }
        }

        setMeasuredDimension(newWidth, newHeight);
    }
}
