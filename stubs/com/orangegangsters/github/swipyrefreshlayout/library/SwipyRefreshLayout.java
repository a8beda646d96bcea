// Stands in for SwipyRefreshLayout (com.orangegangsters.github.swipyrefreshlayout, not served): androidx's
// SwipeRefreshLayout, whose pull from the top refreshes; the listener hears the direction, always TOP here.
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipyRefreshLayout extends SwipeRefreshLayout {
    private SwipyRefreshLayoutDirection mDirection = SwipyRefreshLayoutDirection.TOP;

    public SwipyRefreshLayout(Context context) {
        super(context);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library refreshes on bottom pulls for BOTTOM and BOTH, but this stub disables itself for
     * BOTTOM and refreshes only from the top.
     */
    public void setDirection(SwipyRefreshLayoutDirection direction) {
        mDirection = direction;
        setEnabled(direction != SwipyRefreshLayoutDirection.BOTTOM);
    }

    public SwipyRefreshLayoutDirection getDirection() {
        return mDirection;
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
            }
        });
    }

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }
}
