/*
 * Reads and writes RemindEntity rows in the per-user ORMLite database obtained from
 * AlarmDatabaseHelper for the given context and uid. Lookups and deletes match on remind_id, and
 * the paged lists also filter by biz_code and by sender or receiver. saveOrUpdate instead relies
 * on the entity's own primary id. Methods built on query or delete builders catch any exception,
 * print it and return null or false. The field-map lookups and saveOrUpdate let the DAO's
 * RuntimeException propagate.
 */
package com.nd.android.im.remind.sdk.basicService.dao.db.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.nd.android.im.remind.sdk.basicService.dao.db.AlarmDatabaseHelper;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.utils.UserCenterUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *数据库方式实现
 */
public class RemindDbServiceImpl implements  IRemindDbService {

    private RuntimeExceptionDao<RemindEntity, Long> mDao = null;

    public RemindDbServiceImpl(Context context, String uid) throws SQLException {
        mDao = AlarmDatabaseHelper.getHelper(context, uid).getRemindDao();
    }

    @Override
    public List<RemindEntity> getBySender(String bizCode, long creator, int offset, int count) {
        Log.d("REMIND_BUSINESS", "getBySender:remind:db: " + bizCode +"," + creator);
        UserCenterUtils.checkMainThread();
        try {
            // Paging is applied to the matching rows: with offset 20 and count 10, the first 20
            // matches are skipped and at most 10 are returned.
            QueryBuilder<RemindEntity, Long> builder = mDao.queryBuilder().offset((long)offset).limit((long)count);

            builder.where().eq("biz_code", bizCode).and().eq("sender", creator);
            // On any failure the method returns null rather than an empty list, so callers must
            // check for both.
            return builder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public List<RemindEntity> getByReceiver(String bizCode, long receiver, int offset, int count) {
        Log.d("REMIND_BUSINESS", "getBySender:remind:db: " + bizCode +"," + receiver);
        UserCenterUtils.checkMainThread();
        try {
            QueryBuilder<RemindEntity, Long> builder = mDao.queryBuilder().offset((long)offset).limit((long)count);

            builder.where().eq("biz_code", bizCode).and().eq("receiver", receiver);
            return builder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    @Override
    public Boolean saveOrUpdate(RemindEntity entity) {
        Log.d("REMIND_BUSINESS", "saveOrUpdate:remind:db: " +entity.getBizCode() +"," + entity.getRemindID());

        // createOrUpdate chooses between insert and update by the entity's id field, not by
        // remind_id. Two entities with the same remind_id but different ids therefore become two
        // rows, and getByRemindID will then return only the first.
        mDao.createOrUpdate(entity);
        return true;
    }

    @Override
    public Boolean delete(String remindId) {
        Log.d("REMIND_BUSINESS", "delete:remind:db: " + remindId);
        try {
            DeleteBuilder<RemindEntity, Long> builder = mDao.deleteBuilder();

            builder.where().eq("remind_id", remindId);
            builder.delete();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Boolean deleteBatch(List<String> remindIds) {
        try {
            DeleteBuilder<RemindEntity, Long> builder = mDao.deleteBuilder();

            // All listed ids are removed with a single DELETE … WHERE remind_id IN statement
            // rather than one statement per id.
            builder.where().in("remind_id", remindIds);
            builder.delete();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    @Override
    public RemindEntity getByRemindID(String remindId) {
        Log.d("REMIND_BUSINESS", "getByRemindID:remind:db: " +remindId );
        // A null or empty id returns null without running a query.
        if (TextUtils.isEmpty(remindId)) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("remind_id", remindId);

        List<RemindEntity> temp = mDao.queryForFieldValuesArgs(map);
        if(temp != null && temp.size() > 0){
            return temp.get(0);
        }

        return null;
    }

    @Override
    public RemindEntity get(String remindID) {
        Log.d("REMIND_BUSINESS", "get:remind:db: " + remindID );
        // Unlike getByRemindID, there is no empty-id guard here, so a null or empty remindID goes
        // straight into the field-value query.
        Map<String, Object> map = new HashMap<>();
        map.put("remind_id", remindID);

        List<RemindEntity> temp = mDao.queryForFieldValuesArgs(map);
        if(temp != null && temp.size() > 0){
            return temp.get(0);
        }

        return null;
    }
}
