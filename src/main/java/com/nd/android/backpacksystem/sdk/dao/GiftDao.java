/*
 * Gift DAO whose resource URI for inherited calls is /c/gifts/open. It also looks up a group's
 * items under /c/items/{groupId} and returns them as a plain list.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.GiftDetail;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class GiftDao extends LoggableRestDao<GiftDetail>{

	@Override
	protected String getResourceUri() {
		return BackpackSdkConfig.serverUrl +"/c/gifts/" + "open";
	}
	
	public List<GiftDetail> getGiftDetailList (int groupId) throws DaoException {
	    String url = BackpackSdkConfig.serverUrl +"/c/items/" + groupId;
	    // The reply is bound as GiftDetailList and then unwrapped with getItems.
	    GiftDetailList list = (GiftDetailList) super.get(url, null, GiftDetailList.class);
	    return list.getItems();
	}

}
