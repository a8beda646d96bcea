/*
 * Serializable holder for vote-publish settings: the scope a vote is published to, its business
 * type, whether drafts are on and which draft to load, and whether and how the range area is
 * shown. Fields are read and written only through plain accessors with no checks, so any of them
 * may be null or zero unless the caller sets it.
 */
package com.nd.sdp.android.ndvote.module.votepublish;

import com.nd.sdp.android.ndvote.bean.RangeRole;

import java.io.Serializable;

/**
 * 设置参数实体
 */

public class Request implements Serializable {
    
    private int scopeType;//以何种方式发布
    private String scopeId;// 发布scopeId
    private String bizType;// 业务类型
    private boolean draftOnOff;// 是否支持草稿箱
    private String draftId;// 草稿id
    /**
     * Starts as true, so the range area shows unless a caller turns it off; every other field
     * starts at the Java default of 0, false or null.
     */
    private boolean showRange = true; // 展示范围设置区域
    private RangeRole rangeRole; // 预设范围设置项

    public int getScopeType() {
        return scopeType;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public boolean isDraftOnOff() {
        return draftOnOff;
    }

    public void setDraftOnOff(boolean draftOnOff) {
        this.draftOnOff = draftOnOff;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public boolean isShowRange() {
        return showRange;
    }

    public void setShowRange(boolean showRange) {
        this.showRange = showRange;
    }

    public RangeRole getRangeRole() {
        return rangeRole;
    }

    public void setRangeRole(RangeRole rangeRole) {
        this.rangeRole = rangeRole;
    }
}
