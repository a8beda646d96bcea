/*
 * Holds one page of section tags as read from JSON. Jackson fills the "count" and "items" keys
 * through the annotated fields, and callers read them back through plain getters and setters with
 * no checks or copying.
 */
package com.nd.android.forum.bean.tag;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;

/**
 * 版块标签列表数据类型
 */
public class ForumTagList extends ForumBaseType {

    private static final long serialVersionUID = 5607117804420986093L;

    @JsonProperty("count")
    private int mCount;// 版块标签总数

    /**
     * The list reference is stored and returned as given, so changes made to the list returned by
     * getItems show up in this object.
     */
    @JsonProperty("items")
    private List<ForumTagInfo> mItems;// 版块标签信息列表

    public ForumTagList() {

    }

    /**
     * 获取版块标签列表
     * 
     * @return 版块标签列表
     */
    public List<ForumTagInfo> getItems() {
        return mItems;
    }

    /**
     * 设置版块标签列表
     * 
     * @param mItems
     *            版块标签列表
     */
    public void setItems(List<ForumTagInfo> mItems) {
        this.mItems = mItems;
    }

    /**
     * 获取版块标签总数
     * 
     * @return 版块标签总数
     */
    public int getCount() {
        return mCount;
    }

    /**
     * 设置版块标签总数
     * 
     * @param mCount
     *            版块标签总数
     */
    public void setCount(int mCount) {
        this.mCount = mCount;
    }

}
