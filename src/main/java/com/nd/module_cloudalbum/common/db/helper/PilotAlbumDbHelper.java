/*
 * Opens the version 2 "db_pilotalbum.db" database, which holds the pilot album ext and banner
 * tables whose names carry the current user's uid. onCreate creates both tables for whoever is
 * signed in at that moment. isTableExist reports whether both exist for the current uid. onUpgrade
 * runs the registered Upgrader steps whose target version is above the stored version.
 */
package com.nd.module_cloudalbum.common.db.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.nd.module_cloudalbum.common.db.table.PilotAlbumExtTable;
import com.nd.module_cloudalbum.common.db.table.PilotBannerTable;
import com.nd.module_cloudalbum.common.db.upgrade.PilotAlbumDbUpgradeV2;
import com.nd.module_cloudalbum.sdk.sync.db.upgrade.Upgrader;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class PilotAlbumDbHelper extends SQLiteOpenHelper {
    private static final String TAG = "PilotAlbumDBHelper";
    /**
     * onUpgrade walks these steps in list order; the version 2 passed to the constructor is what
     * makes SQLiteOpenHelper call onUpgrade for older files.
     */
    private static List<Upgrader> upgraders = new ArrayList<>();

    static {
        upgraders.add(new PilotAlbumDbUpgradeV2());
    }

    private Context appContext;

    public PilotAlbumDbHelper(Context context) {
        super(context, "db_pilotalbum.db", null, 2);
        // The application context is kept here and later passed to each upgrader.
        this.appContext = context.getApplicationContext();
    }

    // true only when both the album ext table and the banner table exist
    public boolean isTableExist(SQLiteDatabase db) {
        boolean exist = false;
        if (db == null || !db.isOpen()) {
            return exist;
        }
        // Each check query returns count(*) from sqlite_master, which is 1 if the table exists and
        // 0 if not. The sum reaches 2 only when both tables are present, and a failed query adds
        // nothing, so the result is false.
        int count = 0;

        Cursor cursor = null;
        try {
            cursor = PlutoSqliteInstrumentation.rawQuery(db, new PilotAlbumExtTable().checkExistSql, null);
            if (cursor.moveToNext()) {
                count += cursor.getInt(0);
            }
        } catch (SQLException e) {
            Log.e(TAG, "isTableExist error --> ", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        cursor = null;
        try {
            cursor = PlutoSqliteInstrumentation.rawQuery(db, new PilotBannerTable().checkExistSql, null);
            if (cursor.moveToNext()) {
                count += cursor.getInt(0);
            }
        } catch (SQLException e) {
            Log.e(TAG, "isTableExist error --> ", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        if (count >= 2) {
            exist = true;
        }
        return exist;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        PlutoSqliteInstrumentation.execSQL(database, new PilotAlbumExtTable().createSql);
        PlutoSqliteInstrumentation.execSQL(database, new PilotBannerTable().createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldV, int newV) {
        Log.i(TAG, "Database::db_pilotalbum upgraded from version " + oldV + " to version " + newV);
        if (upgraders != null && !upgraders.isEmpty()) {
            for (Upgrader upgrader : upgraders) {
                // If an upgrader's toNewVersion is 2, a version 1 file runs it and a version 2
                // file does not.
                if (upgrader.toNewVersion > oldV) {
                    try {
                        upgrader.upgrade(this.appContext, database, oldV, newV);
                    } catch (SQLException e) {
                        Log.e(TAG, "upgrade " + e.getMessage());
                    }
                }
            }
        }
    }
}
