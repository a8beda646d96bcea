/*
 * Holds a JSON list of sections, each element parsed as a full ForumSectionInfo, plus the count
 * value the response carries.
 */
package com.nd.android.forum.bean.section;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;

/**
 * 板块列表
 */
public class ForumSectionList extends ForumBaseType {
    private static final long serialVersionUID = 5607117804420986093L;

    public ForumSectionList() {
    }

    @JsonProperty("items")
    private List<ForumSectionInfo> mItems;
    
    @JsonProperty("count")
    private int mCount;

    public List<ForumSectionInfo> getItems() {
        return mItems;
    }

    public void setItems(List<ForumSectionInfo> items) {
        mItems = items;
    }

    public int getCount() {
        return mCount;
    }

    /**
     * The count is stored as given and can differ from getItems().size(), since neither setter
     * updates the other.
     */
    public void setCount(int mCount) {
        this.mCount = mCount;
    }
    
}
