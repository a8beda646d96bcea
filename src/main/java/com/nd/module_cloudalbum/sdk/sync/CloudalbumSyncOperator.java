/*
 * Static entry points for album sync that tie together the stored sync marks, the catalog and
 * image tables, and the shared sync service. Starts and cancels run on a shared cached thread
 * pool. A start writes a NORMAL mark and queues a job; a cancel removes the job and can also mark
 * it REMOVED and delete its local folder. syncCatalogs reconciles a fresh catalog list with the
 * stored marks: it cancels syncs whose catalog is gone, then downloads catalog cover images that
 * are not already stored. The trigger methods restart every marked album sync, gated by the
 * auto-sync setting.
 */
package com.nd.module_cloudalbum.sdk.sync;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Catalog;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncAlbumDao;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncCatalogDao;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncMarkDao;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncPhotoImageDao;
import com.nd.module_cloudalbum.sdk.sync.model.SyncMark;
import com.nd.module_cloudalbum.sdk.sync.model.SyncState;
import com.nd.module_cloudalbum.sdk.sync.model.SyncType;
import com.nd.module_cloudalbum.sdk.sync.setting.SyncSettingPreferences;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.module_cloudalbum.ui.util.FileUtil;
import com.nd.module_cloudalbum.ui.util.LocalPathUtil;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;

import java.io.File;
import java.io.IOError;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 云相册同步操作操作对象
 *
 */
public final class CloudalbumSyncOperator {

    private CloudalbumSyncOperator() {}

    /**
     * Shared by all start and cancel calls; a cached pool creates threads as needed, so queued
     * calls may run concurrently.
     */
    public static final ExecutorService sMoreExecutor = Executors.newCachedThreadPool();

    public static void cancelSyncAlbum(final Context context, final String syncId, final String catalogId,
                                       final AlbumOwner owner, final String uid,
                                       final String env, final String bizContextId) {
        // Cancels the queued job but keeps its mark.
        cancelSyncAlbum(context, syncId, catalogId, owner, false, uid, env, bizContextId);
    }


    public static void cancelSyncAlbum(final Context context, final String syncId, final String catalogId,
                                       final AlbumOwner owner, final boolean needRemoveMark,
                                       final String uid, final String env, final String bizContextId) {
        // Any missing argument makes the call a silent no-op, and no background work is queued.
        if(TextUtils.isEmpty(syncId) || TextUtils.isEmpty(catalogId) || owner == null
                || TextUtils.isEmpty(uid) || TextUtils.isEmpty(env)) {
            return;
        }
        //启用后台线程执行
        sMoreExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CloudAlbumSyncInfo syncInfo = CloudAlbumSyncInfoBuilder.buildAlbumSyncInfo(syncId, catalogId, owner, uid, env, bizContextId);
                // A fresh job built from the same arguments identifies the task to cancel.
                CloudalbumSyncService.getsInstance().cancelSyncTask(syncInfo);
                //是否需要删除Mark记录
                if (needRemoveMark) {
                    // Runs on the same background thread after the cancel, and the sync version is
                    // kept.
                    disableAlbumSyncAndClean(false, context, syncId, catalogId, owner, uid, env, bizContextId);
                }
            }
        });
    }

    /**
     * 禁用该同步项，并删除同步相册的本地目录
     * @param context
     * @param syncId
     * @param catalogId
     * @param owner
     * @param uid
     * @param env
     * @param bizContextId
     */
    public static void disableAlbumSyncAndClean(boolean needEraseSyncVer, final Context context, final String syncId, final String catalogId,
                                                final AlbumOwner owner, final String uid,
                                                final String env, final String bizContextId) {
        //标记该同步项失效
        markAlbumSyncDisable(context, syncId, catalogId, owner, uid, env, bizContextId);

        // The steps run in this order: the mark is set to REMOVED, the version is erased if
        // requested, then the local folder of the stored album, if any, is deleted.
        if (needEraseSyncVer) {
            eraseAlbumSyncVer(context, syncId, catalogId, owner, uid, env, bizContextId);
        }

        // The business type derived from the context id scopes every table lookup in this class.
        String bizType = NDAppFactoryUtil.getBizType(bizContextId);
        Album album = CloudalbumSyncAlbumDao.queryAlbum(context, syncId, catalogId, false, owner, uid, env, bizType);
        if (album != null && !TextUtils.isEmpty(album.getSyncLocalPath())) {
            FileUtil.delFolder(album.getSyncLocalPath());
        }
    }

    /**
     * 清除相册同步版本号
     * @param context 上下文
     * @param syncId
     * @param catalogId
     * @param uid
     * @param env
     * @return
     */
    public static boolean eraseAlbumSyncVer(final Context context, final String syncId, final String catalogId,
                                            final AlbumOwner owner, final String uid,
                                            final String env, final String bizContextId) {
        String bizType = NDAppFactoryUtil.getBizType(bizContextId);
        // Album marks are keyed by a sync id of type ALBUM under a parent catalog id of type
        // CATALOG; the other mark methods use the same key.
        return CloudalbumSyncMarkDao.eraseSyncVer(context, syncId, SyncType.ALBUM, catalogId,
                SyncType.CATALOG, owner, uid, env, bizType);
    }

    /**
     * 得到相册同步状态
     * @param syncId
     * @param uid
     * @param env
     * @return
     */
    public static int getAlbumSyncState(final String syncId, final String catalogId, final AlbumOwner owner,
                                        final String uid, final String env, final String bizContextId) {
        // Returns STATE_NONE when uid or env is empty or the service holds no matching job;
        // otherwise it returns that job's current state code.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(env)) {
            return CloudAlbumSyncInfo.STATE_NONE;
        }
        CloudAlbumSyncInfo syncInfo = CloudAlbumSyncInfoBuilder.buildAlbumSyncInfo(syncId, catalogId, owner, uid, env, bizContextId);
        syncInfo = CloudalbumSyncService.getsInstance().getSyncTask(syncInfo);
        int state = syncInfo == null ? CloudAlbumSyncInfo.STATE_NONE : syncInfo.getState();
        return state;
    }

    /**
     * 通过SyncMark得到相册同步版本号
     * @param context
     * @param syncId
     * @param catalogId
     * @param uid
     * @param env
     * @return
     */
    public static String getAlbumSyncVer(final Context context, final String syncId, final String catalogId,
                                         final AlbumOwner owner, final String uid, final String env,
                                         final String bizContextId) {
        String bizType = NDAppFactoryUtil.getBizType(bizContextId);
        return CloudalbumSyncMarkDao.getSyncVer(context, syncId, SyncType.ALBUM, catalogId,
                SyncType.CATALOG, owner, uid, env, bizType);
    }

    /**
     * 存储/修正 相册同步Mark记录
     * @param context
     * @param syncId
     * @param catalogId
     * @param syncState
     * @param syncVer
     * @param owner
     * @param uid
     * @param env
     * @return
     */
    public static boolean insertOrUpdateAlbumSyncMark(final Context context, final String syncId, final String catalogId,
                                                      final SyncState syncState, final String syncVer, final AlbumOwner owner,
                                                      final String uid, final String env, final String bizContextId) {
        String bizType = NDAppFactoryUtil.getBizType(bizContextId);
        return CloudalbumSyncMarkDao.insertOrUpdateSyncMark(context, syncId, SyncType.ALBUM, catalogId,
                SyncType.CATALOG, syncState, syncVer, owner, uid, env, bizType);
    }

    /**
     * 标记该相册同步项失效
     * @return
     */
    public static boolean markAlbumSyncDisable(final Context context, final String syncId, final String catalogId,
                                               final AlbumOwner owner,
                                               final String uid, final String env, final String bizContextId) {
        // Disabling is a state change to REMOVED, not a deletion of the mark.
        return markAlbumSyncState(context, syncId, catalogId, SyncState.REMOVED, owner, uid, env, bizContextId);
    }

    /**
     * 标记相册同步状态
     * @param syncId
     * @param catalogId
     */
    public static boolean markAlbumSyncState(final Context context, final String syncId, final String catalogId,
                                             final SyncState state, final AlbumOwner owner,
                                             final String uid, final String env,
                                             final String bizContextId) {
        String bizType = NDAppFactoryUtil.getBizType(bizContextId);
        return CloudalbumSyncMarkDao.updateSyncState(context, syncId, SyncType.ALBUM, catalogId,
                SyncType.CATALOG, state, owner, uid, env, bizType);
    }

    /**
     * 启动相册同步
     * <p>启用相册同步</p>
     *
     * @param syncId
     * @param catalogId
     */
    public static void startSyncAlbum(final Context context, final String syncId, final String catalogId,
                                      final AlbumOwner owner, final String uid,
                                      final String env, final String bizContextId) {
        // Same argument check as cancelSyncAlbum.
        if(TextUtils.isEmpty(syncId) || TextUtils.isEmpty(catalogId) || owner == null
                || TextUtils.isEmpty(uid) || TextUtils.isEmpty(env)) {
            return;
        }
        //启用后台线程执行
        sMoreExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The mark is written with state NORMAL and a null version before the job is
                // queued.
                insertOrUpdateAlbumSyncMark(context, syncId, catalogId,
                        SyncState.NORMAL, null, owner, uid, env, bizContextId);
                CloudAlbumSyncInfo syncInfo = CloudAlbumSyncInfoBuilder.buildAlbumSyncInfo(syncId, catalogId, owner, uid, env, bizContextId);
                CloudalbumSyncService.getsInstance().addSyncTask(syncInfo);
            }
        });
    }

    /**
     * 同步目录（外部存储路径，并存储其部分信息到db，如封面图）
     * @param context
     * @param catalogs
     * @param uid
     * @param env
     */
    public static void syncCatalogs(Context context, List<Catalog> catalogs,
                                    AlbumOwner owner, String uid, String env,
                                    String bizContextId) {
        // Nothing is reconciled when the catalog list is empty, so stored marks are left alone in
        // that case.
        if (context == null || TextUtils.isEmpty(uid) || TextUtils.isEmpty(env) || owner == null
                || catalogs == null || catalogs.isEmpty()) {
            return;
        }

        String bizType = NDAppFactoryUtil.getBizType(bizContextId);
        //得到所有已同步的相册列表
        Map<String, List<SyncMark>> allAlbumSyncMarks = CloudalbumSyncMarkDao.queryAllAlbumSyncMarks(context, owner,
                uid, env, bizType);

        //最终需要移除的已经失效同步相册（catalog+album）
        Map<String, List<String>> temp = new HashMap<>();
        // temp maps each catalog id that has marks to the sync ids of those marks; catalogs found
        // in the new list are removed from it below. Example: marks {A:[s1], B:[s2,s3]} with
        // catalogs [A, C] leave {B:[s2,s3]}, so s2 and s3 are cancelled and their marks set to
        // REMOVED.
        if (allAlbumSyncMarks != null && !allAlbumSyncMarks.keySet().isEmpty()) {
            for (String catalogId : allAlbumSyncMarks.keySet()) {
                List<SyncMark> albumSyncMarks = allAlbumSyncMarks.get(catalogId);
                if (albumSyncMarks == null || albumSyncMarks.isEmpty()) {
                    continue;
                }
                for (SyncMark mark : albumSyncMarks) {
                    if (mark == null || TextUtils.isEmpty(mark.getId())) {
                        continue;
                    }
                    // Reuses the list already collected for this catalog, or starts a new one.
                    List<String> syncIds = temp.containsKey(catalogId) && temp.get(catalogId) != null ? temp.get(catalogId) : new ArrayList<String>();
                    syncIds.add(mark.getId());
                    temp.put(catalogId, syncIds);
                }
            }
        }

        //进行目录更新
        CloudalbumSyncCatalogDao.insertOrUpdateCatalogs(context, catalogs, owner, uid,
                env, bizType);

        // A catalog counts as still present only if it has a non-empty id. Otherwise
        // its sync ids stay in temp and are cancelled below.
        for (Catalog catalog : catalogs) {
            if (catalog == null) {
                continue;
            }

            String id = String.valueOf(catalog.getCatalog_id());
            if (TextUtils.isEmpty(id)) {
                continue;
            }

            //相册仍存在，无需移除
            if (temp.containsKey(id)) {
                // A catalog in the new list that has no marks is not in temp and is skipped.
                temp.remove(id);
            }
        }

        //移除废弃的相册同步
        if (!temp.keySet().isEmpty()) {
            // Each cancellation is queued on the executor with needRemoveMark true, so this method
            // can return before those marks change.
            for (String catalogId : temp.keySet()) {
                List<String> oldSyncIds = temp.get(catalogId);
                if (oldSyncIds == null || oldSyncIds.isEmpty()) {
                    continue;
                }
                for(String id : oldSyncIds) {
                    if (TextUtils.isEmpty(id)) {
                        continue;
                    }
                    //取消该同步
                    cancelSyncAlbum(context, id, catalogId, owner, true, uid, env, bizContextId);
                }
            }
        }

        //逐条更新封面图数据到db，并进行下载
        for (Catalog catalog : catalogs) {
            // Only catalogs whose image has a non-empty src and a non-empty derived image id get a
            // cover stored.
            if (catalog == null || catalog.getImage() == null) {
                continue;
            }

            String id = String.valueOf(catalog.getCatalog_id());
            if (TextUtils.isEmpty(id)) {
                continue;
            }

            Image image = catalog.getImage();
            if (image == null || TextUtils.isEmpty(image.getSrc())) {
                continue;
            }
            String imageId = SyncUtil.getImageId(image);
            if (TextUtils.isEmpty(imageId)) {
                continue;
            }
            //若本地已存在该图片，则不再执行下载
            Image localImage  = CloudalbumSyncPhotoImageDao.queryImage(context, imageId, id, SyncType.CATALOG, uid, env, bizType);
            // The download is skipped only when the stored record compares equal to the new image
            // and its local file still exists. Otherwise the record is rewritten and the file is
            // fetched again.
            if (localImage != null && localImage.compare(image) && SyncUtil.isFileExists(localImage.getSyncLocalPath())) {
                continue;
            }

            CloudalbumSyncPhotoImageDao.insertOrUpdateImage(context, image, id, SyncType.CATALOG, uid, env, bizType);

            String catalogSyncFolder = LocalPathUtil.getInstance().getCatalogSyncFolder(String.valueOf(id), owner);
            try {
                // If saveImage gives no file, saveImageFix is tried; the local path is stored only
                // when one of them returns a file.
                File file = SyncUtil.saveImage(catalogSyncFolder, image);
                if (file == null) {
                    file = SyncUtil.saveImageFix(catalogSyncFolder, image);
                }
                if (file != null) {
                    image.setSyncLocalPath(file.getAbsolutePath());
                    CloudalbumSyncPhotoImageDao.saveImageSyncLocalPath(context, image, id, SyncType.CATALOG, uid, env, bizType);
                }
            } catch (IOError e) {
                // 保存失败时忽略
            }
        }
    }

    /**
     * Calls startSyncAlbum for each mark with a non-empty id under a non-empty catalog id and
     * returns the number of calls made. Each start then runs on the executor. Example: marks
     * {A:[s1, null], B:[]} give 1.
     */
    static int triggerAllAvailableAlbumSync(final Context context, final AlbumOwner owner,
                                             final String uid, final String env,
                                             final String bizContextId) {
        //得到所有已同步的相册列表
        Map<String, List<SyncMark>> allAlbumSyncMarks = CloudalbumSyncMarkDao.queryAllAlbumSyncMarks(context, owner,
                uid, env, NDAppFactoryUtil.getBizType(bizContextId));

        int count = 0;
        if (allAlbumSyncMarks == null || allAlbumSyncMarks.isEmpty()) {
            return count;
        }
        for (String catalogId : allAlbumSyncMarks.keySet()) {
            if (TextUtils.isEmpty(catalogId)) {
                continue;
            }
            List<SyncMark> marks = allAlbumSyncMarks.get(catalogId);
            if (marks == null || marks.isEmpty()) {
                continue;
            }
            for (SyncMark mark : marks) {
                if (mark == null || TextUtils.isEmpty(mark.getId())) {
                    continue;
                }
                startSyncAlbum(context, mark.getId(), catalogId,
                        owner, uid, env, bizContextId);
                count++;
            }
        }
        return count;
    }

    /**
     * 若在允许同步条件下，即触发本地保存的相册同步(catalog + album)
     * <p>若云相册的相册同步功能已经关闭，则不做任何操作</p>
     * @param context
     */
    public static int triggerAllAvailableAlbumSyncIfAllow(final Context context, final AlbumOwner owner,
                                                           final String uid, final String env,
                                                           final String bizContextId) {
        //相册同步项是否允许，若已知不可同步，则不再继续后续动作
        if (!SyncSettingPreferences.getsInstance().isAutoSyncEnable()) {
            // With auto sync off, nothing is queued and the count is 0.
            return 0;
        }
        return triggerAllAvailableAlbumSync(context, owner, uid, env, bizContextId);
    }
}
