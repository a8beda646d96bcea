/*
 * Expandable list that sizes its height to its content, up to an optional maximum read from the
 * store_max_height styleable attribute. onMeasure drops the height constraint passed by the parent
 * and uses an AT_MOST spec instead, either the cap or a size large enough to be in effect
 * unbounded.
 */
package com.nd.android.store.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import com.nd.android.store.R;

public class StaticExpandableListView extends ExpandableListView {

    /**
     * Height cap in pixels; 0, the default when the attribute is absent, means no cap.
     */
    private int mMaxHeight;

    public StaticExpandableListView(Context context) {
        this(context, null);
    }

    public StaticExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaticExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.store_max_height_listview);
        mMaxHeight = a.getDimensionPixelOffset(R.styleable.store_max_height_listview_store_max_height, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST));
        } else {
            // Integer.MAX_VALUE >> 2 keeps the size within the bits MeasureSpec leaves free of its
            // two mode bits, so the list may grow as tall as its rows require.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
