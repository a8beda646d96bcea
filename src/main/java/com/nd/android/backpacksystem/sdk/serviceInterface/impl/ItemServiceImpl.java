/*
 * Serves item lookups, counts and giving through a single ItemDao that is created with the service
 * instance and shared by every call. Several overloads only fill in a default value and then call
 * a longer DAO method, so a change to the DAO's argument order affects all of them. No other state
 * is kept here.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface.impl;

import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.dao.ItemDao;
import com.nd.android.backpacksystem.sdk.serviceInterface.IItemService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;

public class ItemServiceImpl implements IItemService {

	/**
	 * Final and created once with the service, so every method of an instance reaches the same
	 * ItemDao.
	 */
	private final ItemDao itemDao = new ItemDao();

	@Override
	public List<Item> getItemList(int type, boolean orderByName, int pageSize,
			int pageNo, int customWarehouseID, int callID) throws DaoException {
		return this.itemDao.getItemList(type, orderByName, pageSize, pageNo,
				customWarehouseID, callID);
	}

	@Override
	public List<Item> getItemList(int type, boolean orderByName, int pageSize,
			int pageNo, int customWarehouseID) throws DaoException {
		// Same as the six-argument form, with callID fixed at 0.
		return this.itemDao.getItemList(type, orderByName, pageSize, pageNo,
				customWarehouseID, 0);
	}

	@Override
	public List<Item> getItemList(final int pageSize, final int pageNo,
			final int callID) throws DaoException {
		// This three-value overload goes to the DAO's own paging-only method rather than the
		// type-and-order form.
		return this.itemDao.getItemList(pageSize, pageNo, callID);
	}

	@Override
	public List<Item> getItemList(final int pageSize, final int pageNo,
			final int customWarehouseID, final int callID)
			throws DaoException {
		// The DAO takes a fifth argument, which this overload always sets to 0.
		return this.itemDao.getItemList(pageSize, pageNo, customWarehouseID, callID, 0);
	}

	@Override
	public List<Item> getItemList(int type, boolean orderByName, int pageSize,
			int pageNo) throws DaoException {
		return this.itemDao.getItemList(type, orderByName, pageSize, pageNo);
	}

	@Override
	public Item getItem(int itemID) throws DaoException {
		// Uses the one-argument getItemById, leaving any caching choice to the DAO, while
		// getItemById below passes isUseCache explicitly.
		return this.itemDao.getItemById(itemID);
	}

	@Override
	public Item getItemById(int itemID, boolean isUseCache) throws DaoException {
		return this.itemDao.getItemById(itemID, isUseCache);
	}

	@Override
	public int getItemCountById(int itemID) throws DaoException {
		return this.itemDao.getItemCountById(itemID);
	}

	@Override
	public int getItemCountById(int itemID, boolean cached)
			throws DaoException {
		// The cached flag passes through unchanged, as with isUseCache above.
		return this.itemDao.getItemCountById(itemID, cached);
	}

	@Override
	public Item giveItem(int itemId, long uid, int gamification_type,
			String text_msg, String voice_msg, HashMap<String, Object> extMap)
			throws DaoException {
		// Extra fields go as a map in this overload and as a single ext1 string in the next one;
		// both go to the DAO along with the gamification type and the text and voice messages.
		return this.itemDao.giveItem(itemId, uid, gamification_type, text_msg,
				voice_msg, extMap);
	}

	@Override
	public Item giveItem(int itemId, long uid, int gamification_type,
			String text_msg, String voice_msg, String ext1)
			throws DaoException {
		return this.itemDao.giveItem(itemId, uid, gamification_type, text_msg,
				voice_msg, ext1);
	}

}
