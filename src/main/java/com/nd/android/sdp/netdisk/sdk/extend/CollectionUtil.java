package com.nd.android.sdp.netdisk.sdk.extend;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * 网盘文件模块对收藏模块扩展工具类
 */
public class CollectionUtil {

	private CollectionUtil() {
	}

	public static final String COLLECTION_COMPONENT_ID = "com.nd.social.collection";

	/**
	 * Presence check only: true when AppFactory has a component registered under the collection
	 * id.
	 */
	public static boolean isCollectionComponentAvaliable() {
		return AppFactory.instance().getComponent(COLLECTION_COMPONENT_ID) != null;
	}

	public static void openCollection(Context context) {
		StringBuilder uriBuilder = new StringBuilder("cmp://");
		uriBuilder.append(COLLECTION_COMPONENT_ID);
		uriBuilder.append("/collection_main_page");
		AppFactory.instance().goPage(context, uriBuilder.toString());
	}
}
