/*
 * Declares an in-memory set of received alarms. It can be filled at once through initCache and
 * read by bizCode, by bizCode and status, or by alarm id.
 */
package com.nd.android.im.remind.sdk.basicService.dao.cache;

import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import java.util.List;

public interface IAlarmCacheService {
    void add(IReceiveAlarm alarm);

    void clear();

    void delete(IReceiveAlarm alarm);

    void deleteAll(String bizCode, String remindID);

    List<IReceiveAlarm> get(String bizCode);

    List<IReceiveAlarm> get(String bizCode, String status);

    List<IReceiveAlarm> getAll();

    IReceiveAlarm getByAlarmID(String alarmID);

    void initCache(List<IReceiveAlarm> alarms);
}
