/*
 * Moves the sync database to schema version 2 by adding an sdp_biz_type VARCHAR column to each of
 * the five sync tables, with one ALTER TABLE per table. Existing rows get NULL in the new column.
 */
package com.nd.module_cloudalbum.sdk.sync.db.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.module_cloudalbum.sdk.sync.db.tables.SyncAlbumTable;
import com.nd.module_cloudalbum.sdk.sync.db.tables.SyncCatalogTable;
import com.nd.module_cloudalbum.sdk.sync.db.tables.SyncImageTable;
import com.nd.module_cloudalbum.sdk.sync.db.tables.SyncMarkTable;
import com.nd.module_cloudalbum.sdk.sync.db.tables.SyncPhotoTable;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

public class SyncVer2Upgrade extends Upgrader {
    public SyncVer2Upgrade() {
        // Registers 2 as the version this step upgrades to.
        super(2);
    }

    @Override
    public void upgrade(Context context, SQLiteDatabase db, int oldVer, int newVer) {
        // SQLite rejects adding a column that already exists, so these statements fit only tables
        // built by the old CREATE statements, which lack sdp_biz_type.
        PlutoSqliteInstrumentation.execSQL(db, "alter table " + SyncAlbumTable.TABLE_NAME + " add column sdp_biz_type VARCHAR");
        PlutoSqliteInstrumentation.execSQL(db, "alter table " + SyncCatalogTable.TABLE_NAME + " add column sdp_biz_type VARCHAR");
        PlutoSqliteInstrumentation.execSQL(db, "alter table " + SyncImageTable.TABLE_NAME + " add column sdp_biz_type VARCHAR");
        PlutoSqliteInstrumentation.execSQL(db, "alter table " + SyncMarkTable.TABLE_NAME + " add column sdp_biz_type VARCHAR");
        PlutoSqliteInstrumentation.execSQL(db, "alter table " + SyncPhotoTable.TABLE_NAME + " add column sdp_biz_type VARCHAR");
    }
}
