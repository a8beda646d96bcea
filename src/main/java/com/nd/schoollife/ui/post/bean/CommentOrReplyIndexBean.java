/*
 * Holds a comment or reply ID and its index position, both set once by the constructor and only
 * read afterwards.
 */
package com.nd.schoollife.ui.post.bean;

/**
 * 评论或者回复的ID及其索引位置
 * 
 */
public class CommentOrReplyIndexBean {
    private String mID;
    private int mIndex;

    /**
     * 构造方法
     * 
     * @param groupId 评论或者回复的ID
     * @param index 索引位置
     */
    public CommentOrReplyIndexBean(String groupId, int index) {
        this.mID = groupId;
        this.mIndex = index;
    }

    public String getID() {
        return mID;
    }

    public int getIndex() {
        return mIndex;
    }
}
