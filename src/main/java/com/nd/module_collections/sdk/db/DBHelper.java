package com.nd.module_collections.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.nd.module_collections.sdk.bean.Catalog;
import com.nd.module_collections.sdk.db.dao.CatalogBadgeDao;
import com.nd.module_collections.ui.utils.ImUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import java.sql.SQLException;

/**
 * Opens one Catalog database per user and holds it as a single shared helper.
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "DBHelper";

    private static final String DB_NAME = "collections_dict_catalog";

    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        // The file name is DB_NAME followed by the current uid, so each user gets a separate
        // database. For example, uid 1001 opens "collections_dict_catalog1001".
        super(context, DB_NAME + ImUtil.getCurrentUid(), null, DB_VERSION);
        if (TextUtils.isEmpty(String.valueOf(ImUtil.getCurrentUid()))) {
            Log.e("Sam", "DBHelper DBHelper 数据库初始化错误，没有当前用户");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
                // If table creation fails, the error is only logged and the database stays open
                // without the Catalog table.
                TableUtils.createTableIfNotExists(connectionSource, Catalog.class);
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onUpgrade(
            SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    @Override
    public void close() {
        super.close();
        // Clearing the shared reference means the next getInstance builds a new helper, for
        // whichever uid is current then.
        sInstance = null;
    }

    private static DBHelper sInstance;
    public static synchronized DBHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DBHelper(context);
        }
        return sInstance;
    }

    /**
     * This drops the cached helper first, then clears and drops the badge DAO, and then closes
     * the earlier helper. The DAO keeps the connection source it was built with, so its rows are
     * deleted from that earlier helper's database.
     */
    public static void releaseInstance() {
        DBHelper old;
        // Only the reset holds this lock: CatalogBadgeDao takes its own lock before getInstance.
        synchronized (DBHelper.class) {
            old = sInstance;
            sInstance = null;
        }
        CatalogBadgeDao.releaseInstance();
        if (old != null) {
            old.close();
        }
    }
}
