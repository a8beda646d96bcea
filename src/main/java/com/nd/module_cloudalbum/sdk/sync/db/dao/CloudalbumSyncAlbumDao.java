/*
 * Maps Album objects to rows of the t_sync_album table in the local sync database and back, keyed
 * by album id, owner, user id, environment and an optional business type, with catalog id also
 * used by the reads and by plain updates. Every public method checks its arguments and returns
 * false or null before touching the database. It then opens the database with openSyncDatabase,
 * runs its SQL through PlutoSqliteInstrumentation and calls closeSyncDatabase in a finally block.
 * fillContentValues is the shared Album-to-columns step for both writers, while the two readers
 * build Album objects column by column and fetch the cover image through
 * CloudalbumSyncPhotoImageDao. Writes run inside a transaction that commits only when no
 * SQLException was thrown.
 */
package com.nd.module_cloudalbum.sdk.sync.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.model.SyncType;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.io.IOError;
import java.util.ArrayList;
import java.util.List;

public class CloudalbumSyncAlbumDao extends AbstractSyncDao {

    private static final String LOG_TAG = "SyncAlbumDao";

    /**
     * Static methods only; the private constructor keeps the class from being instantiated.
     */
    private CloudalbumSyncAlbumDao() {

    }

    /**
     * Copies an album into column values and does nothing if either argument is null. Every string
     * field that is null or empty is skipped, so an update leaves that column as stored rather
     * than blanking it. category, cover_type and sort are written unconditionally.
     */
    private static void fillContentValues(ContentValues values, Album album) {
        if (values != null && album != null) {
            String albumId = album.getAlbumId();
            if (!TextUtils.isEmpty(albumId)) {
                values.put("album_id", albumId);
            }
            String principalId = album.getPrincipalId();
            if (!TextUtils.isEmpty(principalId)) {
                values.put("principal_id", principalId);
            }
            String userId = album.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                values.put("user_id", userId);
            }
            // Only the image id is stored. queryAlbum and queryAlbums later pass this id to
            // CloudalbumSyncPhotoImageDao.queryImage to rebuild the image.
            String imageId = SyncUtil.getImageId(album.getImage());
            if (!TextUtils.isEmpty(imageId)) {
                values.put("image", imageId);
            }
            String title = album.getTitle();
            if (!TextUtils.isEmpty(title)) {
                values.put("title", title);
            }
            String description = album.getDescription();
            if (!TextUtils.isEmpty(description)) {
                values.put("description", description);
            }

            values.put("category", album.getCategory());

            values.put("cover_type", album.getCoverType());

            String templateAlbumId = album.getTemplateAlbumId();
            if (!TextUtils.isEmpty(templateAlbumId)) {
                values.put("template_album_id", templateAlbumId);
            }
            String pilotAlbumId = album.getPilotAlbumId();
            if (!TextUtils.isEmpty(pilotAlbumId)) {
                values.put("pilot_album_id", pilotAlbumId);
            }
            String catalogId = album.getCatalogId();
            if (!TextUtils.isEmpty(catalogId)) {
                values.put("catalog_id", catalogId);
            }
            values.put("sort", album.getSort());
            String createTime = album.getCreateTime();
            if (!TextUtils.isEmpty(createTime)) {
                values.put("create_time", createTime);
            }

            String syncLocalPath = album.getSyncLocalPath();
            if (!TextUtils.isEmpty(syncLocalPath)) {
                values.put("local_path", syncLocalPath);
            }
        }
    }

    /**
     * Upserts one album row. It returns false without touching the database when context, uid,
     * env, owner, the owner's completed owner string, the album or its album id is missing.
     * Otherwise it returns true once the transaction commits, or false on SQLException. Unlike
     * updateAlbum it leaves catalog_id out of the match, so a matching row with any catalog is
     * overwritten.
     */
    public static boolean insertOrUpdateAlbum(Context context, Album album, AlbumOwner owner, String uid, String env,
                                              String sdpBizType) {
        if (context == null || TextUtils.isEmpty(uid) || TextUtils.isEmpty(env)) {
            return false;
        }

        if (owner == null) {
            return false;
        }

        if (TextUtils.isEmpty(owner.getCompletedOwner())) {
            return false;
        }

        if (album == null) {
            return false;
        }

        if (TextUtils.isEmpty(album.getAlbumId())) {
            return false;
        }

        // An empty business type is turned into null so the "is null" branch below is chosen and
        // the column is stored as NULL.
        if (StringUtils.isEmpty(sdpBizType)) {
            sdpBizType = null;
        }

        SQLiteDatabase db = openSyncDatabase(context);
        ContentValues values = new ContentValues();
        fillContentValues(values, album);
        // The key columns owner, _uid and _env are written too, so a fresh insert carries the same
        // key the WHERE clause looks for. _modify_time gets the current wall-clock time in
        // milliseconds.
        values.put("owner", owner.getCompletedOwner());
        values.put("_uid", uid);
        values.put("_env", env);
        values.put("_modify_time", System.currentTimeMillis());
        values.put("sdp_biz_type", sdpBizType);
        try {
            db.beginTransaction();
            String where = null;
            String[] whereArgs = null;
            // Two WHERE forms are needed because "sdp_biz_type=?" never matches a NULL column in
            // SQL. The argument array must fit the placeholders: four in the null form, five
            // otherwise.
            if (StringUtils.isEmpty(sdpBizType)) {
                where = "album_id=?"
                        + " AND owner=?"
                        + " AND _uid=?"
                        + " AND _env=?"
                        + " AND sdp_biz_type is null";
                whereArgs = new String[] {
                        album.getAlbumId(), owner.getCompletedOwner(), uid, env
                };
            } else {
                where = "album_id=?"
                        + " AND owner=?"
                        + " AND _uid=?"
                        + " AND _env=?"
                        + " AND sdp_biz_type=?";
                whereArgs = new String[] {
                        album.getAlbumId(), owner.getCompletedOwner(), uid, env, sdpBizType
                };
            }

            // Update first; when no row matched (count 0) the same values are inserted as a new
            // row. Both steps share one transaction, so a failing insert rolls back together with
            // the update.
            int count = PlutoSqliteInstrumentation.update(db, "t_sync_album", values, where, whereArgs);
            if (count <= 0) {
                PlutoSqliteInstrumentation.insert(db, "t_sync_album", null, values);
            }
            // Marks the transaction for commit. If an SQLException skips this line, endTransaction
            // in finally rolls everything back.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e(LOG_TAG, "insertOrUpdateAlbum error", e);
            // The finally block still runs after this return, so the transaction is ended and the
            // database closed on the error path as well.
            return false;
        } finally {
            db.endTransaction();
            closeSyncDatabase();
        }
        return true;
    }

    /**
     * Looks up one album by album id and catalog id within the owner, uid, env and business-type
     * scope, and returns it as a new Album. It returns null when an argument is missing, the
     * database is not open, nothing matches or an SQLException occurs. sort and create_time are
     * stored by the writers but not read back here. The image is loaded only when imageValueIsNull
     * is true; otherwise it stays as the Album constructor leaves it.
     */
    public static Album queryAlbum(Context context, String albumId, String catalogId, boolean imageValueIsNull,
                                   AlbumOwner owner, String uid, String env, String sdpBizType) {
        if (context == null || TextUtils.isEmpty(uid) || TextUtils.isEmpty(env)) {
            return null;
        }

        if (owner == null) {
            return null;
        }

        if (TextUtils.isEmpty(owner.getCompletedOwner())) {
            return null;
        }


        if (TextUtils.isEmpty(albumId)) {
            return null;
        }

        if (TextUtils.isEmpty(catalogId)) {
            return null;
        }

        if (StringUtils.isEmpty(sdpBizType)) {
            sdpBizType = null;
        }

        Cursor cursor = null;
        try {
            SQLiteDatabase db = openSyncDatabase(context);
            // Returning here still runs the finally block, so closeSyncDatabase is called.
            if (!db.isOpen()) {
                return null;
            }
            String where = null;
            String[] whereArgs = null;
            // Same two WHERE forms as the writer, with catalog_id added: five arguments for the
            // null form, six otherwise.
            if (StringUtils.isEmpty(sdpBizType)) {
                where = "album_id=?"
                        + " AND catalog_id=?"
                        + " AND owner=?"
                        + " AND _uid=?"
                        + " AND _env=?"
                        + " AND sdp_biz_type is null";
                whereArgs = new String[] {
                        albumId, catalogId, owner.getCompletedOwner(), uid, env
                };
            } else {
                where = "album_id=?"
                        + " AND catalog_id=?"
                        + " AND owner=?"
                        + " AND _uid=?"
                        + " AND _env=?"
                        + " AND sdp_biz_type=?";
                whereArgs = new String[] {
                        albumId, catalogId, owner.getCompletedOwner(), uid, env, sdpBizType
                };
            }
            cursor = PlutoSqliteInstrumentation.query(db, "t_sync_album",
                    null,
                    where,
                    whereArgs,
                    null,
                    null,
                    null);
            // Only the first matching row is turned into an Album; any further matches are
            // ignored.
            if (cursor.moveToFirst()) {
                Album album = new Album();
                // query values
                String queryAlbumId = cursor.getString(cursor.getColumnIndex("album_id"));
                String queryPrincipalId = cursor.getString(cursor.getColumnIndex("principal_id"));
                String queryUserId = cursor.getString(cursor.getColumnIndex("user_id"));
                String queryImage = cursor.getString(cursor.getColumnIndex("image"));
                String queryTitle = cursor.getString(cursor.getColumnIndex("title"));
                String queryDescription = cursor.getString(cursor.getColumnIndex("description"));
                // category and cover_type stay 0 when reading them throws SQLException or IOError.
                // The error is only logged and the album is still built.
                int queryCategory = 0;
                try {
                    queryCategory = cursor.getInt(cursor.getColumnIndex("category"));
                } catch (SQLException | IOError e) {
                    Log.e(LOG_TAG, "Exception: ", e);
                }
                int queryCoverType = 0;
                try {
                    queryCoverType = cursor.getInt(cursor.getColumnIndex("cover_type"));
                } catch (SQLException | IOError e) {
                    Log.e(LOG_TAG, "Exception: ", e);
                }

                String queryTemplateAlbumId = cursor.getString(cursor.getColumnIndex("template_album_id"));
                String queryPilotAlbumId = cursor.getString(cursor.getColumnIndex("pilot_album_id"));
                String queryCatalogId = cursor.getString(cursor.getColumnIndex("catalog_id"));
                String queryLocalPath = cursor.getString(cursor.getColumnIndex("local_path"));

                // set values
                album.setAlbumId(queryAlbumId);
                album.setPrincipalId(queryPrincipalId);
                album.setUserId(queryUserId);
                if (imageValueIsNull) {
                    // Rebuilds the image from the stored image id, scoped with SyncType.ALBUM and
                    // the same uid, env and business type as this query.
                    album.setImage(CloudalbumSyncPhotoImageDao.queryImage(context, queryImage, queryAlbumId, SyncType.ALBUM, uid, env, sdpBizType));
                }
                album.setTitle(queryTitle);
                album.setDescription(queryDescription);
                album.setCategory(queryCategory);
                album.setCoverType(queryCoverType);
                album.setTemplateAlbumId(queryTemplateAlbumId);
                album.setPilotAlbumId(queryPilotAlbumId);
                album.setCatalogId(queryCatalogId);
                album.setSyncLocalPath(queryLocalPath);
                return album;
            }
        } catch (SQLException e) {
            Log.e(LOG_TAG, "queryAlbum error", e);
        } finally {
            // The cursor is closed only if the query created it and it is still open. The database
            // is closed on every path, including the early return above.
            if (cursor != null && !cursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
            closeSyncDatabase();
        }
        return null;
    }

    /**
     * Loads every album in a catalog whose id is in albumIds, for the given owner, uid, env and
     * business type. It returns null when context, catalogId, owner, the owner's completed owner
     * string, uid or env is missing. Otherwise the list is empty when the database is not open or
     * nothing matches. On SQLException it holds the albums added before the error. Unlike
     * queryAlbum, every album gets its image loaded.
     */
    public static List<Album> queryAlbums(Context context, List<String> albumIds, String catalogId, AlbumOwner owner,
                                          String uid, String env, String sdpBizType) {
        if (context == null) {
            return null;
        }

        if (TextUtils.isEmpty(catalogId)) {
            return null;
        }

        if (owner == null) {
            return null;
        }

        if (TextUtils.isEmpty(owner.getCompletedOwner())) {
            return null;
        }

        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        if (TextUtils.isEmpty(env)) {
            return null;
        }

        if (StringUtils.isEmpty(sdpBizType)) {
            sdpBizType = null;
        }

        SQLiteDatabase db = openSyncDatabase(context);
        List<Album> albums = new ArrayList<Album>();
        try {
            if (!db.isOpen()) {
                return albums;
            }

            // Builds an OR group of album id placeholders. For albumIds ["a", "b"] it yields " AND
            // (album_id=? OR album_id=? )", and for a single id " AND (album_id=? )". With an
            // empty list nothing is appended, so the query matches all albums of the catalog in
            // that scope.
            StringBuffer sb = new StringBuffer();
            int size = albumIds.size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    sb.append(" AND (");
                }
                sb.append("album_id");
                if (i == size - 1) {
                    sb.append("=? )");
                } else {
                    sb.append("=? OR ");
                }
            }

            String where = null;
            String[] whereArgs = null;
            if (StringUtils.isEmpty(sdpBizType)) {
                where = "catalog_id=?"
                        + " AND owner=?"
                        + " AND _uid=?"
                        + " AND _env=?"
                        + sb.toString()
                        + " AND sdp_biz_type is null";
            } else {
                where = "catalog_id=?"
                        + " AND owner=?"
                        + " AND _uid=?"
                        + " AND _env=?"
                        + sb.toString()
                        + " AND sdp_biz_type=?";
            }

            // Arguments are added in the order their placeholders appear: catalog, owner, uid,
            // env, one per album id, then the business type only for the "=?" form. For two ids
            // and a business type that makes seven arguments.
            List<String> whereArgsList = new ArrayList<String>();
            whereArgsList.add(catalogId);
            whereArgsList.add(owner.getCompletedOwner());
            whereArgsList.add(String.valueOf(uid));
            whereArgsList.add(env);
            whereArgsList.addAll(albumIds);
            if (!StringUtils.isEmpty(sdpBizType)) {
                whereArgsList.add(sdpBizType);
            }
            whereArgs = new String[whereArgsList.size()];
            whereArgsList.toArray(whereArgs);

            Cursor cursor = PlutoSqliteInstrumentation.query(db, "t_sync_album",
                    null,
                    where,
                    whereArgs,
                    null,
                    null,
                    null);
            if (cursor.moveToFirst()) {
                do {
                    Album album = new Album();

                    // query  values
                    String queryAlbumId = cursor.getString(cursor.getColumnIndex("album_id"));
                    String queryPrincipalId = cursor.getString(cursor.getColumnIndex("principal_id"));
                    String queryUserId = cursor.getString(cursor.getColumnIndex("user_id"));
                    String queryImage = cursor.getString(cursor.getColumnIndex("image"));
                    String queryTitle = cursor.getString(cursor.getColumnIndex("title"));
                    String queryDescription = cursor.getString(cursor.getColumnIndex("description"));
                    // category and cover_type are read as strings and replaced by "0" when null or
                    // empty before Integer.parseInt, so a missing value becomes 0.
                    String queryCategory = cursor.getString(cursor.getColumnIndex("category"));
                    if (TextUtils.isEmpty(queryCategory)) {
                        queryCategory = "0";
                    }
                    String queryCoverType = cursor.getString(cursor.getColumnIndex("cover_type"));
                    String queryTemplateAlbumId = cursor.getString(cursor.getColumnIndex("template_album_id"));
                    String queryPilotAlbumId = cursor.getString(cursor.getColumnIndex("pilot_album_id"));
                    String queryCatalogId = cursor.getString(cursor.getColumnIndex("catalog_id"));
                    String queryLocalPath = cursor.getString(cursor.getColumnIndex("local_path"));

                    // set values
                    album.setAlbumId(queryAlbumId);
                    album.setPrincipalId(queryPrincipalId);
                    album.setUserId(queryUserId);
                    album.setImage(CloudalbumSyncPhotoImageDao.queryImage(context, queryImage,
                            queryAlbumId,
                            SyncType.ALBUM,
                            uid, env, sdpBizType));
                    album.setTitle(queryTitle);
                    album.setDescription(queryDescription);
                    album.setCategory(Integer.parseInt(queryCategory));
                    if (TextUtils.isEmpty(queryCoverType)) {
                        queryCoverType = "0";
                    }
                    album.setCoverType(Integer.parseInt(queryCoverType));
                    album.setTemplateAlbumId(queryTemplateAlbumId);
                    album.setPilotAlbumId(queryPilotAlbumId);
                    album.setCatalogId(queryCatalogId);
                    album.setSyncLocalPath(queryLocalPath);
                    albums.add(album);
                } while (cursor.moveToNext());
            }
            // Closes the cursor once all rows are read; the database itself is closed in finally.
            if (!cursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        } catch (SQLException e) {
            Log.e(LOG_TAG, "queryAlbums error", e);
        } finally {
            closeSyncDatabase();
        }
        return albums;
    }

    /**
     * Updates an existing row matched by album id, catalog id, owner, uid, env and business type,
     * and never inserts. Only the columns from fillContentValues plus sdp_biz_type and
     * _modify_time are written; owner, _uid and _env are left as they are. It returns false when
     * an argument is missing. Otherwise it returns true after the transaction commits, even when
     * no row matched.
     */
    public static boolean updateAlbum(Context context, Album album, String catalogId, AlbumOwner owner, String uid,
                                      String env, String sdpBizType) {
        if (context == null || TextUtils.isEmpty(uid) || TextUtils.isEmpty(env)) {
            return false;
        }

        if (owner == null) {
            return false;
        }

        if (TextUtils.isEmpty(owner.getCompletedOwner())) {
            return false;
        }

        if (album == null) {
            return false;
        }

        if (TextUtils.isEmpty(album.getAlbumId())) {
            return false;
        }

        if (TextUtils.isEmpty(catalogId)) {
            return false;
        }

        if (StringUtils.isEmpty(sdpBizType)) {
            sdpBizType = null;
        }

        SQLiteDatabase db = openSyncDatabase(context);
        ContentValues values = new ContentValues();
        // The business type written here is the same value the row is matched on, so this column
        // keeps its stored value.
        values.put("sdp_biz_type", sdpBizType);
        fillContentValues(values, album);
        values.put("_modify_time", System.currentTimeMillis());
        // only returned when the transaction fails after the update ran
        boolean noRowUpdated = false;
        try {
            db.beginTransaction();
            String where = null;
            String[] whereArgs = null;
            if(StringUtils.isEmpty(sdpBizType)) {
                where = "album_id=?"
                        + " AND catalog_id=?"
                        + " AND owner=?"
                        + " AND _uid=?"
                        + " AND _env=?"
                        + " AND sdp_biz_type is null";
                whereArgs = new String[] {
                        album.getAlbumId(), catalogId, owner.getCompletedOwner(), uid, env
                };
            } else {
                where = "album_id=?"
                        + " AND catalog_id=?"
                        + " AND owner=?"
                        + " AND _uid=?"
                        + " AND _env=?"
                        + " AND sdp_biz_type=?";
                whereArgs = new String[] {
                        album.getAlbumId(), catalogId, owner.getCompletedOwner(), uid, env, sdpBizType
                };
            }
            // A count of 0 only sets noRowUpdated. No insert follows, and the transaction is still
            // marked successful below.
            int count = PlutoSqliteInstrumentation.update(db, "t_sync_album", values, where, whereArgs);
            if (count <= 0) {
                noRowUpdated = true;
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e(LOG_TAG, "insertOrUpdateAlbum error", e);
            return noRowUpdated;
        } finally {
            // Ends the transaction, committing it if setTransactionSuccessful was reached and
            // rolling it back otherwise, then closes the database.
            db.endTransaction();
            closeSyncDatabase();
        }
        return true;
    }

}
