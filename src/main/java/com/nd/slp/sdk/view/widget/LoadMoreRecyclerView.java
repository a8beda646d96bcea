/*
 * Calls onLoadMore when scrolling comes to rest with the last row visible, but only while
 * load-more is enabled, no-more is off and a listener is set. The three setters only change flags,
 * and each check reads them afresh, so they can be changed in any order at any time.
 */
package com.nd.slp.sdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that asks its listener for more rows when it is scrolled to its last row, until
 * it is told that there are no more.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onLoadMore();
    }

    private LoadingListener mLoadingListener;

    /**
     * Starts false, so nothing loads until setLoadMoreEnable(true) is called.
     */
    private boolean mLoadMoreEnable;

    private boolean mNoMore;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checking only at SCROLL_STATE_IDLE fires at most once for each scroll that comes to
        // rest, not on every frame. Layout managers that are not a LinearLayoutManager or one of
        // its subclasses, such as GridLayoutManager, never trigger a load.
        if (state != SCROLL_STATE_IDLE || !mLoadMoreEnable || mNoMore || mLoadingListener == null
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        // Example: with 20 rows, a last visible position of 19 meets 19 and fires. An empty list
        // also passes, since -1 meets -1.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            mLoadingListener.onLoadMore();
        }
    }
}
