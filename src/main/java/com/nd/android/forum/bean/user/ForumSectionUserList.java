/*
 * Wraps the users of one section as read from JSON, with Jackson filling "count" and "items". The
 * count is a separate field, not computed from the list, so the two can differ and neither setter
 * updates the other.
 */
package com.nd.android.forum.bean.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;

/**
 * 版块用户集合
 */
public class ForumSectionUserList extends ForumBaseType {

    private static final long serialVersionUID = 5607117804420986093L;

    @JsonProperty("count")
    private int mCount;// 版块中用户数目

    /**
     * Null when the response has no "items" key, since nothing here initializes it.
     */
    @JsonProperty("items")
    private List<ForumSectionUserInfo> mItems;// 版块中用户的信息列表

    public ForumSectionUserList() {

    }

    /**
     * 获取版块用户集合
     * 
     * @return 版块用户集合
     */
    public List<ForumSectionUserInfo> getItems() {
        return mItems;
    }

    /**
     * 设置版块用户集合
     * 
     * @param mItems
     *            版块用户集合
     */
    public void setItems(List<ForumSectionUserInfo> mItems) {
        this.mItems = mItems;
    }

    /**
     * 获取版块用户总数
     * 
     * @return 版块用户总数
     */
    public int getCount() {
        return mCount;
    }

    /**
     * 设置版块用户总数
     * 
     * @param mCount
     *            版块用户总数
     */
    public void setCount(int mCount) {
        this.mCount = mCount;
    }

}
