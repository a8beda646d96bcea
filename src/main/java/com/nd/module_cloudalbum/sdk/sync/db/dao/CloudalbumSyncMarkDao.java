/*
 * Stores and reads sync marks in the t_sync_mark table: one row per synced cloud item, holding its
 * id, type, parent id and type, sync state and version string, keyed further by owner, user id,
 * environment and an optional app id. Every public method is static and, after its own argument
 * checks, opens the shared sync database from AbstractSyncDao and closes it again in a finally
 * block, so calls don't hold a connection between them. The album helpers (hasAlbumSyncMark,
 * queryAlbumSyncVer, queryAllAlbumSyncMarks, querySyncAlbumIds) all go through querySyncMark with
 * an ALBUM type under a CATALOG parent. Writes use an update first, with insertOrUpdateSyncMark
 * inserting a row when the update changed nothing.
 */
package com.nd.module_cloudalbum.sdk.sync.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.model.SyncMark;
import com.nd.module_cloudalbum.sdk.sync.model.SyncState;
import com.nd.module_cloudalbum.sdk.sync.model.SyncType;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 照片、视频 马克点表操作
 */
public class CloudalbumSyncMarkDao extends AbstractSyncDao {
    private static final String LOG_TAG = "SyncMarkDao";

    /**
     * Private so the class is used only through its static methods.
     */
    private CloudalbumSyncMarkDao() {
    }

    /**
     * 清空相应的sync ver
     */
    public static boolean eraseSyncVer(Context context,
                                       String cloudId,
                                       SyncType cloudType,
                                       String parentCloudId,
                                       SyncType parentCloudType,
                                       AlbumOwner owner,
                                       String _uId,
                                       String _env,
                                       String sdpAppId) {

        // Every part of the full key is required; on any missing part the method returns false
        // before opening the database.
        if (context == null ||
                TextUtils.isEmpty(_uId) ||
                TextUtils.isEmpty(_env) ||
                owner == null ||
                TextUtils.isEmpty(owner.getCompletedOwner()) ||
                TextUtils.isEmpty(cloudId) ||
                cloudType == null ||
                TextUtils.isEmpty(parentCloudId) ||
                parentCloudType == null) {
            return false;
        }
        // An empty app id is turned into null so that the "is null" branch below is taken. This
        // matches rows that insertOrUpdateSyncMark stored with a NULL sdp_biz_type for the same
        // empty input.
        if (StringUtils.isEmpty(sdpAppId)) {
            sdpAppId = null;
        }

        SQLiteDatabase database;
        try {
            // Paired with closeSyncDatabase in the finally block, which runs on every return path
            // below, including the early false for a closed database.
            database = openSyncDatabase(context);
            if (database.isOpen()) {
                boolean isOperateOK;
                ContentValues cv = new ContentValues();
                // Only the ver column is changed, to an empty string; the row itself and its state
                // are kept.
                cv.put("ver", "");
                String whereCloud;
                String[] whereArgs;
                // SQL "=?" never matches NULL, so an absent app id needs its own "is null" clause.
                // That branch binds seven arguments instead of eight.
                if (StringUtils.isEmpty(sdpAppId)) {
                    whereCloud = "id=?" +
                            " AND sync_type=?" +
                            " AND parent_id=?" +
                            " AND parent_type=?" +
                            " AND owner=?" +
                            " AND _uid=?" +
                            " AND _env=?" +
                            " AND sdp_biz_type is null";
                    whereArgs = new String[]{cloudId, cloudType.getValue(), parentCloudId, parentCloudType.getValue(),
                            owner.getCompletedOwner(), _uId, _env};
                } else {
                    whereCloud = "id=?" +
                            " AND sync_type=?" +
                            " AND parent_id=?" +
                            " AND parent_type=?" +
                            " AND owner=?" +
                            " AND _uid=?" +
                            " AND _env=?" +
                            " AND sdp_biz_type=?";
                    whereArgs = new String[]{cloudId, cloudType.getValue(), parentCloudId, parentCloudType.getValue(),
                            owner.getCompletedOwner(), _uId, _env, sdpAppId};
                }
                // Matches on all seven or eight key columns, so the result is true only when that
                // exact mark exists, and false when no row matches.
                int affectRow = PlutoSqliteInstrumentation.update(database, "t_sync_mark", cv, whereCloud, whereArgs);
                isOperateOK = affectRow > 0;
                return isOperateOK;
            } else {
                return false;
            }

        } catch (SQLException e) {
            // A database error is logged and reported as false rather than thrown to the caller.
            Log.e(LOG_TAG, "eraseSyncVer error", e);
            return false;
        } finally {
            closeSyncDatabase();
        }
    }

    /**
     * 查询相应的sync ver
     */
    public static String getSyncVer(Context context,
                                    String cloudId,
                                    SyncType cloudType,
                                    String parentCloudId,
                                    SyncType parentCloudType,
                                    AlbumOwner owner,
                                    String _uId,
                                    String _env,
                                    String sdpAppId) {

        // Same required key as eraseSyncVer; a missing part yields null, the same value as "no
        // mark found".
        if (context == null ||
                TextUtils.isEmpty(_uId) ||
                TextUtils.isEmpty(_env) ||
                owner == null ||
                TextUtils.isEmpty(owner.getCompletedOwner()) ||
                TextUtils.isEmpty(cloudId) ||
                cloudType == null ||
                TextUtils.isEmpty(parentCloudId) ||
                parentCloudType == null) {
            return null;
        }

        SQLiteDatabase database;
        Cursor cursor = null;
        if (StringUtils.isEmpty(sdpAppId)) {
            sdpAppId = null;
        }
        try {
            database = openSyncDatabase(context);
            if (database.isOpen()) {
                String whereCloud;
                String[] whereArgs;
                if (StringUtils.isEmpty(sdpAppId)) {
                    whereCloud = "id=?" +
                            " AND sync_type=?" +
                            " AND parent_id=?" +
                            " AND parent_type=?" +
                            " AND owner=?" +
                            " AND _uid=?" +
                            " AND _env=?" +
                            " AND sdp_biz_type is null";
                    whereArgs = new String[]{cloudId, cloudType.getValue(), parentCloudId, parentCloudType.getValue(),
                            owner.getCompletedOwner(), _uId, _env};
                } else {
                    whereCloud = "id=?" +
                            " AND sync_type=?" +
                            " AND parent_id=?" +
                            " AND parent_type=?" +
                            " AND owner=?" +
                            " AND _uid=?" +
                            " AND _env=?" +
                            " AND sdp_biz_type=?";
                    whereArgs = new String[]{cloudId, cloudType.getValue(), parentCloudId, parentCloudType.getValue(),
                            owner.getCompletedOwner(), _uId, _env, sdpAppId};
                }
                // Unlike querySyncMark, this query has no sync_state filter, so a mark in the
                // REMOVED state still returns its stored version.
                cursor = PlutoSqliteInstrumentation.query(database, "t_sync_mark", null, whereCloud, whereArgs, null, null, null);

                // Only the first matching row is read, and the query has no ORDER BY. A stored
                // NULL ver also comes back as null, which callers can't tell apart from a missing
                // row.
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow("ver"));
                }

            }
        } catch (SQLException e) {
            Log.e(LOG_TAG, "getSyncVer error", e);
        } finally {
            // The cursor is closed before the database so it is not left pointing at a closed
            // connection.
            if (cursor != null && !cursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
            closeSyncDatabase();
        }
        // Reached when the database was not open, no row matched, or a SQLException was logged.
        return null;
    }

    /**
     * 是否存在相册的同步马克点
     */
    public static boolean hasAlbumSyncMark(Context context,
                                           String name,
                                           String catalogId,
                                           AlbumOwner owner,
                                           String _uId,
                                           String _env,
                                           String sdpAppId) {
        // The name is passed as the album's cloud id and catalogId as its parent. Because
        // querySyncMark drops filters for empty values, an empty name makes any album mark under
        // the catalog count. Marks in the REMOVED state are not counted.
        List<SyncMark> marks = querySyncMark(context,
                name,
                SyncType.ALBUM,
                catalogId,
                SyncType.CATALOG,
                owner,
                _uId,
                _env,
                sdpAppId);

        // A null list (invalid arguments) and an empty list both give false.
        return marks != null && !marks.isEmpty();
    }

    /**
     * 添加syncMark到数据库，没有则添加，有则更新
     */
    public static boolean insertOrUpdateSyncMark(Context context,
                                                 String cloudId,
                                                 SyncType cloudType,
                                                 String parentCloudId,
                                                 SyncType parentCloudType,
                                                 SyncState syncState,
                                                 String syncVer,
                                                 AlbumOwner owner,
                                                 String _uId,
                                                 String _env,
                                                 String sdpAppId) {
        // The full key is required, but syncState and syncVer are optional.
        if (context == null ||
                TextUtils.isEmpty(_uId) ||
                TextUtils.isEmpty(_env) ||
                TextUtils.isEmpty(cloudId) ||
                cloudType == null ||
                TextUtils.isEmpty(parentCloudId) ||
                parentCloudType == null ||
                owner == null ||
                TextUtils.isEmpty(owner.getCompletedOwner())) {
            return false;
        }

        if (StringUtils.isEmpty(sdpAppId)) {
            sdpAppId = null;
        }

        SQLiteDatabase database = openSyncDatabase(context);
        boolean isOperateOK = false;

        // The values hold every column of the mark. The optional sync_state and ver are put only
        // when given, so on the update path an absent state or version leaves the stored one
        // unchanged. For example, a null syncVer keeps the row's existing ver.
        ContentValues cv = new ContentValues();
        cv.put("id", cloudId);
        cv.put("sync_type", cloudType.getValue());
        if (!TextUtils.isEmpty(parentCloudId)) {
            cv.put("parent_id", parentCloudId);
        }
        if (!TextUtils.isEmpty(parentCloudType.getValue())) {
            cv.put("parent_type", parentCloudType.getValue());
        }
        if (syncState != null) {
            cv.put("sync_state", syncState.getValue());
        }
        if (!TextUtils.isEmpty(syncVer)) {
            cv.put("ver", syncVer);
        }
        cv.put("owner", owner.getCompletedOwner());
        cv.put("_uid", _uId);
        cv.put("_env", _env);
        // Stamps the write time in milliseconds since the epoch on both the update and the insert
        // path.
        cv.put("_modify_time", System.currentTimeMillis());
        // Put even when null, so sdp_biz_type is written as NULL; the "is null" where clause used
        // by the other methods relies on this.
        cv.put("sdp_biz_type", sdpAppId);

        try {
            // The update-then-insert pair runs in one transaction, so the check and the insert
            // commit together.
            database.beginTransaction();
            int count;
            String whereId;
            String[] whereArgs;
            // The match uses only id, user id, environment and app id, not sync_type, parent or
            // owner. A row with the same id under another parent is therefore overwritten with the
            // new parent, type and owner instead of a second row being added.
            if (StringUtils.isEmpty(sdpAppId)) {
                whereId = "id=?" +
                        " AND _uid=?" +
                        " AND _env=?" +
                        " AND sdp_biz_type is null";
                whereArgs = new String[]{cloudId, _uId, _env};
            } else {
                whereId = "id=?" +
                        " AND _uid=?" +
                        " AND _env=?" +
                        " AND sdp_biz_type=?";
                whereArgs = new String[]{cloudId, _uId, _env, sdpAppId};
            }
            count = PlutoSqliteInstrumentation.update(database, "t_sync_mark", cv, whereId, whereArgs);

            // No row changed means no mark exists for this key yet, so the same values are
            // inserted as a new row. The insert's result is not checked.
            if (count <= 0) {
                PlutoSqliteInstrumentation.insert(database, "t_sync_mark", null, cv);
            }

            // Marks the transaction for commit; endTransaction in finally then commits it, or
            // rolls it back if an exception skipped this line.
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e(LOG_TAG, "insertOrUpdateSyncMark error", e);
            // isOperateOK is still false here, so a SQLException reports failure; the finally
            // block still ends the transaction and closes the database.
            return isOperateOK;
        } finally {
            database.endTransaction();
            closeSyncDatabase();
        }

        // Reached only after the transaction was marked successful.
        return true;
    }

    /**
     * 查询相册的同步马克点
     */
    public static String queryAlbumSyncVer(Context context,
                                           String name,
                                           String catalogId,
                                           AlbumOwner owner,
                                           String _uId,
                                           String _env,
                                           String sdpAppId) {

        // Returns the version of the first live mark for this album under the catalog. The query
        // has no ORDER BY, so which row is first is not fixed when several match.
        List<SyncMark> marks = querySyncMark(context,
                name,
                SyncType.ALBUM,
                catalogId,
                SyncType.CATALOG,
                owner,
                _uId,
                _env,
                sdpAppId);

        if (marks != null && !marks.isEmpty() && marks.get(0) != null) {
            return marks.get(0).getVer();
        }

        return null;
    }

    /**
     * 查询账号、环境下，所有的相册同步马克点marks
     * 返回键值对如下：
     * 【key: 相册同步马克点的parent(catalogId); value: List<SyncMark>】
     */
    public static Map<String, List<SyncMark>>
    queryAllAlbumSyncMarks(Context context,
                           AlbumOwner owner,
                           String _uId,
                           String _env,
                           String sdpAppId) {

        // Null cloud and parent ids drop those filters, so this fetches every non-removed ALBUM
        // mark with a CATALOG parent for the given owner, user, environment and app id.
        List<SyncMark> marks = querySyncMark(context,
                null,
                SyncType.ALBUM,
                null,
                SyncType.CATALOG,
                owner,
                _uId,
                _env,
                sdpAppId);

        // Groups marks by parent id. For example, marks A and B under c1 and C under c2 give {c1:
        // [A, B], c2: [C]}. Marks with an empty id or parent id are skipped, so this can return an
        // empty map, while no marks at all return null.
        if (marks != null && !marks.isEmpty()) {
            Map<String, List<SyncMark>> results = new HashMap<>();
            for (SyncMark mark : marks) {
                if (mark != null &&
                        !TextUtils.isEmpty(mark.getId()) &&
                        !TextUtils.isEmpty(mark.getParentId())) {
                    String catalogId = mark.getParentId();
                    List<SyncMark> tmps;
                    if (results.containsKey(catalogId) && results.get(catalogId) instanceof List) {
                        tmps = results.get(catalogId);
                    } else {
                        tmps = new ArrayList<>();
                    }
                    tmps.add(mark);
                    results.put(catalogId, tmps);
                }
            }

            return results;
        }

        return null;
    }

    /**
     * 查询在目录catalogId之下的album在sync_mark里面的marks集合
     *
     * @param catalogId 父目录id
     */
    public static List<String> querySyncAlbumIds(Context context,
                                                 String catalogId,
                                                 AlbumOwner owner,
                                                 String _uId,
                                                 String _env,
                                                 String sdpAppId) {

        // An empty catalogId removes the parent filter, which yields album ids from every catalog.
        List<SyncMark> marks = querySyncMark(context,
                null,
                SyncType.ALBUM,
                catalogId,
                SyncType.CATALOG,
                owner,
                _uId,
                _env,
                sdpAppId);

        // Null for no marks or invalid arguments; an empty list only when every mark lacks an id.
        if (marks != null && !marks.isEmpty()) {
            List<String> results = new ArrayList<>();
            for (SyncMark mark : marks) {
                if (mark != null && !TextUtils.isEmpty(mark.getId())) {
                    results.add(mark.getId());
                }
            }

            return results;
        }

        return null;
    }

    /***
     * 查询指定的sync mark list
     */
    public static List<SyncMark> querySyncMark(Context context,
                                               String cloudId,
                                               SyncType cloudType,
                                               String parentCloudId,
                                               SyncType parentCloudType,
                                               AlbumOwner owner,
                                               String _uId,
                                               String _env,
                                               String sdpAppId) {

        // Only the owner and account fields and cloudType are required. cloudId, parentCloudId and
        // parentCloudType each add a filter only when present, which lets the album helpers widen
        // the match.
        if (context == null ||
                TextUtils.isEmpty(_uId) ||
                TextUtils.isEmpty(_env) ||
                owner == null ||
                TextUtils.isEmpty(owner.getCompletedOwner()) ||
                cloudType == null) {
            return null;
        }

        if (StringUtils.isEmpty(sdpAppId)) {
            sdpAppId = null;
        }

        SQLiteDatabase database;
        Cursor cursor = null;
        // Created before the try, so a closed database gives an empty list. A SQLException partway
        // through the cursor returns the marks read so far.
        List<SyncMark> results = new ArrayList<SyncMark>();
        try {
            database = openSyncDatabase(context);
            if (database.isOpen()) {
                List<String> args = new ArrayList<String>();
                // Column names are fixed text while every caller value is bound through args. Args
                // are appended in the same order as the placeholders they fill.
                StringBuilder sqlBuilder = new StringBuilder("SELECT * FROM ");
                sqlBuilder.append("t_sync_mark");
                sqlBuilder.append(" WHERE ");
                sqlBuilder.append("sync_type");
                sqlBuilder.append("=? ");
                args.add(cloudType.getValue());

                if (!TextUtils.isEmpty(cloudId)) {
                    sqlBuilder.append(" AND ");
                    sqlBuilder.append("id");
                    sqlBuilder.append("=? ");
                    args.add(cloudId);
                }

                if (!TextUtils.isEmpty(parentCloudId)) {
                    sqlBuilder.append(" AND ");
                    sqlBuilder.append("parent_id");
                    sqlBuilder.append("=? ");
                    args.add(parentCloudId);
                }

                if (parentCloudType != null) {
                    sqlBuilder.append(" AND ");
                    sqlBuilder.append("parent_type");
                    sqlBuilder.append("=? ");
                    args.add(parentCloudType.getValue());
                }

                // Leaves out marks in the REMOVED state but keeps rows whose sync_state is NULL,
                // since "!=" against NULL is never true in SQL. The REMOVED value is written into
                // the SQL text rather than bound.
                sqlBuilder.append(" AND (");
                sqlBuilder.append("sync_state");
                sqlBuilder.append("!=");
                sqlBuilder.append(SyncState.REMOVED.getValue());
                sqlBuilder.append(" OR ");
                sqlBuilder.append("sync_state");
                sqlBuilder.append(" IS NULL)");

                sqlBuilder.append(" AND ");
                sqlBuilder.append("owner");
                sqlBuilder.append("=? ");
                sqlBuilder.append(" AND ");
                sqlBuilder.append("_uid");
                sqlBuilder.append("=? ");
                sqlBuilder.append(" AND ");
                sqlBuilder.append("_env");
                sqlBuilder.append("=? ");

                args.add(owner.getCompletedOwner());
                args.add(_uId);
                args.add(_env);

                // Same NULL handling for the app id as the other queries; only the non-empty
                // branch adds a bound argument.
                if (StringUtils.isEmpty(sdpAppId)) {
                    sqlBuilder.append(" AND ");
                    sqlBuilder.append("sdp_biz_type");
                    sqlBuilder.append(" IS NULL");
                } else {
                    sqlBuilder.append(" AND ");
                    sqlBuilder.append("sdp_biz_type");
                    sqlBuilder.append("=?");

                    args.add(sdpAppId);
                }
                // Converts the argument list into an array of exactly its size for rawQuery.
                String[] paras = new String[args.size()];
                cursor = PlutoSqliteInstrumentation.rawQuery(database, sqlBuilder.toString(), args.toArray(paras));

                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                    String type = cursor.getString(cursor.getColumnIndexOrThrow("sync_type"));
                    String parentId = cursor.getString(cursor.getColumnIndexOrThrow("parent_id"));
                    String parentType = cursor.getString(cursor.getColumnIndexOrThrow("parent_type"));
                    String ver = cursor.getString(cursor.getColumnIndexOrThrow("ver"));
                    int state = cursor.getInt(cursor.getColumnIndexOrThrow("sync_state"));

                    SyncMark mark = new SyncMark();
                    mark.setId(id);
                    mark.setSyncType(SyncType.from(type));
                    mark.setParentId(parentId);
                    mark.setParentType(SyncType.from(parentType));
                    mark.setVer(ver);
                    mark.setSyncState(SyncState.from(state));
                    results.add(mark);
                }
            }
        } catch (SQLException e) {
            Log.e(LOG_TAG, "queryMark error", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
            closeSyncDatabase();
        }

        return results;
    }

    /***
     * 更新当前的同步状态
     */
    public static boolean updateSyncState(Context context,
                                          String cloudId,
                                          SyncType cloudType,
                                          String parentCloudId,
                                          SyncType parentCloudType,
                                          SyncState syncState,
                                          AlbumOwner owner,
                                          String _uId,
                                          String _env,
                                          String sdpAppId) {

        // Unlike insertOrUpdateSyncMark, a sync state is required here, since it is the only value
        // being changed.
        if (context == null ||
                TextUtils.isEmpty(_uId) ||
                TextUtils.isEmpty(_env) ||
                TextUtils.isEmpty(cloudId) ||
                cloudType == null ||
                TextUtils.isEmpty(parentCloudId) ||
                parentCloudType == null ||
                owner == null ||
                TextUtils.isEmpty(owner.getCompletedOwner()) ||
                syncState == null) {
            return false;
        }

        if (StringUtils.isEmpty(sdpAppId)) {
            sdpAppId = null;
        }

        SQLiteDatabase database = openSyncDatabase(context);
        boolean isOperateOK = false;

        try {
            ContentValues cv = new ContentValues();
            cv.put("sync_state", syncState.getValue());
            cv.put("_modify_time", System.currentTimeMillis());
            // The app id is written back with the same value the where clause matches on, so that
            // column does not change.
            cv.put("sdp_biz_type", sdpAppId);

            // The transaction covers this one update; endTransaction in finally commits it or
            // rolls it back.
            database.beginTransaction();

            String whereId;
            String[] whereArgs;
            if (StringUtils.isEmpty(sdpAppId)) {
                whereId = "id=?" +
                        " AND sync_type=?" +
                        " AND parent_id=?" +
                        " AND parent_type=?" +
                        " AND owner=?" +
                        " AND _uid=?" +
                        " AND _env=?" +
                        " AND sdp_biz_type is null";
                whereArgs = new String[]{cloudId, cloudType.getValue(), parentCloudId, parentCloudType.getValue(),
                        owner.getCompletedOwner(), _uId, _env};
            } else {
                whereId = "id=?" +
                        " AND sync_type=?" +
                        " AND parent_id=?" +
                        " AND parent_type=?" +
                        " AND owner=?" +
                        " AND _uid=?" +
                        " AND _env=?" +
                        " AND sdp_biz_type=?";
                whereArgs = new String[]{cloudId, cloudType.getValue(), parentCloudId, parentCloudType.getValue(),
                        owner.getCompletedOwner(), _uId, _env, sdpAppId};
            }
            // Requires the full key of seven or eight columns and never inserts, so a mark that
            // does not exist yet leaves the table unchanged and the method returns false.
            int count = PlutoSqliteInstrumentation.update(database, "t_sync_mark",
                    cv, whereId, whereArgs);

            // true when at least one row was updated
            isOperateOK = count > 0;

            database.setTransactionSuccessful();
        } catch (SQLException e) {
            // On an error the row count is never set, so isOperateOK keeps its initial false and
            // the transaction is rolled back.
            Log.e(LOG_TAG, "updateSyncState error", e);
        } finally {
            database.endTransaction();
            closeSyncDatabase();
        }

        return isOperateOK;
    }
}
