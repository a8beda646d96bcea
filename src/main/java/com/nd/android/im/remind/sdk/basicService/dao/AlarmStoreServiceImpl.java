/*
 * Stores received alarms in a per-user local database with an in-memory cache in front of it.
 * init() applies a server list to the database, deleting entries whose status is Deleted and
 * upserting the rest, then rebuilds the cache from the whole database. Reads use the cache first
 * and fall back to the database, refilling the cache. add and delete write to both layers, and add
 * caches the alarm as it was re-read from the database rather than the object passed in.
 * Business-code queries filter the full list and split it by running or finished interface type.
 */
package com.nd.android.im.remind.sdk.basicService.dao;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.cache.AlarmCacheServiceImpl;
import com.nd.android.im.remind.sdk.basicService.dao.cache.IAlarmCacheService;
import com.nd.android.im.remind.sdk.basicService.dao.db.AlarmDatabaseHelper;
import com.nd.android.im.remind.sdk.basicService.dao.db.IAlarmDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.AlarmEntity;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RecentNoAskEntity;
import com.nd.android.im.remind.sdk.basicService.dao.db.impl.AlarmDbServiceImpl;
import com.nd.android.im.remind.sdk.basicService.utils.DataConverter;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;

import java.util.ArrayList;
import java.util.List;

public class AlarmStoreServiceImpl implements IAlarmStoreService {

    private IAlarmCacheService mCacheService = null;
    private IAlarmDbService mDbService = null;

    /**
     * Opens the alarm database lazily with the per-user path. If construction throws, returns null
     * and leaves the field null, so the next call retries.
     */
    @Override
    public IAlarmDbService getDbService() {
        if (mDbService == null) {
            try {
                mDbService = new AlarmDbServiceImpl(BusinessConfig.getInstance().getContext(),
                        BusinessConfig.getInstance().getDbPath());
            } catch (Exception e) {
                return null;
            }
        }
        return mDbService;
    }

    /**
     * The cache is created on first use; setting the field to null discards everything it held.
     */
    private IAlarmCacheService getCacheService() {
        if (mCacheService == null) {
            mCacheService = new AlarmCacheServiceImpl();
        }
        return mCacheService;
    }

    @Override
    public void init(List<IReceiveAlarm> list) {
        // A null or empty list skips the sync step, but the cache is still rebuilt from the
        // database below.
        if (list != null && list.size() > 0) {
            List<AlarmEntity> alarmEntityList = DataConverter.genEntityListFromAlarm(list);
            for (AlarmEntity entity : alarmEntityList) {
                // Status is matched case-insensitively against the Deleted value, so each entity
                // needs a non-null status.
                if (entity.getStatus().equalsIgnoreCase(AlarmStatus.Deleted.getValue()) == true) {
                    getDbService().deleteAlarm(entity);
                } else {
                    getDbService().saveOrUpdateAlarm(entity);
                }
            }
        }

        List<IReceiveAlarm> dblist = DataConverter.genAlarmListFromEntity(getDbService().getAllAlarm());
        // Nulling the field forces a brand-new cache, so alarms that are no longer in the database
        // can't survive the rebuild.
        mCacheService = null;
        getCacheService().initCache(dblist);
    }

    @Override
    public List<IReceiveAlarm> getAll() {
        // An empty cache counts as a miss. If the database is also empty, the method returns null
        // rather than an empty list.
        List<IReceiveAlarm> cached = getCacheService().getAll();
        if (cached != null && !cached.isEmpty()) {
            return cached;
        }

        List<IReceiveAlarm> list = getAllBizAlarmFromDB();
        if (list == null || list.isEmpty()) {
            return null;
        }
        getCacheService().initCache(list);
        return list;
    }

    @Override
    public List<IRecvRunningAlarm> getRunnings(String bizCode) {
        // Yields null when nothing is stored at all, but an empty list when alarms exist and none
        // match bizCode.
        List<IReceiveAlarm> all = get(bizCode);
        if (all == null) {
            return null;
        }
        List<IRecvRunningAlarm> running = new ArrayList<>();
        for (IReceiveAlarm alarm : all) {
            // Alarms with a local ID of 0 or less are only logged; they are still classified and
            // may be returned.
            if (alarm.getAlarmLocalID() <= 0) {
                Log.e("remind", "getRunnings alarm local id error:" + alarm.getAlarmID() + " " + alarm.getStatus());
            }
            // Selection depends on the interfaces the concrete alarm object implements. An alarm
            // implementing neither IRecvRunningAlarm nor IRecvFinishedAlarm appears in neither
            // list.
            if (alarm instanceof IRecvRunningAlarm) {
                running.add((IRecvRunningAlarm) alarm);
            }
        }
        return running;
    }

    @Override
    public List<IRecvFinishedAlarm> getFinished(String bizCode) {
        List<IReceiveAlarm> all = get(bizCode);
        if (all == null) {
            return null;
        }
        List<IRecvFinishedAlarm> finished = new ArrayList<>();
        for (IReceiveAlarm alarm : all) {
            if (alarm.getAlarmLocalID() <= 0) {
                Log.e("remind", "getFinished alarm local id error:" + alarm.getAlarmID() + " " + alarm.getStatus());
            }
            if (alarm instanceof IRecvFinishedAlarm) {
                finished.add((IRecvFinishedAlarm) alarm);
            }
        }
        return finished;
    }

    @Override
    public List<IReceiveAlarm> get(String bizCode) {
        List<IReceiveAlarm> all = getAll();
        return getAlarmFromList(all, bizCode);
    }

    /**
     * Looks only in the cache, with no database fallback, so before init() or getAll() has filled
     * the cache the answer depends on whatever the cache holds.
     */
    @Override
    public IReceiveAlarm getByAlarmID(String alarmID) {
        return getCacheService().getByAlarmID(alarmID);
    }

    @Override
    public void add(IReceiveAlarm alarm) {
        if (alarm == null) {
            return;
        }
        // The cast requires a BaseReceiveAlarm; any other IReceiveAlarm implementation throws
        // ClassCastException here.
        BaseReceiveAlarm baseAlarm = (BaseReceiveAlarm) alarm;
        AlarmEntity entity = DataConverter.genEntityFromAlarm(baseAlarm);
        getDbService().saveOrUpdateAlarm(entity);

        // refresh the cache with the alarm as stored in the database
        BaseReceiveAlarm databaseAlarm = DataConverter.genAlarmFromEntity(getDbService().getAlarm(alarm.getAlarmID()));
        getCacheService().add(databaseAlarm);
    }

    @Override
    public void delete(IReceiveAlarm alarm) {
        if (alarm == null) {
            return;
        }
        // Removes the alarm from the cache first, then deletes the matching database row built
        // from the same alarm.
        getCacheService().delete(alarm);
        AlarmEntity entity = DataConverter.genEntityFromAlarm((BaseReceiveAlarm) alarm);
        getDbService().deleteAlarm(entity);
    }

    @Override
    public void deleteAll(String cid, String subCid) {
        // A null or empty subCid makes the call a no-op, so neither layer is touched and a whole
        // cid cannot be cleared through this method.
        if(TextUtils.isEmpty(subCid)){
            return;
        }
        getCacheService().deleteAll(cid, subCid);
        getDbService().deleteAll(cid, subCid);
    }

    @Override
    public RecentNoAskEntity getRecent(String bizCode, Long forUid, String bizType) {
        return getDbService().getRecent(bizCode, forUid, bizType);
    }

    @Override
    public boolean deleteRecent(String bizCode, Long forUid, String bizType) {
        return getDbService().deleteRecent(bizCode, forUid, bizType);
    }

    @Override
    public boolean saveOrUpdateRecent(String bizCode, Long forUid, String bizType, long expireTime) {
        return getDbService().saveOrUpateRecent(bizCode, forUid, bizType, expireTime);
    }

    /**
     * Drops both service instances and calls AlarmDatabaseHelper.clear(). The next access reopens
     * the database using the path for the user current at that time.
     */
    @Override
    public void clear() {
        mCacheService = null;
        mDbService = null;

        AlarmDatabaseHelper.clear();
    }

    /**
     * Entities whose conversion yields null are skipped. Returns null when the database holds no
     * alarms.
     */
    private List<IReceiveAlarm> getAllBizAlarmFromDB() {
        List<AlarmEntity> list = getDbService().getAllAlarm();
        if (list == null || list.size() <= 0) {
            return null;
        }
        List<IReceiveAlarm> result = new ArrayList<>();
        for (AlarmEntity entity : list) {
            BaseReceiveAlarm alarm = DataConverter.genAlarmFromEntity(entity);
            if (alarm == null) {
                continue;
            }
            result.add(alarm);
        }
        return result;
    }

    /**
     * bizCode is compared case-insensitively, so "Chat" matches "chat". A null bizCode matches
     * nothing, because equalsIgnoreCase(null) is false. Each alarm's own bizCode must be non-null.
     */
    private List<IReceiveAlarm> getAlarmFromList(List<IReceiveAlarm> list, String bizCode) {
        if (list != null && list.size() > 0) {
            List<IReceiveAlarm> result = new ArrayList<>();
            for (IReceiveAlarm alarm : list) {
                if (alarm.getBizCode().equalsIgnoreCase(bizCode) == false) {
                    continue;
                }
                result.add(alarm);
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * Same filter, but an alarm must also match status case-insensitively. For example, from
     * alarms (biz A, running), (biz A, finished) and (biz B, running), bizCode "a" with status
     * "RUNNING" keeps only the first.
     */
    private List<IReceiveAlarm> getAlarmFromList(List<IReceiveAlarm> list, String bizCode, String status) {
        if (list != null && list.size() > 0) {
            List<IReceiveAlarm> result = new ArrayList<>();
            for (IReceiveAlarm alarm : list) {
                if (alarm.getBizCode().equalsIgnoreCase(bizCode) == false) {
                    continue;
                }
                if (alarm.getStatus().equalsIgnoreCase(status) == false) {
                    continue;
                }
                result.add(alarm);
            }
            return result;
        } else {
            return null;
        }
    }
}
