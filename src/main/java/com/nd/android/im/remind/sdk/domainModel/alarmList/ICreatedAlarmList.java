/*
 * Declares the list of alarms the user created. add and delete answer at once with a Boolean,
 * while lookups return Observables. onAlarmChanged applies a dispatched change to the alarm with
 * the given id and emits it.
 */
package com.nd.android.im.remind.sdk.domainModel.alarmList;

import com.nd.android.im.remind.appFactory.event.DispatchAlarmChanged;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateRunningAlarm;
import java.util.List;
import rx.Observable;

public interface ICreatedAlarmList {
    Boolean add(ICreateAlarm pAlarm);

    void clear();

    Boolean delete(ICreateAlarm pAlarm);

    Observable<ICreateAlarm> get(String pAlarmID);

    Observable<List<ICreateFinishedAlarm>> getFinished();

    Observable<List<ICreateRunningAlarm>> getRunning();

    Observable<ICreateAlarm> onAlarmChanged(String pAlarmID, DispatchAlarmChanged pChanged);
}
