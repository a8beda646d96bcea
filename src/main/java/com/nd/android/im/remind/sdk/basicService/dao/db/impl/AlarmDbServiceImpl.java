/*
 * Stores alarm rows and "recent no-ask" rows in a per-user ORMLite database. It uses two
 * runtime-exception DAOs taken from AlarmDatabaseHelper for the given context and uid. Alarms are
 * matched by event_id for upsert and single delete, and recent rows by the triple biz_code, uid
 * and user_type. Each save first looks up an existing row: if one is found, its primary id is
 * copied onto the incoming entity and the row is updated; otherwise a new row is created. Every
 * method except getAllAlarm logs its call and calls UserCenterUtils.checkMainThread before
 * touching the database.
 */
package com.nd.android.im.remind.sdk.basicService.dao.db.impl;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.nd.android.im.remind.sdk.basicService.dao.db.AlarmDatabaseHelper;
import com.nd.android.im.remind.sdk.basicService.dao.db.IAlarmDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.AlarmEntity;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RecentNoAskEntity;
import com.nd.android.im.remind.sdk.utils.UserCenterUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmDbServiceImpl implements IAlarmDbService {
    private RuntimeExceptionDao<AlarmEntity, Long> mAlarmDao = null;
    private RuntimeExceptionDao<RecentNoAskEntity, Long> mRecentDao = null;
    private Dao<AlarmEntity, Long> mDao = null;

    public AlarmDbServiceImpl(Context context, String uid) throws SQLException {
        // Both DAOs come from getHelper called with the same context and uid; a SQLException
        // raised there escapes the constructor, so no half-built instance is returned.
        mAlarmDao = AlarmDatabaseHelper.getHelper(context, uid).getAlarmDao();
        mRecentDao = AlarmDatabaseHelper.getHelper(context, uid).getRecentNoAskDao();
    }

    @Override
    public List<AlarmEntity> getAllAlarm() {
        return mAlarmDao.queryForAll();
    }

    @Override
    public List<AlarmEntity> getAlarm(String bizCode, String receiver) {
        Log.d("REMIND_BUSINESS", "getAlarm:alarm:db: " + bizCode +"," + receiver);
        UserCenterUtils.checkMainThread();

        // All map entries must match (they are joined with AND), and the Args variant binds the
        // values as statement arguments, so a quote inside bizCode or receiver needs no escaping.
        Map<String, Object> map = new HashMap<>();
        map.put("biz_code", bizCode);
        map.put("receiver", receiver);

        return mAlarmDao.queryForFieldValuesArgs(map);

    }

    @Override
    public AlarmEntity getAlarm(String eventID) {
        Log.d("REMIND_BUSINESS", "getAlarm:alarm:db: " + eventID);
        UserCenterUtils.checkMainThread();

        Map<String, Object> map = new HashMap<>();
        map.put("event_id", eventID);


        // If several rows share the event id, only the first one returned is used; no match gives
        // null, which saveOrUpdateAlarm reads as "insert".
        List<AlarmEntity> entities = mAlarmDao.queryForFieldValuesArgs(map);
        if(entities != null && entities.size() > 0){
            return entities.get(0);
        }

        return null;
    }

    @Override
    public boolean saveOrUpdateAlarmList(List<AlarmEntity> entities) {
        Log.d("REMIND_BUSINESS", "saveOrUpdateAlarmList:alarm:db: " + entities);
        UserCenterUtils.checkMainThread();

        // A null or empty list writes nothing and returns false. Otherwise the result is always
        // true, because saveOrUpdateAlarm never returns false; a DAO failure is thrown as a
        // RuntimeException, which stops the loop and leaves the earlier entities already saved.
        if (entities == null || entities.isEmpty()) {
            return false;
        }

        for (AlarmEntity entity : entities) {
            saveOrUpdateAlarm(entity);
        }

        return true;
    }

    @Override
    public boolean saveOrUpdateAlarm(AlarmEntity entity) {
        Log.d("REMIND_BUSINESS", "saveOrUpdateAlarm:alarm:db: " + entity.getBizCode() +"," + entity.getRemindID() + "," + entity.getStatus());
        UserCenterUtils.checkMainThread();
        // The upsert key is event_id, not the primary id, so a caller may pass a fresh entity
        // whose id was never set.
        AlarmEntity temp = getAlarm(entity.getEventID());
        if (temp == null) {
            mAlarmDao.create(entity);
        } else {
            // The caller's entity is changed in place: it takes the stored row's primary id, which
            // tells update which row to overwrite. Without this, update would target whatever id
            // the entity already carried.
            entity.setId(temp.getId());
            mAlarmDao.update(entity);
        }

        return true;
    }

    @Override
    public boolean deleteAlarm(AlarmEntity entity) {
        Log.d("REMIND_BUSINESS", "deleteAlarm:alarm:db: " + entity.getBizCode() +"," + entity.getRemindID());
        UserCenterUtils.checkMainThread();

        // Only event_id is matched, so every row sharing that event id is removed, whatever its
        // other fields hold.
        DeleteBuilder<AlarmEntity, Long> builder = mAlarmDao.deleteBuilder();
        try {
            builder.where().eq("event_id", entity.getEventID());
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public boolean deleteAll(String bizcode, String remindID) {
        Log.d("REMIND_BUSINESS", "deleteAll:alarm:db: " +bizcode +"," + remindID);
        UserCenterUtils.checkMainThread();

        DeleteBuilder<AlarmEntity, Long> builder = mAlarmDao.deleteBuilder();
        try {
            // A row is deleted only if both its remind_id and its biz_code match; if either
            // argument is null, the equality test matches nothing and nothing is removed.
            builder.where().eq("remind_id", remindID).and().eq("biz_code", bizcode);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }


        return true;
    }


    @Override
    public void clearAlarm() {
        Log.d("REMIND_BUSINESS", "clearAlarm:alarm:db: ");
        UserCenterUtils.checkMainThread();
        // The whole table is loaded into memory and then deleted one row at a time by primary id;
        // an empty table makes this a no-op.
        List<AlarmEntity> all = mAlarmDao.queryForAll();
        for (AlarmEntity entity : all) {
            mAlarmDao.deleteById(entity.getId());
        }
    }

    @Override
    public List<RecentNoAskEntity> getAllRecent() {
        Log.d("REMIND_BUSINESS", "getAllRecent:alarm:db: ");
        UserCenterUtils.checkMainThread();
        return mRecentDao.queryForAll();
    }

    @Override
    public RecentNoAskEntity getRecent(String bizCode, Long uid, String userType) {
        Log.d("REMIND_BUSINESS", "getRecent:alarm:db: " + bizCode);
        UserCenterUtils.checkMainThread();

        Map<String, Object> map = new HashMap<>();
        map.put("biz_code", bizCode);
        map.put("uid", uid);
        map.put("user_type", userType);

        // Matching uses all three key fields; with duplicates, only the first row is returned.
        List<RecentNoAskEntity> temp = mRecentDao.queryForFieldValuesArgs(map);
        if(temp != null && temp.size() > 0){
            return temp.get(0);
        }
        return null;
    }

    @Override
    public boolean saveOrUpateRecent(String bizCode, Long uid, String userType, long addTime) {
        Log.d("REMIND_BUSINESS", "saveOrUpateRecent:alarm:db: " + bizCode);
        UserCenterUtils.checkMainThread();
        // A fresh entity is built rather than editing the stored one, so on update all four
        // fields, addTime included, replace the old values.
        RecentNoAskEntity entity = new RecentNoAskEntity();
        entity.setBizCode(bizCode);
        entity.setUserID(uid);
        entity.setUserType(userType);
        entity.setAddTime(addTime);
        RecentNoAskEntity temp = getRecent(bizCode, uid, userType);
        if (temp == null) {
            mRecentDao.create(entity);

        } else {
            entity.setId(temp.getId());
            mRecentDao.update(entity);
        }

        return true;
    }

    @Override
    public boolean deleteRecent(String bizCode, Long uid, String userType) {
        Log.d("REMIND_BUSINESS", "deleteRecent:alarm:db: " + bizCode);
        UserCenterUtils.checkMainThread();
        RecentNoAskEntity temp = getRecent(bizCode, uid, userType);
        // The result is true whether or not a row existed, so callers cannot tell a real delete
        // from a no-op.
        if(temp == null){
            return true;
        }else{
            mRecentDao.delete(temp);
        }
        return true;
    }


    @Override
    public void clearRecent() {
        Log.d("REMIND_BUSINESS", "clearRecent:alarm:db: ");
        UserCenterUtils.checkMainThread();
        List<RecentNoAskEntity> all = mRecentDao.queryForAll();
        for (RecentNoAskEntity entity : all) {
            mRecentDao.deleteById(entity.getId());
        }
    }
}
