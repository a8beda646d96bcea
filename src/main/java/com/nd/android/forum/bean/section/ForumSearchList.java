/*
 * Carries a JSON search result, binding the items array to ForumSearchInfo objects and the count
 * key to an int.
 */
package com.nd.android.forum.bean.section;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;

public class ForumSearchList extends ForumBaseType{
    private static final long serialVersionUID = 5607117804420986093L;
    
    public ForumSearchList() {
    }

    @JsonProperty("items")
    private List<ForumSearchInfo> mItems;
    
    @JsonProperty("count")
    private int mCount;

    public int getCount() {
        return mCount;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object's
     * items.
     */
    public List<ForumSearchInfo> getItems() {
        return mItems;
    }

    public void setItems(List<ForumSearchInfo> mItems) {
        this.mItems = mItems;
    }
}
