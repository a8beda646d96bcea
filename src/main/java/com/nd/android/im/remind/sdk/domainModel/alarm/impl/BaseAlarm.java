/*
 * Wraps an AlarmBean and exposes it as an IAlarm. Most getters read straight from the bean, times
 * become Date objects, remind-type strings map to RemindType, and sender and receiver IDs are
 * resolved to user info through UserCenterUtils. It also derives cyclic and expired state from the
 * bean and can open a server-supplied detail page. Equality and hash rest on the bean alone.
 * Subclasses add create-side or receive-side behavior over the same bean.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.IAlarmHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindExtBean;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remind.sdk.utils.UserCenterUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class BaseAlarm implements IAlarm {

    /**
     * Accessors read this without a null check, so an instance made by the no-arg constructor
     * needs the bean set before use. Only jumpServerReminderHref, equals, hashCode and toString
     * handle a null bean.
     */
    protected AlarmBean mData = null;

    public BaseAlarm() {

    }
    public BaseAlarm(AlarmBean data) {
        mData = data;
    }

    protected IAlarmHttpService getHttpService() {
        return RemindServiceFactory.getInstance().getAlarmHttpService();
    }

    public AlarmBean getData() {
        return mData;
    }

    @Override
    public String getBizCode() {
        return mData.getBizCode();
    }

    @Override
    public String getAlarmID() {
        return mData.getAlarmID();
    }

    @Override
    public String getRemindID() {
        return mData.getRemindID();
    }

    @Override
    public String getTitle() {
        return mData.getTitle();
    }

    @Override
    public String getStatus() {
        return mData.getStatus();
    }

    @Override
    public long getSender(){ return mData.getSender(); }

    @Override
    public Observable<IUser> getSenderInfo(){
        return UserCenterUtils.getUserInfo(getSender());
    }


    @Override
    public long getReceiver(){
        return mData.getReceiver();
    }

    @Override
    public Observable<IUser> getReceiverInfo(){
        return UserCenterUtils.getUserInfo(getReceiver());
    }


    @Override
    public Date getCreateTime() {
        // A new Date is built from the bean's millisecond value on every call, so a caller may
        // change the returned Date without touching the bean.
        return new Date(mData.getCreateTime());
    }

    @Override
    public Date getRemindTime() {
        return new Date(mData.getRemindTime());
    }

    @Override
    public Date getUpdateTime() {
        return new Date(mData.getUpdateTime());
    }


    @Override
    public List<RemindType> getRemindType() {
        // Unrecognized type strings are skipped and a null source gives an empty list, so the
        // result is never null. For example, one known and one unknown string yield a one-element
        // list.
        List<RemindType> result = new ArrayList<>();

        if (mData.getRemindType() == null) {
            return result;
        }

        for(String typeStr : mData.getRemindType()) {
            RemindType type = RemindType.getType(typeStr);
            if (type != null) {
                result.add(type);
            }
        }

        return result;
    }

    /**
     * 如果带有服务端详情，跳转到服务端详情，否则返回false
     * @param context
     */
    public boolean jumpServerReminderHref(Context context){
        // Only a non-empty detail href leads to navigation through AppFactory. A null bean, a null
        // extension or an empty href returns false and opens nothing.
        if (mData != null && mData.getRemindExtBean() != null) {
            if (!TextUtils.isEmpty(mData.getRemindExtBean().getReminderAppDetailHref())) {
                String href = mData.getRemindExtBean().getReminderAppDetailHref();
                AppFactory.instance().goPage(context, href);
                return true;
            }
        }

        return false;
    }

    /**
     * 获取提醒内容的文本部分
     * @return
     */
    @Override
    public List<AlarmContentText> getContentText() {
        return mData.getContentText();
    }

    /**
     * 获取提醒内容的非文本部分
     * @return
     */
    @Override
    public List<BaseAlarmContent> getContentOthers() {
        return mData.getContentOthers();
    }

    /**
     * 获取推送策略信息
     * @return
     */
    @Override
    public List<BaseRemindStrategy> getStrategies() {
        return mData.getStrategies();
    }


    @Override
    public List<String> getReceivers() {
        return mData.getReceivers();
    }

    /**
     * 是否为循环推送，由第一个时间策略决定
     * @return
     */
    @Override
    public boolean isCyclic() {
        // Only the first RemindStrategyTime in the list decides. For strategies [other, time with
        // flag 0, time with flag 1] the result is false, and a list with no time strategy also
        // gives false.
        List<BaseRemindStrategy> stratagies = getStrategies();
        if (stratagies == null || getStrategies().isEmpty()) {
            return false;
        }

        for(BaseRemindStrategy strategy : getStrategies()) {
            if (strategy instanceof RemindStrategyTime) {
                return (((RemindStrategyTime)strategy).getIsCyclic() == 1);
            }
        }

        return false;
    }

    /**
     * 本地提醒持续时间
     * @return
     */
    @Override
    public int getReminderDuration() {
        // A missing extension bean means 0, both here and for the expiry value below.
        RemindExtBean ext = mData.getRemindExtBean();
        if (ext == null) {
            return 0;
        }

        return ext.getReminderDuration();
    }

    /**
     * 本地提醒过期时间
     * @return
     */
    @Override
    public int getReminderExpired() {
        RemindExtBean ext = mData.getRemindExtBean();
        if (ext == null) {
            return 0;
        }

        return ext.getReminderExpired();
    }

    @Override
    public boolean isExpired() {
        // An alarm counts as expired only once the current time passes the remind time plus
        // BusinessConfig.Alarm_EXPIRE_DELAY, all in milliseconds. With a remind time of 10000 and
        // a delay of 5000, it is expired at 15001 but not at 15000.
        return System.currentTimeMillis() > getRemindTime().getTime() + BusinessConfig.Alarm_EXPIRE_DELAY;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;

        }
        // Any BaseAlarm subclass is comparable, so a CreateRunningAlarm and a BaseCreateAlarm
        // wrapping equal beans are equal. The result rests entirely on AlarmBean.equals.
        if (!(obj instanceof BaseAlarm)) {
            return false;
        }

        BaseAlarm compare = (BaseAlarm)obj;
        AlarmBean data = this.mData;
        AlarmBean otherData = compare.mData;

        return (data != null ? data.equals(otherData) : otherData == null);
    }

    @Override
    public int hashCode() {
        return (mData != null ? mData.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString()).append("{").append("mData=").append(mData ).append("}");
        return sb.toString();
    }
}
