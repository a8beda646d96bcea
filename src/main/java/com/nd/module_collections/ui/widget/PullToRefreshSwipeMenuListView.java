package com.nd.module_collections.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 收藏选择页的列表（只用到 ListView 的行为：适配器与点击）
 */
public class PullToRefreshSwipeMenuListView extends ListView {

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = true;

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }
}
