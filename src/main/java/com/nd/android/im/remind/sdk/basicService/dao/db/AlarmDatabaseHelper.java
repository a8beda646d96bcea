/*
 * Opens the remind database through OrmLite and creates tables for alarms, recent no-ask records
 * and reminds. It moves version 1 to version 2 by adding a stick-type column to the remind table.
 * One static helper is kept: getHelper builds it from the first context and path it receives, and
 * later calls return that same helper whatever they pass. releaseHelper closes the helper and
 * drops it, while clear drops it without closing. DAOs are fetched on first use and cached in
 * fields of the helper.
 */
package com.nd.android.im.remind.sdk.basicService.dao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.AlarmEntity;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RecentNoAskEntity;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.utils.UserCenterUtils;

import java.sql.SQLException;

public class AlarmDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private Dao<AlarmEntity, Long> mAlarmDao = null;
    /**
     * Opening an older database with a higher version runs onUpgrade, which handles only the step
     * from 1 to 2.
     */
    private static final int DATABASE_VERSION = 2;

    private RuntimeExceptionDao<AlarmEntity, Long> mAlarmExceptionDao = null;
    private RuntimeExceptionDao<RecentNoAskEntity, Long> mRecentExceptionDao = null;
    private RuntimeExceptionDao<RemindEntity, Long> mRemindExceptionDao = null;

    /**
     * The check runs only after the parent constructor, because super must come first; a null
     * context or an empty path then throws IllegalArgumentException.
     */
    public AlarmDatabaseHelper(Context context, String cacheDbPath) {
        super(context, cacheDbPath, null, DATABASE_VERSION);
        if (null == context || TextUtils.isEmpty(cacheDbPath)) {
            throw new IllegalArgumentException("context or dbPath can not be empty");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            UserCenterUtils.checkMainThread();

            // All three creates share one try block, so if one table fails, the error is printed
            // and the tables after it are not created.
            TableUtils.createTable(connectionSource, AlarmEntity.class);
            TableUtils.createTable(connectionSource, RecentNoAskEntity.class);
            TableUtils.createTable(connectionSource, RemindEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        // Only the exact pair 1 to 2 is migrated, and other version pairs do nothing. The new
        // column name matches RemindEntity.Field_Stick_Type. Any error is printed and ignored.
        if (oldVersion == 1 && newVersion == 2) {
            try {
                getRemindDao().executeRawNoArgs("alter table "
                        + "remind"
                        + " add stick_type TEXT");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A DAO that throws checked SQLException, cached apart from the RuntimeExceptionDao that
     * getAlarmDao returns.
     */
    public Dao<AlarmEntity, Long> getDao() throws SQLException {
        if (mAlarmDao == null) {
            mAlarmDao = getDao(AlarmEntity.class);
        }
        return mAlarmDao;
    }


    /**
     * RuntimeExceptionDao reports SQL errors as unchecked exceptions, so callers need no try
     * block.
     */
    public RuntimeExceptionDao<AlarmEntity, Long> getAlarmDao() {
        if (mAlarmExceptionDao == null) {
            mAlarmExceptionDao = getRuntimeExceptionDao(AlarmEntity.class);
        }
        return mAlarmExceptionDao;
    }

    public RuntimeExceptionDao<RecentNoAskEntity, Long> getRecentNoAskDao() {
        if (mRecentExceptionDao == null) {
            mRecentExceptionDao = getRuntimeExceptionDao(RecentNoAskEntity.class);
        }
        return mRecentExceptionDao;
    }

    public RuntimeExceptionDao<RemindEntity, Long> getRemindDao() {
        if (mRemindExceptionDao == null) {
            mRemindExceptionDao = getRuntimeExceptionDao(RemindEntity.class);
        }
        return mRemindExceptionDao;
    }

    @Override
    public void close() {
        super.close();
        // Only the checked alarm DAO is reset; the three runtime DAOs stay cached on this object.
        mAlarmDao = null;
    }

    private static AlarmDatabaseHelper sAlarmDatabaseHelper = null;

    /**
     * The context and path are used only when no helper exists yet.
     */
    public static AlarmDatabaseHelper getHelper(Context context, String cacheDbPath) {
        if (sAlarmDatabaseHelper == null) {
            sAlarmDatabaseHelper = new AlarmDatabaseHelper(context, cacheDbPath);
        }
        return sAlarmDatabaseHelper;
    }

    public static void releaseHelper() {
        if (sAlarmDatabaseHelper != null) {
            sAlarmDatabaseHelper.close();
            sAlarmDatabaseHelper = null;
        }
    }

    /**
     * Drops the reference without closing it, so the next getHelper call opens a new helper.
     */
    public static void clear() {
        sAlarmDatabaseHelper = null;
    }

}
