/*
 * Makes a RelativeLayout whose height always equals its width. onMeasure passes the width
 * constraint in place of the height constraint.
 */
package com.nd.module_collections.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 高度与宽度相同的 RelativeLayout
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec stands in for the height spec. With an exact width of 120, the view
        // measures 120 by 120 whatever height it was offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
