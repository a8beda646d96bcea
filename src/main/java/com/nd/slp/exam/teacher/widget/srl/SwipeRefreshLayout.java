package com.nd.slp.exam.teacher.widget.srl;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh layout of the exam lists: androidx's, refreshing from the top.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
