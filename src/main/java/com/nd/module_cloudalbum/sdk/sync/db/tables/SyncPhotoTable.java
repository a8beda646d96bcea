/*
 * Defines t_sync_photo, the local photo sync table, with ids, an album link, metadata, a version
 * string and a sync state. In both the current and old statements, the sync_state column defaults
 * to the value of SyncState.DIRTY, so a newly inserted row counts as waiting to sync unless the
 * insert sets the state. As with the other tables, the old statement differs only in lacking
 * sdp_biz_type.
 */
package com.nd.module_cloudalbum.sdk.sync.db.tables;

import com.nd.module_cloudalbum.sdk.sync.model.SyncState;

public class SyncPhotoTable implements SyncBaseTable {
    public static final String TABLE_NAME = "t_sync_photo";

    public static final String PHOTO_ID = "photo_id";
    public static final String PRINCIPAL_ID = "principal_id";
    public static final String USER_ID = "user_id";
    /**
     * album_id links a photo to its album by value only, since the schema declares no foreign key.
     */
    public static final String ALBUM_ID = "album_id";
    public static final String IMAGE = "image";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String CREATE_TIME = "create_time";
    public static final String VER = "ver";
    public static final String OWNER = "owner";
    /**
     * DIRTY's value is 1, so the concatenated SQL reads INTEGER DEFAULT 1, and the default is
     * fixed when the table is created; changing the enum value later does not alter existing
     * tables.
     */
    public static final String SYNC_STATE = "sync_state";

    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " +
                "sdp_biz_type VARCHAR, " +
                PHOTO_ID + " VARCHAR, " +
                PRINCIPAL_ID + " VARCHAR, " +
                USER_ID + " VARCHAR, " +
                ALBUM_ID + " VARCHAR, " +
                IMAGE + " VARCHAR, " +
                TITLE + " VARCHAR, " +
                DESCRIPTION + " VARCHAR, " +
                CREATE_TIME + " VARCHAR, " +
                VER + " VARCHAR, " +
                SYNC_STATE + " INTEGER DEFAULT " + SyncState.DIRTY.getValue() + ", " +
                OWNER + " VARCHAR, " +

                "_uid VARCHAR, " +
                "_env VARCHAR, " +
                "_modify_time INTEGER )";

    //老版本建表语句
    public static final String SQL_CREATE_TABLE_OLD = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " +
                PHOTO_ID + " VARCHAR, " +
                PRINCIPAL_ID + " VARCHAR, " +
                USER_ID + " VARCHAR, " +
                ALBUM_ID + " VARCHAR, " +
                IMAGE + " VARCHAR, " +
                TITLE + " VARCHAR, " +
                DESCRIPTION + " VARCHAR, " +
                CREATE_TIME + " VARCHAR, " +
                VER + " VARCHAR, " +
                SYNC_STATE + " INTEGER DEFAULT " + SyncState.DIRTY.getValue() + ", " +
                OWNER + " VARCHAR, " +

                "_uid VARCHAR, " +
                "_env VARCHAR, " +
                "_modify_time INTEGER )";
}
