/*
 * Attaches a scroll listener to each direct RecyclerView child once inflation finishes, so a list
 * added later in code is not watched. A load-more request is gated by a flag that this class sets
 * and the caller clears.
 */
package com.nd.hy.android.hightech.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh layout that also asks for more when its list is scrolled to its end, once until
 * {@link #setLoadingMore(boolean)} ends the loading.
 */
public class SwipeRefreshLayoutPlus extends SwipeRefreshLayout {

    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadingMore;

    public SwipeRefreshLayoutPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadingMore(boolean loadingMore) {
        mLoadingMore = loadingMore;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Fires on a downward scroll that leaves the list unable to scroll any
                        // further down. Layout passes report dy of zero, so they never trigger a
                        // load.
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    private void loadMore() {
        // Skips while a pull refresh is running. The flag is set before the call, so a listener
        // that finishes synchronously can still clear it.
        if (!mLoadingMore && !isRefreshing() && mOnLoadMoreListener != null) {
            mLoadingMore = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
