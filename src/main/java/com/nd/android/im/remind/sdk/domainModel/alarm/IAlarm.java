/*
 * Read access to one alarm: its ids, bizCode, text and other content, times, status, title, remind
 * types, duration and expiry, and its strategies. getReceiver returns one id while getReceivers
 * returns a list. The sender and receiver details are Observables rather than plain values.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm;

import com.nd.android.im.remind.sdk.basicService.IBaseAlarmInfo;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import java.util.Date;
import java.util.List;
import rx.Observable;

public interface IAlarm extends IBaseAlarmInfo {
    String getAlarmID();

    String getBizCode();

    List<BaseAlarmContent> getContentOthers();

    List<AlarmContentText> getContentText();

    Date getCreateTime();

    long getReceiver();

    Observable<IUser> getReceiverInfo();

    List<String> getReceivers();

    String getRemindID();

    Date getRemindTime();

    List<RemindType> getRemindType();

    int getReminderDuration();

    int getReminderExpired();

    long getSender();

    Observable<IUser> getSenderInfo();

    String getStatus();

    List<BaseRemindStrategy> getStrategies();

    String getTitle();

    Date getUpdateTime();

    boolean isCyclic();

    boolean isExpired();
}
