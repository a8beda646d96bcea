/*
 * Jackson-mapped reminder payload. It carries a business code, an order number, the sender,
 * receivers, modalities, title, content, strategies and ext settings. It has no id, status or
 * timestamp fields, unlike the beans read back from the server. The field annotations set the JSON
 * keys, and most accessors are hidden with @JsonIgnore. Receivers are copied in and out, not
 * shared with callers.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties (ignoreUnknown = true)
public class CreateRemindBean {

    // Starts null and stays null unless it is set or supplied as "ext" in JSON.
    @JsonProperty ("ext")
    @JsonDeserialize (contentAs = RemindExtBean.class)
    private RemindExtBean mCreateRemindExtBean;

    @JsonProperty ("biz")
    private String mBizCode = "";

    @JsonProperty ("biz_order_no")
    private String mBizOrderNo = "";

    @JsonProperty ("sender")
    private long mSender = 0;

    // Kept beside the "receivers" list. Nothing in this class merges the two, so each one is sent
    // exactly as it was set.
    @JsonProperty ("receiver")
    private long mReceiver = 0;

    @JsonProperty ("receivers")
    @JsonDeserialize (contentAs = String.class)
    private List<String> mReceivers = new ArrayList<String>();

    // Modality entries are plain strings, and contentAs makes Jackson read each one as a String.
    @JsonProperty ("modality")
    @JsonDeserialize (contentAs = String.class)
    private List<String> mRemindType = new ArrayList<String>();

    @JsonProperty ("title")
    private String mTitle = "";

    @JsonProperty ("content")
    private List<BaseAlarmContent> mContents = new ArrayList<BaseAlarmContent>();

    @JsonProperty ("strategy")
    private List<BaseRemindStrategy> mStrategies = new ArrayList<BaseRemindStrategy>();

    @JsonIgnore
    public RemindExtBean getCreateRemindExtBean() {
        return mCreateRemindExtBean;
    }

    public void setCreateRemindExtBean(RemindExtBean createRemindExtBean) {
        mCreateRemindExtBean = createRemindExtBean;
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
    public String getBizOrderNo() {
        return mBizOrderNo;
    }

    @JsonIgnore
    public void setBizOrderNo(String bizOrderNo) {
        mBizOrderNo = bizOrderNo;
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

    @JsonIgnore
    public List<String> getRemindType() {
        return mRemindType;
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
        mTitle = title;
    }

    @JsonIgnore
    public List<BaseAlarmContent> getContents() {
        return mContents;
    }

    @JsonIgnore
    public void setContents(List<BaseAlarmContent> contents) {
        mContents = contents;
    }

    @JsonIgnore
    public List<BaseRemindStrategy> getStrategies() {
        return mStrategies;
    }

    @JsonIgnore
    public void setStrategies(List<BaseRemindStrategy> strategies) {
        mStrategies = strategies;
    }

    // Returns a copy, so callers cannot change the bean through it. Unlike BaseRemindBean there is
    // no fallback to mReceiver, so an empty list stays empty even when a single receiver is set.
    public List<String> getReceivers() {
        return new ArrayList<>(mReceivers);
    }

    // A null argument is ignored and the current receivers are kept. Otherwise the list is cleared
    // and refilled, so passing ["1","2"] after ["3"] leaves exactly ["1","2"].
    public void setReceivers(List<String> receivers) {
        if (receivers == null) {
            return;
        }
        mReceivers.clear();
        mReceivers.addAll(receivers);
    }
}
