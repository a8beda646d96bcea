/*
 * A GridView that measures itself tall enough for all of its rows, so it never needs to scroll on
 * its own when placed inside a scrolling parent.
 */
package com.nd.slp.exam.teacher.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridView;

public class DisableScrollGridView extends GridView {
    public DisableScrollGridView(Context context) {
        super(context);
    }

    public DisableScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DisableScrollGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted to fit the
        // remaining 30; AT_MOST with this bound lets the grid report its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
