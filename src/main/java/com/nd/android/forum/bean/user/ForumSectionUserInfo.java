package com.nd.android.forum.bean.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.Date;

/**
 * 版块用户信息数据类型
 */
public class ForumSectionUserInfo extends ForumBaseType {

    private static final long serialVersionUID = 5607117804420986093L;

    /**
     * The forum id is a String while the user id is a long. Both end up as path segments in
     * ForumSectionUserInfoDao.
     */
    @JsonProperty("forum_id")
    private String mForumId;// 版块id

    @JsonProperty("uid")
    private long mUid;// 用户id

    @JsonProperty("grade")
    private int mGrade;// 等级

    @JsonProperty("join_time")
    private Date mJoinTime;// 加入时间

    /**
     * mRole and mStatus are kept as raw ints with no range check. When the key is absent they stay
     * 0, which matches no RoleType value.
     */
    @JsonProperty("role")
    private int mRole;// 角色

    @JsonProperty("status")
    private int mStatus;// 状态

    @JsonProperty("addition")
    private String mAddition;// 限制信息

    public ForumSectionUserInfo() {

    }

    /**
     * 获取版块ID
     * 
     * @return 版块ID
     */
    public String getForumId() {
        return mForumId;
    }

    /**
     * 设置版块ID
     * 
     * @param mForumId
     *            版块ID
     */
    public void setForumId(String mForumId) {
        this.mForumId = mForumId;
    }

    /**
     * 获取用户ID
     * 
     * @return 用户ID
     */
    public long getUid() {
        return mUid;
    }

    /**
     * 设置用户ID
     * 
     * @param mUid
     *            用户ID
     */
    public void setUid(long mUid) {
        this.mUid = mUid;
    }

    /**
     * 获取用户等级
     * 
     * @return 用户等级
     */
    public int getGrade() {
        return mGrade;
    }

    /**
     * 设置用户等级
     * 
     * @param mGrade
     *            用户等级
     */
    public void setGrade(int mGrade) {
        this.mGrade = mGrade;
    }

    /**
     * 获取用户加入时间
     * 
     * @return 用户加入时间
     */
    public Date getJoinTime() {
        // Returns a copy, so callers cannot alter the stored join time through the result. Null
        // stays null.
        return mJoinTime == null ? null : (Date) mJoinTime.clone();
    }

    /**
     * 设置版块加入时间
     * 
     * @param date
     *            加入时间
     */
    public void setJoinTime(Date date) {
        // Stores a copy, so later changes to the caller's Date are not seen here. Null clears the
        // time.
        if (date == null) {
            mJoinTime = null;
        } else {
            mJoinTime = (Date) date.clone();
        }
    }

    /**
     * 获取用户角色
     * 
     * @return 用户角色
     */
    public int getRole() {
        return mRole;
    }

    /**
     * 设置用户角色
     * 
     * @param mRole
     *            用户角色
     */
    public void setRole(int mRole) {
        this.mRole = mRole;
    }

    /**
     * 获取用户状态
     * 
     * @return 用户状态
     */
    public int getStatus() {
        return mStatus;
    }

    /**
     * 设置用户状态
     * 
     * @param mStatus
     *            用户状态
     */
    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    /**
     * 获取用户限制信息
     * 
     * @return 限制信息
     */
    public String getAddition() {
        return mAddition;
    }

    /**
     * 设置用户限制信息
     * 
     * @param mAddition
     *            限制信息
     */
    public void setAddition(String mAddition) {
        this.mAddition = mAddition;
    }

}
