/*
 * Fetches item types from /c/itemtypes, paged and filtered by last update time and optionally by
 * item group. getItemTypeList and getItemTypeByItemGroup both route through
 * getItemTypeListByItemGroup, which builds the query and turns a null reply into an empty list.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemTypeDao extends LoggableRestDao<ItemType> {
    @Override
    protected String getResourceUri() {
        return BackpackSdkConfig.serverUrl + "/c";
    }

    public List<ItemType> getItemTypeList(long lastUpdateTime, int offset, int limit) throws DaoException {
        // Group 0 means no item_group_id filter is added.
        return getItemTypeListByItemGroup(0, lastUpdateTime, offset, limit);
    }

    /**
     * 获取花道列表
     * @param itemGroupId the item group id
     * @param lastUpdateTime 上一次更新的时间【可以为0】
     * @param offset 偏移量
     * @param limit 缺省值为20,-1表示返回所有数据
     * @return 花道列表
     * @throws DaoException
     */
    public List<ItemType> getItemTypeListByItemGroup(final int itemGroupId, final long lastUpdateTime, final int offset, final int limit) throws DaoException {
        StringBuilder sb = new StringBuilder(getResourceUri());
        // updatetime, offset and limit always go through params. The group filter is appended only
        // below, with its own placeholder.
        sb.append("/itemtypes?updatetime=${updatetime}&$offset=${offset}&$limit=${limit}");
        Map<String, Object> params = new HashMap<>();
        params.put("updatetime", lastUpdateTime);
        params.put("offset", offset);
        params.put("limit", limit);
        if (itemGroupId != 0) {
            sb.append("&item_group_id=${itemGroupId}");
            params.put("itemGroupId", itemGroupId);
        }
        ItemTypeList itemTypeList = get(sb.toString(), params, ItemTypeList.class);
        // A null reply returns a new empty list, so callers can iterate without a null check.
        return itemTypeList != null ? itemTypeList.getItems() : new ArrayList<ItemType>();
    }

    /**
     * 通过物品类ID，来获取花道信息
     * @param itemGroupId
     * @param offset 分页
     * @param limit 分页
     * @return
     * @throws DaoException
     */
    public ItemType getItemTypeByItemGroup(int itemGroupId, int offset, int limit) throws DaoException {
        // Passes 0 as the update time and returns only the first type found, or null when the page
        // is empty.
        List<ItemType> itemTypeList = getItemTypeListByItemGroup(itemGroupId, 0, offset, limit);
        if (itemTypeList != null && !itemTypeList.isEmpty()) {
            return itemTypeList.get(0);
        }
        return null;
    }

}
