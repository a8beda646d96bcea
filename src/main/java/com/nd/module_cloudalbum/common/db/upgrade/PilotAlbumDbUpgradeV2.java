package com.nd.module_cloudalbum.common.db.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.module_cloudalbum.common.db.table.PilotAlbumExtTable;
import com.nd.module_cloudalbum.common.db.table.PilotBannerTable;
import com.nd.module_cloudalbum.sdk.sync.db.upgrade.Upgrader;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

/**
 * Adds sdp_biz_type to the current user's pilot album and banner tables for databases stored
 * below version 2. The sync tables live in another database and have their own upgrade.
 */
public class PilotAlbumDbUpgradeV2 extends Upgrader {
    public PilotAlbumDbUpgradeV2() {
        super(2);
    }

    @Override
    public void upgrade(Context context, SQLiteDatabase database, int oldVersion, int newVersion) {
        // Statements run in order. A SQLException ends this method early and onUpgrade logs it, so
        // the later columns are not added.
        PlutoSqliteInstrumentation.execSQL(database, "alter table " + new PilotAlbumExtTable().getTableName() + " add column sdp_biz_type VARCHAR");
        PlutoSqliteInstrumentation.execSQL(database, "alter table " + new PilotBannerTable().getTableName() + " add column sdp_biz_type VARCHAR");
    }
}
