/*
 * Wraps one JSON list of category entries: the items array becomes a list of ForumCategoryInfo,
 * and count is read as a separate int.
 */
package com.nd.android.forum.bean.section;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;

/**
 * 板块分类列表
 */
public class ForumCategoryList extends ForumBaseType {
    private static final long serialVersionUID = 5607117804420986093L;

    public ForumCategoryList() {
    }

    @JsonProperty("items")
    private List<ForumCategoryInfo> mItems;

    /**
     * Taken from the count key as sent; nothing here keeps it equal to the size of mItems.
     */
    @JsonProperty("count")
    private int mCount;

    public List<ForumCategoryInfo> getItems() {
        return mItems;
    }

    public void setItems(List<ForumCategoryInfo> items) {
        mItems = items;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }
}
