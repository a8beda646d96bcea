/*
 * Keeps received alarms in an in-memory list shared through one static instance, with lookups by
 * alarm ID, by biz code, and by biz code plus status. add replaces any cached alarm with the same
 * ID, compared ignoring case, by deleting it and then appending the new one. initCache swaps in a
 * whole list, but only when that list is non-empty. The list is a CopyOnWriteArrayList, so each
 * loop walks a snapshot and removing entries inside it is allowed. Every method except deleteAll
 * is synchronized on the instance.
 */
package com.nd.android.im.remind.sdk.basicService.dao.cache;

import android.text.TextUtils;

import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>Title: AlarmCacheServiceImpl</p>
 * <p>Description: 缓存提醒项的缓存实现</p>
 */
public class AlarmCacheServiceImpl implements IAlarmCacheService {
    /**
     * Created once, when the class loads; the public constructor still lets callers build separate
     * caches that share nothing with this one.
     */
    private static AlarmCacheServiceImpl ourInstance = new AlarmCacheServiceImpl();

    public static AlarmCacheServiceImpl getInstance() {
        return ourInstance;
    }

    /**
     * Each add or remove copies the backing array, and a for-each loop walks the array as it was
     * when the loop began, so the removals inside the loops of delete and deleteAll don't throw
     * ConcurrentModificationException.
     */
    private List<IReceiveAlarm> mAllAlarms;

    public AlarmCacheServiceImpl() {
        mAllAlarms = new CopyOnWriteArrayList<>();
    }

    @Override
    public synchronized List<IReceiveAlarm> getAll() {
        // Returns the live list rather than a copy, so whatever a caller changes in it changes the
        // cache.
        return mAllAlarms;
    }

    /**
     * 向缓存中增加对象
     */
    @Override
    public synchronized void add(IReceiveAlarm alarm) {
        if (null == alarm) {
            return;
        }

        // The lock is reentrant, so calling the synchronized delete from here works. An alarm with
        // a null or empty ID finds no match and is simply appended, and "A1" replaces a cached
        // "a1".
        IReceiveAlarm existAlarm = this.getByID(alarm.getAlarmID());
        if (null == existAlarm) {
            mAllAlarms.add(alarm);
        } else {
            //缓存中已存在，先删除再插入
            this.delete(existAlarm);
            //下面使用mAllAlarms，而不用使用this，因为上面已经加锁
            mAllAlarms.add(alarm);
        }
    }


    /**
     * Gives the first cached alarm whose ID matches ignoring case, or null when the cache or the
     * ID is empty; it relies on the caller already holding the lock.
     */
    private IReceiveAlarm getByID(String alarmID) {
        if (!mAllAlarms.isEmpty()) {
            if (!TextUtils.isEmpty(alarmID)) {
                for (IReceiveAlarm alarm : mAllAlarms) {
                    if (alarm.getAlarmID().equalsIgnoreCase(alarmID)) {
                        return alarm;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 从缓存中删除对象
     */
    @Override
    public synchronized void delete(IReceiveAlarm alarm) {
        // An alarm without an ID removes nothing.
        if (null == alarm || TextUtils.isEmpty(alarm.getAlarmID())) {
            return;
        }

        //下面使用mAllAlarms，而不用使用this，因为上面已经加锁
        if (null != mAllAlarms) {
            // Removes every cached entry that matches, not just the first one, because the loop
            // keeps walking the snapshot after each removal.
            for (IReceiveAlarm cachedAlarm : mAllAlarms) {
                if (cachedAlarm.getAlarmID().equalsIgnoreCase(alarm.getAlarmID())) {
                    mAllAlarms.remove(cachedAlarm);
                }
            }
        }
    }

    /**
     * 清空缓存
     */
    @Override
    public synchronized void clear() {
        if (null != mAllAlarms) {
            //下面使用mAllAlarms，而不用使用this，因为上面已经加锁
            mAllAlarms.clear();
        }
    }

    /**
     * Both IDs are compared case-sensitively, unlike the alarm-ID lookups, and nothing is removed
     * if either argument is empty.
     */
    @Override
    public void deleteAll(String bizCode, String remindID) {
        if (null != mAllAlarms && !TextUtils.isEmpty(remindID)
                && !TextUtils.isEmpty(bizCode)) {
            for (IReceiveAlarm cachedAlarm : mAllAlarms) {
                if (bizCode.equals(cachedAlarm.getBizCode()) && remindID.equals(cachedAlarm.getRemindID())) {
                    mAllAlarms.remove(cachedAlarm);
                }
            }
        }
    }

    /**
     * 初始化缓存
     */
    @Override
    public synchronized void initCache(List<IReceiveAlarm> alarms) {
        // A null or empty list leaves the current contents in place rather than emptying the
        // cache.
        if (null != alarms && !alarms.isEmpty()) {
            mAllAlarms.clear();
            mAllAlarms.addAll(alarms);
        }
    }

    @Override
    public synchronized List<IReceiveAlarm> get(String bizCode, String status) {
        // Returns null when the cache is empty, but an empty list when the cache has entries and
        // none of them match, so callers must handle both.
        if (null != mAllAlarms && !mAllAlarms.isEmpty()) {
            List<IReceiveAlarm> tmp = new ArrayList<>();
            for (IReceiveAlarm entity : mAllAlarms) {
                if (entity.getBizCode().equalsIgnoreCase(bizCode) && entity.getStatus().equalsIgnoreCase(status)) {
                    tmp.add(entity);
                }
            }

            return tmp;
        }

        return null;
    }

    @Override
    public synchronized List<IReceiveAlarm> get(String bizCode) {
        // Same null-versus-empty rule as the two-argument get; the biz code is matched ignoring
        // case.
        if (null != mAllAlarms && !mAllAlarms.isEmpty()) {
            List<IReceiveAlarm> tmp = new ArrayList<>();
            for (IReceiveAlarm entity : mAllAlarms) {
                if (entity.getBizCode().equalsIgnoreCase(bizCode)) {
                    tmp.add(entity);
                }
            }

            return tmp;
        }

        return null;
    }

    @Override
    public synchronized IReceiveAlarm getByAlarmID(String alarmID) {
        // Works like getByID, but is public and takes the lock itself.
        if (null != mAllAlarms && !mAllAlarms.isEmpty() && !TextUtils.isEmpty(alarmID)) {
            for (IReceiveAlarm entity : mAllAlarms) {
                if (entity.getAlarmID().equalsIgnoreCase(alarmID)) {
                    return entity;
                }
            }
        }

        return null;
    }


}
