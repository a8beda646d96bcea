/*
 * Serves as the favorites component's entry point in the app framework: it sets up shared
 * services, reads config flags, registers named events against dispose names, opens pages by page
 * name and answers script calls with MapScriptable maps. onInit creates the bridge that the H5
 * sync methods forward to, and afterInit then sets the static tag and type flags read through
 * getTagEnable and getTypeEnable, so those flags only reflect config once afterInit has run.
 * Incoming events reach receiveEvent, which first offers the dispose name to ReceiveEventFactory
 * and otherwise defers to the base class. The dispose methods turn operator or HTTP results, and
 * their exceptions, into maps keyed by result, error, total, items or fav_id.
 */
package com.nd.module_collections;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.bean.FavoriteStatus;
import com.nd.module_collections.sdk.bean.FavoriteUsers;
import com.nd.module_collections.sdk.db.dao.CatalogBadgeDao;
import com.nd.module_collections.sdk.http.CollectionsConfig;
import com.nd.module_collections.sdk.http.CollectionsHttpCom;
import com.nd.module_collections.sdk.model.result.ResultGetUsersBySourceId;
import com.nd.module_collections.sdk.model.result.ResultPostSources;
import com.nd.module_collections.sdk.model.result.ResultTagList;
import com.nd.module_collections.sdk.operator.FavoriteOperator;
import com.nd.module_collections.sdk.util.JsonUtil;
import com.nd.module_collections.ui.activity.CollectionsListActivity;
import com.nd.module_collections.ui.activity.CollectionsSelectActivity;
import com.nd.module_collections.ui.activity.catalog.CollectionsCatalogActivity;
import com.nd.module_collections.ui.activity.catalog.CollectionsCatalogFavoritesActivity;
import com.nd.module_collections.ui.activity.catalog.CollectionsSelectCatalogDialogActivity;
import com.nd.module_collections.ui.activity.debug.CollectionDebugActivity;
import com.nd.module_collections.ui.fragment.dic.CollectionsDictFragment;
import com.nd.module_collections.ui.utils.CollectionsDataManager;
import com.nd.module_collections.ui.utils.TagsUtils;
import com.nd.module_collections.ui.utils.WebViewManager;
import com.nd.module_collections.ui.utils.WebviewEvent.ReceiveEventFactory;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组件实现，负责外部与组件间的交互
 */
public class CollectionsComponent extends ComponentBase implements ComponentCallbacks {
    private static final String TAG = "CollectionsComponent";

    /**
     * Public component id for callers; the registration code below uses getId() instead of reading
     * this constant.
     */
    public static final String COLLECTIONS_COMPONENT_ID = "com.nd.social.collection";
    /** 组件中收藏列表的 Page */
    public static final String PAGE_COLLECTIONS_LIST = "collection_main_page";
    /** 组件中转发到收藏的 Page */
    public static final String PAGE_COLLECTIONS_SEND = "collection_send_page";
    /** 收藏分类列表的 Page (独立出来的目录页面) */
    public static final String PAGE_COLLECTIONS_CATALOG = "collection_catalog_page";
    /** 收藏详情的 Page */
    public static final String PAGE_COLLECTIONS_DIC_COLLECTION_LIST = "collection_dic_collection_list_page";
    /** 收藏目录 Dialog 的 Page */
    public static final String PAGE_COLLECTIONS_CATALOG_DIALOG = "collection_catalog_dialog_page";
    /** 收藏组件Debug页面 */
    public static final String PAGE_COLLECTIONS_DEBUG = "collection_debug_page";

    /** 保存到收藏事件 */
    public static final String EVENT_SAVE_TO_COLLECTION = "collection_save_event";
    /** 保存到收藏事件 同步 */
    public static final String EVENT_SAVE_TO_COLLECTION_SYNC = "collection_save_event_sync";
    /** 保存到收藏事件 */
    public static final String EVENT_ADD_TO_COLLECTION = "collection_add_event";
    /** 保存到收藏事件 */
    public static final String EVENT_ADD_TO_COLLECTION_SYNC = "collection_add_event_sync";
    /** 删除收藏事件 */
    public static final String EVENT_DELETE_COLLECTION = "collection_delete_event";

    /** 通过资源 ids 批量获取 ids 所代表资源的收藏信息 */
    public static final String EVENT_COLLECTION_BATCH_GET_EVENT = "collection_batch_get_event";
    /** 通过资源 ids 获取收藏该资源的好友集合,并支持分页 */
    public static final String EVENT_COLLECTION_GET_STAFF = "collection_get_staff_event";
    /** 删除收藏标签 */
    public static final String EVENT_REMOVE_FAVORTTE_TAG = "remove_favorite_tag_event";
    /** 获取标签列表 */
    public static final String EVENT_GET_TAG_LIST = "get_tag_list_event";

    /** 保存到收藏事件（仅供H5同步接口使用） */
    public static final String EVENT_ADD_TO_COLLECTION_SYNC_NEW = "collection_add_event_sync_new";
    /** 删除收藏事件（仅供H5同步接口使用） */
    public static final String EVENT_DELETE_COLLECTION_SYNC_NEW = "collection_delete_event_sync_new";
    /** 通过资源 ids 批量获取 ids 所代表资源的收藏信息 */
    public static final String EVENT_COLLECTION_BATCH_GET_EVENT_SYNC_NEW = "collection_batch_get_event_sync_new";
    /** 获取收藏列表 */
    public static final String EVENT_COLLECTION_GET_FAVORITES_SYNC= "collection_get_favorites_event_sync";
    /** 创建"收藏选择词典"  */
    public static final String EVENT_CREATE_DICTIONARY_COLLECTION_FRAGMENT= "collection_create_dictionary_fragment_event_sync";
    /** 收藏目录是否有更新的标识 */
    public static final String EVENT_COLLECTION_CATALOG_BADGE = "collection_catalog_badge_event";
    /** 收藏目录删除，移动时候，发出事件刷新收藏列表 */
    public static final String EVENT_COLLECTION_CATALOG_FAVORITE_LIST_REFRESH = "collection_catalog_favorite_list_refresh_event";

    /**
     * Dispose names handed to registerEvent next to their event names; apart from
     * removeFavoriteTag, each string equals the name of a method in this class, so renaming one of
     * those methods means changing its string here too.
     */
    public static final String DISPOSE_SAVE_COLLECTION = "saveToCollection";
    public static final String DISPOSE_SAVE_COLLECTION_SYNC = "saveToCollectionSync";
    public static final String DISPOSE_ADD_COLLECTION = "addToCollection";
    public static final String DISPOSE_ADD_COLLECTION_SYNC = "addToCollectionSync";
    public static final String DISPOSE_DELETE_COLLECTION = "deleteCollectionEvent";
    public static final String DISPOSE_BATCH_GET_COLLECTION = "batchGetCollection";
    public static final String DISPOSE_GET_STAFF_COLLECTION = "getStaffCollection";
    public static final String DISPOSE_REMOVE_FAVORITE_TAG = "removeFavoriteTag";
    public static final String DISPOSE_GET_TAG_LIST = "getTagList";
    public static final String DISPOSE_SAVE_COLLECTION_SYNC_NEW = "saveCollectionSync";
    public static final String DISPOSE_DELETE_COLLECTION_SYNC_NEW = "deleteCollectionSync";
    public static final String DISPOSE_BATCH_GET_COLLECTION_SYNC_NEW = "batchGetCollectionSync";
    public static final String DISPOSE_GET_COLLECTION_FAVORITES = "getCollectionFavorites";
    public static final String DISPOSE_CREATE_DICTIONARY_FRAGMENT = "createDictionaryFragment";
    public static final String DISPOSE_HAS_CATALOG_BADGE = "hasCatalogBadge";
    public static final String DISPOSE_REFRESH_CATALOG_FAVORITE_LIST = "refreshCatalogFavoriteList";

    /**
     * Static, so every instance and any caller of the getters shares them; they start as true and
     * change only when afterInit finds a config bean, so a component without config keeps both
     * enabled.
     */
    private static boolean sTagEnable = true;
    private static boolean sTypeEnable = true;

    /**
     * Keys looked up in the component's config bean; tag and type default to true when absent,
     * webp defaults to false.
     */
    private static final String PROPERTY_TAG_ENABLE = "tag_enable";
    private static final String PROPERTY_TYPE_ENABLE = "type_enable";
    private static final String PROPERTY_WEBP_ENABLE = "webp_enable";

    /**
     * Created in onInit and released in onDestroy; the H5 sync methods check it for null and do
     * nothing while it has not been created.
     */
    private CollectionsComponentBridge mBridge;

    /**
     * Reports the static flag; before afterInit has read the config it is always the default true.
     */
    public static boolean getTagEnable() {
        return sTagEnable;
    }

    /**
     * Same pattern as getTagEnable, backed by sTypeEnable and the type_enable property.
     */
    public static boolean getTypeEnable() {
        return sTypeEnable;
    }

    /**
     * Runs before afterInit: the download manager is initialised first, then the bridge is built,
     * then this object subscribes to configuration callbacks.
     */
    @Override
    public void onInit() {
        DownloadManager.INSTANCE.init(getContext());
        mBridge = new CollectionsComponentBridge();
        mBridge.addFilter("com.nd.module_collections.sync"); // 同步接口
        // Subscribes this same instance that onDestroy unsubscribes, so onConfigurationChanged and
        // onLowMemory are delivered until destroy.
        getContext().registerComponentCallbacks(this);
    }

    @Override
    public void afterInit() {
        // Start time kept so the closing log line can report how many milliseconds afterInit took.
        long s = System.currentTimeMillis();
        Log.i("CompLoad", "收藏 组件 afterInit :: START-->" + s);
        // Base-class setup runs before any of this component's own initialisation.
        super.afterInit();

        // The component id from getId() is both the config lookup key and the name events are
        // registered under.
        Context context = getContext();
        String componentName = getId();

        // Emotion data is loaded with the component context before events are registered.
        EmotionManager emotionManager = EmotionManager.getInstance();
        emotionManager.initData(context);

        // Both null checks guard the config read; if either the manager or the bean is missing,
        // the static flags keep their previous values and the webp setting is not touched.
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (null != configManager) {
            IConfigBean configBean = configManager.getComponentConfigBean(componentName);
            if (null != configBean) {
                // getPropertyBool returns its second argument when the property is absent, so
                // tag_enable and type_enable missing from config both mean enabled.
                boolean tagEnable = configBean.getPropertyBool(PROPERTY_TAG_ENABLE, true);
                boolean typeEnable = configBean.getPropertyBool(PROPERTY_TYPE_ENABLE, true);
                sTagEnable = tagEnable;
                sTypeEnable = typeEnable;
                Log.i(TAG, "tagEnable: " + sTagEnable);
                Log.i(TAG, "typeEnable: " + sTypeEnable);
                // Unlike the other two flags, webp stays off unless the config sets it to true,
                // and it is stored in CollectionsConfig rather than in a static field here.
                boolean webpEnable = configBean.getPropertyBool(PROPERTY_WEBP_ENABLE, false);
                CollectionsConfig.setWebpEnable(webpEnable);
            }
        }

        // Reads the config bean a second time for the lazy flags, independently of the block
        // above.
        registerComponentEvents(context, componentName);
        // WebViewManager is initialised after events are registered and before the factory
        // registration.
        WebViewManager.init(context);

        // 事件注册
        ReceiveEventFactory.getInstance().registerEvent(context, componentName);

        // Elapsed time is now minus the start captured at the top, for example start 1000 and end
        // 1045 logs 45.
        Log.i("CompLoad", "收藏 组件 afterInit :: END :: 耗时-->" + (System.currentTimeMillis() - s));
    }

    /**
     * Registers the sixteen event-to-dispose pairs only when lazy loading is off; lazyLoad starts
     * false, so missing config or a missing bean still registers them.
     */
    private void registerComponentEvents(Context context, String componentName) {

        IConfigManager configManager = AppFactory.instance().getConfigManager();
        boolean lazyLoad = false;
        if (null != configManager) {
            IConfigBean configBean = configManager.getComponentConfigBean(componentName);
            if (null != configBean) {
                // 两个字段任一开启即为延迟加载
                lazyLoad = configBean.getPropertyBool("lazy_init", false)
                        || configBean.getPropertyBool("lazy_init_android", false);
            }
        }
        Log.i("CompLoad", "收藏 组件 :: 是否开启延迟加载-->" + lazyLoad);
        // With lazy_init or lazy_init_android set to true nothing is registered here, while
        // ReceiveEventFactory registration in afterInit still happens.
        if (!lazyLoad) {
            // Each call pairs an event name with this component id and the dispose name of the
            // handling method; the final argument is true for every pair.
            AppFactory.instance().registerEvent(context, EVENT_SAVE_TO_COLLECTION,
                    componentName, DISPOSE_SAVE_COLLECTION, true);
            AppFactory.instance().registerEvent(context, EVENT_SAVE_TO_COLLECTION_SYNC,
                    componentName, DISPOSE_SAVE_COLLECTION_SYNC, true);
            AppFactory.instance().registerEvent(context, EVENT_ADD_TO_COLLECTION,
                    componentName, DISPOSE_ADD_COLLECTION, true);
            AppFactory.instance().registerEvent(context, EVENT_ADD_TO_COLLECTION_SYNC,
                    componentName, DISPOSE_ADD_COLLECTION_SYNC, true);
            AppFactory.instance().registerEvent(context, EVENT_DELETE_COLLECTION,
                    componentName, DISPOSE_DELETE_COLLECTION, true);
            AppFactory.instance().registerEvent(context, EVENT_COLLECTION_BATCH_GET_EVENT,
                    componentName, DISPOSE_BATCH_GET_COLLECTION, true);
            AppFactory.instance().registerEvent(context, EVENT_COLLECTION_GET_STAFF,
                    componentName, DISPOSE_GET_STAFF_COLLECTION, true);
            AppFactory.instance().registerEvent(context, EVENT_REMOVE_FAVORTTE_TAG,
                    componentName, DISPOSE_REMOVE_FAVORITE_TAG, true);
            AppFactory.instance().registerEvent(context, EVENT_GET_TAG_LIST,
                    componentName, DISPOSE_GET_TAG_LIST, true);
            // 同步接口
            AppFactory.instance().registerEvent(context, EVENT_ADD_TO_COLLECTION_SYNC_NEW,
                    componentName, DISPOSE_SAVE_COLLECTION_SYNC_NEW, true);
            // The H5 sync events map to the instance methods that forward to mBridge, for example
            // collection_add_event_sync_new to saveCollectionSync.
            AppFactory.instance().registerEvent(context, EVENT_DELETE_COLLECTION_SYNC_NEW,
                    componentName, DISPOSE_DELETE_COLLECTION_SYNC_NEW, true);
            AppFactory.instance().registerEvent(context, EVENT_COLLECTION_BATCH_GET_EVENT_SYNC_NEW,
                    componentName, DISPOSE_BATCH_GET_COLLECTION_SYNC_NEW, true);
            AppFactory.instance().registerEvent(context, EVENT_COLLECTION_GET_FAVORITES_SYNC,
                    componentName, DISPOSE_GET_COLLECTION_FAVORITES, true);
            AppFactory.instance().registerEvent(context, EVENT_CREATE_DICTIONARY_COLLECTION_FRAGMENT,
                    componentName, DISPOSE_CREATE_DICTIONARY_FRAGMENT, true);
            // Lets callers query the catalog badge through hasCatalogBadge, which answers from
            // CatalogBadgeDao.
            AppFactory.instance().registerEvent(context, EVENT_COLLECTION_CATALOG_BADGE,
                    componentName, DISPOSE_HAS_CATALOG_BADGE, true);
            AppFactory.instance().registerEvent(context, EVENT_COLLECTION_CATALOG_FAVORITE_LIST_REFRESH,
                    componentName, DISPOSE_REFRESH_CATALOG_FAVORITE_LIST, true);
        }
    }

    /**
     * Undoes onInit and shared state: the bridge is destroyed, callbacks registered in onInit are
     * removed, and the data manager's extra tag is cleared to null.
     */
    @Override
    public void onDestroy() {
        if (mBridge != null) {
            mBridge.onDestroy();
        }
        getContext().unregisterComponentCallbacks(this);
        CollectionsDataManager.getInstance().setExtraTag(null);
    }


    /**
     * Opens a page by name, compared case-insensitively; a null uri or context returns at once,
     * and unknown page names fall through every branch and open nothing.
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        //参数检测
        if (pageUri == null || context == null) {
            return;
        }
        String componentPageName = pageUri.getPageName();
        Log.w(TAG, "goPage: " + componentPageName);

        // Every parameter starts as an empty string and is replaced only by a non-empty map value,
        // so a missing key and an empty value both leave "".
        String tag = "";
        String source = "";
        String from = "";
        String catalogId = "";
        String sort = "";
        Map<String, String> mapParams = pageUri.getParam();
        if (mapParams != null) {
            if (!TextUtils.isEmpty(mapParams.get("tag"))) {
                tag = mapParams.get("tag");
            }
            if (!TextUtils.isEmpty(mapParams.get("source"))) {
                source = mapParams.get("source");
            }
            if (!TextUtils.isEmpty(mapParams.get("from"))) {
                from = mapParams.get("from");
            }
            if (!TextUtils.isEmpty(mapParams.get("catalog_id"))) {
                catalogId = mapParams.get("catalog_id");
            }
            if (!TextUtils.isEmpty(mapParams.get("sort"))) {
                sort = mapParams.get("sort");
            }
        }

        //收藏首页
        if (PAGE_COLLECTIONS_LIST.equalsIgnoreCase(componentPageName)) {
            // An empty tag launches the list with null rather than an empty list.
            if (!TextUtils.isEmpty(tag)) {
                // String.split drops trailing empty pieces, so "work,study" gives [work, study]
                // and "a,,b," gives [a, "", b].
                String[] strings = tag.split(",");
                ArrayList<String> strList = new ArrayList<String>();
                strList.addAll(Arrays.asList(strings));
                CollectionsListActivity.launch(context, strList);
            } else {
                CollectionsListActivity.launch(context, null);
            }
            //收藏发送页
        } else if (PAGE_COLLECTIONS_SEND.equalsIgnoreCase(componentPageName)) {
            //发送页通过 goPageForResult 打开
        } else if (PAGE_COLLECTIONS_CATALOG.equalsIgnoreCase(componentPageName)) {//收藏目录页面
            // The catalog page receives from, source and sort; catalog_id is only used by the
            // favorites-in-catalog branch below.
            CollectionsCatalogActivity.launch(from, source, sort, context);
        } else if (PAGE_COLLECTIONS_DIC_COLLECTION_LIST.equalsIgnoreCase(componentPageName)) {//收藏目录下的收藏列表
            CollectionsCatalogFavoritesActivity.launch(from, source, catalogId, sort, context);
        } else if (PAGE_COLLECTIONS_DEBUG.equalsIgnoreCase(componentPageName)) {
            // The debug page is started with an explicit Intent on the given context instead of a
            // launch helper.
            Intent intent = new Intent();
            intent.setClass(context, CollectionDebugActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 获取页面对应的 Activity 包装
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Only the list, send and debug pages map to an Activity class; a null uri and every other
        // name, including the catalog pages that goPage opens, return null.
        if (pageUri == null) return null;
        String componentPageName = pageUri.getPageName();
        Log.w(TAG, "getPage:" + componentPageName);
        Class pageClass = null;

        if (PAGE_COLLECTIONS_LIST.equalsIgnoreCase(componentPageName)) {
            pageClass = CollectionsListActivity.class;
        } else if (PAGE_COLLECTIONS_SEND.equalsIgnoreCase(componentPageName)) {
            pageClass = CollectionsSelectActivity.class;
        } else if (PAGE_COLLECTIONS_DEBUG.equalsIgnoreCase(componentPageName)) {
            pageClass = CollectionDebugActivity.class;
        }

        // The wrapper carries the Activity's canonical class name, not the class object.
        return pageClass == null ? null : new PageWrapper(pageClass.getCanonicalName());
    }

    /**
     * 打开需要返回结果的页面，如发送页与移动到收藏目录
     */
    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        // The listener is dereferenced before the null checks, so callers must pass a non-null
        // listener; its Activity is the context every launch below uses.
        Activity context = listener.getActivityContext();
        if (null == pageUri || null == context) {
            Log.w("collections", "empty pageUri or context");
            return ;
        }
        String componentPageName = pageUri.getPageName();
        Map<String, String> mapParams = pageUri.getParam();
        // As in goPage, each value stays "" unless the map holds a non-empty string for that key.
        String source = "";
        String from = "";
        String action = "";
        String catalogId = "";
        String favoriteIds = "";

        if (mapParams != null) {
            if (!TextUtils.isEmpty(mapParams.get("source"))) {
                source = mapParams.get("source");
            }
            if (!TextUtils.isEmpty(mapParams.get("from"))) {
                from = mapParams.get("from");
            }
            if (!TextUtils.isEmpty(mapParams.get("action"))) {
                action = mapParams.get("action");
            }
            if (!TextUtils.isEmpty(mapParams.get("catalog_id"))) {
                catalogId = mapParams.get("catalog_id");
            }
            if (!TextUtils.isEmpty(mapParams.get("favorite_ids"))) {
                favoriteIds = mapParams.get("favorite_ids");
            }
        }
        if (CollectionsComponent.PAGE_COLLECTIONS_SEND.equalsIgnoreCase(componentPageName)) {//发送页
            // The listener's request code is passed through so the result comes back to the same
            // caller.
            CollectionsSelectActivity.start(context, listener.getRequestCode());
        } else if (PAGE_COLLECTIONS_CATALOG_DIALOG.equalsIgnoreCase(componentPageName)) {//收藏目录选择或移动
            //默认进行选择
            if (!"move".equalsIgnoreCase(action) && !"select".equalsIgnoreCase(action)) {
                action = "select";
            }
            if ("select".equalsIgnoreCase(action)) {
                // Select forwards the whole parameter map serialised as JSON, so extra keys in the
                // page uri reach the dialog.
                CollectionsSelectCatalogDialogActivity.launchActionSelect(from, source, JsonUtil.toJson(mapParams), context, listener.getRequestCode());
            } else if ("move".equalsIgnoreCase(action)) {
                // favorite_ids is split on commas, for example "11,12" gives [11, 12]; an empty
                // value yields an empty list, never null.
                ArrayList<String> favouriteListIds = new ArrayList<String>();
                if (!TextUtils.isEmpty(favoriteIds)) {
                    String[] ids = favoriteIds.split(",");
                    for (String str : ids) {
                        favouriteListIds.add(str);
                    }
                }
                // Move passes the source catalog id and the parsed favourite ids together with the
                // request code.
                CollectionsSelectCatalogDialogActivity.launchActionMove(from, source, catalogId, favouriteListIds, context, listener.getRequestCode());
            }
        }
    }

    /**
     * 保存到收藏
     *
     * @param context {@link Context}
     * @param jsDate  {@link MapScriptable}
     */
    public MapScriptable saveToCollection(Context context, MapScriptable jsDate) {
        // A payload holding a message key is handed to the JSON-based add; otherwise the
        // operator's context-taking addFavorite is called. Both paths return null, so callers get
        // no result map.
        if (jsDate.containsKey("message")) {
            return addToCollection(context, jsDate);
        }
        FavoriteOperator.addFavorite(context, jsDate);
        return null;
    }

    /**
     * 保存到收藏(同步版本)
     */
    public MapScriptable saveToCollectionSync(Context context, MapScriptable jsDate) {
        // Success is judged only by a non-null Favorite: exceptions leave favForSuccess null, so
        // the map then holds error and result false, while success holds result true and fav_id.
        MapScriptable returnDate = new MapScriptable();
        Favorite favForSuccess = null;
        try {
            if (jsDate.containsKey("message")) {
                // The early return hands back addToCollectionSync's own map, which already carries
                // result and error, so none of the code below runs for message payloads.
                return addToCollectionSync(context, jsDate);
            }
            Favorite fav = FavoriteOperator.addFavorite(jsDate);
            favForSuccess = fav;
            // The success prompt appears only when the returned favourite has tagview enabled.
            if (fav != null && fav.isTagview_enable()) {
                TagsUtils.showFavoriteSuccess(context, fav);
            }
        } catch (DaoException e) {
            Log.w(TAG, "saveToCollectionSync  DaoException", e);
            returnDate.put("error", e.getMessage());
        } catch (ResourceException e) {
            Log.w(TAG, "saveToCollectionSync ResourceException", e);
            returnDate.put("error", e.getMessage());
        }
        if (favForSuccess != null) {
            returnDate.put("result", true);
            returnDate.put("fav_id", favForSuccess.getFavId());
        } else {
            returnDate.put("result", false);
        }
        return returnDate;
    }

    /**
     * 保存到收藏
     */
    public MapScriptable addToCollection(Context context, final MapScriptable jsDate) {
        // Calls the context-taking JSON add and returns null, so no result reaches the caller.
        FavoriteOperator.addFavoriteUsingJson(context, jsDate);
        return null;
    }

    /**
     * 保存到收藏(同步版本)
     */
    public MapScriptable addToCollectionSync(Context context, final MapScriptable jsDate) {
        // Same result contract as saveToCollectionSync: result true with fav_id for a non-null
        // Favorite, otherwise result false plus error when an exception was caught.
        MapScriptable returnDate = new MapScriptable();
        Favorite favForSuccess = null;
        try {
            Favorite fav = FavoriteOperator.addFavoriteUsingJson(jsDate);
            favForSuccess = fav;
            if (fav != null && fav.isTagview_enable()) {
                // 添加自定义数据
                TagsUtils.setTagData(jsDate, fav);
                TagsUtils.showFavoriteSuccess(context, fav);
            }
        } catch (DaoException e) {
            Log.w(TAG, "addToCollectionSync DaoException", e);
            returnDate.put("error", e.getMessage());
        } catch (ResourceException e) {
            Log.w(TAG, "addToCollectionSync ResourceException", e);
            returnDate.put("error", e.getMessage());
        }
        if (favForSuccess != null) {
            returnDate.put("result", true);
            returnDate.put("fav_id", favForSuccess.getFavId());
        } else {
            returnDate.put("result", false);
        }
        return returnDate;
    }

    /**
     * 删除收藏
     */
    public static MapScriptable deleteCollectionEvent(Context context, final MapScriptable jsDate) {
        // Accepts fav_id as Integer, Long or String; any other type or a missing key leaves -1,
        // which skips the delete and reports false. For example "42" deletes favourite 42, while
        // "abc" throws NumberFormatException, caught below as result false with its message.
        MapScriptable returnDate = new MapScriptable();
        try {
            Object favIdObj = jsDate.get("fav_id");
            long favId = -1;
            if (favIdObj instanceof Integer) {
                favId = Long.parseLong(String.valueOf(favIdObj));
            } else if (favIdObj instanceof Long) {
                favId = (long) favIdObj;
            } else if (favIdObj instanceof String) {
                favId = Long.parseLong((String) favIdObj);
            }
            boolean result = false;
            // A fav_id of -1 is treated the same as an absent one.
            if (favId != -1) {
                result = FavoriteOperator.deleteFavorite(String.valueOf(favId));
            }
            returnDate.put("result", result);
        } catch (Exception e) {
            Log.w(TAG, "deleteCollectionEvent Exception", e);
            returnDate.put("result", false);
            returnDate.put("error", e.getMessage());
        }

        return returnDate;
    }

    /**
     * 通过资源 ids 批量获取 ids 所代表资源的收藏信息
     */
    public static MapScriptable batchGetCollection(Context context, MapScriptable jsDate) {
        // When the operator returns null the map comes back with no keys at all; exceptions add
        // only error, never result.
        MapScriptable returnDate = new MapScriptable();
        try {
            ResultPostSources retData = FavoriteOperator.batchGetBySid(jsDate);
            if (retData != null) {
                JSONArray list = new JSONArray();
                // Each status becomes an item with fav_id, source_id and count; total is the
                // operator's total value.
                for (FavoriteStatus staff : retData.getList()) {
                    JSONObject object = new JSONObject();
                    object.put("fav_id", staff.getFav_id());
                    object.put("source_id", staff.getSource_id());
                    object.put("count", staff.getCount());
                    list.put(object);
                }
                returnDate.put("total", retData.getTotal());
                returnDate.put("items", list);
            }
        } catch (ResourceException e) {
            Log.w(TAG, "batchGetCollection ResourceException", e);
            returnDate.put("error", e.getMessage());
        } catch (JSONException e) {
            Log.w(TAG, "batchGetCollection JSONException", e);
            returnDate.put("error", e.getMessage());
        }

        return returnDate;
    }

    /**
     * 通过资源 ids 获取收藏该资源的好友集合,并支持分页
     */
    public static MapScriptable getStaffCollection(Context context, MapScriptable jsDate) {
        // Same shape as batchGetCollection, except each item carries fav_id and user_id of a user
        // who favourited the source.
        MapScriptable returnDate = new MapScriptable();
        try {
            ResultGetUsersBySourceId retData = FavoriteOperator.getUsersBySourceId(jsDate);
            if (retData != null) {
                JSONArray list = new JSONArray();
                for (FavoriteUsers staff : retData.getList()) {
                    JSONObject object = new JSONObject();
                    object.put("fav_id", staff.getFav_id());
                    object.put("user_id", staff.getUser_id());
                    list.put(object);
                }
                // total comes from the operator's result, while items holds the users from its
                // list.
                returnDate.put("total", retData.getTotal());
                returnDate.put("items", list);
            }
        } catch (ResourceException e) {
            Log.w(TAG, "getStaffCollection ResourceException", e);
            returnDate.put("error", e.getMessage());
        } catch (JSONException e) {
            Log.w(TAG, "getStaffCollection JSONException", e);
            returnDate.put("error", e.getMessage());
        }
        return returnDate;
    }

    /**
     * 获取标签列表
     */
    public static MapScriptable getTagList(MapScriptable jsDate) {
        // The jsDate argument is not read; the map holds total and the operator's list as items,
        // or result false plus error when the request throws.
        MapScriptable returnDate = new MapScriptable();
        try {
            ResultTagList retData = FavoriteOperator.getTagList();
            returnDate.put("total", retData.getTotal());
            returnDate.put("items", retData.getList());
        } catch (ResourceException e) {
            Log.w(TAG, "getTagList ResourceException", e);
            returnDate.put("result", false);
            returnDate.put("error", e.getMessage());
        }
        return returnDate;
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext smcContext, String disposeName, MapScriptable js) {
        if (!TextUtils.isEmpty(disposeName)) {
            Log.w("imComponent", "receiveEvent:" + disposeName);
            if (ReceiveEventFactory.getInstance().containsEvent(disposeName)) {
                return ReceiveEventFactory.getInstance().onReceiveEvent(getContext(), disposeName, js);
            }
        }
        return super.receiveEvent(smcContext, disposeName, js);
    }

    /**
     * H5保存到收藏
     *
     * @param params MapScriptable
     */
    public void saveCollectionSync(MapScriptable params) {
        // Forwards the H5 payload to the bridge; nothing is returned, and nothing happens before
        // onInit has created mBridge.
        if (mBridge != null) {
            mBridge.addFavorite(params);
        }
    }

    /**
     * H5删除收藏
     *
     * @param params MapScriptable
     */
    public void deleteCollectionSync(MapScriptable params) {
        // Same forwarding rule as saveCollectionSync, for deletes.
        if (mBridge != null) {
            mBridge.deleteFavorite(params);
        }
    }

    /**
     * H5批量获取收藏信息
     *
     * @param params MapScriptable
     */
    public void batchGetCollectionSync(MapScriptable params) {
        // Same forwarding rule, for batch lookups.
        if (mBridge != null) {
            mBridge.batchGetCollection(params);
        }
    }

    /**
     * H5创建收藏词典Fragment
     *
     * @param params MapScriptable
     */
    public MapScriptable createDictionaryFragment(MapScriptable params) {
        // source is used only when it is a String and tags only when it is a String[]; any other
        // type, such as a List of tags, leaves null for the fragment factory.
        String source = null;
        String[] tags = null;

        // 解析Params
        if (params.containsKey("source")) {
            Object sources = params.get("source");
            if (sources instanceof String) {
                source = (String) sources;
            }
        }

        if (params.containsKey("tags")) {
            Object tagsObj = params.get("tags");
            if (tagsObj instanceof String[]) {
                tags = (String[]) tagsObj;
            }
        }

        CollectionsDictFragment newFragment = CollectionsDictFragment.newInstance(source, tags);

        // 返回
        MapScriptable rst = new MapScriptable();
        // The new fragment is returned under the fragment key for the caller to attach.
        rst.put("fragment", newFragment);

        return rst;
    }

    /**
     * H5获取收藏列表
     *
     * @param context
     * @param params  {@link MapScriptable}
     *                <p>
     *                请求参数示例值：{
     *                tags: [tag1, tag2],
     *                keyword: 'keyword', //检索内容
     *                type: 'type',		//资源类型
     *                orderby: 'time',	//排序参数，time或者其他字段
     *                source: 'source',
     *                source_id: 'sid',
     *                offset: 1,
     *                limit: 20,
     *                }
     *                </p>
     */
    public static MapScriptable getCollectionFavorites(Context context, MapScriptable params) {
        // Defaults are offset 0 and limit 20 with all filters null; a null or empty params map
        // sends the request with these defaults.
        MapScriptable returnData = new MapScriptable();
        String errMessage = "Get collection favorites failure";

        // 请求参数
        String[] tags = null;
        String keyword = null;
        String type = null;
        String source = null;
        String sid = null;
        int offset = 0;
        int limit = 20;
        String orderby = null;

        // 解析Params
        if (params != null && !params.isEmpty()) {
            // Each key is taken only when its value has the expected type; a wrong type keeps the
            // default, for example offset as the String "5" or as a Long stays 0.
            if (params.containsKey("tags")) {
                Object tagsObj = params.get("tags");
                if (tagsObj instanceof String[]) {
                    tags = (String[]) tagsObj;
                }
            }

            if (params.containsKey("keyword")) {
                Object keywordObj = params.get("keyword");
                if (keywordObj instanceof String) {
                    keyword = (String) keywordObj;
                }
            }

            if (params.containsKey("type")) {
                Object typeObj = params.get("type");
                if (typeObj instanceof String) {
                    type = (String) typeObj;
                }
            }

            if (params.containsKey("source")) {
                Object sourceObj = params.get("source");
                if (sourceObj instanceof String) {
                    source = (String) sourceObj;
                }
            }

            if (params.containsKey("source_id")) {
                Object sourceIdObj = params.get("source_id");
                if (sourceIdObj instanceof String) {
                    sid = (String) sourceIdObj;
                }
            }

            if (params.containsKey("offset")) {
                Object offsetObj = params.get("offset");
                if (offsetObj instanceof Integer) {
                    offset = (int) offsetObj;
                }
            }

            if (params.containsKey("limit")) {
                Object limitObj = params.get("limit");
                if (limitObj instanceof Integer) {
                    limit = (int) (limitObj);
                }
            }

            if (params.containsKey("orderby")) {
                Object orderbyObj = params.get("orderby");
                if (orderbyObj instanceof String) {
                    orderby = (String) (orderbyObj);
                }
            }
        }

        try {
            // All parsed filters go to one HTTP call that returns the raw JSON response.
            JSONObject fav = CollectionsHttpCom.getFavoriteListDispose(tags, keyword, type,
                    source, sid, offset, limit, orderby);
            // On success only total and items are copied, when present, and no result key is set;
            // a null response yields result false with the default message.
            if (fav != null) {
                if (fav.has("total")) {
                    returnData.put("total", fav.get("total"));
                }

                if (fav.has("items")) {
                    returnData.put("items", fav.get("items"));
                }
            } else {
                returnData.put("result", false);
                returnData.put("error", errMessage);
            }
        } catch (ResourceException e) {
            e.printStackTrace();
            returnData.put("result", false);
            if (e.getExtraErrorInfo() != null && !TextUtils.isEmpty(e.getExtraErrorInfo().getMessage())) {
                errMessage = e.getExtraErrorInfo().getMessage();
            }
            returnData.put("error", errMessage);
        } catch (JSONException e) {
            e.printStackTrace();
            errMessage = e.getMessage();
            returnData.put("result", false);
            returnData.put("error", errMessage);
        }

        return returnData;
    }

    /**
     * 允许h5中调用收藏目录是否有更新,用于小红点显示
     */
    public static MapScriptable hasCatalogBadge(Context context, MapScriptable params) {
        // The badge state comes straight from CatalogBadgeDao and is returned under result.
        boolean isNew = CatalogBadgeDao.getInstance().queryNewState();
        MapScriptable retMap = new MapScriptable();
        retMap.put("result", isNew);
        return retMap;
    }

    /**
     * 通知收藏目录列表刷新数据
     */
    public static MapScriptable refreshCatalogFavoriteList(Context context, MapScriptable params) {
        // Posts an EventBus event by string name so catalog favourite lists can reload; the
        // returned map is empty.
        EventBus.postEvent("EVENT_CATALOG_FAVORITES_DATA_CHANGED");
        return new MapScriptable();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ConfigUtils.updateResConfig(AppContextUtils.getContext(), ClientResourceUtils.getMafAcceptLanguage());
    }

    /**
     * No memory is released here; the method only satisfies ComponentCallbacks.
     */
    @Override
    public void onLowMemory() {

    }
}
