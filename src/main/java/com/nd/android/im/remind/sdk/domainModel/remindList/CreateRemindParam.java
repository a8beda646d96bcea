/*
 * Mutable holder of the inputs for creating a remind, which MyCreatedRemindList.createRemind
 * validates and copies into a request bean. Most members are plain setters and getters. Expiry and
 * duration instead resolve defaults when unset, reading the manager's default remind config or
 * fixed fallbacks. Receivers are accumulated across calls and handed out as copies.
 */
package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;

import java.util.ArrayList;
import java.util.List;

public class CreateRemindParam {

    private String mBizCode;          //业务ID
    private String mBizOrderNo;
    /**
     * Sender uid; createRemind requires it to be above 0.
     */
    private long mSender;       // 发送者的uid
    /**
     * Single receiver uid; 0 or below is accepted only if the receivers list is non-empty.
     */
    private long mRecver;       // 接收者的uid
    private List<String> mModalities;   // 提醒方式
    private String mTitle;            // 名称
    private List<BaseAlarmContent> mContents;        // 提醒内容
    private List<BaseRemindStrategy> mStrategies;    // 提醒触发策略
    /**
     * Starts empty and is never null, so getReceivers and the receiver check can call size safely.
     */
    private List<String> mReceivers = new ArrayList<String>();
    /**
     * 0 or below for mExpired and mDuration means the getters substitute a default.
     */
    private int mExpired = 0;
    private int mDuration= 0;

    /**
     * ctor
     */
    public CreateRemindParam() {
    }

    /**
     * setBizCode
     * @param pBizCode codeStr
     */
    public void setBizCode(String pBizCode) {
        this.mBizCode = pBizCode;
    }

    public void setBizOrderNo(String pBizOrderNo) {
        this.mBizOrderNo = pBizOrderNo;
    }
    /**
     * setSender
     * @param pSender sender
     */
    public void setSender(long pSender) {
        this.mSender = pSender;
    }

    /**
     * setRecver
     * @param pRecver recver
     */
    public void setRecver(long pRecver) {
        this.mRecver = pRecver;
    }

    /**
     * setModalities
     * @param pModality modalities
     */
    public void setModalities(List<String> pModality) {
        // Stores the caller's list reference, so later changes to that list are seen by this
        // object; setContents and setStrategies do the same.
        this.mModalities = pModality;
    }

    /**
     * setTitle
     * @param pTitle title
     */
    public void setTitle(String pTitle) {
        this.mTitle = pTitle;
    }

    /**
     * setContents
     * @param pContents List ccontents
     */
    public void setContents(List<BaseAlarmContent> pContents) {
        this.mContents = pContents;
    }

    public void setStrategies(List<BaseRemindStrategy> pStrategies) {
        this.mStrategies = pStrategies;
    }

    /**
     * A stored expiry above 0 wins; otherwise the default config is read on every call, and with
     * no config the fallback is 15 * 60 = 900, so setExpired(-5) also yields the default.
     */
    public int getExpired() {
        int expired;
        if(mExpired <= 0) {
            RemindConfig config = RemindManager.getInstance().getDefaultRemindConfig();
            if(config != null) {
                expired = config.getDefaultReminderExpired();
            }else {
                expired = 15 * 60;
            }
        }else {
            expired = mExpired;
        }

        return expired;
    }

    public void setExpired(int pExpired) {
        this.mExpired = pExpired;
    }

    /**
     * Same rule as getExpired: a positive stored duration wins, else the config default, else 15.
     */
    public int getDuration() {
        int duration;
        if(mDuration <= 0) {
            RemindConfig config = RemindManager.getInstance().getDefaultRemindConfig();
            if(config != null) {
                duration = config.getDefaultReminderDuration();
            }else {
                duration = 15;
            }
        }else {
            duration = mDuration;
        }

        return duration;
    }

    public void setDuration(int pDuration) {
        this.mDuration = pDuration;
    }

    /**
     * getBizCode
     * @return bizCode
     */
    public String getBizCode() {
        return mBizCode;
    }

    public String getBizOrderNo() {
        return mBizOrderNo;
    }

    /**
     * getSender
     * @return sender
     */
    public long getSender() {
        return mSender;
    }

    /**
     * getRecver
     * @return recver
     */
    public long getRecver() {
        return mRecver;
    }

    /**
     * getModalities
     * @return modalities
     */
    public List<String> getModalities() {
        return mModalities;
    }

    /**
     * getTitle
     * @return title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * getContents
     * @return List<BaseAlarmContent>
     */
    public List<BaseAlarmContent> getContents() {
        return mContents;
    }

    /**
     * getStrategies
     * @return List<BaseRemindStrategy>
     */
    public List<BaseRemindStrategy> getStrategies() {
        return mStrategies;
    }

    /**
     * Appends rather than replaces, so calls with [a] and then [b] give [a, b], duplicates
     * included; null is ignored.
     */
    public void setReceivers(final List<String> pReceiverIds) {
        if (null == pReceiverIds) {
            return;
        }
        mReceivers.addAll(pReceiverIds);
    }

    public List<String> getReceivers() {
        // Returns a copy, so callers cannot change the internal list through it.
        return new ArrayList<String>(mReceivers);
    }
}
