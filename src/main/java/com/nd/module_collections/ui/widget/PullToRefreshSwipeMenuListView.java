/*
 * Adds an empty header view and an empty footer view to a ListView at construction, so they are in
 * place before an adapter is set. The two setters switch those rows between VISIBLE and GONE to
 * turn pull-to-refresh and load-more on or off.
 */
package com.nd.module_collections.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 收藏选择页的列表：第一行是下拉刷新的头部，最后一行是上拉加载的尾部（各自可关闭），其余为适配器的行
 */
public class PullToRefreshSwipeMenuListView extends ListView {
    private final View mHeaderView;
    private final View mFooterView;

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderView = new View(context);
        mFooterView = new View(context);
        // Passing false makes the header and footer rows unselectable, so they do not react like
        // list items.
        addHeaderView(mHeaderView, null, false);
        addFooterView(mFooterView, null, false);
    }

    public void setPullRefreshEnable(boolean enable) {
        mHeaderView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
    }
}
