/*
 * Keeps pilot album banners in a local SQLite table, scoped by album id, owner uid, env and
 * business type, where an empty business type is stored and matched as SQL null. Each public
 * method checks its inputs, opens the database through PilotAlbumOperator, runs its statement and
 * calls release in a finally block. Bad input or a caught SQLException gives false or an empty
 * list instead of throwing. insertOrUpdateBanners replaces an album's rows inside a transaction:
 * it reads the old rows, deletes them all, then inserts the new list, keeping each banner's stored
 * status by banner id. toContentValues and cursorToBanner map between PilotBanner and the row
 * columns, storing the two image fields as JSON.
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
import com.nd.module_cloudalbum.common.db.table.PilotBannerTable;
import com.nd.module_cloudalbum.util.JsonUtils2;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.PilotBanner;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PilotBannerDao {

    /**
     * Log tag shared by every error handler in this class.
     */
    private static final String TAG = "PilotBannerDao";

    /**
     * 根据pilotAlbumId删掉所有的banner
     * @param owner  用户
     * @param env 环境分离
     */
    public static boolean deleteAllBannersById(Context activity, String pilotAlbumId, AlbumOwner owner, String env, String bizType) {
        boolean result = false;
        // A missing album id, owner, owner uri or env returns false before the database is opened,
        // so release is never reached without a matching open.
        if (TextUtils.isEmpty(pilotAlbumId) || owner == null || TextUtils.isEmpty(owner.getUri()) || TextUtils.isEmpty(env)) {
            return false;
        }

        // An empty bizType is turned into null, so rows written with an empty type are stored with
        // a null sdp_biz_type by toContentValues.
        if(StringUtils.isEmpty(bizType)){
            bizType = null;
        }
        SQLiteDatabase db = PilotAlbumOperator.getInstance().openDatabase(activity);
        String[] args = null;
        String selection = null;
        try {
            // SQL null never equals a bound value, so the no-type case needs its own "is null"
            // clause; with "=?" it would match no rows.
            if(StringUtils.isEmpty(bizType)){
                selection = "pilot_album_id=? AND uid=? AND env=?" + " AND sdp_biz_type is null";
                args = new String[]{pilotAlbumId, owner.getUri(), env};
            }else {
                selection = "pilot_album_id=? AND uid=? AND env=?" + " AND sdp_biz_type=?";
                args = new String[]{pilotAlbumId, owner.getUri(), env,bizType};
            }
            // delete returns the number of rows removed, so deleting zero rows still passes the
            // check below and the method returns true.
            long ret = PlutoSqliteInstrumentation.delete(db, new PilotBannerTable().getTableName(), selection, args);
            // 返回值大于等于0视为删除成功
            if(ret >= 0){
                result = true;
            }
        } catch (SQLException e) {
            Log.e(TAG, "deleteAllBannersById error --> ", e);
        } finally {
            PilotAlbumOperator.getInstance().release();
        }
        return result;
    }

    /**
     * 根据pilotAlbumId删掉所有未关闭的banner
     * @param owner  用户
     * @param env 环境分离
     */
    public static boolean deleteUnclosedBannersById(Context activity, String pilotAlbumId, AlbumOwner owner, String env, String bizType) {
        boolean result = false;
        if (TextUtils.isEmpty(pilotAlbumId) || owner == null || TextUtils.isEmpty(owner.getUri()) || TextUtils.isEmpty(env)) {
            return false;
        }
        if(StringUtils.isEmpty(bizType)){
            bizType = null;
        }
        SQLiteDatabase db = PilotAlbumOperator.getInstance().openDatabase(activity);
        String[] args = null;
        String selection = null;
        try {
            // Only rows with pilot_banner_status 0 are removed; rows whose status was changed by
            // updateBannerStatus or updateAllBannersStatusById are kept.
            if(StringUtils.isEmpty(bizType)){
                selection = "pilot_album_id=? AND uid=? AND pilot_banner_status"
                        + "=? AND env=?" + " AND sdp_biz_type is null";
                // The bound values must follow the placeholder order in the selection: album id,
                // uid, the literal status "0", env.
                args = new String[]{pilotAlbumId, owner.getUri(), "0", env};
            }else {
                selection = "pilot_album_id=? AND uid=? AND pilot_banner_status"
                        + "=? AND env=?" + " AND sdp_biz_type=?";
                args = new String[]{pilotAlbumId, owner.getUri(), "0",env,bizType};
            }
            long ret = PlutoSqliteInstrumentation.delete(db, new PilotBannerTable().getTableName(), selection, args);
            // 返回值大于等于0视为删除成功
            if(ret >= 0){
                result = true;
            }
        } catch (SQLException e) {
            Log.e(TAG, "deleteUnclosedBannersById error --> ", e);
        } finally {
            PilotAlbumOperator.getInstance().release();
        }
        return result;
    }

    /**
     * 获取 前三条未关闭的 banner
     * @param owner 用户
     * @param env 环境分离
     */
    public static ArrayList<PilotBanner> getAvailablePilotBannersById(Context activity, String pilotAlbumId, AlbumOwner owner, String env ,String bizType) {
        // Bad input returns a new empty list rather than null, so callers can iterate the result
        // without a null check.
        if (TextUtils.isEmpty(pilotAlbumId) || owner == null || TextUtils.isEmpty(owner.getUri()) || TextUtils.isEmpty(env)) {
            return new ArrayList<>();
        }
        if(StringUtils.isEmpty(bizType)){
            bizType = null;
        }
        SQLiteDatabase db = PilotAlbumOperator.getInstance().openDatabase(activity);
        Cursor cs = null;
        String[] args = null;
        String selection = null;
        try {
            if(StringUtils.isEmpty(bizType)){
                //拼接查询条件，pilotAlbumId, bannerStatus为0, uid, 环境分离
                selection = "pilot_album_id=? AND "
                        + "pilot_banner_status=? AND "
                        + "uid=? AND env=?"
                        + " AND sdp_biz_type is null";
                args = new String[]{pilotAlbumId, "0", owner.getUri(), env};
            }else{
                //拼接查询条件，pilotAlbumId, bannerStatus为0, uid, 环境分离
                selection = "pilot_album_id=? AND "
                        + "pilot_banner_status=? AND "
                        + "uid=? AND env=?"
                        + " AND sdp_biz_type=?";
                args = new String[]{pilotAlbumId, "0", owner.getUri(), env,bizType};
            }

            //设置查询条数，前三条
            String limit = "0,3";
            //查询banner，limit为前三条
            cs = PlutoSqliteInstrumentation.query(db, new PilotBannerTable().getTableName(), null, selection, args, null, null, null, limit);
            // A cursor with no rows makes moveToFirst false, and the method falls through to the
            // empty list at the end.
            if (cs != null && cs.moveToFirst()) {
                ArrayList<PilotBanner> list = new ArrayList<>();
                do {
                    PilotBanner curBanner = cursorToBanner(cs);
                    // cursorToBanner only returns null for a closed cursor, so inside this loop
                    // every row is added.
                    if (curBanner != null) {
                        list.add(curBanner);
                    }
                } while (cs.moveToNext());
                return list;
            }
        } catch (SQLException e) {
            Log.e(TAG, "getAvailablePilotBannersById error --> ", e);
        } finally {
            // The cursor is closed before release, and the finally block still runs after the
            // early return of the filled list.
            if (cs != null && !cs.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cs);
            }
            PilotAlbumOperator.getInstance().release();
        }
        return new ArrayList<>();
    }

    /**
     * 根据pilotAlbumId获取所有banner
     * @param owner 用户
     * @param env 环境分离
     */
    public static ArrayList<PilotBanner> getPilotBannersById(Context activity, String pilotAlbumId, AlbumOwner owner, String env,String bizType) {
        // insertOrUpdateBanners calls this to read the old statuses before it deletes the rows.
        if (TextUtils.isEmpty(pilotAlbumId) || owner == null || TextUtils.isEmpty(owner.getUri()) || TextUtils.isEmpty(env)) {
            return new ArrayList<>();
        }
        if(StringUtils.isEmpty(bizType)){
            bizType = null;
        }
        SQLiteDatabase db = PilotAlbumOperator.getInstance().openDatabase(activity);
        Cursor cs = null;

        String[] args = null;
        String selection = null;
        try {
            if(StringUtils.isEmpty(bizType)){
                //拼接查询条件
                selection = "pilot_album_id=? AND uid=? AND env=?" + " AND sdp_biz_type is null";
                args = new String[]{pilotAlbumId, owner.getUri(), env};
            }else {
                //拼接查询条件
                selection = "pilot_album_id=? AND uid=? AND env=?" + " AND sdp_biz_type=?";
                args = new String[]{pilotAlbumId, owner.getUri(), env,bizType};
            }


            //查询banner
            cs = PlutoSqliteInstrumentation.query(db, new PilotBannerTable().getTableName(), null, selection, args, null, null, null);
            // Rows are read in cursor order, and the list keeps that order.
            if (cs.moveToFirst()) {
                ArrayList<PilotBanner> list = new ArrayList<>();
                do {
                    PilotBanner curBanner = cursorToBanner(cs);
                    if (curBanner != null) {
                        list.add(curBanner);
                    }
                } while (cs.moveToNext());
                return list;
            }
        } catch (SQLException e) {
            Log.e(TAG, "getPilotBannersById error --> ", e);
        } finally {
            if (cs != null && !cs.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cs);
            }
            PilotAlbumOperator.getInstance().release();
        }
        return new ArrayList<>();
    }

    /**
     * 修改所有banner的status
     * @param owner 用户
     * @param env 环境分离
     */
    public static boolean updateAllBannersStatusById(Context activity, int status, String pilotAlbumId, AlbumOwner owner, String env, String bizType){
        // isUpdate becomes true once execSQL returns without an SQLException; execSQL gives no row
        // count, so zero matched rows also counts as success.
        boolean isUpdate = false;
        if (TextUtils.isEmpty(pilotAlbumId) || owner == null || TextUtils.isEmpty(owner.getUri()) || TextUtils.isEmpty(env)) {
            return false;
        }
        if(StringUtils.isEmpty(bizType)){
            bizType = null;
        }
        SQLiteDatabase db = PilotAlbumOperator.getInstance().openDatabase(activity);
        // The values are added in the same order as the placeholders built below; a bizType is
        // added last because its clause is appended last.
        List<Object> args = new ArrayList<>();
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("update ");
            sb.append(new PilotBannerTable().getTableName());
            sb.append(" set ");
            sb.append("pilot_banner_status");
            sb.append("= ? ");
            sb.append(" where ");
            sb.append("pilot_album_id");
            sb.append("= ? ");
            sb.append(" and ");
//          加上这个uid
            sb.append("uid");
            sb.append("= ? ");
            sb.append(" and ");
            sb.append("env");
            sb.append("= ?");
            // The status is bound as text, e.g. 1 becomes "1", and SQLite compares it against the
            // stored column value.
            args.add(String.valueOf(status));
            args.add(pilotAlbumId);
            args.add(owner.getUri());
            args.add(env);
            if(StringUtils.isEmpty(bizType)){
                sb.append(" AND sdp_biz_type is null");
            }else {
                sb.append(" AND sdp_biz_type= ? ");
                args.add(bizType);
            }
            PlutoSqliteInstrumentation.execSQL(db, sb.toString(), args.toArray());
            isUpdate = true;
        } catch (SQLException e) {
            Log.e(TAG, "updateAllBannersStatusById error --> ", e);
        } finally {
            PilotAlbumOperator.getInstance().release();
        }
        return isUpdate;
    }

	/**
	 * 更新或者插入banner，（目前是通过全删后重新插入实现更新操作的）
	 * @param owner 用户
	 * @param env 环境分离
	 */
    public static boolean insertOrUpdateBanners(Context activity, PilotAlbumExt pilotAlbumExt, AlbumOwner owner, String env, String bizType) {
        boolean result = false;
        // Besides the usual owner and env checks, the album object and its id must be present,
        // because the id scopes both the delete and the new inserts.
        if(pilotAlbumExt == null || pilotAlbumExt.getPilotAlbum() == null || TextUtils.isEmpty(pilotAlbumExt.getPilotAlbum().getPilotAlbumId()) || owner == null || TextUtils.isEmpty(owner.getUri()) || TextUtils.isEmpty(env)){
            return false;
        }
        if(StringUtils.isEmpty(bizType)){
            bizType = null;
        }
        String pilotAlbumId = pilotAlbumExt.getPilotAlbum().getPilotAlbumId();
        ArrayList<PilotBanner> banners = pilotAlbumExt.getBanners();
        // An empty or null banner list returns true without touching the table, so the rows
        // already stored for the album stay in place.
        if(banners == null || banners.isEmpty()){
            return true;
        }
        SQLiteDatabase db = PilotAlbumOperator.getInstance().openDatabase(activity);
        // The delete and all inserts run in one transaction; if an SQLException stops the loop,
        // endTransaction runs without setTransactionSuccessful and the writes are rolled back.
        db.beginTransaction();
        try {
            /* 根据pilotAlbumId获取之前的banners*/
            ArrayList<PilotBanner> oldPilotBanners = getPilotBannersById(activity, pilotAlbumId, owner, env,bizType);
            /* 删除所有banners */
            deleteAllBannersById(activity, pilotAlbumId, owner, env,bizType);
            ContentValues cv;
            for (int i = 0; i < banners.size(); i++) {
                PilotBanner banner = banners.get(i);
                // Status is carried over by banner id. For example, stored b1 with status 1 and
                // new banners b1 (status 0) and b2 means b1 is inserted with status 1 and b2 with
                // its own status; the caller's b1 object is also changed to 1.
                PilotBanner oldBanner = findBannerById(banner.getPilotBannerId(), oldPilotBanners);
                if (oldBanner != null) {
                    int status = oldBanner.getStatus();
                    banner.setStatus(status);
                }
                cv = toContentValues(banner, owner, env,bizType);
                // Every banner in the new list is inserted as a fresh row, so a banner id absent
                // from the list is gone after the delete.
                PlutoSqliteInstrumentation.insert(db, new PilotBannerTable().getTableName(), null, cv);
            }
            db.setTransactionSuccessful();
            result = true;
        } catch (SQLException e) {
            Log.e(TAG, "insertOrUpdateBanners error", e);
        }finally {
            db.endTransaction();
            PilotAlbumOperator.getInstance().release();
        }
        return result;
    }

    /**
     * 修改对应banner的status
     * @param owner 用户
     * @param env 环境分离
     */
    public static boolean updateBannerStatus(Context activity, PilotBanner pilotBanner, AlbumOwner owner, String env , String bizType) {
        boolean isUpdate = false;
        // The banner id, owner uri and env must be present; the album id used in the selection is
        // not checked here.
        if(pilotBanner == null || TextUtils.isEmpty(pilotBanner.getPilotBannerId()) || owner == null || TextUtils.isEmpty(owner.getUri()) || TextUtils.isEmpty(env)){
            return false;
        }
        if(StringUtils.isEmpty(bizType)){
            bizType = null;
        }
        SQLiteDatabase db = PilotAlbumOperator.getInstance().openDatabase(activity);
        // The whole row is rebuilt from pilotBanner, so besides the status every other column is
        // also overwritten with the banner's current values.
        ContentValues cv = toContentValues(pilotBanner, owner, env,bizType);
        try {
            String[] args = null;
            String selection = null;
            if(StringUtils.isEmpty(bizType)){
                selection = "pilot_album_id=? AND pilot_banner_id=? AND uid=? AND env"
                        + "=?" + " AND sdp_biz_type is null";
                args = new String[]{pilotBanner.getPilotAlbumId(), pilotBanner.getPilotBannerId(),owner.getUri(), env};
            }else {
                selection = "pilot_album_id=? AND pilot_banner_id=? AND uid=? AND env"
                        + "=?" + " AND sdp_biz_type=?";
                args = new String[]{pilotBanner.getPilotAlbumId(), pilotBanner.getPilotBannerId(),owner.getUri(), env,bizType};
            }
            // update returns the number of changed rows; 0 matched rows still passes the ">= 0"
            // check and returns true.
            int num = PlutoSqliteInstrumentation.update(db, new PilotBannerTable().getTableName(), cv, selection, args);
            if(num >= 0){
                isUpdate = true;
            }
        } catch (SQLException e) {
            Log.e(TAG, "updateBannerStatus error", e);
        } finally {
            PilotAlbumOperator.getInstance().release();
        }
        return isUpdate;
    }

    /**
     * Linear scan that returns the first banner whose id equals pilotBannerId, or null for an
     * empty id, a null or empty list, or no match.
     */
    private static PilotBanner findBannerById(String pilotBannerId, ArrayList<PilotBanner> banners) {
        if (TextUtils.isEmpty(pilotBannerId) || banners == null || banners.size() <= 0) {
            return null;
        }
        for (PilotBanner banner : banners) {
            if (pilotBannerId.equals(banner.getPilotBannerId())) {
                return banner;
            }
        }
        return null;
    }

    /**
     * Builds the full set of columns for one row from the banner plus the owner, env and bizType
     * scope columns.
     */
    private static ContentValues toContentValues(PilotBanner pilotBanner, AlbumOwner owner, String env,String bizType) {
        ContentValues cv = new ContentValues();
        cv.put("pilot_banner_id", pilotBanner.getPilotBannerId());
        // uid is stored as a number, so the owner uri must be a decimal long; otherwise
        // Long.valueOf throws NumberFormatException, which the SQLException handlers do not catch.
        cv.put("uid", Long.valueOf(owner.getUri()));
        cv.put("env", env);
        cv.put("pilot_album_id", pilotBanner.getPilotAlbumId());
        // Both Image fields are stored as JSON text and decoded again by cursorToBanner.
        cv.put("pilot_image", JsonUtils2.toJson(pilotBanner.getImage()));
        cv.put("pilot_banner", JsonUtils2.toJson(pilotBanner.getBanner()));
        // The server times are converted by CommonUtils before storage, but cursorToBanner reads
        // them back as the stored strings without converting them back.
        cv.put("pilot_issue_at", CommonUtils.convertServerTimeToSQLTime(pilotBanner.getIssueAt()));
        cv.put("pilot_expire_at", CommonUtils.convertServerTimeToSQLTime(pilotBanner.getExpireAt()));
        cv.put("pilot_create_time", CommonUtils.convertServerTimeToSQLTime(pilotBanner.getCreateTime()));
        cv.put("pilot_banner_status", pilotBanner.getStatus());
        // A null bizType writes SQL null, which only the "is null" selections in this class match.
        cv.put("sdp_biz_type",bizType);
        return cv;
    }

    /**
     * Reads the current cursor row into a new PilotBanner; the caller positions the cursor, and
     * this method does not move it.
     */
    private static PilotBanner cursorToBanner(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        PilotBanner banner = new PilotBanner();
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, and the
        // SQLException handlers do not catch it.
        String pilotBannerId = cursor.getString(cursor.getColumnIndexOrThrow("pilot_banner_id"));
        String pilotAlbumId = cursor.getString(cursor.getColumnIndexOrThrow("pilot_album_id"));
        String pilotImage = cursor.getString(cursor.getColumnIndexOrThrow("pilot_image"));
        String pilotBnr = cursor.getString(cursor.getColumnIndexOrThrow("pilot_banner"));
        String appearAt = cursor.getString(cursor.getColumnIndexOrThrow("pilot_issue_at"));
        String expireAt = cursor.getString(cursor.getColumnIndexOrThrow("pilot_expire_at"));
        String createTime = cursor.getString(cursor.getColumnIndexOrThrow("pilot_create_time"));
        int status = cursor.getInt(cursor.getColumnIndexOrThrow("pilot_banner_status"));
        // The two JSON columns are decoded into Image objects with JsonUtils2, matching what
        // toContentValues wrote.
        Image image = JsonUtils2.fromJson(pilotImage, Image.class);
        Image bnr = JsonUtils2.fromJson(pilotBnr, Image.class);
        banner.setPilotBannerId(pilotBannerId);
        banner.setPilotAlbumId(pilotAlbumId);
        banner.setImage(image);
        banner.setBanner(bnr);
        banner.setIssueAt(appearAt);
        banner.setExpireAt(expireAt);
        banner.setCreateTime(createTime);
        // The status comes from the stored row, which is where insertOrUpdateBanners gets the
        // values it carries over.
        banner.setStatus(status);
        return banner;
    }
}
