/*
 * Holds a per-user SQLite database for transfer records, stored in a file named netdish_<uid> at
 * schema version 2. getInstance builds it on demand for the current IM user and opens it writable
 * right away. close clears the singleton, so the next getInstance reopens the database for
 * whichever user is current then. onCreate builds the table at the latest schema, and onUpgrade
 * runs each registered Upgrader whose target version is above the stored version.
 */
package com.nd.android.sdp.netdisk.sdk.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.netdisk.sdk.common.db.upgrade.SqlUpgrader2;
import com.nd.android.sdp.netdisk.sdk.common.db.upgrade.Upgrader;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UDataBase {

    private static final String LOG_TAG = "UDataBase";

    private static final String DATABASE_NAME = "netdish";
    private static final int DATABASE_VERSION = 2;
    /**
     * Static, because DatabaseHelper reads it during construction; it holds the name of the most
     * recently opened user database.
     */
    private static String mDataBaseName = DATABASE_NAME;
    private static DatabaseHelper mOpenHelper;
    private static SQLiteDatabase mDatabase;
    /**
     * Upgraders run in the order they are added here.
     */
    private static List<Upgrader> sUpgraders = new ArrayList<Upgrader>();
    static {
        sUpgraders.add(new SqlUpgrader2());
    }
    private static UDataBase instance;

    private UDataBase(String uid) {
        // This must be assigned before DatabaseHelper is created, because the helper's constructor
        // reads mDataBaseName; for example, uid "42" gives the file "netdish_42".
        mDataBaseName = DATABASE_NAME + "_" + uid;
        mOpenHelper = new DatabaseHelper(AppContextUtils.getContext());
        mDatabase = mOpenHelper.getWritableDatabase();
    }

    /**
     * With no current uid it returns null and caches nothing, so a later call can succeed once a
     * user is known.
     */
    public synchronized static UDataBase getInstance() {
        if (instance == null) {
            String uid = ImUtil.getCurrentUserUid();
            if (TextUtils.isEmpty(uid)) {
                return null;
            } else {
                instance = new UDataBase(uid);
            }
        }
        return instance;
    }

    /**
     * Returns File.delete's result, which is false when no file exists under that name.
     */
    public boolean clearDatabase() {
        File file = AppContextUtils.getContext().getDatabasePath(mDataBaseName);
        boolean deleted = file.delete();
        return deleted;
    }

    /**
     * Resetting instance makes the next getInstance create a new helper and connection.
     */
    public void close() {
        mDatabase.close();
        mOpenHelper.close();
        instance = null;
    }

    public SQLiteDatabase getDb() {
        return mDatabase;
    }

    public String getDbName() {
        return mDataBaseName;
    }
    
    private static class DatabaseHelper extends SQLiteOpenHelper {
        private Context context;

        public DatabaseHelper(Context context) {
            this(context, UDataBase.mDataBaseName, DATABASE_VERSION);
        }

        public DatabaseHelper(Context context, String name, int version) {
            this(context, name, null, version);
        }

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {

            super(context, name, factory, version);
            this.context = context;
        }

        @Override
        public synchronized void close() {
            super.close();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // A fresh database already has id and parent_id, and SQLiteOpenHelper records version
            // 2 after onCreate, so no upgrader runs for it.
            String sql = "CREATE TABLE IF NOT EXISTS table_transmit("
                + "transmit_id TEXT PRIMARY KEY NOT NULL,"
                + "id BIGINT DEFAULT -1,"
                + "parent_id BIGINT DEFAULT -1,"
                + "dentry_id TEXT,"
                + "local_path TEXT,"
                + "size BIGINT,"
                + "transmit_size BIGINT,"
                + "type INT,"
                + "state INT,"
                + "create_time BIGINT"
                + ");";
            PlutoSqliteInstrumentation.execSQL(db, sql);
            sql = "CREATE INDEX IF NOT EXISTS index_transmit ON table_transmit("
                + "transmit_id"
                + ")";
            PlutoSqliteInstrumentation.execSQL(db, sql);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.e(LOG_TAG, "onUpgrade " + oldVersion + " to " + newVersion);
            for (Upgrader upgrader : sUpgraders) {
                // Going from 1 to 2, SqlUpgrader2 (target 2) runs; when oldVersion is already 2,
                // it is skipped.
                if (upgrader.toNewVersion <= oldVersion) {
                    continue;
                }
                // A failing upgrader is only logged, and the loop goes on to the next one.
                try {
                    upgrader.upgrade(context, db, oldVersion, newVersion);
                } catch (Exception e) {
                    Log.e(LOG_TAG, "upgrade " + e.getMessage());
                }
            }
        }
    }
}
