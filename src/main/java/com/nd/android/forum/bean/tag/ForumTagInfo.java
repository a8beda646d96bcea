package com.nd.android.forum.bean.tag;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.Date;

/**
 * 版块标签信息数据类型
 */
public class ForumTagInfo extends ForumBaseType {

    /**
     * This serialVersionUID value is shared by every bean shown here. Changing it makes instances
     * serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 5607117804420986093L;

    /**
     * Jackson reads and writes this field under the key given in JsonProperty, not the field name.
     * Renaming the field is harmless; changing the key string changes the JSON mapping.
     */
    @JsonProperty("id")
    private String mId;// 版块标签id

    @JsonProperty("tid")
    private long mTid;// 版块/主题id

    @JsonProperty("heat")
    private int mHeat;// 热度

    @JsonProperty("name")
    private String mName;// 版块标签名称

    @JsonProperty("add_time")
    private Date mAddTime;// 添加时间

    @JsonProperty("addition")
    private String mAddition;// 限制信息

    public ForumTagInfo() {

    }

    /**
     * 获取版块标签id
     * 
     * @return 版块标签id
     */
    public String getId() {
        return mId;
    }

    /**
     * 设置版块标签ID
     * 
     * @param mId
     *            版块标签id
     */
    public void setId(String mId) {
        this.mId = mId;
    }

    /**
     * 获取主题/版块的id
     * 
     * @return 主题/版块的id
     */
    public long getTid() {
        return mTid;
    }

    /**
     * 设置主题/版块的id
     * 
     * @param mTid
     *            主题/版块的id
     */
    public void setTid(long mTid) {
        this.mTid = mTid;
    }

    /**
     * 获取版块标签热度
     * 
     * @return 热度
     */
    public int getHeat() {
        return mHeat;
    }

    /**
     * 设置版块标签热度
     * 
     * @param mHeat
     *            版块标签热度
     */
    public void setHeat(int mHeat) {
        this.mHeat = mHeat;
    }

    /**
     * 获取版块标签名称
     * 
     * @return 版块标签名称
     */
    public String getName() {
        return mName;
    }

    /**
     * 设置版块标签名称
     * 
     * @param mName
     *            版块标签名称
     */
    public void setName(String mName) {
        this.mName = mName;
    }

    /**
     * 获取添加时间
     * 
     * @return 添加时间
     */
    public Date getAddTime() {
        // Returns a copy, so a caller changing the returned Date leaves the stored time unchanged.
        // Null stays null.
        return mAddTime == null ? null : (Date) mAddTime.clone();
    }

    /**
     * 设置添加时间
     * 
     * @param date
     *            添加时间
     */
    public void setAddTime(Date date) {
        // Keeps a copy of the argument, so later changes to the caller's Date do not reach this
        // object. Passing null clears the time.
        if (date == null) {
            mAddTime = null;
        } else {
            mAddTime = (Date) date.clone();
        }
    }

    /**
     * 获取关联信息
     * 
     * @return 关联信息
     */
    public String getAddition() {
        return mAddition;
    }

    /**
     * 设置关联信息
     * 
     * @param mAddition
     *            关联信息
     */
    public void setAddition(String mAddition) {
        this.mAddition = mAddition;
    }

}
