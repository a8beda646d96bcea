/*
 * Builds the SQL for a per-user banner table whose name ends with the current uid. Both SQL
 * strings are fixed at construction, so a new instance is needed to target another user's table
 * after the uid changes.
 */
package com.nd.module_cloudalbum.common.db.table;

import android.util.Log;

import com.nd.module_cloudalbum.ui.util.im.ImUtil;

public class PilotBannerTable extends TableBase {

    public String createSql;
    public String checkExistSql;

    public PilotBannerTable() {
        getTableName();
        // Banners are keyed by banner id and uid together, and pilot_album_id links each banner to
        // a row of the album ext table.
        this.createSql = "CREATE TABLE IF NOT EXISTS " + getTableName() + " ( pilot_banner_id VARCHAR NOT NULL" +
                ", sdp_biz_type VARCHAR" +
                ", uid INTEGER" +
                ", env VARCHAR" +
                ", pilot_album_id VARCHAR" +
                ", pilot_image VARCHAR" +
                ", pilot_banner VARCHAR" +
                ", pilot_issue_at VARCHAR" +
                ", pilot_expire_at VARCHAR" +
                ", pilot_create_time VARCHAR" +
                ", pilot_banner_status INTEGER" +
                ", PRIMARY KEY (pilot_banner_id,uid))";
        // The count query yields 1 when a table with exactly this name exists and 0 otherwise.
        this.checkExistSql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + getTableName() + "'";
    }

    /**
     * Each call reads the uid again, so "100" gives "t_pilotbanner_100".
     */
    public String getTableName() {
        String name = "t_pilotbanner_" + ImUtil.getCurrentUidStr();
        Log.i("Morgan", "PilotBannerTable :: name-->" + name);
        return name;
    }
}
