/*
 * Declares the database for alarm entities and recent entries. Recent entries are addressed by
 * bizCode, uid and userType. Every write except the two clears returns a boolean. Alarms are read
 * by event id, by bizCode and receiver, or all at once.
 */
package com.nd.android.im.remind.sdk.basicService.dao.db;

import com.nd.android.im.remind.sdk.basicService.dao.db.data.AlarmEntity;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RecentNoAskEntity;
import java.util.List;

public interface IAlarmDbService {
    void clearAlarm();

    void clearRecent();

    boolean deleteAlarm(AlarmEntity entity);

    boolean deleteAll(String bizcode, String remindID);

    boolean deleteRecent(String bizCode, Long uid, String userType);

    AlarmEntity getAlarm(String eventID);

    List<AlarmEntity> getAlarm(String bizCode, String receiver);

    List<AlarmEntity> getAllAlarm();

    List<RecentNoAskEntity> getAllRecent();

    RecentNoAskEntity getRecent(String bizCode, Long uid, String userType);

    boolean saveOrUpateRecent(String bizCode, Long uid, String userType, long addTime);

    boolean saveOrUpdateAlarm(AlarmEntity entity);

    boolean saveOrUpdateAlarmList(List<AlarmEntity> entities);
}
