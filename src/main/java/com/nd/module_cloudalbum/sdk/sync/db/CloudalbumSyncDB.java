/*
 * Defines the schema and versioning of the cloud album sync database. On a new database file the
 * five sync tables are created directly. When an existing file has an older stored version, each
 * registered upgrader whose target is above that version runs, in registration order. Table
 * creation goes through the instrumentation wrapper rather than the database itself. The
 * application context kept by the constructor is handed to every upgrader.
 */
package com.nd.module_cloudalbum.sdk.sync.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.nd.module_cloudalbum.sdk.sync.db.tables.SyncPhotoTable;
import com.nd.module_cloudalbum.sdk.sync.db.upgrade.SyncVer2Upgrade;
import com.nd.module_cloudalbum.sdk.sync.db.upgrade.Upgrader;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class CloudalbumSyncDB extends SQLiteOpenHelper {
    private static final String LOG_TAG = "CloudalbumSyncDBHelper";

    /**
     * The order of this list is the order in which onUpgrade runs the upgraders.
     */
    private static List<Upgrader> sUpgraders = new ArrayList<Upgrader>();

    static {
        sUpgraders.add(new SyncVer2Upgrade());
    }

    public static final String DB_NAME = "cloudalbum_sync";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
     * the stored one is lower, so raising it has effect only through an Upgrader that targets the
     * new number.
     */
    public static final int DB_VERSION = 2;
    private Context mContext;

    public CloudalbumSyncDB(Context context) {
        // The file is named cloudalbum_sync.db, and passing null as the factory gives the default
        // cursor factory.
        super(context, DB_NAME + ".db", null, DB_VERSION);

        // The application context is kept instead of the caller's, so the helper can outlive an
        // activity context; it is what onUpgrade passes to each upgrader.
        mContext = context.getApplicationContext();
    }

    /**
     * IF NOT EXISTS lets the statement run without error when the table is already there.
     */
    private static final String CREATE_TABLE_SYNC_MARK = "CREATE TABLE IF NOT EXISTS t_sync_mark ( "
            + "id VARCHAR, "
            + "sdp_biz_type VARCHAR, "
            + "sync_type VARCHAR, "
            + "parent_id VARCHAR, "
            + "parent_type VARCHAR, "
            + "ver VARCHAR, "
            + "sync_state INTEGER, "
            + "owner VARCHAR, "
            + "_uid VARCHAR, "
            + "_env VARCHAR, "
            + "_modify_time INTEGER )";

    private static final String CREATE_TABLE_SYNC_ALBUM = "CREATE TABLE IF NOT EXISTS t_sync_album ( "
            + "sdp_biz_type VARCHAR, "
            + "album_id VARCHAR, "
            + "principal_id VARCHAR, "
            + "user_id VARCHAR, "
            + "image VARCHAR, "
            + "title VARCHAR, "
            + "description VARCHAR, "
            + "category INTEGER, "
            + "cover_type INTEGER, "
            + "template_album_id VARCHAR, "
            + "pilot_album_id VARCHAR, "
            + "catalog_id VARCHAR, "
            + "sort INTEGER, "
            + "create_time VARCHAR, "
            + "local_path VARCHAR, "
            + "owner VARCHAR, "
            + "_uid VARCHAR, "
            + "_env VARCHAR, "
            + "_modify_time INTEGER )";

    private static final String CREATE_TABLE_SYNC_CATALOG = "CREATE TABLE IF NOT EXISTS t_sync_catalog ( "
            + "catalog_id VARCHAR, "
            + "sdp_biz_type VARCHAR, "
            + "principal_id VARCHAR, "
            + "user_id VARCHAR, "
            + "image VARCHAR, "
            + "title VARCHAR, "
            + "description VARCHAR, "
            + "sort INTEGER, "
            + "create_time VARCHAR, "
            + "owner VARCHAR, "
            + "_uid VARCHAR, "
            + "_env VARCHAR, "
            + "_modify_time INTEGER )";

    private static final String CREATE_TABLE_SYNC_IMAGE = "CREATE TABLE IF NOT EXISTS t_sync_image ( "
            + "id VARCHAR, "
            + "sdp_biz_type VARCHAR, "
            + "parent_id VARCHAR, "
            + "parent_type VARCHAR, "
            + "src VARCHAR, "
            + "mime VARCHAR, "
            + "width INTEGER, "
            + "height INTEGER, "
            + "size INTEGER, "
            + "alt VARCHAR, "
            + "md5 VARCHAR, "
            + "local_path VARCHAR, "
            + "thumb_local_path VARCHAR, "
            + "_uid VARCHAR, "
            + "_env VARCHAR, "
            + "_modify_time INTEGER )";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only for a brand new file. An existing older file goes through onUpgrade
        // instead, so a table added here also has to be created by an upgrader.
        PlutoSqliteInstrumentation.execSQL(db, CREATE_TABLE_SYNC_MARK);

        PlutoSqliteInstrumentation.execSQL(db, CREATE_TABLE_SYNC_CATALOG);

        PlutoSqliteInstrumentation.execSQL(db, CREATE_TABLE_SYNC_ALBUM);

        // The photo table's statement comes from SyncPhotoTable rather than from a constant in
        // this class.
        PlutoSqliteInstrumentation.execSQL(db, SyncPhotoTable.SQL_CREATE_TABLE);

        PlutoSqliteInstrumentation.execSQL(db, CREATE_TABLE_SYNC_IMAGE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e(LOG_TAG, "onUpgrade " + oldVersion + " to " + newVersion);

        if (null == sUpgraders || sUpgraders.isEmpty()) {
            return;
        }
        for (Upgrader upgrader : sUpgraders) {
            // Only the stored version is compared, not newVersion. With oldVersion 1, an upgrader
            // targeting 2 runs; with oldVersion 2 it is skipped.
            if (upgrader.toNewVersion > oldVersion) {
                try {
                    upgrader.upgrade(mContext, db, oldVersion, newVersion);
                } catch (SQLException e) {
                    Log.e(LOG_TAG, "upgrade " + e.getMessage());
                }
            }
        }
    }
}
