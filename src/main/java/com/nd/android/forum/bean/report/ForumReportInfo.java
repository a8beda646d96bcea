/*
 * Holds one report record as Jackson reads it from JSON, with each private field bound to a
 * snake_case key such as report_time or post_info. The reported content arrives as nested
 * ForumPostInfo and ForumThreadInfo objects, and the rest are ids, a count, a status code and two
 * timestamps. The accessors pass values straight through, except the two Date properties, which
 * copy on the way in and out.
 */
package com.nd.android.forum.bean.report;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumThreadInfo;

import java.util.Date;

/**
 * 举报信息
 */
public class ForumReportInfo extends ForumBaseType {
    private static final long serialVersionUID = 5607117804420986093L;

    /**
     * Jackson needs this no-argument constructor to create the object before it fills the fields.
     */
    public ForumReportInfo() {
    }

    @JsonProperty("id")
    private long mId;

    @JsonProperty("post_info")
    private ForumPostInfo mPostInfo;

    @JsonProperty("thread_info")
    private ForumThreadInfo mThreadInfo;

    @JsonProperty("count")
    private int mCount;

    @JsonProperty("uid")
    private long mUid;

    @JsonProperty("report_time")
    private Date mReportTime;

    @JsonProperty("deal_time")
    private Date mDealTime;

    @JsonProperty("status")
    private int mStatus;

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public ForumPostInfo getPostInfo() {
        return mPostInfo;
    }

    public void setPostInfo(ForumPostInfo mPostInfo) {
        this.mPostInfo = mPostInfo;
    }

    public ForumThreadInfo getThreadInfo() {
        return mThreadInfo;
    }

    public void setThreadInfo(ForumThreadInfo mThreadInfo) {
        this.mThreadInfo = mThreadInfo;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }

    public long getUid() {
        return mUid;
    }

    public void setUid(long mUid) {
        this.mUid = mUid;
    }

    public Date getReportTime() {
        // Returns a clone, so a caller that changes the returned Date cannot alter the stored
        // time; a null time returns null.
        return mReportTime == null ? null : (Date) mReportTime.clone();
    }

    public void setReportTime(Date reportTime) {
        if (reportTime == null) {
            mReportTime = null;
        }
        else {
            // Copies the argument, so calling setTime on the caller's Date afterwards leaves this
            // report's time unchanged; deal time follows the same pattern.
            mReportTime = (Date) reportTime.clone();
        }
    }

    public Date getDealTime() {
        return mDealTime == null ? null : (Date) mDealTime.clone();
    }

    public void setDealTime(Date dealTime) {
        if (dealTime == null) {
            mDealTime = null;
        }
        else {
            mDealTime = (Date) dealTime.clone();
        }
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

}
