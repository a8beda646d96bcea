/*
 * Stores album catalogs in the t_sync_catalog table of a local sync database and reads them back,
 * scoped by owner, _uid, _env and an optional sdp_biz_type. Writes first map a Catalog to column
 * values with fillContentValues, then update the row with the same catalog_id and scope, and
 * insert only when no row matched, all inside a transaction. Reads rebuild Catalog objects row by
 * row and fetch each image through CloudalbumSyncPhotoImageDao using the stored image id. Once the
 * arguments pass validation, each public method opens the sync database through AbstractSyncDao
 * and closes it again in its finally block.
 */
package com.nd.module_cloudalbum.sdk.sync.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.sdk.bean.Catalog;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.model.SyncType;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * CloudalbumSync表  t_sync_catalog
 */
public class CloudalbumSyncCatalogDao extends AbstractSyncDao {

    /**
     * All members are static, so the class is never instantiated.
     */
    private CloudalbumSyncCatalogDao() {
    }

    private static final String LOG_TAG = "SyncCatalogDao";

    /**
     * 保存Catalog的信息至ContentValues
     *
     * @param contentValues ContentValues
     * @param catalog       Catalog
     */
    private static void fillContentValues(ContentValues contentValues, Catalog catalog) {
        // With a null argument nothing is filled, so callers end up writing only the scope columns
        // they add themselves.
        if (null == contentValues || null == catalog) {
            return;
        }

        // The long id is stored as text, for example 42 becomes "42", and queryCatalog parses it
        // back with Long.parseLong.
        contentValues.put("catalog_id", String.valueOf(catalog.getCatalog_id()));

        String principal_id = catalog.getPrincipal_id();
        // Null and empty strings are skipped rather than written, so on an update the existing
        // column value is kept instead of being cleared, and on an insert the column is simply not
        // set.
        if (!TextUtils.isEmpty(principal_id)) {
            contentValues.put("principal_id", principal_id);
        }

        String user_id = catalog.getUser_id();
        if (!TextUtils.isEmpty(user_id)) {
            contentValues.put("user_id", user_id);
        }

        // Only the image id is stored; queryCatalog turns it back into an image object through
        // CloudalbumSyncPhotoImageDao.queryImage.
        String image_id = SyncUtil.getImageId(catalog.getImage());
        if (!TextUtils.isEmpty(image_id)) {
            contentValues.put("image", image_id);
        }

        String title = catalog.getTitle();
        if (!TextUtils.isEmpty(title)) {
            contentValues.put("title", title);
        }

        String description = catalog.getDescription();
        if (!TextUtils.isEmpty(description)) {
            contentValues.put("description", description);
        }

        // Unlike the text columns, sort is written on every call, so a sort of 0 overwrites any
        // earlier value.
        contentValues.put("sort", catalog.getSort());

        String create_time = catalog.getCreate_time();
        if (!TextUtils.isEmpty(create_time)) {
            contentValues.put("create_time", create_time);
        }
    }

    /**
     * 插入或更新t_sync_catalog
     *
     * @param context
     * @param catalog
     * @param owner
     * @param _uid
     * @param _env
     * @param sdpBizType
     * @return
     */
    public static boolean insertOrUpdateCatalog(Context context, Catalog catalog,
                                                AlbumOwner owner, String _uid,
                                                String _env, String sdpBizType) {
        // Invalid arguments return false before the database is opened, so nothing needs closing
        // on these paths.
        if (null == context) {
            return false;
        }
        if (TextUtils.isEmpty(_uid) || TextUtils.isEmpty(_env) || owner == null || TextUtils.isEmpty(owner.getCompletedOwner())) {
            return false;
        }

        if (null == catalog) {
            return false;
        }

        // An empty biz type becomes null so that it is stored as SQL NULL and can later be matched
        // with "is null".
        if (StringUtils.isEmpty(sdpBizType)) {
            sdpBizType = null;
        }

        boolean ret = false;

        SQLiteDatabase db = null;
        db = AbstractSyncDao.openSyncDatabase(context);

        ContentValues updateValues = new ContentValues();
        fillContentValues(updateValues, catalog);

        updateValues.put("owner", owner.getCompletedOwner());
        updateValues.put("_uid", _uid);
        updateValues.put("_env", _env);
        // The timestamp is taken per call, so every save refreshes _modify_time even when no other
        // column changed.
        updateValues.put("_modify_time", System.currentTimeMillis());
        updateValues.put("sdp_biz_type", sdpBizType);

        try {
            db.beginTransaction();
            // These columns together identify a row, so update-then-insert acts as an upsert
            // without depending on a unique constraint in the table.
            String uwere = "catalog_id=? AND owner=? AND _uid=? AND _env=?";
            String[] args = null;

            // "=?" never matches NULL in SQL, so a missing biz type needs "is null" and one
            // argument fewer; the argument order has to follow the placeholder order.
            if (StringUtils.isEmpty(sdpBizType)) {
                uwere += " AND sdp_biz_type is null";
                args = new String[]{String.valueOf(catalog.getCatalog_id()), owner.getCompletedOwner(), _uid, _env};
            } else {
                uwere += " AND sdp_biz_type=?";
                args = new String[]{String.valueOf(catalog.getCatalog_id()), owner.getCompletedOwner(), _uid, _env, sdpBizType};
            }

            int count = PlutoSqliteInstrumentation.update(db, "t_sync_catalog", updateValues,
                    uwere, args);
            // A count of 0 means no row exists for this key, and the insert reuses the same
            // values, scope columns included.
            if (count <= 0) {
                PlutoSqliteInstrumentation.insert(db, "t_sync_catalog", null, updateValues);
            }
            // Only after this call does endTransaction commit; if an SQLException skips it,
            // endTransaction rolls back and ret stays false.
            db.setTransactionSuccessful();
            ret = true;

        } catch (SQLException e) {
            Log.e(LOG_TAG, "insertOrUpdateCatalog error", e);
        } finally {
            // Runs in finally so the transaction is always ended before the database is closed.
            db.endTransaction();

            AbstractSyncDao.closeSyncDatabase();
        }

        return ret;
    }

    /**
     * 插入或更新t_sync_catalog
     *
     * @param context
     * @param catalogs
     * @param owner
     * @param _uid
     * @param _env
     * @param sdpBizType
     * @return
     */
    public static boolean insertOrUpdateCatalogs(Context context, List<Catalog> catalogs,
                                                 AlbumOwner owner, String _uid,
                                                 String _env, String sdpBizType) {
        if (null == context) {
            return false;
        }
        if (TextUtils.isEmpty(_uid) || TextUtils.isEmpty(_env) || owner == null || TextUtils.isEmpty(owner.getCompletedOwner())) {
            return false;
        }

        // An empty or null list returns false, the same result as a failed write.
        if (null == catalogs || catalogs.isEmpty()) {
            return false;
        }

        if (StringUtils.isEmpty(sdpBizType)) {
            sdpBizType = null;
        }

        boolean ret = false;

        SQLiteDatabase db = null;
        db = AbstractSyncDao.openSyncDatabase(context);

        // One timestamp is shared by every row in the batch, so all of them get the same
        // _modify_time.
        long currentTime = System.currentTimeMillis();

        try {
            // The whole batch shares one transaction: an SQLException on any row rolls back every
            // row written before it.
            db.beginTransaction();

            for (Catalog catalog : catalogs) {
                // Null entries are skipped, so a list holding only nulls still commits an empty
                // transaction and returns true.
                if (catalog == null) {
                    continue;
                }

                ContentValues updateValues = new ContentValues();
                fillContentValues(updateValues, catalog);
                updateValues.put("owner", owner.getCompletedOwner());
                updateValues.put("_uid", _uid);
                updateValues.put("_env", _env);
                updateValues.put("_modify_time", currentTime);
                updateValues.put("sdp_biz_type", sdpBizType);

                String uwere = "catalog_id=? AND owner=? AND _uid=? AND _env=?";
                String[] args = null;

                if (StringUtils.isEmpty(sdpBizType)) {
                    uwere += " AND sdp_biz_type is null";
                    args = new String[]{String.valueOf(catalog.getCatalog_id()), owner.getCompletedOwner(), _uid, _env};
                } else {
                    uwere += " AND sdp_biz_type=?";
                    args = new String[]{String.valueOf(catalog.getCatalog_id()), owner.getCompletedOwner(), _uid, _env, sdpBizType};
                }

                int count = PlutoSqliteInstrumentation.update(db, "t_sync_catalog", updateValues,
                        uwere, args);
                if (count <= 0) {
                    PlutoSqliteInstrumentation.insert(db, "t_sync_catalog", null, updateValues);
                }
            }

            db.setTransactionSuccessful();
            ret = true;

        } catch (SQLException e) {
            Log.e(LOG_TAG, "insertOrUpdateCatalog error", e);
        } finally {
            db.endTransaction();

            AbstractSyncDao.closeSyncDatabase();
        }

        return ret;
    }

    /**
     * @param context
     * @param owner
     * @param _uid
     * @param _env
     * @param sdpBizType
     * @return
     */
    public static List<Catalog> queryCatalog(Context context, AlbumOwner owner,
                                             String _uid, String _env,
                                             String sdpBizType) {
        // Null is returned only for invalid arguments; every other path returns a list, possibly
        // empty.
        if (null == context) {
            return null;
        }
        if (TextUtils.isEmpty(_uid) || TextUtils.isEmpty(_env) || owner == null || TextUtils.isEmpty(owner.getCompletedOwner())) {
            return null;
        }

        if (StringUtils.isEmpty(sdpBizType)) {
            sdpBizType = null;
        }

        SQLiteDatabase db = null;
        db = AbstractSyncDao.openSyncDatabase(context);
        List<Catalog> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // When the database is not open, the query is skipped and an empty list is returned.
            if (db.isOpen()) {
                String where = "owner=? AND _uid=? AND _env=?";
                String[] args = null;

                if (StringUtils.isEmpty(sdpBizType)) {
                    where += " AND sdp_biz_type is null";
                    // The arguments follow the placeholder order of the where clause: owner, _uid,
                    // _env, then sdp_biz_type when present.
                    args = new String[]{owner.getCompletedOwner(), String.valueOf(_uid), _env};
                } else {
                    where += " AND sdp_biz_type=?";
                    args = new String[]{owner.getCompletedOwner(), String.valueOf(_uid), _env, sdpBizType};
                }

                cursor = PlutoSqliteInstrumentation.query(db, "t_sync_catalog",
                        null, where, args, null, null, null);

                // moveToFirst is false for an empty result, which leaves the list empty.
                if (cursor.moveToFirst()) {
                    do {
                        Catalog catalog = new Catalog();

                        String catalogId = cursor.getString(cursor.getColumnIndex("catalog_id"));

                        String principal_id = cursor.getString(cursor.getColumnIndex("principal_id"));
                        String user_id = cursor.getString(cursor.getColumnIndex("user_id"));

                        String image_id = cursor.getString(cursor.getColumnIndex("image"));

                        String title = cursor.getString(cursor.getColumnIndex("title"));
                        String description = cursor.getString(cursor.getColumnIndex("description"));
                        String create_time = cursor.getString(cursor.getColumnIndex("create_time"));

                        // A null or empty stored id is replaced by "0", so Long.parseLong yields 0
                        // instead of failing on that value.
                        catalogId = TextUtils.isEmpty(catalogId) ? "0" : catalogId;

                        catalog.setCatalog_id(Long.parseLong(catalogId));
                        catalog.setPrincipal_id(principal_id);
                        catalog.setUser_id(user_id);
                        // The image is looked up by its id together with the catalog id as text,
                        // SyncType.CATALOG and the same _uid, _env and biz type used for this
                        // query.
                        catalog.setImage(CloudalbumSyncPhotoImageDao.queryImage(context, image_id, catalogId,
                                SyncType.CATALOG, _uid, _env, sdpBizType));
                        catalog.setTitle(title);
                        catalog.setDescription(description);
                        catalog.setCreate_time(create_time);
                        // getInt returns the stored sort number, which fillContentValues writes on
                        // every save.
                        catalog.setSort(cursor.getInt(cursor.getColumnIndex("sort")));
                        list.add(catalog);
                    } while (cursor.moveToNext());
                }

                // The cursor is closed here on the success path and then cleared so it is not
                // referenced again.
                if (!cursor.isClosed()) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
                cursor = null;
            }
        } catch (SQLException e) {
            // On an SQLException the method still returns the catalogs collected before the error.
            Log.e(LOG_TAG, "queryCatalog error", e);
        } finally {


            // The database opened at the start is closed on every path once the arguments were
            // valid, including after an error.
            AbstractSyncDao.closeSyncDatabase();
        }
        return list;
    }
}
