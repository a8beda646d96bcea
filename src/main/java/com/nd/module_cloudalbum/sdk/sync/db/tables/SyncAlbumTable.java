/*
 * Defines the column names and two CREATE TABLE statements for the local album sync table
 * t_sync_album. The current statement puts an sdp_biz_type column first, and the old one lacks
 * that column. SyncVer2Upgrade adds it later by ALTER TABLE, so an upgraded table ends up with the
 * same columns but with sdp_biz_type last. Both statements use IF NOT EXISTS, so running either
 * one on a database that already has the table leaves the table unchanged.
 */
package com.nd.module_cloudalbum.sdk.sync.db.tables;

public class SyncAlbumTable implements SyncBaseTable{
    public static final String TABLE_NAME = "t_sync_album";

    /**
     * No primary key or UNIQUE constraint is declared on album_id, so the table itself accepts
     * duplicate ids.
     */
    public static final String ALBUM_ID = "album_id";
    public static final String PRINCIPAL_ID = "principal_id";
    public static final String USER_ID = "user_id";
    public static final String IMAGE = "image";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String CATEGORY = "category";
    public static final String COVER_TYPE = "cover_type";
    public static final String TEMPLATE_ALBUM_ID = "template_album_id";
    public static final String PILOT_ALBUM_ID = "pilot_album_id";
    public static final String CATALOG_ID = "catalog_id";
    public static final String SORT = "sort";
    /**
     * This column is stored as VARCHAR, so SQLite compares create_time values as text, not as
     * numbers.
     */
    public static final String CREATE_TIME = "create_time";
    public static final String LOCAL_PATH = "local_path";
    public static final String OWNER = "owner";

    /**
     * Besides the named columns, sdp_biz_type, _uid, _env and _modify_time appear only as literals
     * here, and _modify_time is the only INTEGER among them.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " +
                "sdp_biz_type VARCHAR, " +
                ALBUM_ID + " VARCHAR, " +
                PRINCIPAL_ID + " VARCHAR, " +
                USER_ID + " VARCHAR, " +
                IMAGE + " VARCHAR, " +
                TITLE + " VARCHAR, " +
                DESCRIPTION + " VARCHAR, " +
                CATEGORY + " INTEGER, " +
                COVER_TYPE + " INTEGER, " +
                TEMPLATE_ALBUM_ID + " VARCHAR, " +
                PILOT_ALBUM_ID + " VARCHAR, " +
                CATALOG_ID + " VARCHAR, " +
                SORT + " INTEGER, " +
                CREATE_TIME + " VARCHAR, " +
                LOCAL_PATH + " VARCHAR, " +
                OWNER + " VARCHAR, " +

                "_uid VARCHAR, " +
                "_env VARCHAR, " +
                "_modify_time INTEGER )";

    //老版本建表语句
    public static final String SQL_CREATE_TABLE_OLD = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " +
                ALBUM_ID + " VARCHAR, " +
                PRINCIPAL_ID + " VARCHAR, " +
                USER_ID + " VARCHAR, " +
                IMAGE + " VARCHAR, " +
                TITLE + " VARCHAR, " +
                DESCRIPTION + " VARCHAR, " +
                CATEGORY + " INTEGER, " +
                COVER_TYPE + " INTEGER, " +
                TEMPLATE_ALBUM_ID + " VARCHAR, " +
                PILOT_ALBUM_ID + " VARCHAR, " +
                CATALOG_ID + " VARCHAR, " +
                SORT + " INTEGER, " +
                CREATE_TIME + " VARCHAR, " +
                LOCAL_PATH + " VARCHAR, " +
                OWNER + " VARCHAR, " +

                "_uid VARCHAR, " +
                "_env VARCHAR, " +
                "_modify_time INTEGER )";
}
