/*
 * A scroll listener for a NestedScrollView that wraps a RecyclerView; it calls loadMore when the
 * outer view reaches its bottom. The RecyclerView's own nested scrolling is turned off, so the
 * outer view does all the scrolling.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 解决RecyclerView嵌套NestScrollView滑动到底部时，加载更多多次回调问题
 * 以及实现自定义RecyclerView状态
 */
public abstract class NestScrollViewScrollListener implements NestedScrollView.OnScrollChangeListener {

    public class RecyclerStatus {
        /**
         * 加载中
         */
        public static final int LOADING = 1;
        /**
         * 没有更多
         */
        public static final int NO_MORE = 2;
        /**
         * 正常（上拉加载更多）
         */
        public static final int NORMAL = 3;

    }

    protected NestScrollViewScrollListener(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fires only at the exact bottom offset, child height minus viewport height: e.g. heights
        // of 2000 and 800 give scrollY 1200.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            loadMore();
        }
    }

    public abstract void loadMore();
}
