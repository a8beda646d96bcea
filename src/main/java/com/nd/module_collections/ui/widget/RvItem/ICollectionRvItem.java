/*
 * Describes one favorite row in search results: it binds a favorite together with the search
 * keyword, returns that favorite, sets up its click handling and releases resources when recycled.
 */
package com.nd.module_collections.ui.widget.RvItem;

import android.view.View;

import com.nd.module_collections.sdk.bean.Favorite;

/**
 * 搜索结果中的一条收藏
 */
public interface ICollectionRvItem {
    void setData(Favorite favorite, String keyword);

    Favorite getData();

    void setClickListener(View v);

    void onViewRecycled();
}
