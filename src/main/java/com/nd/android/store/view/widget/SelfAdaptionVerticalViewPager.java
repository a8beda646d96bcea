/*
 * Sizes a vertical pager to the width of its widest child, so the pager wraps its content
 * horizontally and leaves height handling to the parent class.
 */
package com.nd.android.store.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SelfAdaptionVerticalViewPager extends VerticalViewPager {

    public SelfAdaptionVerticalViewPager(Context context) {
        super(context);
    }
    
    public SelfAdaptionVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 宽度取所有子控件测量宽度的最大值
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are measured with an unspecified width so each reports its natural width.
            // The pager's own height spec is passed through unchanged.
            int childMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childheightMeasureSpec = heightMeasureSpec;
            measureChild(child, childMeasureSpec, childheightMeasureSpec);
            // childHeigth holds the child's measured width.
            int childHeigth = child.getMeasuredWidth();
            if (childHeigth > maxWidth) {
                maxWidth = childHeigth;
            }
        }
        // With no children, the width spec from the parent is kept as given.
        if (getChildCount() > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
