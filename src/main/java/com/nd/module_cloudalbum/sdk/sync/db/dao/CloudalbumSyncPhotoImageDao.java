/*
 * Stores and reads local sync copies of cloud album photos and their images in two SQLite tables:
 * photo rows in t_sync_photo, and image rows in t_sync_image, where an image row points at its
 * parent through parent_id and parent_type. Most public methods check their arguments, turn an
 * empty business type into null, and open the database through the inherited openSyncDatabase
 * helper, with closeSyncDatabase called in a finally block. Writers upsert: they try an update and
 * insert the same values only when no row matched. Readers rebuild Photo and Image beans from
 * cursors, and photo reads fetch each photo's image through queryImage. Every where clause is
 * scoped by _uid, _env and sdp_biz_type.
 */
package com.nd.module_cloudalbum.sdk.sync.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.model.SyncState;
import com.nd.module_cloudalbum.sdk.sync.model.SyncType;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 维护同步过程中图片及相册的业务关系实体（t_sync_photo / t_sync_image 表）。
 */
public class CloudalbumSyncPhotoImageDao extends AbstractSyncDao {
    /**
     * Tag used for every Log.e call in this class.
     */
    private static final String LOG_TAG = "SyncPhotoImageDao";
    /**
     * Names only the photo table; the image table name "t_sync_image" is written inline at each
     * call site.
     */
    private static final String TABLE_NAME = "t_sync_photo";

    /**
     * All members are static, so the class is never instantiated.
     */
    private CloudalbumSyncPhotoImageDao() {
    }

    /**
     * Builds an Image from the first row only and returns null for a null or empty cursor. The
     * caller still owns the cursor and must close it.
     */
    private static Image buildImageFromCursor(Cursor cursor) {
        Image result = null;
        if (cursor != null && cursor.moveToFirst()) {
            result = new Image();

            // getColumnIndexOrThrow raises IllegalArgumentException if the table lacks a column,
            // instead of reading a wrong index.
            String src = cursor.getString(cursor.getColumnIndexOrThrow("src"));
            String mime = cursor.getString(cursor.getColumnIndexOrThrow("mime"));
            int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
            int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
            int size = cursor.getInt(cursor.getColumnIndexOrThrow("size"));
            String alt = cursor.getString(cursor.getColumnIndexOrThrow("alt"));
            String md5 = cursor.getString(cursor.getColumnIndexOrThrow("md5"));
            String localPath = cursor.getString(cursor.getColumnIndexOrThrow("local_path"));
            String thumbPath = cursor.getString(cursor.getColumnIndexOrThrow("thumb_local_path"));

            result.setSrc(src);
            result.setMime(mime);
            result.setWidth(width);
            result.setHeight(height);
            result.setSize(size);
            result.setAlt(alt);
            result.setMd5(md5);
            // Within this class only saveImageSyncLocalPath writes local_path and
            // thumb_local_path, so both come back null until that method has run for the row.
            result.setSyncLocalPath(localPath);
            result.setSyncThumbLocalPath(thumbPath);
        }
        return result;
    }

    /**
     * Reads only the first row and leaves the cursor positioned there. queryPhoto relies on this
     * to read the "image" column from the same row afterwards. The image itself is not loaded
     * here.
     */
    private static Photo buildPhotoFromCursor(Cursor infoCursor) {
        Photo photo = null;
        if (infoCursor != null && infoCursor.moveToFirst()) {
            photo = new Photo();

            String photoId = infoCursor.getString(infoCursor.getColumnIndex("photo_id"));
            String prinId = infoCursor.getString(infoCursor.getColumnIndex("principal_id"));
            String userId = infoCursor.getString(infoCursor.getColumnIndex("user_id"));
            String albumId = infoCursor.getString(infoCursor.getColumnIndex("album_id"));
            String title = infoCursor.getString(infoCursor.getColumnIndex("title"));
            String descri = infoCursor.getString(infoCursor.getColumnIndex("description"));
            String createTime = infoCursor.getString(infoCursor.getColumnIndex("create_time"));

            photo.setPhotoId(photoId);
            photo.setPrincipalId(prinId);
            photo.setUserId(userId);
            photo.setAlbumId(albumId);
            photo.setTitle(title);
            photo.setDescription(descri);
            photo.setCreateTime(createTime);
        }
        return photo;
    }

    /**
     * 清理云相册的同步任务表
     *
     * @return true 清理成功
     */
    public static boolean clearSyncPhoto(Context context, String albumId, AlbumOwner owner, String uid, String env, String sdpBizType) {
        // Returns false without touching the database when any scoping value is missing. An empty
        // uid alone is enough to skip the delete.
        if (context == null
                || TextUtils.isEmpty(uid)
                || TextUtils.isEmpty(env)
                || owner == null
                || TextUtils.isEmpty(owner.getCompletedOwner())
                || TextUtils.isEmpty(albumId)) {
            return false;
        }

        boolean isOK = false;
        // An empty business type becomes null, so "" and null select the same rows. For example,
        // sdpBizType "" becomes null, which picks the "is null" clause below with four bind
        // arguments.
        sdpBizType = StringUtils.isEmpty(sdpBizType) ? null : sdpBizType;

        // The database is opened before the try, so the finally block can always end the
        // transaction and pair the open with closeSyncDatabase.
        SQLiteDatabase db = openSyncDatabase(context);
        try {
            db.beginTransaction();

            String whereClause;
            String[] whereArgs;
            // SQL equality never matches NULL, so a missing business type needs its own "is null"
            // clause and one fewer bind argument.
            if (StringUtils.isEmpty(sdpBizType)) {
                whereClause = "album_id=? AND owner=? AND "
                        + "_uid=? AND _env=?"
                        + " AND sdp_biz_type is null";
                whereArgs = new String[]{
                        albumId,
                        owner.getCompletedOwner(),
                        uid,
                        env
                };
            } else {
                whereClause = "album_id=? AND owner=? AND "
                        + "_uid=? AND _env=?"
                        + " AND sdp_biz_type=?";
                whereArgs = new String[]{
                        albumId,
                        owner.getCompletedOwner(),
                        uid,
                        env,
                        sdpBizType
                };
            }

            // Removes every photo row of the album for this owner, user, environment and business
            // type. isOK becomes true only if at least one row was deleted, so clearing an album
            // that is already empty returns false.
            int ret = PlutoSqliteInstrumentation.delete(db, TABLE_NAME, whereClause, whereArgs);
            if (ret > 0) {
                isOK = true;
            }

            // Without this mark, endTransaction in the finally block rolls the delete back.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e(LOG_TAG, "insertOrUpdatePhotoList error", e);
            // The exception is logged and then rethrown. Because the transaction was not marked
            // successful, endTransaction rolls the delete back.
            throw e;
        } finally {
            db.endTransaction();
            closeSyncDatabase();
        }
        return isOK;
    }

    /**
     * 删除对应云相册图片下联系的另一图片实体。
     *
     * @return true 删除成功
     */
    public static boolean deleteImage(Context context, String imageId, String originalId, SyncType parentType, String uid,
                                      String env, String sdpBizType) {
        // Deletes one image row without a transaction. A SQLException is logged and swallowed, so
        // callers see false both for "no such row" and for a database error.
        if (context == null
                || TextUtils.isEmpty(uid)
                || TextUtils.isEmpty(env)
                || TextUtils.isEmpty(imageId)
                || TextUtils.isEmpty(originalId)
                || parentType == null) {
            return false;
        }

        boolean isOK = false;
        sdpBizType = StringUtils.isEmpty(sdpBizType) ? null : sdpBizType;
        try {
            SQLiteDatabase db = openSyncDatabase(context);
            // Returning here still runs the finally block, so the open is still paired with
            // closeSyncDatabase.
            if (!db.isOpen()) {
                return false;
            }

            // The parent type's value is what insertOrUpdateImage stored in parent_type, so the
            // same SyncType must be passed to match the row.
            String parentField = parentType.getValue();
            String whereClause;
            String[] whereArgs;
            if (StringUtils.isEmpty(sdpBizType)) {
                whereClause = "id=? AND parent_id=? AND "
                        + "parent_type=? AND _uid=? AND _env=?"
                        + " AND sdp_biz_type is null";
                whereArgs = new String[]{
                        imageId,
                        originalId,
                        parentField,
                        uid,
                        env
                };
            } else {
                whereClause = "id=? AND parent_id=? AND "
                        + "parent_type=? AND _uid=? AND _env=?"
                        + " AND sdp_biz_type=?";
                whereArgs = new String[]{
                        imageId,
                        originalId,
                        parentField,
                        uid,
                        env,
                        sdpBizType
                };
            }
            // Only t_sync_image is touched; a photo row that still names this image ID in its
            // "image" column is left as it is.
            int ret = PlutoSqliteInstrumentation.delete(db, "t_sync_image", whereClause, whereArgs);

            // A match count of zero, for example an image already removed, yields false.
            if (ret > 0) {
                isOK = true;
            }
        } catch (SQLException e) {
            Log.e(LOG_TAG, "saveImageSyncLocalPath error", e);
        } finally {
            closeSyncDatabase();
        }

        return isOK;
    }

    /**
     * 删除对应云相册的图片记录
     *
     * @return true 删除成功
     */
    public static boolean deletePhoto(Context context, String albumId, String photoId, AlbumOwner owner, String uid,
                                      String env, String sdpBizType) {
        // Unlike the photo upserts, this delete also requires album_id to match, so a photo
        // recorded under a different album is not removed.
        if (context == null
                || TextUtils.isEmpty(uid)
                || TextUtils.isEmpty(env)
                || owner == null
                || TextUtils.isEmpty(owner.getCompletedOwner())
                || TextUtils.isEmpty(albumId)
                || TextUtils.isEmpty(photoId)) {
            return false;
        }

        boolean isOK = false;
        sdpBizType = StringUtils.isEmpty(sdpBizType) ? null : sdpBizType;
        try {
            SQLiteDatabase db = openSyncDatabase(context);
            if (!db.isOpen()) {
                return false;
            }

            String whereClause;
            String[] whereArgs;
            if (StringUtils.isEmpty(sdpBizType)) {
                whereClause = "photo_id=? AND album_id=? AND "
                        + "owner=? AND _uid=? AND _env=?"
                        + " AND sdp_biz_type is null";
                whereArgs = new String[]{
                        photoId,
                        albumId,
                        owner.getCompletedOwner(),
                        uid,
                        env
                };
            } else {
                whereClause = "photo_id=? AND album_id=? AND "
                        + "owner=? AND _uid=? AND _env=?"
                        + " AND sdp_biz_type=?";
                whereArgs = new String[]{
                        photoId,
                        albumId,
                        owner.getCompletedOwner(),
                        uid,
                        env,
                        sdpBizType
                };
            }
            // Deletes only the photo row; its image row in t_sync_image stays until deleteImage is
            // called with parent type PHOTO.
            int ret = PlutoSqliteInstrumentation.delete(db, TABLE_NAME, whereClause, whereArgs);

            if (ret > 0) {
                isOK = true;
            }
        } catch (SQLException e) {
            Log.e(LOG_TAG, "deletePhoto error", e);
        } finally {
            closeSyncDatabase();
        }

        return isOK;
    }

    /**
     * Copies image metadata into values. Empty text fields are left out, so an update keeps
     * whatever the column held before. Width, height and size are always written, so a 0 in the
     * bean overwrites a stored size. Local paths are not copied.
     */
    private static void fillContentValues(ContentValues values, Image image) {
        if (values != null && image != null) {
            String src = image.getSrc();
            if (!TextUtils.isEmpty(src)) {
                values.put("src", src);
            }
            String mime = image.getMime();
            if (!TextUtils.isEmpty(mime)) {
                values.put("mime", mime);
            }
            values.put("width", image.getWidth());
            values.put("height", image.getHeight());
            values.put("size", image.getSize());
            String alt = image.getAlt();
            if (!TextUtils.isEmpty(alt)) {
                values.put("alt", alt);
            }
            String md5 = image.getMd5();
            if (!TextUtils.isEmpty(md5)) {
                values.put("md5", md5);
            }
        }
    }

    /**
     * Copies photo fields, skipping empty ones so an update does not blank stored columns. The
     * "image" column gets the ID from SyncUtil.getImageId, the same key used as t_sync_image.id,
     * which lets readers join the two tables.
     */
    private static void fillContentValues(ContentValues values, Photo photo) {
        if (values != null && photo != null) {
            String photoId = photo.getPhotoId();
            if (!TextUtils.isEmpty(photoId)) {
                values.put("photo_id", photoId);
            }
            String prinId = photo.getPrincipalId();
            if (!TextUtils.isEmpty(prinId)) {
                values.put("principal_id", prinId);
            }
            String userId = photo.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                values.put("user_id", userId);
            }
            String albumId = photo.getAlbumId();
            if (!TextUtils.isEmpty(albumId)) {
                values.put("album_id", albumId);
            }
            Image image = photo.getImage();
            String imageId = SyncUtil.getImageId(image);
            if (!TextUtils.isEmpty(imageId)) {
                values.put("image", imageId);
            }
            String title = photo.getTitle();
            if (!TextUtils.isEmpty(title)) {
                values.put("title", title);
            }
            String descri = photo.getDescription();
            if (!TextUtils.isEmpty(descri)) {
                values.put("description", descri);
            }
            String createTime = photo.getCreateTime();
            if (!TextUtils.isEmpty(createTime)) {
                values.put("create_time", createTime);
            }
        }
    }

    /**
     * Upserts one image row keyed by id, parent_id, parent_type, _uid, _env and sdp_biz_type. It
     * returns true after commit even when SyncUtil.getImageId gives an empty ID and nothing is
     * written; false means only that a precondition failed. A SQLException is rethrown after
     * rollback.
     */
    public static boolean insertOrUpdateImage(Context context, Image image, String originalId, SyncType parentType, String uid, String env,
                                              String sdpBizType) {
        if (context == null
                || TextUtils.isEmpty(uid)
                || TextUtils.isEmpty(env)
                || image == null
                || TextUtils.isEmpty(originalId)
                || parentType == null) {
            return false;
        }

        sdpBizType = StringUtils.isEmpty(sdpBizType) ? null : sdpBizType;
        SQLiteDatabase db = openSyncDatabase(context);
        try {
            db.beginTransaction();

            String imageId = SyncUtil.getImageId(image);
            if (!TextUtils.isEmpty(imageId)) {
                ContentValues values = new ContentValues();

                // Key columns go into values too, so a freshly inserted row matches the same where
                // clause on later calls and becomes an update target.
                values.put("id", imageId);
                fillContentValues(values, image);

                String parentField = parentType.getValue();
                values.put("parent_id", originalId);
                values.put("parent_type", parentField);

                values.put("_uid", uid);
                values.put("_env", env);
                // Wall-clock milliseconds recorded on every write.
                values.put("_modify_time", System.currentTimeMillis());
                // Null is stored as SQL NULL, so the row later matches the "is null" clause built
                // when the business type is empty.
                values.put("sdp_biz_type", sdpBizType);

                int ret;
                String whereClause;
                String[] whereArgs;
                if (StringUtils.isEmpty(sdpBizType)) {
                    whereClause = "id=? AND parent_id=? AND "
                            + "parent_type=? AND _uid=? AND _env=?"
                            + " AND sdp_biz_type is null";
                    whereArgs = new String[]{
                            imageId,
                            originalId,
                            parentField,
                            uid,
                            env
                    };
                } else {
                    whereClause = "id=? AND parent_id=? AND "
                            + "parent_type=? AND _uid=? AND _env=?"
                            + " AND sdp_biz_type=?";
                    whereArgs = new String[]{
                            imageId,
                            originalId,
                            parentField,
                            uid,
                            env,
                            sdpBizType
                    };
                }
                // Update first, then insert only when zero rows matched. On a first sync the
                // update returns 0 and a row is inserted; on the next sync with the same key the
                // update returns 1 and no duplicate is created. Both steps run inside the same
                // transaction.
                ret = PlutoSqliteInstrumentation.update(db, "t_sync_image", values, whereClause, whereArgs);
                if (ret <= 0) {
                    PlutoSqliteInstrumentation.insert(db, "t_sync_image", null, values);
                }
            }

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e(LOG_TAG, "insertOrUpdateImage error", e);
            throw e;
        } finally {
            db.endTransaction();
            closeSyncDatabase();
        }

        return true;
    }

    /**
     * Upserts the photo row and, when present, its image row in one transaction, so either both
     * writes commit or neither does. It returns true unless a precondition fails, and rethrows
     * SQLException after rollback.
     */
    public static boolean insertOrUpdatePhoto(Context context, Photo photo, String vertion, AlbumOwner owner, String uid, String env,
                                              String sdpBizType) {
        if (context == null
                || TextUtils.isEmpty(uid)
                || TextUtils.isEmpty(env)
                || owner == null
                || TextUtils.isEmpty(owner.getCompletedOwner())
                || photo == null
                || TextUtils.isEmpty(photo.getPhotoId())) {
            return false;
        }

        sdpBizType = StringUtils.isEmpty(sdpBizType) ? null : sdpBizType;
        SQLiteDatabase db = openSyncDatabase(context);
        try {
            db.beginTransaction();

            String photoId = photo.getPhotoId();
            // 保存Photo数据
            {
                ContentValues values = new ContentValues();
                fillContentValues(values, photo);
                // The version is written only when given, so an update without one keeps the
                // stored ver value.
                if (!TextUtils.isEmpty(vertion)) {
                    values.put("ver", vertion);
                }
                // Each upsert marks the photo DIRTY, whatever state it had; updatePhotoSyncState
                // is the way to move it to another state afterwards.
                values.put("sync_state", SyncState.DIRTY.getValue());
                values.put("owner", owner.getCompletedOwner());
                values.put("_uid", uid);
                values.put("_env", env);
                values.put("_modify_time", System.currentTimeMillis());
                values.put("sdp_biz_type", sdpBizType);

                String whereClause;
                String[] whereArgs;
                // The photo key leaves out album_id. A photo ID already stored under the same
                // owner, user, environment and business type is updated in place, and its album_id
                // is overwritten when the bean carries one.
                if (StringUtils.isEmpty(sdpBizType)) {
                    whereClause = "photo_id=? AND owner=? AND "
                            + "_uid=? AND _env=?"
                            + " AND sdp_biz_type is null";
                    whereArgs = new String[]{
                            photoId,
                            owner.getCompletedOwner(),
                            uid,
                            env
                    };
                } else {
                    whereClause = "photo_id=? AND owner=? AND "
                            + "_uid=? AND _env=?"
                            + " AND sdp_biz_type=?";
                    whereArgs = new String[]{
                            photoId,
                            owner.getCompletedOwner(),
                            uid,
                            env,
                            sdpBizType
                    };
                }
                // Same update-then-insert pattern as for images: zero matched rows means the photo
                // is new.
                int ret = PlutoSqliteInstrumentation.update(db, TABLE_NAME, values, whereClause, whereArgs);
                if (ret <= 0) {
                    PlutoSqliteInstrumentation.insert(db, TABLE_NAME, null, values);
                }
            }

            // 保存Image数据
            Image image = photo.getImage();
            // A photo without an image, or whose image yields an empty ID, gets only its photo
            // row.
            if (image != null) {
                String imageId = SyncUtil.getImageId(image);
                if (!TextUtils.isEmpty(imageId)) {
                    ContentValues values = new ContentValues();

                    values.put("id", imageId);
                    fillContentValues(values, image);

                    // Image rows of photos always use parent type PHOTO with the photo ID as
                    // parent, the same pair that queryPhoto and queryPhotos pass to queryImage.
                    String parentField = SyncType.PHOTO.getValue();
                    values.put("parent_id", photoId);
                    values.put("parent_type", parentField);

                    values.put("_uid", uid);
                    values.put("_env", env);
                    values.put("_modify_time", System.currentTimeMillis());
                    values.put("sdp_biz_type", sdpBizType);

                    int ret;
                    String whereClause;
                    String[] whereArgs;
                    if (StringUtils.isEmpty(sdpBizType)) {
                        whereClause = "id=? AND parent_id=? AND "
                                + "parent_type=? AND _uid=? AND _env=?"
                                + " AND sdp_biz_type is null";
                        whereArgs = new String[]{
                                imageId,
                                photoId,
                                parentField,
                                uid,
                                env
                        };
                    } else {
                        whereClause = "id=? AND parent_id=? AND "
                                + "parent_type=? AND _uid=? AND _env=?"
                                + " AND sdp_biz_type=?";
                        whereArgs = new String[]{
                                imageId,
                                photoId,
                                parentField,
                                uid,
                                env,
                                sdpBizType
                        };
                    }
                    ret = PlutoSqliteInstrumentation.update(db, "t_sync_image", values, whereClause, whereArgs);
                    if (ret <= 0) {
                        PlutoSqliteInstrumentation.insert(db, "t_sync_image", null, values);
                    }
                }
            }

            // Marks both writes for commit; without it endTransaction rolls back the photo and the
            // image together.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e(LOG_TAG, "insertOrUpdatePhotoList error", e);
            throw e;
        } finally {
            db.endTransaction();
            closeSyncDatabase();
        }

        return true;
    }

    /**
     * Writes the whole list in one transaction. Null entries and entries without a photo ID are
     * skipped silently. A SQLException on any entry rolls back every earlier entry of the batch
     * before being rethrown. An empty or null list returns false.
     */
    public static boolean insertOrUpdatePhotoList(Context context, List<Photo> photoList, String vertion, AlbumOwner owner, String uid, String env,
                                                  String sdpBizType) {
        if (context == null
                || TextUtils.isEmpty(uid)
                || TextUtils.isEmpty(env)
                || owner == null
                || TextUtils.isEmpty(owner.getCompletedOwner())
                || photoList == null
                || photoList.isEmpty()) {
            return false;
        }

        sdpBizType = StringUtils.isEmpty(sdpBizType) ? null : sdpBizType;
        SQLiteDatabase db = openSyncDatabase(context);
        try {
            db.beginTransaction();

            // Each photo goes through the same photo-row and image-row upsert as
            // insertOrUpdatePhoto, sharing the owner, version, user, environment and business
            // type.
            for (Photo photo : photoList) {
                if (photo == null
                        || TextUtils.isEmpty(photo.getPhotoId())) {
                    continue;
                }
                String photoId = photo.getPhotoId();

                // 保存Photo数据
                {
                    ContentValues values = new ContentValues();
                    fillContentValues(values, photo);
                    if (!TextUtils.isEmpty(vertion)) {
                        values.put("ver", vertion);
                    }
                    values.put("sync_state", SyncState.DIRTY.getValue());
                    values.put("owner", owner.getCompletedOwner());
                    values.put("_uid", uid);
                    values.put("_env", env);
                    // The timestamp is taken per row, so rows of one batch can carry slightly
                    // different modify times.
                    values.put("_modify_time", System.currentTimeMillis());
                    values.put("sdp_biz_type", sdpBizType);

                    String whereClause;
                    String[] whereArgs;
                    if (StringUtils.isEmpty(sdpBizType)) {
                        whereClause = "photo_id=? AND owner=? AND "
                                + "_uid=? AND _env=?"
                                + " AND sdp_biz_type is null";
                        whereArgs = new String[]{
                                photoId,
                                owner.getCompletedOwner(),
                                uid,
                                env
                        };
                    } else {
                        whereClause = "photo_id=? AND owner=? AND "
                                + "_uid=? AND _env=?"
                                + " AND sdp_biz_type=?";
                        whereArgs = new String[]{
                                photoId,
                                owner.getCompletedOwner(),
                                uid,
                                env,
                                sdpBizType
                        };
                    }
                    int ret = PlutoSqliteInstrumentation.update(db, TABLE_NAME, values, whereClause, whereArgs);
                    if (ret <= 0) {
                        PlutoSqliteInstrumentation.insert(db, TABLE_NAME, null, values);
                    }
                }

                // 保存Image数据
                Image image = photo.getImage();
                // Entries without an image, or whose image yields an empty ID, produce a photo row
                // only.
                if (image != null) {
                    String imageId = SyncUtil.getImageId(image);
                    if (!TextUtils.isEmpty(imageId)) {
                        ContentValues values = new ContentValues();

                        values.put("id", imageId);
                        fillContentValues(values, image);

                        String parentField = SyncType.PHOTO.getValue();
                        values.put("parent_id", photoId);
                        values.put("parent_type", parentField);

                        values.put("_uid", uid);
                        values.put("_env", env);
                        values.put("_modify_time", System.currentTimeMillis());
                        values.put("sdp_biz_type", sdpBizType);

                        int ret;
                        String whereClause;
                        String[] whereArgs;
                        if (StringUtils.isEmpty(sdpBizType)) {
                            whereClause = "id=? AND parent_id=? AND "
                                    + "parent_type=? AND _uid=? AND _env=?"
                                    + " AND sdp_biz_type is null";
                            whereArgs = new String[]{
                                    imageId,
                                    photoId,
                                    parentField,
                                    uid,
                                    env
                            };
                        } else {
                            whereClause = "id=? AND parent_id=? AND "
                                    + "parent_type=? AND _uid=? AND _env=?"
                                    + " AND sdp_biz_type=?";
                            whereArgs = new String[]{
                                    imageId,
                                    photoId,
                                    parentField,
                                    uid,
                                    env,
                                    sdpBizType
                            };
                        }
                        ret = PlutoSqliteInstrumentation.update(db, "t_sync_image", values, whereClause, whereArgs);
                        if (ret <= 0) {
                            PlutoSqliteInstrumentation.insert(db, "t_sync_image", null, values);
                        }
                    }
                }
            }
            // One commit covers every row written in the loop.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e(LOG_TAG, "insertOrUpdatePhotoList error", e);
            throw e;
        } finally {
            db.endTransaction();
            closeSyncDatabase();
        }

        return true;
    }

    /**
     * Returns false only when the stored row matches the given image by Image.compare and both
     * local files are available. It returns true when there is no stored row, when compare fails,
     * or when either local path is empty or unavailable. An image without src returns false.
     */
    public static boolean isImageNeedUpdate(Context context, Image image, String ownerId, SyncType parentType, String uid, String env,
                                            String sdpBizType) {
        if (image == null || TextUtils.isEmpty(image.getSrc())) {
            return false;
        }

        // 判断图片信息是否一致
        String imageId = SyncUtil.getImageId(image);
        // ownerId is used as the parent_id of the image row. Because queryImage also returns null
        // for missing arguments, a null context or empty uid makes this method report true. A
        // SQLException from queryImage propagates to the caller.
        Image ret = queryImage(context, imageId, ownerId, parentType, uid, env, sdpBizType);
        if (ret == null) {
            return true;
        } else {
            // The stored bean is the receiver, so Image.compare sees the database copy on the left
            // and the caller's image as the argument.
            if (ret.compare(image)) {

                // 判断图片内容是否存在本地
                if (TextUtils.isEmpty(ret.getSyncThumbLocalPath())
                        || !SyncUtil.isImageFileAvailable(ret.getSyncThumbLocalPath())
                        || TextUtils.isEmpty(ret.getSyncLocalPath())
                        || !SyncUtil.isImageFileAvailable(ret.getSyncLocalPath())) {
                    return true;
                }

                return false;
            }
            return true;
        }
    }

    /**
     * Returns the image row matching the six key columns, or null when arguments are missing, the
     * database is closed, or no row exists. SQLException is logged and rethrown.
     */
    public static Image queryImage(Context context, String imageId, String originalId, SyncType parentType, String uid, String env,
                                   String sdpBizType) {
        if (context == null
                || TextUtils.isEmpty(uid)
                || TextUtils.isEmpty(env)
                || TextUtils.isEmpty(imageId)
                || TextUtils.isEmpty(originalId)
                || parentType == null) {
            return null;
        }

        Cursor cursor = null;
        sdpBizType = StringUtils.isEmpty(sdpBizType) ? null : sdpBizType;
        try {
            SQLiteDatabase db = openSyncDatabase(context);
            if (!db.isOpen()) {
                return null;
            }

            String parentField = parentType.getValue();
            String whereClause;
            String[] whereArgs;
            if (StringUtils.isEmpty(sdpBizType)) {
                whereClause = "id=? AND parent_id=? AND "
                        + "parent_type=? AND _uid=? AND _env=?"
                        + " AND sdp_biz_type is null";
                whereArgs = new String[]{
                        imageId,
                        originalId,
                        parentField,
                        uid,
                        env
                };
            } else {
                whereClause = "id=? AND parent_id=? AND "
                        + "parent_type=? AND _uid=? AND _env=?"
                        + " AND sdp_biz_type=?";
                whereArgs = new String[]{
                        imageId,
                        originalId,
                        parentField,
                        uid,
                        env,
                        sdpBizType
                };
            }
            // All columns are selected with no ordering; if several rows share the key, the first
            // one returned is used.
            cursor = PlutoSqliteInstrumentation.query(db, "t_sync_image",
                    null,
                    whereClause,
                    whereArgs,
                    null,
                    null,
                    null);

            // The bean is built before the finally block closes the cursor, so no cursor escapes
            // this method.
            return buildImageFromCursor(cursor);
        } catch (SQLException e) {
            Log.e(LOG_TAG, "saveImageSyncLocalPath error", e);
            throw e;
        } finally {
            // The cursor is closed through the instrumentation wrapper, the same one used to open
            // it.
            if (cursor != null && !cursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
            closeSyncDatabase();
        }
    }

    /**
     * Loads one photo by photo ID, album, owner, user, environment and business type, and attaches
     * its image. Missing arguments, a closed database or no matching row give null.
     */
    public static Photo queryPhoto(Context context, String albumId, String photoId, AlbumOwner owner, String uid, String env,
                                   String sdpBizType) {
        if (context == null
                || TextUtils.isEmpty(uid)
                || TextUtils.isEmpty(env)
                || owner == null
                || TextUtils.isEmpty(owner.getCompletedOwner())
                || TextUtils.isEmpty(albumId)
                || TextUtils.isEmpty(photoId)) {
            return null;
        }

        Cursor infoCursor = null;
        Photo photo = null;
        sdpBizType = StringUtils.isEmpty(sdpBizType) ? null : sdpBizType;
        try {
            SQLiteDatabase db = openSyncDatabase(context);
            // 获取照片信息
            {
                if (!db.isOpen()) {
                    return null;
                }

                String whereClause;
                String[] whereArgs;
                if (StringUtils.isEmpty(sdpBizType)) {
                    whereClause = "photo_id=? AND album_id=? AND "
                            + "owner=? AND _uid=? AND _env=?"
                            + " AND sdp_biz_type is null";
                    whereArgs = new String[]{
                            photoId,
                            albumId,
                            owner.getCompletedOwner(),
                            uid,
                            env
                    };
                } else {
                    whereClause = "photo_id=? AND album_id=? AND "
                            + "owner=? AND _uid=? AND _env=?"
                            + " AND sdp_biz_type=?";
                    whereArgs = new String[]{
                            photoId,
                            albumId,
                            owner.getCompletedOwner(),
                            uid,
                            env,
                            sdpBizType
                    };
                }

                infoCursor = PlutoSqliteInstrumentation.query(db,
                        TABLE_NAME,
                        null,
                        whereClause,
                        whereArgs,
                        null,
                        null,
                        null);
                // An empty result ends here; the finally block still closes the cursor and the
                // database.
                photo = buildPhotoFromCursor(infoCursor);
                if (photo == null) {
                    return null;
                }

                // Reads from the row buildPhotoFromCursor left current, so this must follow that
                // call while infoCursor is still open.
                String imageId = infoCursor.getString(infoCursor.getColumnIndex("image"));
                // queryImage opens and closes the database through the same helpers while
                // infoCursor is still open here.
                Image image = queryImage(context, imageId, photoId, SyncType.PHOTO, uid, env, sdpBizType);
                photo.setImage(image);
            }
        } catch (SQLException e) {
            // A SQLException from the photo query, or one rethrown by queryImage, is logged and
            // swallowed. In the second case a Photo without its image is returned.
            Log.e(LOG_TAG, "queryPhotos error", e);
        } finally {
            if (infoCursor != null && !infoCursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(infoCursor);
            }
            closeSyncDatabase();
        }

        return photo;
    }

    /**
     * 获取相册中的图片总数
     */
    public static int queryPhotoSize(Context context, String albumId, AlbumOwner owner, String uid, String env, String sdpBizType) {
        // Counts the photo rows of an album. It returns 0 for missing arguments, a closed database
        // or a SQLException, so 0 does not always mean an empty album.
        if (context == null
                || TextUtils.isEmpty(albumId)
                || owner == null
                || TextUtils.isEmpty(owner.getCompletedOwner())
                || TextUtils.isEmpty(uid)
                || TextUtils.isEmpty(env)) {
            return 0;
        }

        int count = 0;
        sdpBizType = StringUtils.isEmpty(sdpBizType) ? null : sdpBizType;
        try {
            SQLiteDatabase db = openSyncDatabase(context);
            if (db.isOpen()) {
                String whereClause;
                String[] whereArgs;
                if (StringUtils.isEmpty(sdpBizType)) {
                    whereClause = "album_id=? AND owner=? AND "
                            + "_uid=? AND _env=?"
                            + " AND sdp_biz_type is null";
                    whereArgs = new String[]{
                            albumId,
                            owner.getCompletedOwner(),
                            uid,
                            env
                    };
                } else {
                    whereClause = "album_id=? AND owner=? AND "
                            + "_uid=? AND _env=?"
                            + " AND sdp_biz_type=?";
                    whereArgs = new String[]{
                            albumId,
                            owner.getCompletedOwner(),
                            uid,
                            env,
                            sdpBizType
                    };
                }
                Cursor cursor = PlutoSqliteInstrumentation.query(db,
                        TABLE_NAME,
                        null,
                        whereClause,
                        whereArgs,
                        null,
                        null,
                        null);

                // getCount walks the full result set, so this fetches every row just to count it.
                count = cursor.getCount();
                if (!cursor.isClosed()) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
        } catch (SQLException e) {
            Log.e(LOG_TAG, "queryPhotoSize error", e);
        } finally {
            closeSyncDatabase();
        }
        return count;
    }

    /**
     * Lists every photo of an album with its image. Missing arguments give null, while a closed
     * database, a SQLException or an album with no rows give an empty list, so callers must handle
     * both.
     */
    public static List<PhotoExt> queryPhotos(Context context, String albumId, AlbumOwner owner, String uid, String env,
                                             String sdpBizType) {
        if (context == null
                || TextUtils.isEmpty(uid)
                || TextUtils.isEmpty(env)
                || owner == null
                || TextUtils.isEmpty(owner.getCompletedOwner())
                || TextUtils.isEmpty(albumId)) {
            return null;
        }

        sdpBizType = StringUtils.isEmpty(sdpBizType) ? null : sdpBizType;
        SQLiteDatabase db = openSyncDatabase(context);
        List<PhotoExt> result = new ArrayList<>();
        try {
            if (db.isOpen()) {
                Cursor cursor = null;

                String whereClause;
                String[] whereArgs;
                if (StringUtils.isEmpty(sdpBizType)) {
                    whereClause = "album_id=? AND owner=? AND "
                            + "_uid=? AND _env=?"
                            + " AND sdp_biz_type is null";
                    whereArgs = new String[]{
                            albumId,
                            owner.getCompletedOwner(),
                            uid,
                            env
                    };
                } else {
                    whereClause = "album_id=? AND owner=? AND "
                            + "_uid=? AND _env=?"
                            + " AND sdp_biz_type=?";
                    whereArgs = new String[]{
                            albumId,
                            owner.getCompletedOwner(),
                            uid,
                            env,
                            sdpBizType
                    };
                }
                cursor = PlutoSqliteInstrumentation.query(db, TABLE_NAME,
                        null,
                        whereClause,
                        whereArgs,
                        null,
                        null,
                        null);

                // moveToFirst is false for an empty result, so no PhotoExt is added and the loop
                // body is skipped.
                if (cursor.moveToFirst()) {
                    do {
                        PhotoExt photoExt = new PhotoExt();
                        Photo photo = new Photo();

                        String photoId = cursor.getString(cursor.getColumnIndex("photo_id"));
                        String prinId = cursor.getString(cursor.getColumnIndex("principal_id"));
                        String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                        String pAlbumId = cursor.getString(cursor.getColumnIndex("album_id"));
                        // The image ID stored by fillContentValues, used below as the t_sync_image
                        // key.
                        String imageId = cursor.getString(cursor.getColumnIndex("image"));
                        String title = cursor.getString(cursor.getColumnIndex("title"));
                        String desc = cursor.getString(cursor.getColumnIndex("description"));
                        String createTime = cursor.getString(cursor.getColumnIndex("create_time"));
                        cursor.getString(cursor.getColumnIndex("ver"));

                        photo.setPhotoId(photoId);
                        photo.setPrincipalId(prinId);
                        photo.setUserId(userId);
                        photo.setAlbumId(pAlbumId);
                        // Each row triggers a separate queryImage call with parent type PHOTO. A
                        // SQLException from it is caught below, leaving result with the photos
                        // collected so far.
                        Image image = queryImage(context, imageId, photoId, SyncType.PHOTO, uid, env, sdpBizType);
                        photo.setImage(image);
                        photo.setTitle(title);
                        photo.setDescription(desc);
                        photo.setCreateTime(createTime);
                        // Only the photo is set on the wrapper; no other PhotoExt field is filled
                        // here.
                        photoExt.setPhoto(photo);

                        result.add(photoExt);
                    } while (cursor.moveToNext());
                }

                if (!cursor.isClosed()) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
        } catch (SQLException e) {
            // After an error the partly filled list is still returned.
            Log.e(LOG_TAG, "queryPhotos error", e);
        } finally {
            closeSyncDatabase();
        }

        return result;
    }

    /**
     * Records where an image's files were saved locally. It only updates an existing image row and
     * never inserts, so it returns false until insertOrUpdateImage or a photo upsert has created
     * the row. src and the local path must be non-empty.
     */
    public static boolean saveImageSyncLocalPath(Context context, Image image, String originalId, SyncType parentType, String uid, String env,
                                                 String sdpBizType) {
        if (context == null
                || TextUtils.isEmpty(uid)
                || TextUtils.isEmpty(env)
                || image == null
                || TextUtils.isEmpty(originalId)
                || parentType == null
                || TextUtils.isEmpty(image.getSrc())
                || TextUtils.isEmpty(image.getSyncLocalPath())) {
            return false;
        }

        boolean isOK = false;
        sdpBizType = StringUtils.isEmpty(sdpBizType) ? null : sdpBizType;
        SQLiteDatabase db = openSyncDatabase(context);
        try {
            db.beginTransaction();

            String imageId = SyncUtil.getImageId(image);

            ContentValues values = new ContentValues();

            String localPath = image.getSyncLocalPath();
            String thumbLocalPath = image.getSyncThumbLocalPath();
            if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(thumbLocalPath)) {
                return false;
            }

            // Empty paths are skipped, so a call without a thumbnail path keeps the stored
            // thumb_local_path.
            if (!TextUtils.isEmpty(localPath)) {
                values.put("local_path", localPath);
            }
            if (!TextUtils.isEmpty(thumbLocalPath)) {
                values.put("thumb_local_path", thumbLocalPath);
            }
            values.put("_modify_time", System.currentTimeMillis());
            values.put("sdp_biz_type", sdpBizType);

            // The parent type must be the one used when the row was created, or the update matches
            // nothing.
            String parentField = parentType.getValue();

            String whereClause;
            String[] whereArgs;
            if (StringUtils.isEmpty(sdpBizType)) {
                whereClause = "id=? AND parent_id=? AND "
                        + "parent_type=? AND _uid=? AND _env=?"
                        + " AND sdp_biz_type is null";
                whereArgs = new String[]{
                        imageId,
                        originalId,
                        parentField,
                        uid,
                        env
                };
            } else {
                whereClause = "id=? AND parent_id=? AND "
                        + "parent_type=? AND _uid=? AND _env=?"
                        + " AND sdp_biz_type=?";
                whereArgs = new String[]{
                        imageId,
                        originalId,
                        parentField,
                        uid,
                        env,
                        sdpBizType
                };
            }
            // Zero matched rows still commits, but with no change, and the method returns false.
            int ret = PlutoSqliteInstrumentation.update(db, "t_sync_image", values, whereClause, whereArgs);
            // 返回值为 true 表示有记录被更新
            if (ret > 0) {
                isOK = true;
            }

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e(LOG_TAG, "saveImageSyncLocalPath error", e);
            // Rethrown after rollback, unlike deleteImage which swallows errors.
            throw e;
        } finally {
            db.endTransaction();
            closeSyncDatabase();
        }

        return isOK;
    }

    /**
     * Sets sync_state on the photo row matched by the same key as the photo upserts (album_id
     * excluded). It returns true when at least one row changed and false when the photo row does
     * not exist yet.
     */
    public static boolean updatePhotoSyncState(Context context, Photo photo, SyncState syncState, AlbumOwner owner, String uid,
                                               String env, String sdpBizType) {
        if (context == null
                || TextUtils.isEmpty(uid)
                || TextUtils.isEmpty(env)
                || owner == null
                || TextUtils.isEmpty(owner.getCompletedOwner())
                || photo == null
                || TextUtils.isEmpty(photo.getPhotoId())) {
            return false;
        }

        boolean isOK = false;
        sdpBizType = StringUtils.isEmpty(sdpBizType) ? null : sdpBizType;
        SQLiteDatabase db = openSyncDatabase(context);
        try {
            db.beginTransaction();

            ContentValues values = new ContentValues();
            // The enum's stored value is what insertOrUpdatePhoto wrote as DIRTY, so the two stay
            // comparable.
            values.put("sync_state", syncState.getValue());
            values.put("_modify_time", System.currentTimeMillis());
            // Written with the same value as the where clause, so the row's business type is
            // unchanged.
            values.put("sdp_biz_type", sdpBizType);

            String photoId = photo.getPhotoId();

            String whereClause;
            String[] whereArgs;
            if (StringUtils.isEmpty(sdpBizType)) {
                whereClause = "photo_id=? AND owner=? AND "
                        + "_uid=? AND _env=?"
                        + " AND sdp_biz_type is null";
                whereArgs = new String[]{
                        photoId,
                        owner.getCompletedOwner(),
                        uid,
                        env
                };
            } else {
                whereClause = "photo_id=? AND owner=? AND "
                        + "_uid=? AND _env=?"
                        + " AND sdp_biz_type=?";
                whereArgs = new String[]{
                        photoId,
                        owner.getCompletedOwner(),
                        uid,
                        env,
                        sdpBizType
                };
            }

            int ret = PlutoSqliteInstrumentation.update(db, TABLE_NAME, values, whereClause, whereArgs);
            if (ret > 0) {
                isOK = true;
            }

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e(LOG_TAG, "insertOrUpdatePhotoList error", e);
            // The update is rolled back and the exception propagates to the caller.
            throw e;
        } finally {
            db.endTransaction();
            closeSyncDatabase();
        }

        return isOK;
    }

}
