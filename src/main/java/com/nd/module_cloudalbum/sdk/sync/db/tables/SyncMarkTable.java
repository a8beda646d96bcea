/*
 * Defines t_sync_mark, whose rows record a sync marker for each item: the item id and type, its
 * parent, a version string and an integer sync_state. The columns line up with the fields of
 * SyncMark plus owner. The current and old statements differ by sdp_biz_type, as in the other
 * tables.
 */
package com.nd.module_cloudalbum.sdk.sync.db.tables;

public class SyncMarkTable implements SyncBaseTable {

    public static final String TABLE_NAME = "t_sync_mark";

    public static final String ID = "id";
    public static final String SYNC_TYPE = "sync_type";
    public static final String PARENT_ID = "parent_id";
    public static final String PARENT_TYPE = "parent_type";
    /**
     * ver is VARCHAR, so two versions compare as text, and "9" sorts after "10".
     */
    public static final String VER = "ver";
    /**
     * An integer column, whose codes SyncState.from turns back into states.
     */
    public static final String SYNC_STATE = "sync_state";
    public static final String OWNER = "owner";

    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + ID + " VARCHAR, "
                + "sdp_biz_type VARCHAR, "
                + SYNC_TYPE + " VARCHAR, "
                + PARENT_ID + " VARCHAR, "
                + PARENT_TYPE + " VARCHAR, "
                + VER + " VARCHAR, "
                + SYNC_STATE + " INTEGER, "
                + OWNER + " VARCHAR, "

                + "_uid VARCHAR, "
                + "_env VARCHAR, "
                + "_modify_time INTEGER )";

    //老版本建表语句
    public static final String SQL_CREATE_TABLE_OLD = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + ID + " VARCHAR, "
                + SYNC_TYPE + " VARCHAR, "
                + PARENT_ID + " VARCHAR, "
                + PARENT_TYPE + " VARCHAR, "
                + VER + " VARCHAR, "
                + SYNC_STATE + " INTEGER, "
                + OWNER + " VARCHAR, "

                + "_uid VARCHAR, "
                + "_env VARCHAR, "
                + "_modify_time INTEGER )";

}
