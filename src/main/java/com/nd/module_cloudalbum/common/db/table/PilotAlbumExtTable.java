/*
 * Builds the SQL for a per-user album extension table whose name ends with the current uid.
 * createSql and checkExistSql are fixed when the object is constructed, so an instance made before
 * a user change still names the old user's table.
 */
package com.nd.module_cloudalbum.common.db.table;

import android.util.Log;

import com.nd.module_cloudalbum.ui.util.im.ImUtil;

public class PilotAlbumExtTable extends TableBase {

    public String createSql;
    public String checkExistSql;

    public PilotAlbumExtTable() {
        getTableName();
        // Rows are keyed by album id and uid together, so the same album id can appear once per
        // uid.
        this.createSql = "CREATE TABLE IF NOT EXISTS " + getTableName() + " ( pilot_album_id VARCHAR NOT NULL" +
                ", sdp_biz_type VARCHAR" +
                ", uid INTEGER" +
                ", env VARCHAR" +
                ", org_id VARCHAR" +
                ", pilot_album_title VARCHAR" +
                ", pilot_album_create_time VARCHAR" +
                ", pilot_album_last_update VARCHAR" +
                ", normal_album_id VARCHAR" +
                ", pilot_album_status INTEGER" +
                ", PRIMARY KEY (pilot_album_id,uid))";

        this.checkExistSql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + getTableName() + "'";
    }

    /**
     * Each call reads the uid again and logs the name; a uid string of "100" gives
     * "t_pilotalbumext_100".
     */
    public String getTableName() {
        String name = "t_pilotalbumext_" + ImUtil.getCurrentUidStr();
        Log.i("Morgan", "PilotAlbumExtTable :: name-->" + name);
        return name;
    }
}
