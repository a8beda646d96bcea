/*
 * Persists pilot album extension records in a local SQLite table and rebuilds them as
 * PilotAlbumExt objects. Every row is scoped by owner uid, env and an optional sdp_biz_type source
 * tag. Public methods reject a missing owner uri or env, turn an empty source into null, open the
 * database through PilotAlbumOperator and release it in a finally block. Reads map each cursor row
 * to an object and pull its banners from PilotBannerDao, while flushAllPilotAlbums replaces a
 * whole scope inside one transaction by deleting it and then inserting rows and banners.
 */
package com.nd.module_cloudalbum.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.album.PilotAlbumOperator;
import com.nd.module_cloudalbum.common.db.table.PilotAlbumExtTable;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbum;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.PilotBanner;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;

/**
 * @Description: 运营相册扩展对象访问数据库辅助类
 */
public class PilotAlbumExtDao {

    /**
     * 运营相册扩展对象转数据库的一行
     *
     * @param pilotAlbumExt      运营相册扩展对象
     * @param savedCataLogEnv    保存底图库 id
     * @param tagLcalSavedSource 本地保存的数据来源
     * @return 对应数据库数据的一行
     */
    private static ContentValues toContentValues(PilotAlbumExt pilotAlbumExt, AlbumOwner albumOwner, String savedCataLogEnv, String tagLcalSavedSource) {
        // Returns null when the extension or its PilotAlbum is missing; albumOwner is not checked
        // here, so callers must pass a non-null owner.
        if (pilotAlbumExt == null)
            return null;
        PilotAlbum pilotAlbum = pilotAlbumExt.getPilotAlbum();
        if (pilotAlbum == null)
            return null;
        ContentValues values = new ContentValues();
        values.put("pilot_album_id", pilotAlbum.getPilotAlbumId());
        // The owner uri is parsed as a long, so it must be a decimal number or Long.valueOf throws
        // NumberFormatException; for example "10023" is stored as 10023.
        values.put("uid", Long.valueOf(albumOwner.getUri()));
        values.put("env", savedCataLogEnv);
        //运营专辑所属组织
        values.put("org_id", pilotAlbum.getOrgId());

        values.put("pilot_album_title", pilotAlbum.getTitle());
        // Server time strings are converted to the SQL form before storage and are read back as
        // stored, without converting again.
        String createTime = CommonUtils.convertServerTimeToSQLTime(pilotAlbum.getCreateTime());
        values.put("pilot_album_create_time", createTime);
        String lastUpdateTime = CommonUtils.convertServerTimeToSQLTime(pilotAlbumExt.getLastUpdateAt());
        values.put("pilot_album_last_update", lastUpdateTime);
        values.put("normal_album_id", pilotAlbumExt.getNormalAlbumId());
        values.put("pilot_album_status", pilotAlbumExt.getStatus());

        // A null source puts SQL NULL in this column, which is what the "is null" selections in
        // the other methods match.
        values.put("sdp_biz_type", tagLcalSavedSource);

        return values;
    }

    /**
     * 根据运营相册id获取对应的运营空间扩展实例
     *
     * @param context            上下文
     * @param savedCataLogEnv    保存底图库 id
     * @param tagLcalSavedSource 本地保存的数据来源
     * @return 运营相册扩展信息
     */
    public static PilotAlbumExt getPilotAlbumExtById(Context context, String pilotAlbumId, AlbumOwner albumOwner, String savedCataLogEnv, String tagLcalSavedSource) {
        // Returns null without touching the database when the album id, owner, owner uri or env is
        // empty.
        if (TextUtils.isEmpty(pilotAlbumId) || albumOwner == null || TextUtils.isEmpty(albumOwner.getUri()) || TextUtils.isEmpty(savedCataLogEnv))
            return null;

        // 如果tagLcalSavedSource为空字符串, 当作null处理
        if (StringUtils.isEmpty(tagLcalSavedSource)) tagLcalSavedSource = null;

        SQLiteDatabase database = PilotAlbumOperator.getInstance().openDatabase(context);
        PilotAlbumExt pilotAlbumExt = null;
        Cursor cursor = null;
        try {
            String sql;
            String[] selectionArgs;
            // Two selections are needed because "column = NULL" matches no row in SQL, so a null
            // source must be tested with "is null" and left out of the bound arguments.
            if (StringUtils.isEmpty(tagLcalSavedSource)) {
                sql = "pilot_album_id=? AND uid=? AND env=?" + " AND sdp_biz_type is null";
                selectionArgs = new String[]{pilotAlbumId, albumOwner.getUri(), savedCataLogEnv};
            } else {
                sql = "pilot_album_id=? AND uid=? AND env=?" + " AND sdp_biz_type=?";
                selectionArgs = new String[]{pilotAlbumId, albumOwner.getUri(), savedCataLogEnv, tagLcalSavedSource};
            }
            cursor = PlutoSqliteInstrumentation.query(database, new PilotAlbumExtTable().getTableName(), null, sql, selectionArgs, null, null, null);
            // Only the first matching row is converted, and its banners come from the
            // available-banner query.
            if (cursor.moveToFirst()) {
                pilotAlbumExt = cursorToPilotAlbumExtBasic(cursor, context, albumOwner, savedCataLogEnv, tagLcalSavedSource);
            }
        } catch (SQLException e) {
            Log.e("PilotAlbumExtDao", "getPilotAlbumExtById error --> ", e);
        } finally {
            // Closing the cursor and releasing the operator here runs on success, on a caught
            // SQLException and on an empty result alike.
            if (cursor != null && !cursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
            PilotAlbumOperator.getInstance().release();
        }
        return pilotAlbumExt;
    }

    /**
     * 把cursor生成PilotAlbumExt对象
     *
     * @param cursor             查询数据库返回的cursor对象
     * @param context            上下文
     * @param savedCataLogEnv    保存底图库 id
     * @param tagLcalSavedSource 本地保存的数据来源
     * @param flag               标志位 :0-用getAvailablePilotBannersById读取banner,其他-用getPilotBannersById读取banner
     * @return 运营相册扩展信息
     */
    private static PilotAlbumExt cursorToPilotAlbumExt(Cursor cursor, Context context, AlbumOwner albumOwner, String savedCataLogEnv, int flag, String tagLcalSavedSource) {
        // Reads the row the cursor currently points at and does not move it, so callers do the
        // iterating; a null or closed cursor yields null.
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        PilotAlbumExt pilotAlbumExt = new PilotAlbumExt();
        // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks one of these
        // columns.
        String pilotAlbumId = cursor.getString(cursor.getColumnIndexOrThrow("pilot_album_id"));
        // 运营专辑所属组织
        String orgId = cursor.getString((cursor.getColumnIndexOrThrow("org_id")));
        String title = cursor.getString(cursor.getColumnIndexOrThrow("pilot_album_title"));
        String createAt = cursor.getString(cursor.getColumnIndexOrThrow("pilot_album_create_time"));
        String lastUpdateAt = cursor.getString(cursor.getColumnIndexOrThrow("pilot_album_last_update"));
        String normalAlbumId = cursor.getString(cursor.getColumnIndexOrThrow("normal_album_id"));
        int status = cursor.getInt(cursor.getColumnIndexOrThrow("pilot_album_status"));
        ArrayList<PilotBanner> pilotBanners;
        // Flag 0 is used by the single-row and active-list reads; getSortedPilotAlbumExts passes 1
        // and so gets every stored banner.
        if (flag == 0) {
            pilotBanners = PilotBannerDao.getAvailablePilotBannersById(context, pilotAlbumId, albumOwner, savedCataLogEnv, tagLcalSavedSource);
        } else {
            pilotBanners = PilotBannerDao.getPilotBannersById(context, pilotAlbumId, albumOwner, savedCataLogEnv, tagLcalSavedSource);
        }
        // Only id, org, title and create time are restored on the PilotAlbum; no other PilotAlbum
        // field is set here.
        PilotAlbum pilotAlbum = new PilotAlbum();// 运营相册
        pilotAlbum.setPilotAlbumId(pilotAlbumId);
        pilotAlbum.setOrgId(orgId);
        pilotAlbum.setTitle(title);
        pilotAlbum.setCreateTime(createAt);

        pilotAlbumExt.setPilotAlbum(pilotAlbum);
        pilotAlbumExt.setBanners(pilotBanners);
        pilotAlbumExt.setLastUpdateAt(lastUpdateAt);
        pilotAlbumExt.setNormalAlbumId(normalAlbumId);
        pilotAlbumExt.setStatus(status);
        return pilotAlbumExt;
    }

    /**
     * 把cursor生成PilotAlbumExt对象
     *
     * @param cursor             查询数据库返回的cursor对象
     * @param context            上下文
     * @param savedCataLogEnv    保存底图库 id
     * @param tagLcalSavedSource 本地保存的数据来源
     * @return 运营相册扩展信息
     */
    private static PilotAlbumExt cursorToPilotAlbumExtBasic(Cursor cursor, Context context, AlbumOwner albumOwner, String savedCataLogEnv, String tagLcalSavedSource) {
        // Fixes the flag to 0, so the result carries available banners only.
        return cursorToPilotAlbumExt(cursor, context, albumOwner, savedCataLogEnv, 0, tagLcalSavedSource);
    }

    /**
     * 用于过滤不应该显示的运营专辑
     * 1.normalAlbumId为空的运营专辑
     * 2.normalAlbumId为"0"的运营专辑
     *
     * @param allAlbums 运营专辑列表
     */
    private static ArrayList<PilotAlbumExt> filterVisibleAlbums(ArrayList<PilotAlbumExt> allAlbums) {
        // Null or empty input gives a new empty list, never null.
        if (allAlbums == null || allAlbums.isEmpty())
            return new ArrayList<>();
        ArrayList<PilotAlbumExt> visibleAlbums = new ArrayList<>();
        for (PilotAlbumExt album : allAlbums) {
            // For example, normal album ids "12", "0" and "" keep only the "12" album.
            if (TextUtils.isEmpty(album.getNormalAlbumId()) || "0".equals(album.getNormalAlbumId()))
                continue;
            // Kept albums have their banners replaced by an empty list; this changes the objects
            // passed in, not copies.
            album.setBanners(new ArrayList<>());
            visibleAlbums.add(album);
        }
        return visibleAlbums;
    }

    /**
     * 更新PilotAlbumExt信息
     *
     * @param context            上下文
     * @param pilotAlbumExt      运营相册扩展信息
     * @param savedCataLogEnv    保存底图库 id
     * @param tagLcalSavedSource 本地保存的数据来源
     */
    public static boolean updatePilotAlbumExt(Context context, PilotAlbumExt pilotAlbumExt, AlbumOwner albumOwner, String savedCataLogEnv, String tagLcalSavedSource) {
        // A missing extension, owner, owner uri or env, and below that a missing PilotAlbum or
        // album id, each return false before the database is opened.
        if (pilotAlbumExt == null || albumOwner == null || TextUtils.isEmpty(albumOwner.getUri()) || TextUtils.isEmpty(savedCataLogEnv))
            return false;
        // 如果tagLcalSavedSource为空字符串, 当作null处理
        if (StringUtils.isEmpty(tagLcalSavedSource)) tagLcalSavedSource = null;
        PilotAlbum pilotAlbum = pilotAlbumExt.getPilotAlbum();
        if (pilotAlbum == null || TextUtils.isEmpty(pilotAlbum.getPilotAlbumId()))
            return false;
        SQLiteDatabase database = PilotAlbumOperator.getInstance().openDatabase(context);
        // Values are built after the PilotAlbum check, so toContentValues cannot return null here;
        // they rewrite the key columns with the same values they are matched on.
        ContentValues values = toContentValues(pilotAlbumExt, albumOwner, savedCataLogEnv, tagLcalSavedSource);
        boolean isSuccess = false;
        try {
            String sql;
            String[] selectionArgs;

            if (StringUtils.isEmpty(tagLcalSavedSource)) {
                sql = "pilot_album_id=? AND uid=? AND env=?" + " AND sdp_biz_type is null";
                selectionArgs = new String[]{pilotAlbum.getPilotAlbumId(), albumOwner.getUri(), savedCataLogEnv};
            } else {
                sql = "pilot_album_id=? AND uid=? AND env=?" + " AND sdp_biz_type=?";
                selectionArgs = new String[]{pilotAlbum.getPilotAlbumId(), albumOwner.getUri(), savedCataLogEnv, tagLcalSavedSource};
            }
            int result = PlutoSqliteInstrumentation.update(database, new PilotAlbumExtTable().getTableName(), values, sql, selectionArgs);
            // Update returns the number of changed rows, so 0 also counts as success: a missing
            // row is not inserted, yet the method still returns true.
            if (result >= 0)
                isSuccess = true;
        } catch (SQLException e) {
            Log.e("PilotAlbumExtDao", "updatePilotAlbumExtStatus error", e);
        } finally {
            PilotAlbumOperator.getInstance().release();
        }
        return isSuccess;
    }

    /**
     * 删除该用户在当前环境与数据来源下的所有运营相册数据
     *
     * @param context            上下文
     * @param savedCataLogEnv    保存底图库 id
     * @param tagLcalSavedSource 本地保存的数据来源
     */
    public static boolean deleteAllPilotAlbums(Context context, AlbumOwner albumOwner, String savedCataLogEnv, String tagLcalSavedSource) {
        // Returns false without deleting when the owner, owner uri or env is missing; an empty
        // source deletes only rows whose source is null.
        if (albumOwner == null || TextUtils.isEmpty(albumOwner.getUri()) || TextUtils.isEmpty(savedCataLogEnv))
            return false;
        // 如果tagLcalSavedSource为空字符串, 当作null处理
        if (StringUtils.isEmpty(tagLcalSavedSource)) tagLcalSavedSource = null;
        SQLiteDatabase database = PilotAlbumOperator.getInstance().openDatabase(context);
        boolean isSuccess = false;
        try {
            String sql;
            String[] selectionArgs;
            if (StringUtils.isEmpty(tagLcalSavedSource)) {
                sql = "uid=? AND env=?" + " AND sdp_biz_type is null";
                selectionArgs = new String[]{albumOwner.getUri(), savedCataLogEnv};
            } else {
                sql = "uid=? AND env=?" + " AND sdp_biz_type=?";
                selectionArgs = new String[]{albumOwner.getUri(), savedCataLogEnv, tagLcalSavedSource};
            }
            int result = PlutoSqliteInstrumentation.delete(database, new PilotAlbumExtTable().getTableName(), sql, selectionArgs);
            // Deleting zero rows still returns true, which lets flushAllPilotAlbums go on to
            // insert into an empty scope.
            if (result >= 0)
                isSuccess = true;
        } catch (SQLException e) {
            Log.e("PilotAlbumExtDao", "deleteAllPilotAlbums error --> ", e);
        } finally {
            PilotAlbumOperator.getInstance().release();
        }
        return isSuccess;
    }

    /**
     * 刷新所有Pilotalbum信息
     *
     * @param context            上下文
     * @param pilotAlbumExts     运营相册列表
     * @param savedCataLogEnv    保存底图库 id
     * @param tagLcalSavedSource 本地保存的数据来源
     */
    public static boolean flushAllPilotAlbums(Context context, ArrayList<PilotAlbumExt> pilotAlbumExts, AlbumOwner albumOwner, String savedCataLogEnv, String tagLcalSavedSource) {
        // A null list, owner, owner uri or empty env returns false before the transaction starts;
        // an empty list deletes the scope, inserts nothing and returns true.
        if (pilotAlbumExts == null || albumOwner == null || TextUtils.isEmpty(albumOwner.getUri()) || TextUtils.isEmpty(savedCataLogEnv))
            return false;
        boolean isSuccess = false;
        SQLiteDatabase database = PilotAlbumOperator.getInstance().openDatabase(context);
        // endTransaction in finally rolls back work done on this database unless
        // setTransactionSuccessful was reached first, which it is not after a caught SQLException
        // or the early false return.
        database.beginTransaction();
        try {
            // An empty source is normalized to null here, so the saved rows match the "is null"
            // queries.
            if (StringUtils.isEmpty(tagLcalSavedSource)) tagLcalSavedSource = null;
            if (deleteAllPilotAlbums(context, albumOwner, savedCataLogEnv, tagLcalSavedSource)) {
                for (PilotAlbumExt pilotAlbumExt : pilotAlbumExts) {
                    ContentValues values = toContentValues(pilotAlbumExt, albumOwner, savedCataLogEnv, tagLcalSavedSource);
                    // Each album row is inserted, then its banners are written by PilotBannerDao
                    // with the same owner, env and source.
                    PlutoSqliteInstrumentation.insert(database, new PilotAlbumExtTable().getTableName(), null, values);
                    PilotBannerDao.insertOrUpdateBanners(context, pilotAlbumExt, albumOwner, savedCataLogEnv, tagLcalSavedSource);
                }
            } else {
                return false;
            }
            database.setTransactionSuccessful();
            isSuccess = true;
        } catch (SQLException e) {
            Log.e("PilotAlbumExtDao", "flushAllPilotAlbums error", e);
        } finally {
            database.endTransaction();
            PilotAlbumOperator.getInstance().release();
        }
        return isSuccess;
    }

    /**
     * 获取存储的全部PilotAlbumExt列表信息
     *
     * @param context            上下文
     * @param savedCataLogEnv    保存底图库 id
     * @param tagLcalSavedSource 本地保存的数据来源
     */
    public static ArrayList<PilotAlbumExt> getSortedPilotAlbumExts(Context context, AlbumOwner albumOwner, String savedCataLogEnv, String tagLcalSavedSource) {
        // Never returns null: a missing owner, owner uri or env, no rows, and any exception all
        // yield a new empty list.
        if (albumOwner == null || TextUtils.isEmpty(albumOwner.getUri()) || TextUtils.isEmpty(savedCataLogEnv)) {
            return new ArrayList<>();
        }

        // 如果tagLcalSavedSource为空字符串, 当作null处理
        if (StringUtils.isEmpty(tagLcalSavedSource)) tagLcalSavedSource = null;

        SQLiteDatabase database = PilotAlbumOperator.getInstance().openDatabase(context);
        Cursor cursor = null;
        try {
            String sql;
            String[] selectionArgs;

            if (StringUtils.isEmpty(tagLcalSavedSource)) {
                sql = "uid=? AND env=?" + " AND sdp_biz_type is null";
                selectionArgs = new String[]{albumOwner.getUri(), savedCataLogEnv};
            } else {
                sql = "uid=? AND env=?" + " AND sdp_biz_type=?";
                selectionArgs = new String[]{albumOwner.getUri(), savedCataLogEnv, tagLcalSavedSource};
            }

            // No sort order is passed, so rows come back in the order the query returns them.
            cursor = PlutoSqliteInstrumentation.query(database, new PilotAlbumExtTable().getTableName(), null, sql, selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                ArrayList<PilotAlbumExt> results = new ArrayList<>();
                do {
                    // Flag 1 loads every stored banner, not only the available ones.
                    PilotAlbumExt pilotAlbumExt = cursorToPilotAlbumExt(cursor, context, albumOwner, savedCataLogEnv, 1, tagLcalSavedSource);
                    if (pilotAlbumExt != null)
                        results.add(pilotAlbumExt);
                } while (cursor.moveToNext());
                // Returning inside try still runs finally, so the cursor is closed and the
                // operator released before the list reaches the caller.
                return results;
            }
        } catch (Exception e) {
            // This method catches any Exception, wider than the SQLException caught elsewhere in
            // this class, so column lookup failures also end in an empty list.
            Log.e("PilotAlbumExtDao", "getSortedPilotAlbumExts error --> ", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
            PilotAlbumOperator.getInstance().release();
        }
        return new ArrayList<>();
    }

    /**
     * 获取当前用户存储的有效的PilotAlbumExt列表
     *
     * @param context 上下文
     * @param savedCataLogEnv 保存底图库 id
     * @param tagLcalSavedSource 本地保存的数据来源
     */
    public static ArrayList<PilotAlbumExt> getActivePilotAlbumExts(Context context, AlbumOwner albumOwner, String savedCataLogEnv, String tagLcalSavedSource) {
        // A missing owner, owner uri or env, no matching rows, and a caught SQLException each give
        // a new empty list.
        if (albumOwner == null || TextUtils.isEmpty(albumOwner.getUri()) || TextUtils.isEmpty(savedCataLogEnv)) {
            return new ArrayList<>();
        }

        // 如果tagLcalSavedSource为空字符串, 当作null处理
        if (StringUtils.isEmpty(tagLcalSavedSource)) tagLcalSavedSource = null;

        SQLiteDatabase database = PilotAlbumOperator.getInstance().openDatabase(context);
        Cursor cursor = null;
        try {
            String sql;
            String[] selectionArgs;
            if (StringUtils.isEmpty(tagLcalSavedSource)) {
                sql = "uid=? AND env=? AND pilot_album_status>?" + " AND sdp_biz_type is null";
                selectionArgs = new String[]{albumOwner.getUri(), savedCataLogEnv, "-1"};
            } else {
                sql = "uid=? AND env=? AND pilot_album_status>?" + " AND sdp_biz_type=?";
                selectionArgs = new String[]{albumOwner.getUri(), savedCataLogEnv, "-1", tagLcalSavedSource};
            }
            // Lower status comes first, and within one status the larger stored last-update value
            // comes first; statuses 1, 0, 0 with updates t1, t2, t3, where t3 sorts above t2, give
            // (0, t3), (0, t2), (1, t1).
            String sortOrder = "pilot_album_status ASC, pilot_album_last_update DESC";
            cursor = PlutoSqliteInstrumentation.query(database, new PilotAlbumExtTable().getTableName(), null, sql, selectionArgs, null, null, sortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                ArrayList<PilotAlbumExt> results = new ArrayList<>();
                do {
                    // Rows use the basic conversion, so each album carries only available banners.
                    PilotAlbumExt pilotAlbumExt = cursorToPilotAlbumExtBasic(cursor, context, albumOwner, savedCataLogEnv, tagLcalSavedSource);
                    if (pilotAlbumExt != null)
                        results.add(pilotAlbumExt);
                } while (cursor.moveToNext());
                // 如果当前用户不是登录用户，过滤相册列表信息
                if (!ImUtil.isCurrentUser(albumOwner.getUri())) {
                    // For an owner who is not the signed-in user, albums without a linked normal
                    // album are dropped and the rest lose their banners.
                    return filterVisibleAlbums(results);
                }
                return results;
            }
        } catch (SQLException e) {
            Log.e("PilotAlbumExtDao", "SQLException:getSortedPilotAlbumExts error --> ", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
            PilotAlbumOperator.getInstance().release();
        }
        return new ArrayList<>();
    }
}
