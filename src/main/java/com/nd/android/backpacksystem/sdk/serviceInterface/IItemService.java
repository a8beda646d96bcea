/*
 * Backpack item operations. The getItemList overloads each take a different subset of type, name
 * ordering, paging, custom warehouse id and call id. Single items and their counts are read by id,
 * with or without the cache. giveItem sends an item to a uid along with text and voice messages.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface;

import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.HashMap;
import java.util.List;

/**
 * 物品服务
 */
public interface IItemService {
    List<Item> getItemList(int type, boolean orderByName, int pageSize, int pageNo, int customWarehouseID, int callID) throws DaoException;
    List<Item> getItemList(int type, boolean orderByName, int pageSize, int pageNo, int customWarehouseID) throws DaoException;
    List<Item> getItemList(final int pageSize, final int pageNo, final int callID) throws DaoException;
    List<Item> getItemList(final int pageSize, final int pageNo, final int customWarehouseID, final int callID) throws DaoException;
    List<Item> getItemList(int type, boolean orderByName, int pageSize, int pageNo) throws DaoException;
    Item getItem(int itemID) throws DaoException;
    Item getItemById(int itemID, boolean isUseCache) throws DaoException;
    int getItemCountById(int itemID) throws DaoException;
    int getItemCountById(int itemID, boolean cached) throws DaoException;
    /**
     * The two giveItem overloads differ only in how extra data goes with the gift: a map here, a
     * single ext1 string below.
     */
    Item giveItem(int itemId, long uid, int gamification_type, String text_msg, String voice_msg, HashMap<String, Object> extMap) throws DaoException;
    Item giveItem(int itemId, long uid, int gamification_type, String text_msg, String voice_msg, String ext1) throws DaoException;
}
