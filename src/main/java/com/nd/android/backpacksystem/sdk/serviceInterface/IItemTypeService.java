/*
 * Item type queries: pages of types for an item id or for an item group, and a single type for a
 * group within a custom warehouse id and call id.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface;

import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.List;

/**
 * 物品类型服务
 */
public interface IItemTypeService {
    List<ItemType> getItemTypeList(final long item_id, final int page_num, final int page_size) throws DaoException;
    List<ItemType> getItemTypeListByItemGroup(final int item_group, final int page_num, final int page_size) throws DaoException;
    ItemType getItemTypeByItemGroup(final int item_group, final int customWarehouseID, final int callID) throws DaoException;
}
