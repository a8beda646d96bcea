/*
 * Opens gift bags and lists what they contain through a GiftDao created for each call. Opening
 * posts a GiftDetail and reads the items from the ReturnItem reply.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface.impl;

import com.nd.android.backpacksystem.sdk.bean.GiftDetail;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ReturnItem;
import com.nd.android.backpacksystem.sdk.dao.GiftDao;
import com.nd.android.backpacksystem.sdk.serviceInterface.IGiftBagService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;

public class GiftBagServiceImpl implements IGiftBagService {

	@Override
	public List<Item> openGiftBag(int uid, HashMap<String, Object> param)
			throws DaoException {
		GiftDao giftDao = new GiftDao();
		GiftDetail item = new GiftDetail();
		// The uid argument becomes the item id of the GiftDetail that is posted, so it identifies
		// the bag to open.
		item.setItemId(uid);
		// The caller's param map goes along with the post, and the reply is read as a ReturnItem.
		ReturnItem result = (ReturnItem) giftDao.post(item, param,
				ReturnItem.class);
		return result.getItems();
	}

	@Override
	public List<GiftDetail> getItemsInGiftBag(int uid) throws DaoException {
		GiftDao giftDao = new GiftDao();
		return giftDao.getGiftDetailList(uid);
	}
}
