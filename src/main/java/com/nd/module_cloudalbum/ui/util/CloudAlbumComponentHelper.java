/*
 * Turns a PageUri into the launch of a cloud-album activity. goPage reads the album owner from the
 * "uid" or "u" parameter, builds a PhotoTask from the task parameters and reads an optional
 * refresh flag. It then chooses an activity by page name and owner type. When refresh is set, some
 * pages first queue a clearing of the matching caches on GlobalExecutor. goPageBefore is the entry
 * point that, for community owners, updates RBAC first and navigates in the callback through
 * goPageIfAlive. A page name or owner type that no branch matches launches nothing.
 */
package com.nd.module_cloudalbum.ui.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.language.LanguageCodes;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper;
import com.nd.module_cloudalbum.sdk.http.cache.CacheExpireConfig;
import com.nd.module_cloudalbum.sdk.http.cache.query.AlbumListCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.PhotoListCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.PilotAlbumCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.TimelineCacheDao;
import com.nd.module_cloudalbum.sdk.model.ParcelableMap;
import com.nd.module_cloudalbum.ui.activity.CloudalbumMainActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoListActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumScanPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumSelectPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.UploadPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.debug.DebugMainActivity;
import com.nd.module_cloudalbum.ui.activity.group.CloudalbumGroupPageActivity;
import com.nd.module_cloudalbum.ui.activity.org.CloudalbumOrgActivity;
import com.nd.module_cloudalbum.ui.activity.org.CloudalbumOrgPhotoListActivity;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.util.GlobalExecutor;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.List;
import java.util.Map;

public final class CloudAlbumComponentHelper {

    private static final String TAG = "CloudAlbum";

    /**
     * Runs as the RBAC callback, which can fire after the calling activity is gone; a destroyed
     * Activity stops navigation here, while a context that is not an Activity always goes through.
     */
    private static void goPageIfAlive(Context context, PageUri pageUri) {
        if (context instanceof Activity) {
            if (NDAppFactoryUtil.isActivityDestroy((Activity) context)) {
                return;
            }
        }

        goPage(context, pageUri);
    }

    /**
     * Prefers "uid" and looks at "u" only when there is no "uid" key, so a "uid" key with a null
     * value gives a null uid even if "u" is set, and that resolves to the current user. Returns
     * null only for a null item; without parameters the result is the current user.
     */
    public static AlbumOwner dispatchAlbumOwnerByPageUri(PageUri item) {

        if (item == null) {
            return null;
        }

        String uid = null;

        Map<String, String> map = item.getParam();

        if (map != null) {

            if (map.containsKey("uid")) {
                try {
                    Object tempObj = map.get("uid");
                    if (tempObj == null) {
                        uid = null;
                    } else {
                        uid = String.valueOf(tempObj);
                    }
                } catch (Exception e) {
                    Log.w(TAG, e.toString());
                }
            } else if (map.containsKey("u")) {
                try {
                    Object tempObj = map.get("u");
                    if (tempObj == null) {
                        uid = null;
                    } else {
                        uid = String.valueOf(tempObj);
                    }
                } catch (Exception e) {
                    Log.w(TAG, e.toString());
                }
            }
        }

        return dispatchAlbumOwnerByUid(uid);
    }

    /**
     * Examples: "g:123" becomes owner "123" of group type, "O:7" becomes org "7", a bare "42"
     * stays user "42", and null or "" becomes the current user's id. Only the part after the first
     * colon is kept, so "c:a:b" gives community "a:b".
     */
    public static AlbumOwner dispatchAlbumOwnerByUid(String uid) {

        String type;

        // The prefix selects the owner type: g: group, o: org, c: community, u: user
        if (uid == null || TextUtils.isEmpty(uid)) {
            uid = ImUtil.getCurrentUidStr();
            type = "OWNER_TYPE_USER";
        } else if (uid.startsWith("g:") || uid.startsWith("G:")) {
            uid = uid.substring(uid.indexOf(":") + 1, uid.length());
            type = "OWNER_TYPE_GROUP";
        } else if (uid.startsWith("o:") || uid.startsWith("O:")) {
            uid = uid.substring(uid.indexOf(":") + 1, uid.length());
            type = "OWNER_TYPE_ORG";
        } else if (uid.startsWith("c:") || uid.startsWith("C:")) {
            uid = uid.substring(uid.indexOf(":") + 1, uid.length());
            type = "OWNER_TYPE_COMMUNITY";
        } else if (uid.startsWith("u:") || uid.startsWith("U:")) {
            uid = uid.substring(uid.indexOf(":") + 1, uid.length());
            type = "OWNER_TYPE_USER";
        } else {
            type = "OWNER_TYPE_USER";
        }

        return AlbumOwner.build(uid, type);
    }

    /**
     * With a null item or null parameters all three values stay null. Otherwise names holds one
     * entry for each supported language whose "task_name_<code>" value is a non-empty string,
     * keyed by the bare code; for example "task_name_en" fills names["en"].
     */
    public static PhotoTask dispatchPhotoTask(PageUri item) {

        String task_code = null;
        String task_name = null;
        ParcelableMap names = null;

        if ((item != null) && (item.getParam() != null)) {

            Map<String, String> map = item.getParam();

            if (map.containsKey("task_code") && (map.get("task_code") != null)) {
                task_code = String.valueOf(map.get("task_code"));
            }

            if (map.containsKey("task_name") && (map.get("task_name") != null)) {
                // The task name comes UTF-8 encoded in the parameters and is decoded here; the
                // per-language names below are decoded the same way.
                task_name = CommonUtils.decodeUtf8(String.valueOf(map.get("task_name")));
            }

            names = new ParcelableMap();

            List<String> languageCodes = LanguageCodes.getSupportedLanguages();

            if ((languageCodes != null) && (!languageCodes.isEmpty())) {

                for (String s : languageCodes) {

                    if (TextUtils.isEmpty(s)) {
                        continue;
                    }

                    String key = "task_name_" + s;

                    if (map.containsKey(key) && (map.get(key) instanceof String) && (!TextUtils.isEmpty(map.get(key)))) {
                        names.put(s, CommonUtils.decodeUtf8(map.get(key)));
                    }
                }

            }


        }

        return PhotoTask.build(task_code, task_name, names);
    }

    /**
     * Both arguments must be non-null, or nothing happens. Each launch receives the owner uri and
     * type, the task and the biz context id read from the item.
     */
    public static void goPage(Context context, PageUri item) {

        if ((item == null) || (context == null)) {
            return;
        }

        Log.i(TAG, "goPage-->" + item.getPageUrl());

        Map<String, String> param = item.getParam();
        String pageName = item.getPageName();
        AlbumOwner owner = dispatchAlbumOwnerByPageUri(item);

        if (owner == null) {
            return;
        }

        PhotoTask task = dispatchPhotoTask(item);

        final boolean refresh;

        // Refresh counts only when cache expiry is enabled and "refresh" is a string; "true" in
        // any letter case turns it on, and any other value or a missing key leaves it off.
        if (CacheExpireConfig.getInstance().isEnabled() && (param != null) && (param.get("refresh") instanceof String)) {

            String tempStr = param.get("refresh");

            refresh = (tempStr != null) && "true".equalsIgnoreCase(tempStr);

        } else {
            refresh = false;
        }

        // Scopes every cache DAO below as well as the launched activity.
        final String bizContextId = NDAppFactoryUtil.getBizContextId(item);

        if ("cloudalbum_main_page".equalsIgnoreCase(pageName)) {

            if (refresh) {
                final long start = System.currentTimeMillis();
                Log.i("Marlo", "云相册 PAGE_CLOUDALBUM_MAIN CacheDao清理 开始");
                // Clearing runs on the executor and the launch below does not wait for it, so the
                // new page is not ordered after the clear.
                GlobalExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        new AlbumListCacheDao(bizContextId).clearAllCache();
                        new TimelineCacheDao(bizContextId).clearAllCache();
                        new PilotAlbumCacheDao(bizContextId).clearAllCache();

                        long end = System.currentTimeMillis();
                        Log.i("Marlo", "云相册 PAGE_CLOUDALBUM_MAIN CacheDao清理 完成-->" + (end - start));
                    }
                });
            }

            // Community owners share the main activity with users, while org owners get nothing
            // from this page name and need "cloudalbum_main_page_org".
            switch (owner.getType()) {
                case "OWNER_TYPE_USER":
                case "OWNER_TYPE_COMMUNITY": {
                    CloudalbumMainActivity.launch(context, refresh, owner.getUri(), owner.getType(), task, bizContextId);
                }
                break;
                case "OWNER_TYPE_GROUP": {
                    CloudalbumGroupPageActivity.launch(context, refresh, owner.getUri(), "OWNER_TYPE_GROUP", task, bizContextId);
                }
                break;
                default: {
                }
                break;
            }


        } else if ("cloudalbum_main_page_org".equalsIgnoreCase(pageName)) {
            switch (owner.getType()) {
                case "OWNER_TYPE_ORG": {
                    CloudalbumOrgActivity.launch(context, owner.getUri(), "OWNER_TYPE_ORG", bizContextId);
                }
                break;
                default: {
                }
                break;
            }
        } else if ("cloudalbum_album_page".equalsIgnoreCase(pageName) || "cloudalbum_album_page_org".equalsIgnoreCase(pageName)) {

            // Any exception in this branch is logged and skips the launch, such as a non-numeric
            // catalog_id rejected by Long.valueOf or a null parameter map.
            try {

                String albumId = null;
                // Stays 0 when catalog_id is absent or null; only the org photo-list launches use
                // it.
                long catalogId = 0;

                if (param.containsKey("album_id") && (param.get("album_id") != null)) {
                    albumId = String.valueOf(param.get("album_id"));
                }

                if (param.containsKey("catalog_id")) {
                    if (param.get("catalog_id") != null) {
                        catalogId = Long.valueOf(String.valueOf(param.get("catalog_id")));
                    }
                }

                // On the plain album page, user and group owners open the photo list, org owners
                // open the org photo list, and community owners open nothing.
                if ("cloudalbum_album_page".equalsIgnoreCase(pageName)) {
                    switch (owner.getType()) {
                        case "OWNER_TYPE_USER":
                        case "OWNER_TYPE_GROUP": {

                            if (refresh) {
                                final long start = System.currentTimeMillis();
                                Log.i("Marlo", "云相册 PAGE_CLOUDALBUM_ALBUM CacheDao清理 开始");
                                // Copied into a final local so the anonymous Runnable can capture
                                // it.
                                final String albumIdCopy = albumId;
                                GlobalExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        new AlbumListCacheDao(bizContextId).clearAllCache();
                                        new TimelineCacheDao(bizContextId).clearAllCache();
                                        new PilotAlbumCacheDao(bizContextId).clearAllCache();
                                        // On top of the main-page caches, this clears the photo
                                        // list cache keyed by this album id.
                                        new PhotoListCacheDao(albumIdCopy, bizContextId).clearAllCache();

                                        long end = System.currentTimeMillis();
                                        Log.i("Marlo", "云相册 PAGE_CLOUDALBUM_ALBUM CacheDao清理 完成-->" + (end - start));
                                    }
                                });
                            }

                            CloudalbumPhotoListActivity.launch(context, albumId, owner.getUri(), owner.getType(), task, bizContextId);
                        }
                        break;
                        case "OWNER_TYPE_ORG": {
                            CloudalbumOrgPhotoListActivity.launch(context, albumId, catalogId, owner.getUri(), owner.getType(), task, bizContextId);
                        }
                        break;
                        default: {
                        }
                        break;
                    }
                } else if ("cloudalbum_album_page_org".equalsIgnoreCase(pageName)) {
                    switch (owner.getType()) {
                        case "OWNER_TYPE_ORG": {
                            CloudalbumOrgPhotoListActivity.launch(context, albumId, catalogId, owner.getUri(), owner.getType(), task, bizContextId);
                        }
                        break;
                        default: {
                        }
                        break;
                    }
                }

            } catch (Exception e) {
                Log.w(TAG, e.toString());
            }

        } else if ("cloudalbum_photo_page".equalsIgnoreCase(pageName) || "cloudalbum_photo_page_org".equalsIgnoreCase(pageName)) {

            // Only the key must exist; a photo_id key with a null value goes on with a null
            // photoId.
            if ((param == null) || !param.containsKey("photo_id")) {
                return;
            }

            try {

                String photoId = null;
                String albumId = null;

                Object tempObj = null;

                tempObj = param.get("photo_id");
                if (tempObj != null) {
                    photoId = String.valueOf(tempObj);
                }

                if (param.containsKey("album_id") && ((tempObj = param.get("album_id")) != null)) {
                    albumId = String.valueOf(tempObj);
                }

                // With no album id, the scan activity opens from the photo id alone and no cache
                // is cleared, even when refresh is set.
                if (TextUtils.isEmpty(albumId)) {
                    CloudalbumScanPhotoActivity.launch(context, photoId, owner.getUri(), owner.getType(), task, bizContextId);
                } else {

                    if (refresh) {
                        final long start = System.currentTimeMillis();
                        Log.i("Marlo", "云相册 PAGE_CLOUDALBUM_PHOTO CacheDao清理 开始");
                        final String albumIdCopy = albumId;
                        GlobalExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The photo page clears only the timeline and this album's photo
                                // list, and leaves the album list and pilot caches alone.
                                new TimelineCacheDao(bizContextId).clearAllCache();
                                new PhotoListCacheDao(albumIdCopy, bizContextId).clearAllCache();

                                long end = System.currentTimeMillis();
                                Log.i("Marlo", "云相册 PAGE_CLOUDALBUM_PHOTO CacheDao清理 完成-->" + (end - start));
                            }
                        });
                    }

                    CloudalbumScanPhotoActivity.launch(context, photoId, albumId, owner.getUri(), owner.getType(), task, bizContextId);
                }

            } catch (Exception e) {
                Log.w(TAG, e.toString());
            }

        } else if (("cloudalbum_upload_portrait_page").equalsIgnoreCase(pageName)) {
            // Takes only the biz context id; the owner is resolved but not passed on.
            CloudalbumSelectPhotoActivity.launch(context, bizContextId);
        } else if ("cloudalbum_test_page".equalsIgnoreCase(pageName)) {
            DebugMainActivity.launch(context, owner.getUri(), owner.getType(), bizContextId);
        } else if ("cloudalbum_upload_photo".equals(pageName)) {
            UploadPhotoActivity.startActivity(context, owner.getUri(), owner.getType(), bizContextId);
        }
    }

    /**
     * Community owners have their RBAC state updated for the item's biz context before navigating,
     * and navigation happens in the callback only while the context is alive. All other owners
     * navigate at once.
     */
    public static void goPageBefore(final Context context, final PageUri item) {

        if ((item == null) || (context == null)) {
            return;
        }

        final AlbumOwner owner = dispatchAlbumOwnerByPageUri(item);

        if (owner == null) {
            return;
        }

        if ("OWNER_TYPE_COMMUNITY".equals(owner.getType())) {
            RBACHelper.updateRbac(NDAppFactoryUtil.getBizContextId(item), () -> goPageIfAlive(context, item));
        } else {
            goPage(context, item);
        }

    }

}
