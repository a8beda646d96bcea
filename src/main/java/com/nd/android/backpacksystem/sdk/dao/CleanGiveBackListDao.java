/*
 * Clears the give-back list for one item type by sending a DELETE to
 * /c/flower/givebacklist/{item_type_id} and returns the reply body as a String.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

public class CleanGiveBackListDao extends LoggableRestDao<String>{

	@Override
	protected String getResourceUri() {
		return BackpackSdkConfig.serverUrl +"/c/flower/givebacklist/${item_type_id}";
	}
	
	public String cleanGiveBackList (String itemTypeID) throws DaoException {
		Map<String, Object> map = new HashMap<String, Object>();
		// The String id fills the ${item_type_id} placeholder in the path.
		map.put("item_type_id", itemTypeID);
		return super.delete(getResourceUri(), map, String.class);
	}

}
