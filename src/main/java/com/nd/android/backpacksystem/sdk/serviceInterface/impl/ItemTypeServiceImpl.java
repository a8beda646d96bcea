/*
 * Reads item types through an ItemTypeDao created for each call. Lookups go by item id with
 * paging, by item group with paging, or by item group for a custom warehouse and call id.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface.impl;

import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.dao.ItemTypeDao;
import com.nd.android.backpacksystem.sdk.serviceInterface.IItemTypeService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class ItemTypeServiceImpl implements IItemTypeService {

	@Override
	public List<ItemType> getItemTypeList(final long item_id, final int page_num, final int page_size)
			throws DaoException {
		ItemTypeDao itemTypeDao = new ItemTypeDao();
		// The page number comes before the page size, matching the order of the parameters.
		return itemTypeDao.getItemTypeList(item_id, page_num, page_size);
	}

	@Override
	public List<ItemType> getItemTypeListByItemGroup(final int item_group,
			final int page_num, final int page_size) throws DaoException {
		ItemTypeDao itemTypeDao = new ItemTypeDao();
		// Passes 0L as the second DAO argument, so this page-by-group lookup always uses that
		// fixed value.
		return itemTypeDao.getItemTypeListByItemGroup(item_group, 0L, page_num, page_size);
	}

	@Override
	public ItemType getItemTypeByItemGroup(final int item_group,
			final int customWarehouseID, final int callID)
			throws DaoException {
		// Returns a single ItemType for the group rather than a page of them.
		return new ItemTypeDao().getItemTypeByItemGroup(item_group, customWarehouseID, callID);
	}
}
