/*
 * Gives one business's reminds: its created and received alarm lists, its local remind list, one
 * alarm fetched by ID from the server as an Observable, and a callback for each local remind it
 * receives.
 */
package com.nd.android.im.remind.sdk.domainModel.local;

import com.nd.android.im.remind.sdk.domainModel.IBusinessInfo;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.ICreatedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.alarmList.IReceivedAlarmList;
import rx.Observable;

public interface ILocalBusiness extends IBusinessInfo {
    Observable<BaseAlarm> getAlarmFromServer(String pAlarmID);

    ICreatedAlarmList getCreatedAlarmList();

    IReceivedAlarmList getReceivedAlarmList();

    ILocalRemindList getRemindList();

    void onReceived(ILocalRemind remind);
}
