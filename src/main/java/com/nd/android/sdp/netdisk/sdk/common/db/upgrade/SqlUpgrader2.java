/*
 * Migrates table_transmit to version 2 by adding the id and parent_id columns with default -1,
 * then deleting every row whose type is 1.
 */
package com.nd.android.sdp.netdisk.sdk.common.db.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

public class SqlUpgrader2 extends Upgrader {
    private static final String LOG_TAG = "SqlUpgrader2";

    public SqlUpgrader2() {
        // The 2 is compared against oldVersion in UDataBase's onUpgrade.
        super(2);
    }

    @Override
    public void upgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            Log.i(LOG_TAG, "upgrade from " + oldVersion + " to " + newVersion + " begin !!");
            String sql = "ALTER TABLE table_transmit ADD COLUMN "
                    + "id BIGINT DEFAULT -1";
            PlutoSqliteInstrumentation.execSQL(db, sql);
            sql = "ALTER TABLE table_transmit ADD COLUMN "
                    + "parent_id BIGINT DEFAULT -1";
            PlutoSqliteInstrumentation.execSQL(db, sql);
            // Rows of type 1 are dropped, not carried over into the new columns.
            sql = "DELETE FROM table_transmit WHERE "
                    + "type=1";
            PlutoSqliteInstrumentation.execSQL(db, sql);
            Log.i(LOG_TAG, "upgrade from " + oldVersion + " to " + newVersion + " end !!");
        } catch (Exception e) {
            // A failure in any statement skips the rest and is only logged, so the database still
            // ends up marked at the new version.
            Log.e(LOG_TAG, "upgrade from " + oldVersion + " to " + newVersion + " error !!", e);
        }
    }
}
