/*
 * Declares the store for received alarms. It adds, deletes, lists and looks alarms up by id or
 * bizCode, splits them into running and finished, and keeps "recent" entries addressed by bizCode,
 * forUid and bizType. init loads a whole list at once, and getDbService exposes the database layer
 * underneath.
 */
package com.nd.android.im.remind.sdk.basicService.dao;

import com.nd.android.im.remind.sdk.basicService.dao.db.IAlarmDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RecentNoAskEntity;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import java.util.List;

public interface IAlarmStoreService {
    void add(IReceiveAlarm alarm);

    void clear();

    void delete(IReceiveAlarm alarm);

    void deleteAll(String cid, String subCid);

    boolean deleteRecent(String bizCode, Long forUid, String bizType);

    List<IReceiveAlarm> get(String bizCode);

    List<IReceiveAlarm> getAll();

    IReceiveAlarm getByAlarmID(String alarmID);

    IAlarmDbService getDbService();

    List<IRecvFinishedAlarm> getFinished(String bizCode);

    RecentNoAskEntity getRecent(String bizCode, Long forUid, String bizType);

    List<IRecvRunningAlarm> getRunnings(String bizCode);

    void init(List<IReceiveAlarm> list);

    /**
     * Stores an expireTime with the entry addressed by the same three keys that getRecent and
     * deleteRecent use.
     */
    boolean saveOrUpdateRecent(String bizCode, Long forUid, String bizType, long expireTime);
}
