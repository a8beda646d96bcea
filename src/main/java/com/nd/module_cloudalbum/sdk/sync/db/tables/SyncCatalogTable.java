/*
 * Defines the column names and CREATE TABLE statements for the catalog sync table t_sync_catalog,
 * with the same layout as the album table. The current statement has sdp_biz_type and the old one
 * does not, and SyncVer2Upgrade bridges the two by appending that column.
 */
package com.nd.module_cloudalbum.sdk.sync.db.tables;

public class SyncCatalogTable implements SyncBaseTable {
    public static final String TABLE_NAME = "t_sync_catalog";

    public static final String CATALOG_ID = "catalog_id";
    public static final String PRINCIPAL_ID = "principal_id";
    public static final String USER_ID = "user_id";
    public static final String IMAGE = "image";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    /**
     * Declared INTEGER, so sort values compare as numbers, unlike create_time, which is VARCHAR.
     */
    public static final String SORT = "sort";
    public static final String CREATE_TIME = "create_time";
    public static final String OWNER = "owner";

    /**
     * Here sdp_biz_type sits second, after catalog_id, while the album table puts it first, so
     * code that reads by column position cannot assume the tables share one order.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + CATALOG_ID + " VARCHAR, "
                + "sdp_biz_type VARCHAR, "
                + PRINCIPAL_ID + " VARCHAR, "
                + USER_ID + " VARCHAR, "
                + IMAGE + " VARCHAR, "
                + TITLE + " VARCHAR, "
                + DESCRIPTION + " VARCHAR, "
                + SORT + " INTEGER, "
                + CREATE_TIME + " VARCHAR, "
                + OWNER + " VARCHAR, "

                + "_uid VARCHAR, "
                + "_env VARCHAR, "
                + "_modify_time INTEGER )";

    //老版本建表语句
    public static final String SQL_CREATE_TABLE_OLD = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + CATALOG_ID + " VARCHAR, "
                + PRINCIPAL_ID + " VARCHAR, "
                + USER_ID + " VARCHAR, "
                + IMAGE + " VARCHAR, "
                + TITLE + " VARCHAR, "
                + DESCRIPTION + " VARCHAR, "
                + SORT + " INTEGER, "
                + CREATE_TIME + " VARCHAR, "
                + OWNER + " VARCHAR, "

                + "_uid VARCHAR, "
                + "_env VARCHAR, "
                + "_modify_time INTEGER )";
}
