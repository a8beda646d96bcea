/*
 * Holds the reminder fields shared by beans read from the server: business code, sender and
 * receivers, delivery modalities, title, content items, strategies, three timestamps, priority and
 * a nested ext settings object. In Java the timestamps are longs, and they pass through
 * ServerTimeDeserializer and ServerTimeSerializer on their way in and out of JSON. The accessors
 * carry @JsonIgnore, so the field annotations decide the wire format. Helper getters split the
 * content list into text and non-text items. getReceivers merges the single "receiver" value into
 * the "receivers" list.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.serializer.ServerTimeDeserializer;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.serializer.ServerTimeSerializer;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties (ignoreUnknown = true)
public class BaseRemindBean implements Serializable {
    // Starts null, so callers of getRemindExtBean must handle a missing "ext" object.
    @JsonProperty ("ext")
    @JsonDeserialize (contentAs = RemindExtBean.class)
    private RemindExtBean mRemindExtBean;

    @JsonProperty ("biz")
    protected String mBizCode = "";

    @JsonProperty ("sender")
    protected long mSender = 0;

    @JsonProperty ("receiver")
    protected long mReceiver = 0;

    // Receiver ids are kept as strings. getReceivers falls back to mReceiver when this list is
    // empty.
    @JsonProperty ("receivers")
    protected List<String> mReceivers = new ArrayList<String>();

    @JsonProperty ("modality")
    @JsonDeserialize (contentAs = String.class)
    protected List<String> mRemindType = new ArrayList<String>();

    @JsonProperty ("title")
    protected String mTitle = "";

    @JsonProperty ("content")
    protected List<BaseAlarmContent> mContents = new ArrayList<BaseAlarmContent>();

    @JsonProperty ("strategy")
    protected List<BaseRemindStrategy> mStrategies = new ArrayList<BaseRemindStrategy>();

    @JsonProperty ("create_time")
    @JsonDeserialize(using = ServerTimeDeserializer.class)
    @JsonSerialize(using = ServerTimeSerializer.class)
    protected long mCreateTime = 0;

    @JsonProperty ("update_time")
    @JsonDeserialize (using = ServerTimeDeserializer.class)
    @JsonSerialize (using = ServerTimeSerializer.class)
    protected long mUpdateTime = 0;

    @JsonProperty ("remind_time")
    @JsonDeserialize (using = ServerTimeDeserializer.class)
    @JsonSerialize (using = ServerTimeSerializer.class)
    protected long mRemindTime = 0;

    @JsonProperty ("priority")
    private int mPriority = 0;//0：默认

    @JsonIgnore
    public RemindExtBean getRemindExtBean() {
        return mRemindExtBean;
    }

    @JsonIgnore
    public void setRemindExtBean(RemindExtBean remindExtBean) {
        mRemindExtBean = remindExtBean;
    }

    @JsonIgnore
    public long getSender() {
        return mSender;
    }

    @JsonIgnore
    public void setSender(long sender) {
        mSender = sender;
    }

    @JsonIgnore
    public long getReceiver() {
        return mReceiver;
    }

    @JsonIgnore
    public void setReceiver(long receiver) {
        mReceiver = receiver;
    }

    // Returns a copy, so callers can change the result without touching the bean. A null field,
    // which setRemindType can store, yields a fresh empty list.
    @JsonIgnore
    public List<String> getRemindType() {
        if (mRemindType == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(mRemindType);
    }

    @JsonIgnore
    public void setRemindType(List<String> remindType) {
        mRemindType = remindType;
    }

    @JsonIgnore
    public String getTitle() {
        return mTitle;
    }

    @JsonIgnore
    public void setTitle(String title) {
        this.mTitle = title;
    }

    @JsonIgnore
    public List<BaseAlarmContent> getContents() {
        return mContents;
    }

    @JsonIgnore
    public void setContents(List<BaseAlarmContent> contents) {
        this.mContents = contents;
    }

    @JsonIgnore
    public List<BaseRemindStrategy> getStrategies() {
        return mStrategies;
    }

    @JsonIgnore
    public void setStrategies(List<BaseRemindStrategy> strategies) {
        this.mStrategies = strategies;
    }

    @JsonIgnore
    public String getBizCode() {
        return mBizCode;
    }

    @JsonIgnore
    public void setBizCode(String bizCode) {
        mBizCode = bizCode;
    }

    @JsonIgnore
    public long getCreateTime() {
        return mCreateTime;
    }

    @JsonIgnore
    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }


    @JsonIgnore
    public long getUpdateTime() {
        return mUpdateTime;
    }

    @JsonIgnore
    public void setUpdateTime(long UpdateTime) {
        mUpdateTime = UpdateTime;
    }

    /**
     * 提醒时间
     * @return 提醒时间
     */
    @JsonIgnore
    public long getRemindTime() {
        return mRemindTime;
    }

    /**
     * 提醒时间
     * @param remindTime 提醒时间
     */
    @JsonIgnore
    public void setRemindTime(long remindTime) {
        mRemindTime = remindTime;
    }

    // Returns null, not an empty list, when contents are null or empty. Otherwise it builds a new
    // list of only the AlarmContentText items, in their original order, and that list may be
    // empty. For contents [text A, other B, text C] the result is [A, C].
    @JsonIgnore
    public List<AlarmContentText> getContentText() {
        if (getContents() == null || getContents().size() <= 0) {
            return null;
        }
        List<AlarmContentText> result = new ArrayList<AlarmContentText>();
        for (BaseAlarmContent content : getContents()) {
            if (content instanceof AlarmContentText) {
                result.add((AlarmContentText) content);
            }
        }
        return result;

    }

    // Complement of getContentText, with the same null result for null or empty contents.
    // Otherwise it returns every item that is not an AlarmContentText, in order, so [text A, other
    // B, text C] gives [B].
    @JsonIgnore
    public List<BaseAlarmContent> getContentOthers() {
        if (getContents() == null || getContents().size() <= 0) {
            return null;
        }
        List<BaseAlarmContent> result = new ArrayList<>();
        for (BaseAlarmContent content : getContents()) {
            if (!(content instanceof AlarmContentText)) {
                result.add(content);
            }
        }
        return result;
    }

    /**
     * 提醒主要获取mReceivers字段，当mReceivers字段没有时，兼容获取mReceiver字段。
     * @return 接收人;
     */
    @JsonIgnore
    public List<String> getReceivers() {
        // The list is created lazily here, because a setter or deserialization may have left the
        // field null.
        if (mReceivers == null) {
            mReceivers = new ArrayList<>();
        }
        // The fallback writes into the field itself, so the converted id stays in the bean after
        // the first call. For example, an empty list with mReceiver 10086 becomes ["10086"].
        if (mReceivers.isEmpty() && mReceiver != 0) {
            mReceivers.add(mReceiver + "");
        }
        // Returns the bean's own list rather than a copy, so a caller's edits change the bean.
        return mReceivers;
    }

    // A null argument is ignored and the current receivers are kept. Otherwise the contents are
    // copied into the bean's own list, so later changes to the argument do not reach the bean.
    // Once the list is non-empty, the mReceiver fallback in getReceivers no longer applies.
    public void setReceivers(List<String> receivers) {
        if (receivers == null) {
            return;
        }
        if (mReceivers == null) {
            mReceivers = new ArrayList<>();
        }
        mReceivers.clear();
        mReceivers.addAll(receivers);
    }

    public void setPriority(int priority) {
        this.mPriority = priority;
    }

    @JsonIgnore
    public int getPriority() {
        return mPriority;
    }
}
