/*
 * Defines the column names and CREATE TABLE statements for t_sync_image, which holds image
 * metadata and local file paths. Rows point to their owner through parent_id and parent_type, not
 * through a foreign key, so nothing in the schema stops an image from referring to a parent that
 * no longer exists. Unlike the other sync tables, it has no owner column.
 */
package com.nd.module_cloudalbum.sdk.sync.db.tables;

public class SyncImageTable implements SyncBaseTable{
    public static final String TABLE_NAME = "t_sync_image";

    public static final String ID = "id";
    public static final String PARENT_ID = "parent_id";
    public static final String PARENT_TYPE = "parent_type";
    public static final String SRC = "src";
    public static final String MIME = "mime";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    /**
     * size, width and height are INTEGER columns, and SQLite stores integers of up to 64 bits, so
     * large file sizes fit.
     */
    public static final String SIZE = "size";
    public static final String ALT = "alt";
    public static final String MD5 = "md5";
    public static final String LOCAL_PATH = "local_path";
    /**
     * Holds a second path beside local_path, and either one may be NULL because neither column is
     * NOT NULL.
     */
    public static final String THUMB_LOCAL_PATH = "thumb_local_path";

    /**
     * Here sdp_biz_type follows id, and the column list has no owner, unlike the album, catalog,
     * mark and photo tables.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " +
                ID + " VARCHAR, " +
                "sdp_biz_type VARCHAR, " +
                PARENT_ID + " VARCHAR, " +
                PARENT_TYPE + " VARCHAR, " +
                SRC + " VARCHAR, " +
                MIME + " VARCHAR, " +
                WIDTH + " INTEGER, " +
                HEIGHT + " INTEGER, " +
                SIZE + " INTEGER, " +
                ALT + " VARCHAR, " +
                MD5 + " VARCHAR, " +
                LOCAL_PATH + " VARCHAR, " +
                THUMB_LOCAL_PATH + " VARCHAR, " +

                "_uid VARCHAR, " +
                "_env VARCHAR, " +
                "_modify_time INTEGER )";

    //老版本建表语句
    public static final String SQL_CREATE_TABLE_OLD = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " +
                ID + " VARCHAR, " +
                        PARENT_ID + " VARCHAR, " +
                        PARENT_TYPE + " VARCHAR, " +
                        SRC + " VARCHAR, " +
                        MIME + " VARCHAR, " +
                        WIDTH + " INTEGER, " +
                        HEIGHT + " INTEGER, " +
                        SIZE + " INTEGER, " +
                        ALT + " VARCHAR, " +
                        MD5 + " VARCHAR, " +
                        LOCAL_PATH + " VARCHAR, " +
                        THUMB_LOCAL_PATH + " VARCHAR, " +

                        "_uid VARCHAR, " +
                        "_env VARCHAR, " +
                        "_modify_time INTEGER )";
}
