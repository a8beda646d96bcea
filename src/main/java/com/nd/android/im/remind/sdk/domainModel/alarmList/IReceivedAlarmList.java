/*
 * Declares the list of received alarms. Unlike the created list, every call returns an Observable,
 * including add and delete. Running and finished alarms can be listed or looked up by id, and
 * onAlarmChanged emits the changed alarm.
 */
package com.nd.android.im.remind.sdk.domainModel.alarmList;

import com.nd.android.im.remind.appFactory.event.DispatchAlarmChanged;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import java.util.List;
import rx.Observable;

public interface IReceivedAlarmList {
    Observable<Boolean> add(IReceiveAlarm pAlarm);

    Observable<Boolean> delete(IReceiveAlarm pAlarm);

    Observable<IReceiveAlarm> get(String pAlarmID);

    Observable<IRecvFinishedAlarm> getFinishByID(String pAlarmID);

    Observable<List<IRecvFinishedAlarm>> getFinished();

    Observable<List<IRecvRunningAlarm>> getRunning();

    Observable<IRecvRunningAlarm> getRunningByID(String pAlarmID);

    Observable<IReceiveAlarm> onAlarmChanged(String pAlarmID, DispatchAlarmChanged pChanged);
}
