/*
 * A reminder business that says whether it is enabled and exposes its created and received alarm
 * lists and remind lists. getAlarmFromServer emits one alarm loaded for a given id.
 */
package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.ICreatedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.alarmList.IReceivedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.remindList.ICreatedRemindList;
import com.nd.android.im.remind.sdk.domainModel.remindList.IRecvRemindList;

import rx.Observable;

/**
 * 提醒业务
 */
public interface IAlarmBusiness extends IBusinessInfo {
    boolean isEnable();

    ICreatedAlarmList getCreatedAlarmList();

    IReceivedAlarmList getReceivedAlarmList();

    ICreatedRemindList getCreatedRemindList();

    IRecvRemindList getReceivedRemindList();

    Observable<BaseAlarm> getAlarmFromServer(String pAlarmID);
}
