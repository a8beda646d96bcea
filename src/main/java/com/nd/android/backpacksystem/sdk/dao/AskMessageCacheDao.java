/*
 * Cached read of a user's receive message for an item type: the map fills the ${item_type_id} and
 * ${uid} placeholders in the template URI, and the result comes from the inherited CacheDao get
 * through the detail data layer.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

public class AskMessageCacheDao extends CacheDao<String> {

	@Override
	protected String getResourceUri() {
		return BackpackSdkConfig.serverUrl + "/c/user_setting/receive_message?item_type_id=${item_type_id}&uid=${uid}";
	}

	@Override
	protected DataSourceDefine getDefaultDetailDefine() {
		// Points the default detail definition at the template URI and sets an expiry of 6 * 60 *
		// 60 = 21600.
		return super.getDefaultDetailDefine().withApi(getResourceUri()).withExpire(6 * 60 * 60);
	}

	public String getAskMessage(int itemTypeId, long uid, boolean isTryCache) throws DaoException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		map.put("item_type_id", itemTypeId);

		return get(getDefaultDetailDataLayer(), map, isTryCache);
	}
}
