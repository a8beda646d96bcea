/*
 * Builds and opens web page URLs for the collections module and sets up its web-view menu. openUrl
 * adds an http scheme when it is needed. combineParams then appends a menu-id query parameter and
 * a download-event parameter, and AppFactory.goPage opens the result. init fires one
 * menu-registration event per menu item, each carrying the item's id, localized name and click
 * event name, and then registers handler method names for the copy and open-with click events.
 */
package com.nd.module_collections.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_collections.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 收藏WebView工具类
 */
public class WebViewManager
{
	/**
	 * key
	 */
	public static final String PARAM_WEBVIEW_TITLE = "_maf_webview_title=";
	/**
	 * These query keys already end in '=', so the builders below append the value straight after
	 * them.
	 */
	public static final String PARAM_DOWNLOAD_EVENT_NAME = "_maf_down_start_event_name=";
	public static final String PARAM_LEFT_BUTTON = "_maf_left_button=";
	public static final String PARAM_MENU_IDS = "_maf_menu_ids=";
	public static final String PREFIX_HTTPS = "https://";
	public static final String PREFIX_HTTP = "http://";

	/**
	 * 相关menuid
	 */
	public static final String MENU_ID_RELOAD = "collection_web_view_menu_reload";
	public static final String MENU_ID_COPY = "collection_web_view_menu_copy";
	public static final String MENU_ID_OPEN_WITH = "collection_web_view_menu_open_with";

	/**
	 * 全局事件名
	 */
	public static final String APPFACTORY_WEBCOM_RELOAD_EVENT_NAME = "appfactory_webcom_reload_event_name";
	public static final String COLLECTION_WEB_URL_DOWNLOAD_EVENT_NAME = "collection_web_url_download_event_name";

	/**
	 * 菜单事件
	 */
	public static final String EVENT_REGISTER_APPFACTORY_MENU = "event_register_appfactory_menu";


	/**
	 * 菜单点击事件
	 */
	public static final String KEY_MENU_ID = "key_menu_id";
	public static final String KEY_MENU_NAME = "key_menu_name";
	public static final String KEY_MENU_ICON = "key_menu_icon";
	public static final String KEY_EVENT_NAME = "key_menu_click_event_name";

	/**
	 * 菜单传值
	 */
	public static final String KEY_CURRENT_URL = "key_current_url";
	/**
	 * 拓展属性
	 */
	public static final String KEY_EXTEND_MSG = "key_menu_extend_message";

	public static final String EVENT_NAME_COPY = "COLLECTION_WEB_VIEW_MENU_EVENT_NAME_COPY";
	public static final String EVENT_NAME_OPEN_WITH = "COLLECTION_WEB_VIEW_MENU_EVENT_NAME_OPEN_WITH";

	/**
	 * Needs a non-null context, since registMenu reads string resources from it; menus are
	 * registered before their click handlers.
	 */
	public static void init(Context context){
		registMenu(context);
		registMenuEvent(context);
	}


	/**
	 * Opens the URL with the reload, copy and open-with menu items, in that order.
	 */
	public static void openUrl(Context context,String url) {
		openUrl(context,url,MENU_ID_RELOAD,MENU_ID_COPY,MENU_ID_OPEN_WITH);
	}

	public static void openUrl(Context context, String url, String... menuIds) {
		if(context == null || TextUtils.isEmpty(url)){
			return;
		}

		//url都带有http/https
		if (!url.startsWith(PREFIX_HTTP) && !url.startsWith(PREFIX_HTTPS)) {
			url = PREFIX_HTTP + url;
		}

		AppFactory.instance().goPage(context, combineParams(url, menuIds));

	}


	public static String combineParams(String url, String... menuIds) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		//拼接menuId链接
		String urlAllParams = url + generateMenuStr(url, menuIds);
		//拼接其他参数
		urlAllParams += generateParams(urlAllParams);
		return urlAllParams;
	}

	/**
	 * With no ids this returns an empty string, so the URL gets no menu parameter and
	 * generateParams then starts with '?'.
	 */
	public static String generateMenuStr(String url, String... menuIds) {
		if (TextUtils.isEmpty(url) || menuIds == null || menuIds.length == 0) {
			return "";
		}

		String temp = "?";
		if (url.contains(temp)) {
			temp = "&";
		}

		StringBuilder sb = new StringBuilder(temp + PARAM_MENU_IDS);
		for (String tempStr : menuIds) {
			// Each id is followed by a comma, and the delete below removes the last one; a null id
			// is appended as the text 'null'.
			sb.insert(sb.length(), tempStr + ",");
		}
		sb.delete(sb.length() - 1, sb.length());
		return sb.toString();
	}

	/**
	 * Uses '&' if the string already contains any '?', otherwise '?', and always adds the same
	 * download event name as the value.
	 */
	public static String generateParams(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		String temp = "?";
		if (url.contains(temp)) {
			temp = "&";
		}
		sb.append(temp);
		//下载后处理方法
		sb.append(PARAM_DOWNLOAD_EVENT_NAME).append(COLLECTION_WEB_URL_DOWNLOAD_EVENT_NAME);

		return sb.toString();
	}


    /**
     * 注册菜单
     */
    public static void registMenu(Context context)
    {
        // Each menu item is a map of id, display name and the event fired on click; the copy and
        // open-with event names match the ones registMenuEvent registers.
        MapScriptable<String, Object> mapScriptableReload = new MapScriptable<>();
        mapScriptableReload.put(KEY_MENU_ID, MENU_ID_RELOAD);
        mapScriptableReload.put(KEY_MENU_NAME, context.getString(R.string.collections_refresh));
        mapScriptableReload.put(KEY_EVENT_NAME, APPFACTORY_WEBCOM_RELOAD_EVENT_NAME);

        MapScriptable<String, Object> mapScriptableCopy = new MapScriptable<>();
        mapScriptableCopy.put(KEY_MENU_ID, MENU_ID_COPY);
        mapScriptableCopy.put(KEY_MENU_NAME, context.getString(R.string.collections_copy_link));
        mapScriptableCopy.put(KEY_EVENT_NAME, EVENT_NAME_COPY);


        MapScriptable<String, Object> mapScriptableOpenWith = new MapScriptable<>();
        mapScriptableOpenWith.put(KEY_MENU_ID, MENU_ID_OPEN_WITH);
        mapScriptableOpenWith.put(KEY_MENU_NAME, context.getString(R.string.collections_open_with_browser));
        mapScriptableOpenWith.put(KEY_EVENT_NAME, EVENT_NAME_OPEN_WITH);

        AppFactory.instance().triggerEvent(context, EVENT_REGISTER_APPFACTORY_MENU, mapScriptableReload);
        AppFactory.instance().triggerEvent(context, EVENT_REGISTER_APPFACTORY_MENU, mapScriptableCopy);
        AppFactory.instance().triggerEvent(context, EVENT_REGISTER_APPFACTORY_MENU, mapScriptableOpenWith);
    }

    /**
     * Both handlers are registered with an empty tag and the sync flag set to true.
     */
    public static void registMenuEvent(Context context){
        AppFactory.instance().registerEvent(context,EVENT_NAME_COPY,"","dealMenuCopy",true);
        AppFactory.instance().registerEvent(context,EVENT_NAME_OPEN_WITH,"","dealMenuOpenWith",true);
    }
}
