/*
 * Integrates the cloud album module into the AppFactory host. During afterInit it sets up the
 * image loader and emotion data, reads feature flags and cache expiry from the component's config
 * bean, opens the sync database and service, and registers host events unless lazy init is on.
 * Each registered event maps by dispose name to a public handler method. Each handler reads a
 * MapScriptable, calls CloudalbumHttpCom and returns either data keys or a result=false plus error
 * pair. getPage and goPageForResult map page names, together with an AlbumOwner resolved from the
 * PageUri, to Activities. Badge refreshes go from the refresh event through PilotAlbumOperator and
 * back out as a component_on_send_badge event.
 */
package com.nd.module_cloudalbum;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.album.PilotAlbumOperator;
import com.nd.module_cloudalbum.binding.UserRoleCache;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.ImageSize;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpCom;
import com.nd.module_cloudalbum.sdk.http.cache.CacheExpireConfig;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPhotoExts;
import com.nd.module_cloudalbum.sdk.sync.CloudalbumSyncService;
import com.nd.module_cloudalbum.sdk.sync.db.CloudalbumSyncDBHelper;
import com.nd.module_cloudalbum.sdk.sync.setting.SyncSettingPreferences;
import com.nd.module_cloudalbum.ui.activity.CloudalbumMainActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoListActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumSelectPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.UploadPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.debug.DebugMainActivity;
import com.nd.module_cloudalbum.ui.activity.group.CloudalbumGroupPageActivity;
import com.nd.module_cloudalbum.ui.activity.org.CloudalbumOrgActivity;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.util.CloudAlbumComponentHelper;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_cloudalbum.ui.util.SharedPreferenceUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 云相册 App 组件 UI 层.
 */
public class CloudalbumComponent extends ComponentBase {

    /**
     * Log tag for handler and page messages; startup and lazy-init timing messages use the literal
     * tag "CompLoad" instead.
     */
    private static final String TAG = "CloudalbumComponent";
    /**
     * 组件ID
     */
    public static final String COMPONENT_ID = "com.nd.social.cloudalbum";

    // service
    /**
     * 通过用户ID获取其头像地址
     */
    public static final String EVENT_GET_USER_PORTRAIT = "cloudalbum_get_user_portrait_event";

    /**
     * 根据uids获取个人头像详情
     */
    public static final String EVENT_PORTRAITS_DETAIL = "cloudalbum_event_portraits_detail";
    /**
     * 根据uids的个人头像，获取用户列表
     */
    public static final String EVENT_PORTRAIT_UIDS = "cloudalbum_event_portrait_uids";
    /**
     * 获取时间线照片列表
     */
    public static final String EVENT_GET_TIMELINE_PHOTO = "cloudalbum_timeline_photo_list_event";
    /**
     * 通过应用ID获取相册详情
     */
    public static final String EVENT_APPS_ALBUM_DETAIL = "cloudalbum_event_apps_album_detail";
    /**
     * 通过应用ID获取相册的相片列表
     */
    public static final String EVENT_APPS_ALBUM_PHOTOLIST = "cloudalbum_event_apps_album_photolist";

    // extra common
    public static final String KEY_UID = "uid";
    /**
     * Handlers accept this key only when it holds a String[] of user ids; any other type, such as
     * a List, ends in the failure response without a request.
     */
    public static final String KEY_UIDS = "uids";
    // 时间线照片列表接口返回参数
    public static final String KEY_TOTAL = "total";
    /**
     * Also the output key; getTimeLinePhotos copies total and items from the server JSON under
     * these same names.
     */
    public static final String KEY_ITEMS = "items";
    // 指定相册请求相片详情
    public static final String KEY_PHOTO_ID = "photo_id";
    public static final String KEY_CATALOG_ID = "catalog_id";
    public static final String KEY_ALBUM_ID = "album_id";
    // end of extra common

    // pages
    // Activity主页
    public static final String PAGE_CLOUDALBUM_MAIN = "cloudalbum_main_page";
    // Activity主页(机构组)
    public static final String PAGE_CLOUDALBUM_MAIN_ORG = "cloudalbum_main_page_org";
    // Activity照片详情
    public static final String PAGE_CLOUDALBUM_PHOTO = "cloudalbum_photo_page";
    // Activity照片详情（从机构组进入）
    public static final String PAGE_CLOUDALBUM_PHOTO_ORG = "cloudalbum_photo_page_org";
    // Activity测试专用
    public static final String PAGE_CLOUDALBUM_TEST = "cloudalbum_test_page";
    // 选择照片上传头像
    public static final String PAGE_CLOUDALBUM_UPLOAD_PORTRAIT = "cloudalbum_upload_portrait_page";


    // 指定相册的照片列表界面
    public static final String PAGE_CLOUDALBUM_ALBUM = "cloudalbum_album_page";
    // 指定相册的照片列表界面(机构组)
    public static final String PAGE_CLOUDALBUM_ALBUM_ORG = "cloudalbum_album_page_org";
    // 照片上传
    public static final String PAGE_UPLOAD_PHOTO = "cloudalbum_upload_photo";
    /**
     * Timeline page size. Only Integer values from 1 to 200 are forwarded; anything else is sent
     * as an empty string.
     */
    private static final String KEY_LIMIT = "limit";
    private static final String KEY_OFFSET_ID = "offset_id";

    /**
     * Read together with KEY_UID by both app-album handlers. Both must be Strings, or the handler
     * returns its failure map without calling the server.
     */
    public static final String KEY_APP_ID = "app_id";
    public static final String KEY_TASK_NAME_PREFIX = "task_name_";
    public static final String KEY_TASK_NAME = "task_name";
    public static final String KEY_TASK_CODE = "task_code";
    public static final String KEY_U = "u";
    /**
     * Timeline extension flag; only the Integer 1 becomes withTask "true".
     */
    private static final String KEY_EXT = "ext";
    /**
     * Host event whose handler is componentOnRefreshBadgeEvent.
     */
    private static final String PBL_EVENT_COMPONENT_ON_REFRESH_BADGE = "component_on_refresh_badge";

    /**
     * Dispose names passed to registerEvent. Each string equals the name of a handler method in
     * this class, so renaming either side means renaming the other.
     */
    private static final String DISPOSE_COMPONENT_ON_REFRESH_BADGE_EVENT = "componentOnRefreshBadgeEvent";
    private static final String DISPOSE_GET_PORTRAITS_DETAIL = "getPortraitsDetail";
    private static final String DISPOSE_GET_PORTRAIT_UIDS = "getPortraitUids";
    private static final String DISPOSE_GET_TIME_LINE_PHOTOS = "getTimeLinePhotos";
    private static final String DISPOSE_GET_APPS_ALBUM_DETAIL = "getAppsAlbumDetail";
    private static final String DISPOSE_GET_APPS_ALBUM_PHOTO_LIST = "getAppsAlbumPhotoList";
    private static final String DISPOSE_GET_USER_PORTRAIT = "getUserPortrait";
    /**
     * 组件参数：是否启用人脸识别
     */
    private static final String PROPERTY_PORTRAIT_DEPLOY = "portrait_enable";
    /**
     * 组件参数：是否启用自拍检测
     */
    private static final String PROPERTY_SELFIES_CHECK_ENABLE = "selfies_check_enable";
    /**
     * Read with default false in afterInit, like the other PROPERTY_ flags. webp_enable goes to
     * GlobalParam; cachedao_enable goes to CacheExpireConfig, which also decides whether a badge
     * insert sets the force-refresh preference.
     */
    private static final String PROPERTY_WEBP_ENABLE = "webp_enable";
    private static final String PROPERTY_CACHEDAO_ENABLE = "cachedao_enable";
    /**
     * 组件Property
     */
    private static final String PROPERTY_LAZY_INIT = "lazy_init";
    /**
     * Either this key or lazy_init being true is enough to skip all event registration.
     */
    private static final String PROPERTY_LAZY_INIT_ANDROID = "lazy_init_android";
    /**
     * 组件参数：是否启用图片鉴黄
     */
    private static final String PROPERTY_SENSITIVE_ENABLE = "sensitive_enable";
    /**
     * 组件参数：敏感图片高亮颜色
     */
    private static final String PROPERTY_SENSITIVE_HIGHLIGHT_COLOR = "sensitive_highlight_color";

    /**
     * Holds the Rx work started at login. getSubscriptions creates it lazily, and onDestroy
     * releases it, after which it stays null until the next login.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Does nothing; all setup is done in afterInit, which also calls the base implementation
     * first.
     */
    @Override
    public void onInit() {

    }

    /**
     * An unsubscribed CompositeSubscription immediately unsubscribes anything added to it later,
     * so a fresh one replaces a dead instance. This lets a login after onDestroy keep its work
     * running.
     */
    private CompositeSubscription getSubscriptions() {
        if (mSubscriptions == null || mSubscriptions.isUnsubscribed()) {
            mSubscriptions = new CompositeSubscription();
        }
        return mSubscriptions;
    }

    /**
     * ImageLoader is a process-wide singleton, so this configuration applies only if nothing
     * initialised it earlier; otherwise the existing settings stay in effect.
     */
    private void initImageLoader(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            // Thread priority is NORM_PRIORITY - 2 = 3 and disk file names are MD5 hashes. The
            // memory cache is an LRU capped at 1024*1024*4 = 4,194,304 bytes. LIFO order means the
            // most recently queued image loads first.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    context.getApplicationContext())
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .memoryCache(new LRULimitedMemoryCache(1024 * 1024 * 4))
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .build();
            ImageLoader.getInstance().init(config);
        }
    }

    /**
     * A missing config manager or bean counts as lazy init off, so events are registered by
     * default.
     */
    private void registerComponentEvents(Context context, String componentId) {
        boolean lazyInit = false;
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getComponentConfigBean(componentId);
            if (configBean != null && (configBean.getPropertyBool(PROPERTY_LAZY_INIT, false)
                    || configBean.getPropertyBool(PROPERTY_LAZY_INIT_ANDROID, false))) {
                lazyInit = true;
            }
        }
        Log.i("CompLoad", "云相册 组件 :: 是否开启延迟加载-->" + lazyInit);
        // Seven events are registered here; only the user portrait one passes true as the last
        // argument.
        if (!lazyInit) {
            AppFactory.instance().registerEvent(context, EVENT_GET_USER_PORTRAIT, componentId, DISPOSE_GET_USER_PORTRAIT, true);
            AppFactory.instance().registerEvent(context, EVENT_PORTRAITS_DETAIL, componentId, DISPOSE_GET_PORTRAITS_DETAIL, false);
            AppFactory.instance().registerEvent(context, EVENT_PORTRAIT_UIDS, componentId, DISPOSE_GET_PORTRAIT_UIDS, false);

            AppFactory.instance().registerEvent(context, EVENT_GET_TIMELINE_PHOTO, componentId, DISPOSE_GET_TIME_LINE_PHOTOS, false);

            AppFactory.instance().registerEvent(context, EVENT_APPS_ALBUM_DETAIL, componentId, DISPOSE_GET_APPS_ALBUM_DETAIL, false);
            AppFactory.instance().registerEvent(context, EVENT_APPS_ALBUM_PHOTOLIST, componentId, DISPOSE_GET_APPS_ALBUM_PHOTO_LIST, false);

            AppFactory.instance().registerEvent(context, PBL_EVENT_COMPONENT_ON_REFRESH_BADGE, componentId, DISPOSE_COMPONENT_ON_REFRESH_BADGE_EVENT, false);
        }
    }

    /**
     * Order: super first, then the image loader and emotion data, then flags and cache expiry,
     * then events, then the sync DB helper before the sync service. The milliseconds between start
     * and end are logged under CompLoad.
     */
    @Override
    public void afterInit() {
        long now = System.currentTimeMillis();
        Log.i("CompLoad", "云相册 组件 afterInit :: START-->" + now);
        super.afterInit();
        Context context = getContext();
        String componentId = getId();
        initImageLoader(context);
        EmotionManager.getInstance().initData(context);

        // Defaults used only when no config manager or component bean exists. selfiesCheck starts
        // true here, but reading a present bean falls back to false, so its effective default
        // depends on whether the bean exists.
        boolean portrait = false, selfiesCheck = true, webpEnable = false, cachedaoEnable = false, sensitiveEnable = false;
        String sensitiveHighlightColor = "";
        // 取组件配置参数
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            // component config
            IConfigBean componentConfigBean = configManager.getComponentConfigBean(componentId);
            if (componentConfigBean != null) {
                portrait = componentConfigBean.getPropertyBool(PROPERTY_PORTRAIT_DEPLOY, false);
                selfiesCheck = componentConfigBean.getPropertyBool(PROPERTY_SELFIES_CHECK_ENABLE, false);
                webpEnable = componentConfigBean.getPropertyBool(PROPERTY_WEBP_ENABLE, false);
                cachedaoEnable = componentConfigBean.getPropertyBool(PROPERTY_CACHEDAO_ENABLE, false);
                sensitiveEnable = componentConfigBean.getPropertyBool(PROPERTY_SENSITIVE_ENABLE, false);
                sensitiveHighlightColor = componentConfigBean.getProperty(PROPERTY_SENSITIVE_HIGHLIGHT_COLOR, "");
            }
        }

        // Every flag is written to GlobalParam each time this runs, overwriting earlier values.
        // The highlight colour is written only when non-empty, so an empty property leaves any
        // previous value in place.
        GlobalParam.setEnabledFirst(portrait);
        GlobalParam.setEnabledByDefault(selfiesCheck);
        GlobalParam.setEnabledSecond(webpEnable);
        GlobalParam.setEnabled(sensitiveEnable);
        if (!TextUtils.isEmpty(sensitiveHighlightColor)) {
            GlobalParam.setBaseUrl(sensitiveHighlightColor);
        }

        // The same flag is checked again in triggerComponentOnSentBadge before the force-refresh
        // preference is saved.
        CacheExpireConfig.getInstance().setEnabled(cachedaoEnable);
        // 缓存有效期：172800 秒（两天）
        CacheExpireConfig.getInstance().setExpireSeconds(172800);

        // Registration comes after the flags are set, so a handler triggered through these events
        // finds GlobalParam and CacheExpireConfig already configured.
        registerComponentEvents(context, componentId);

        CloudalbumSyncDBHelper.getsInstance().init(context);

        CloudalbumSyncService.getsInstance().init(context);

        long time = System.currentTimeMillis() - now;
        Log.i("CompLoad", "云相册 组件 afterInit :: END :: 耗时-->" + time);
    }

    // ----------------------------------interact method start ---------------------------------------
    /**
     * 工作台事件主动刷新云相册应用小红点
     */
    public void componentOnRefreshBadgeEvent(Context context, MapScriptable params) {
        // The callback receives showBadge and forwards it with the bizContextId captured here;
        // true inserts the host badge and false deletes it.
        Log.i(TAG, "componentOnRefreshBadgeEvent");
        final String bizContextId = NDAppFactoryUtil.getBizContextId(params);
        PilotAlbumOperator.getInstance().refreshBadge(new PilotAlbumOperator.BadgeCallback() {
            @Override
            public void onResult(boolean showBadge) {
                triggerComponentOnSentBadge(showBadge, bizContextId);
            }
        }, bizContextId);
    }


    /**
     * 通过 app_id 和 uid 获取服务于特定应用的相册详情
     * 格式：{@code {"app_id":"xxx","uid":"xxx"}}
     *
     * @param context      context
     * @param paramsMapPaps 参数 @{@code map}
     * @return resut @{@code MapScriptable}
     */
    @SuppressWarnings("unused")
    public MapScriptable getAppsAlbumDetail(Context context, MapScriptable paramsMapPaps) {
        // A non-null album from createAppAlbum is flattened to a map by ClientResourceUtils. Any
        // exception, a null album, or a missing or non-String app_id or uid all give the same
        // result=false map, so the cause only shows in the log.
        Log.i(TAG, "getAppsAlbumDetail");
        String bizContextId = NDAppFactoryUtil.getBizContextId(paramsMapPaps);
        if (paramsMapPaps != null
                && paramsMapPaps.containsKey(KEY_APP_ID) && paramsMapPaps.get(KEY_APP_ID) instanceof String
                && paramsMapPaps.containsKey(KEY_UID) && paramsMapPaps.get(KEY_UID) instanceof String) {
            String appId = (String) paramsMapPaps.get(KEY_APP_ID);
            String uid = (String) paramsMapPaps.get(KEY_UID);
            try {
                Album album = CloudalbumHttpCom.createAppAlbum(appId, uid, bizContextId);
                if (album != null) {
                    Map<String, Object> map = ClientResourceUtils.turnObjToMap(album);
                    return new MapScriptable<>(map);
                }
            } catch (Exception e) {
                Log.w(TAG, "getAppsAlbumDetail error", e);
            }
        }
        MapScriptable map = new MapScriptable();
        map.put("result", false);
        map.put("error", "Get apps album detail failure");
        return map;
    }

    /**
     * 根据 {@code app_id} ，获取 albumId，然后获取照片列表
     *
     * @param context context
     * @param params  参数 @{@link MapScriptable}
     * @return result @{@link MapScriptable}
     */
    @SuppressWarnings("unused")
    public MapScriptable getAppsAlbumPhotoList(Context context, MapScriptable params) {
        // Resolves the album the same way as getAppsAlbumDetail, then reads all its photos newest
        // first by time as the owning user, returning them as one list with its size as total.
        Log.i(TAG, "getAppsAlbumPhotoList");
        String bizContextId = NDAppFactoryUtil.getBizContextId(params);
        MapScriptable map = new MapScriptable();
        if (params != null
                && params.containsKey(KEY_APP_ID) && params.get(KEY_APP_ID) instanceof String
                && params.containsKey(KEY_UID) && params.get(KEY_UID) instanceof String) {
            String appId = (String) params.get(KEY_APP_ID);
            String uid = (String) params.get(KEY_UID);
            try {
                Album album = CloudalbumHttpCom.createAppAlbum(appId, uid, bizContextId);
                if (album != null) {
                    String albumId = album.getAlbumId();
                    OrderTypePhotos.OrderType order = OrderTypePhotos.OrderType.desc;
                    OrderTypePhotos.PhotosType orderType = OrderTypePhotos.PhotosType.time;
                    int offset = 0;
                    int limit = 200;
                    AlbumOwner owner = AlbumOwner.build(uid, "OWNER_TYPE_USER");
                    List<PhotoExt> patchList = new ArrayList<>();
                    List<PhotoExt> items;
                    // 分页拉取，直到某一页不足 limit 条
                    do {
                        ResultGetPhotoExts result = CloudalbumHttpCom.getPhotoExts(
                                albumId, "", orderType, order, offset, limit, owner, bizContextId);
                        items = result != null ? result.getItems() : null;
                        if (items != null) {
                            patchList.addAll(items);
                            offset += items.size();
                        }
                    } while (items != null && items.size() >= limit);
                    map.put("total", patchList.size());
                    map.put("items", patchList);
                    return map;
                }
            } catch (ResourceException e) {
                Log.w(TAG, "getAppsAlbumPhotoList error", e);
            }
        }

        map.put("result", false);
        map.put("error", "Get apps album photo list failure");
        return map;
    }


    /**
     * 查看任意一个用户头像，不区分当前登录用户。
     * 参数：
     * user_id.类型String. 必传。
     * size.类型String,可选参数。等于原图类型时返回原图地址，否则返回小图地址。
     * 返回：
     * 成功时 ｛“portrait_url"：xxxxxx｝
     * 失败时 ｛ "error":xxx｝
     *
     * @param context 当前上下文
     * @param params  参数
     * @return 头像地址或错误信息
     */
    @SuppressWarnings("unused")
    public MapScriptable getUserPortrait(Context context, MapScriptable params) {
        Log.i(TAG, "getUserPortrait");
        MapScriptable map = new MapScriptable();
        String bizContextId = NDAppFactoryUtil.getBizContextId(params);
        // Null params skip the block below and return only this error. Empty non-null params also
        // set it and are then stopped by the empty user_id check.
        if (params == null || params.isEmpty()) {
            map.put("error", AppFactory.instance().getApplicationContext().getString(R.string.cloudalbum_param_error));
        }

        if (params != null) {
            if (!params.containsKey("user_id")) {
                map.put("error", AppFactory.instance().getApplicationContext().getString(R.string.cloudalbum_param_error));
            }

            String userId = (String) params.get("user_id");
            if (TextUtils.isEmpty(userId)) {
                map.put("error", AppFactory.instance().getApplicationContext().getString(R.string.cloudalbum_param_error));
                return map;
            }

            // ORIGIN is chosen only when size equals ImageSize.ORIGIN's type string; any other
            // value, or no size at all, requests the small image.
            ImageSize imageSize = ImageSize.SMALL;
            if (params.containsKey("size") && params.get("size").equals(ImageSize.ORIGIN.getTypeString())) {
                imageSize = ImageSize.ORIGIN;
            }
            AlbumOwner albumOwner = AlbumOwner.build(userId, "OWNER_TYPE_USER");
            // A null or empty URL becomes the portrait_failed error; a successful map carries only
            // portrait_url.
            String portraitUrl = CloudalbumHttpCom.getPortrayUrl(imageSize, albumOwner, bizContextId);
            if (!TextUtils.isEmpty(portraitUrl)) {
                map.put("portrait_url", portraitUrl);
            } else {
                map.put("error", AppFactory.instance().getApplicationContext().getString(R.string.cloudalbum_portrait_failed));
            }
        }

        return map;
    }


    /**
     * 根据 uids 获取用户个人头像，返回 items（每项含 uid 和 src）
     *
     * @param params 参数 @{@link MapScriptable}
     * @return result @{@link MapScriptable}
     */
    @SuppressWarnings("unused")
    public MapScriptable getPortraitUids(Context context, MapScriptable params) {
        // Output items is a JSONArray of {uid, src} objects, and entries missing the photo, user
        // id or image are skipped. When the server returns no items, the map comes back empty with
        // neither result nor error, unlike the failure map returned when data itself is null. A
        // JSONException from put is caught by the generic catch.
        Log.i(TAG, "getPortraitUids");
        String bizContextId = NDAppFactoryUtil.getBizContextId(params);
        MapScriptable map = new MapScriptable();
        if (params != null
                && params.containsKey(KEY_UIDS) && params.get(KEY_UIDS) instanceof String[]) {
            String[] uids = (String[]) params.get(KEY_UIDS);
            try {
                ResultGetPhotoExts data = CloudalbumHttpCom.patchPortraitsResult(uids, bizContextId);
                if (data != null) {
                    if (data.getItems() != null && !data.getItems().isEmpty()) {
                        JSONArray array = new JSONArray();
                        for (PhotoExt ext : data.getItems()) {
                            if (ext != null && ext.getPhoto() != null
                                    && !TextUtils.isEmpty(ext.getPhoto().getUserId()) && ext.getPhoto().getImage() != null) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("uid", ext.getPhoto().getUserId());
                                jsonObject.put("src", ext.getPhoto().getImage().getSrc());
                                array.put(jsonObject);
                            }
                        }
                        map.put("items", array);
                    }
                    return map;
                }
            } catch (Exception e) {
                Log.w(TAG, "getPortraitUids error", e);
            }
        }

        map.put("result", false);
        map.put("error", "Get portrait uids failure");
        return map;
    }

    /**
     * 根据 uids 获取用户个人头像详情，返回 items
     *
     * @param params 参数 @{@link MapScriptable}
     * @return result @{@link MapScriptable}
     */
    @SuppressWarnings("unused")
    public MapScriptable getPortraitsDetail(Context context, MapScriptable params) {
        // Unlike getPortraitUids, items are passed through from the server JSON unchanged. A
        // response without items yields an empty map rather than an error.
        Log.i(TAG, "getPortraitsDetail");
        String bizContextId = NDAppFactoryUtil.getBizContextId(params);
        MapScriptable map = new MapScriptable();
        if (params != null
                && params.containsKey(KEY_UIDS) && params.get(KEY_UIDS) instanceof String[]) {
            String[] uids = (String[]) params.get(KEY_UIDS);
            try {
                JSONObject data = CloudalbumHttpCom.patchPortraits(uids, bizContextId);
                if (data != null) {
                    if (data.has("items")) {
                        map.put("items", data.get("items"));
                    }
                    return map;
                }
            } catch (ResourceException | JSONException e) {
                Log.w(TAG, "getPortraitsDetail error", e);
            }
        }

        map.put("result", false);
        map.put("error", "Get portraits detail failure");
        return map;
    }


    /**
     * 获取时间线照片列表
     *
     * @param context      当前上下文
     * @param paramsMapPaps js传参（u、offset_id、limit、ext）
     * @return total 与 items，失败时为 result 与 error
     */
    @SuppressWarnings("unused")
    public MapScriptable getTimeLinePhotos(Context context, MapScriptable paramsMapPaps) {
        // A missing or non-String u or offset_id becomes an empty string, and u is turned into an
        // AlbumOwner by CloudAlbumComponentHelper before the request.
        Log.i(TAG, "getTimeLinePhotos");
        String bizContextId = NDAppFactoryUtil.getBizContextId(paramsMapPaps);
        if (paramsMapPaps == null) {
            MapScriptable failMap = new MapScriptable();
            failMap.put("result", false);
            failMap.put("error", "Get time line photo failure");
            return failMap;
        }

        String u = paramsMapPaps.containsKey(KEY_U) && paramsMapPaps.get(KEY_U) instanceof String
                ? (String) paramsMapPaps.get(KEY_U) : "";
        AlbumOwner albumOwner = CloudAlbumComponentHelper.dispatchAlbumOwnerByUid(u);

        String offsetId
                = paramsMapPaps.containsKey(KEY_OFFSET_ID) && paramsMapPaps.get(KEY_OFFSET_ID) instanceof String
                ? (String) paramsMapPaps.get(KEY_OFFSET_ID) : "";

        String limit;
        // Example: Integer 50 sends "50", while 0, 500 or the String "50" all send an empty
        // string.
        if (paramsMapPaps.containsKey(KEY_LIMIT) && paramsMapPaps.get(KEY_LIMIT) instanceof Integer) {
            int limitTmp = (int) paramsMapPaps.get(KEY_LIMIT);
            limit = limitTmp > 0 && limitTmp <= 200 ? String.valueOf(limitTmp) : "";
        } else {
            limit = "";
        }


        // ext must be exactly the Integer 1; a Boolean true or the String "1" sends an empty
        // withTask.
        String withTask = (paramsMapPaps.containsKey(KEY_EXT) && paramsMapPaps.get(KEY_EXT) instanceof Integer
                && (int) paramsMapPaps.get(KEY_EXT) == 1) ? "true" : "";

        MapScriptable map = new MapScriptable();
        try {
            JSONObject data = CloudalbumHttpCom.getTimelineJson(offsetId, limit, withTask, albumOwner, bizContextId);
            if (data != null) {
                if (data.has(KEY_TOTAL)) {
                    map.put(KEY_TOTAL, data.get(KEY_TOTAL));
                }
                if (data.has(KEY_ITEMS)) {
                    map.put(KEY_ITEMS, data.get(KEY_ITEMS));
                }
                return map;
            }
        } catch (ResourceException e) {
            Log.w(TAG, "getTimeLinePhotos error", e);
            String error = "Get time line photo failure";
            // Uses the server's extra error message when present and non-empty; otherwise the
            // generic failure text.
            if (e.getExtraErrorInfo() != null && !TextUtils.isEmpty(e.getExtraErrorInfo().getMessage())) {
                error = e.getExtraErrorInfo().getMessage();
            }
            map.put("result", false);
            map.put("error", error);
            return map;
        } catch (JSONException e) {
            Log.w(TAG, "getTimeLinePhotos error", e);
            map.put("result", false);
            map.put("error", e.getMessage());
            return map;
        }
        // Reached only when getTimelineJson returns null without throwing.
        map.put("result", false);
        map.put("error", "Get time line photo failure");
        return map;
    }


    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Returns null, meaning no page, when the uri is null, when no owner can be resolved, or
        // when the page name and owner type match none of the cases below.
        if (pageUri == null) {
            return null;
        }
        Log.i(TAG, "getPage-->" + pageUri.getPageUrl());
        AlbumOwner albumOwner = CloudAlbumComponentHelper.dispatchAlbumOwnerByPageUri(pageUri);
        if (albumOwner == null) {
            return null;
        }

        PageWrapper pw = null;
        Map<String, String> paramsPaps = pageUri.getParam();
        String page = pageUri.getPageName();

        // 应用任务
        CloudAlbumComponentHelper.dispatchPhotoTask(pageUri);

        // The literal "test" page keeps the original pageUri and returns before the common params
        // are set. PAGE_CLOUDALBUM_TEST instead builds a wrapper without the uri and does receive
        // those params.
        if ("test".equals(page)) {
            return new PageWrapper(DebugMainActivity.class.getCanonicalName(), pageUri);
        }

        // Only user and group owners get a main page and only org owners get the org page; any
        // other owner type leaves pw null.
        if (PAGE_CLOUDALBUM_MAIN.equalsIgnoreCase(page)) {
            switch (albumOwner.getType()) {
                case "OWNER_TYPE_USER":
                    pw = new PageWrapper(CloudalbumMainActivity.class.getCanonicalName());
                    break;
                case "OWNER_TYPE_GROUP":
                    pw = new PageWrapper(CloudalbumGroupPageActivity.class.getCanonicalName());
                    break;
            }
        } else if (PAGE_CLOUDALBUM_MAIN_ORG.equalsIgnoreCase(page)) {
            switch (albumOwner.getType()) {
                case "OWNER_TYPE_ORG":
                    pw = new PageWrapper(CloudalbumOrgActivity.class.getCanonicalName());
                    break;
            }
        } else if (PAGE_CLOUDALBUM_TEST.equalsIgnoreCase(page)) {
            pw = new PageWrapper(DebugMainActivity.class.getCanonicalName());
        } else if (PAGE_CLOUDALBUM_ALBUM.equalsIgnoreCase(page)) {
            // album_id is optional; when it is absent or empty, the photo list page opens without
            // an album id param. String.valueOf accepts any non-null value.
            String albumId = null;
            try {
                Object object = paramsPaps.get(KEY_ALBUM_ID);
                if (object != null) {
                    albumId = String.valueOf(object);
                }
            } catch (Exception e) {
                Log.w(TAG, e.toString());
            }
            pw = new PageWrapper(CloudalbumPhotoListActivity.class.getCanonicalName());
            if (!TextUtils.isEmpty(albumId)) {
                pw.setParam(KEY_ALBUM_ID, albumId);
            }
        }

        if (pw != null) {
            // 业务线路
            String bizContextId = NDAppFactoryUtil.getBizContextId(pageUri);
            pw.setParam("bizContextId", bizContextId);

            String uri = albumOwner.getUri();
            String type = albumOwner.getType();
            pw.setParam("cloudalbum_key_owner_uri", uri);
            pw.setParam("cloudalbum_key_owner_type", type);

        }

        return pw;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Navigation without a result is handled entirely by
        // CloudAlbumComponentHelper.goPageBefore.
        CloudAlbumComponentHelper.goPageBefore(context, pageUri);
    }

    /**
     * 启动组件开放的 Activity 界面并监听返回
     *
     * @param pageUri pageUri
     * @param backListener 回调监听
     */
    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener backListener) {
        // The listener must supply an Activity and a request code, because the launched screen
        // reports back through them. The portrait upload needs no owner; photo upload needs a
        // resolvable owner and does nothing without one; other page names are ignored.
        if (pageUri == null || backListener == null) {
            return;
        }
        Activity context = backListener.getActivityContext();
        if (context == null) {
            return;
        }
        int requestCode = backListener.getRequestCode();
        Log.i(TAG, "goPageForResult-->" + pageUri.getPageUrl());

        String bizContextId = NDAppFactoryUtil.getBizContextId(pageUri);
        String page = pageUri.getPageName();
        if (page.equalsIgnoreCase(PAGE_CLOUDALBUM_UPLOAD_PORTRAIT)) {
            CloudalbumSelectPhotoActivity.launch(context, requestCode, bizContextId);
        } else if (PAGE_UPLOAD_PHOTO.equalsIgnoreCase(page)) {
            AlbumOwner albumOwner = CloudAlbumComponentHelper.dispatchAlbumOwnerByPageUri(pageUri);
            if (albumOwner == null) {
                return;
            }
            UploadPhotoActivity.startActivityForResult(
                    context, albumOwner.getUri(), albumOwner.getType(), requestCode, bizContextId);
        }
    }

    @Override
    public void loginEvent(MapScriptable msg) {
        // The base login handling runs first, then sync settings are set up for the session. User
        // roles are refreshed only when the app's package name is one of the two listed.
        super.loginEvent(msg);
        final Context context = getContext();

        SyncSettingPreferences.getsInstance().init(context);


        final String packageName = context.getPackageName();
        if ("com.nd.app.factory.mmrrt".equalsIgnoreCase(packageName)
                || "com.nd.app.factory.appchinarrt".equalsIgnoreCase(packageName)
                ) {
            UserRoleCache.getInstance().refreshRoles();
        }

        // ensureTables is wrapped in an Observable run with RxUtil.applySchedulers. All subscriber
        // callbacks are empty, so a failure in it has no effect here. Adding the subscription to
        // the composite lets onDestroy cancel it.
        Subscription subscription = Observable
                .create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        PilotAlbumOperator.getInstance().ensureTables(context);
                        subscriber.onCompleted();
                    }
                })
                .compose(RxUtil.<Void>applySchedulers())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                    }
                });
        getSubscriptions().add(subscription);

    }

    @Override
    public void onDestroy() {
        // Clearing the field after unsubscribing lets getSubscriptions build a new composite for a
        // later login.
        if (mSubscriptions != null) {
            if (!mSubscriptions.isUnsubscribed()) {
                mSubscriptions.unsubscribe();
            }
            mSubscriptions = null;
        }
    }
//  ------------------------ inner interact method end --------------------------------------------

    /**
     * 触发主平台修改小红点显示
     *
     * @param isInsert   boolean 插入/移除应用小红点
     * @param bizContext String 业务线路
     */
    public void triggerComponentOnSentBadge(boolean isInsert, String bizContext) {
        // Does nothing unless the host has a component with that id. The badge is identified by
        // this component's id and type "0", and the event carries the business context.
        if (AppFactory.instance().getComponent("com.nd.pbl.pblcomponent") != null) {
            Context context = getContext();
            MapScriptable paramsMap = new MapScriptable();
            paramsMap.put("badge_id", getId());
            paramsMap.put("badge_type", "0");
            paramsMap.put("bizContextId", bizContext);
            if (isInsert) {
                paramsMap.put("badge_operator", "insert");
                try {
                    // On insert with caching enabled, the force_refresh_main preference is set to
                    // true. A failure there is only logged at info level and does not stop the
                    // badge event.
                    if (CacheExpireConfig.getInstance().isEnabled()) {
                        // 刷新标识
                        SharedPreferenceUtil.saveBooleanPreference(context, "cachedao_force_refresh_when_enter",
                                "force_refresh_main", true);
                    }
                } catch (Exception e) {
                    Log.i("云相册", "saveBooleanPreference CACHEDAO_FORCE_REFRESH_WHEN_ENTER FORCE_REFRESH_MAIN", e);
                }
            } else {
                paramsMap.put("badge_operator", "delete");
            }
            AppFactory.instance().triggerEvent(getContext(), "component_on_send_badge", paramsMap);
        }
    }
}
