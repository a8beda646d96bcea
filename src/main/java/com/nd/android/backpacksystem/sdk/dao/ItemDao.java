/*
 * Wraps the backpack server's item endpoints: paged item lists, one item by ID, a per-type item
 * count and giving items to another user. Each method builds a URL from
 * BackpackSdkConfig.serverUrl, puts values in a map under the same names as the ${...}
 * placeholders in that URL, and calls the inherited get or post, so every request goes through
 * LoggableRestDao's timing log. List replies are read as an ItemList and unwrapped to their items.
 * The give calls send a JSON body holding only the message fields that were supplied.
 */
package com.nd.android.backpacksystem.sdk.dao;

import android.text.TextUtils;

import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ItemDao extends LoggableRestDao<Item> {
    private static final String TAG = "ItemDao";
    private final int BP_GOODS_GET_INCLUDE_ELECTRONIC_TICKET = -1;

    @Override
    protected String getResourceUri() {
        // The template holds placeholders for type, expired flag, offset and limit. The list
        // methods fill them through their params map and append any extra filters after it with &.
        return BackpackSdkConfig.serverUrl
                + "/c/items?item_type_id=${item_type_id}&expired=${expired}&$offset=${offset}&$limit=${limit}";
    }

    /**
     * 获取当前用户的物品列表
     *
     * @param itemTypeId 物品类型ID
     * @param expired    是否获取过期物品
     * @param offset     符合条件的物品集合中的起始点
     * @param limit      取记录数
     * @return 物品列表
     * @throws DaoException
     */
    @SuppressWarnings("javadoc")
    public List<Item> getItemList(int itemTypeId, boolean expired, int offset, int limit, int isItemGroup, int itemGroupId) throws DaoException {
        // Extra query pairs are appended as literal text after the template, so they need no
        // entries in params.
        StringBuilder sb = new StringBuilder(getResourceUri());
        Map<String, Object> params = new HashMap<>();
        // A type ID of zero or less puts no item_type_id value, so no type value is supplied.
        if (itemTypeId > 0) {
            params.put("item_type_id", itemTypeId);
        }
        // Example: itemGroupId 5 appends &item_group_id=5, while zero or a negative value adds
        // nothing.
        if (itemGroupId > 0) {
            sb.append("&item_group_id=");
            sb.append(String.valueOf(itemGroupId));
        }
        params.put("expired", expired);
        params.put("offset", offset);
        params.put("limit", limit);

        // Only -1 adds the pair, giving &without_item_group=-1. Any other value leaves the query
        // unchanged.
        if (isItemGroup == -1) {
            sb.append("&without_item_group=");
            sb.append(String.valueOf(isItemGroup));
        }

        // The reply is read as an ItemList wrapper, and only its item list is returned.
        ItemList list = get(sb.toString(), params, ItemList.class);
        return list.getItems();
    }

    /**
     * 获取当前用户的物品列表
     *
     * @param itemTypeId 物品类型ID
     * @param expired    是否获取过期物品
     * @param offset     符合条件的物品集合中的起始点
     * @param limit      取记录数
     * @return 物品列表
     * @throws DaoException
     */
    @SuppressWarnings("javadoc")
    public List<Item> getItemList(int itemTypeId, boolean expired, int offset, int limit)
            throws DaoException {
        // Same steps as the six-argument form without the group filters, so the URL is the bare
        // template.
        Map<String, Object> params = new HashMap<>();
        if (itemTypeId > 0) {
            params.put("item_type_id", itemTypeId);
        }

        params.put("expired", expired);
        params.put("offset", offset);
        params.put("limit", limit);

        ItemList list = get(getResourceUri(), params, ItemList.class);
        return list.getItems();
    }

    /**
     * 获取当前用户的物品列表
     *
     * @param itemTypeId 物品类型ID
     * @param offset     符合条件的物品集合中的起始点
     * @param limit      取记录数
     * @return 物品列表
     * @throws DaoException
     */
    @SuppressWarnings("javadoc")
    public List<Item> getItemList(int itemTypeId, int offset,
                                  int limit, int isItemGroup, int itemGroupId) throws DaoException {
        // Same steps as the six-argument form, except that no expired value is put in params.
        StringBuilder sb = new StringBuilder(getResourceUri());
        Map<String, Object> params = new HashMap<>();
        if (itemTypeId > 0) {
            params.put("item_type_id", itemTypeId);
        }
        if (itemGroupId > 0) {
            sb.append("&item_group_id=");
            sb.append(String.valueOf(itemGroupId));
        }
        params.put("offset", offset);
        params.put("limit", limit);

        if (isItemGroup == -1) {
            sb.append("&without_item_group=");
            sb.append(String.valueOf(isItemGroup));
        }

        ItemList list = get(sb.toString(), params, ItemList.class);
        return list.getItems();
    }

    /**
     * 获取当前用户的物品列表
     *
     * @param itemTypeId 物品类型ID
     * @param offset     符合条件的物品集合中的起始点
     * @param limit      取记录数
     * @return 物品列表
     * @throws DaoException
     */
    @SuppressWarnings("javadoc")
    public List<Item> getItemList(int itemTypeId, int offset,
                                  int limit) throws DaoException {
        // Same as the four-argument form minus the expired value: only type, offset and limit are
        // supplied.
        Map<String, Object> params = new HashMap<>();
        if (itemTypeId > 0) {
            params.put("item_type_id", itemTypeId);
        }
        params.put("offset", offset);
        params.put("limit", limit);

        ItemList list = get(getResourceUri(), params, ItemList.class);
        return list.getItems();
    }

    public Item getItemById(int itemId) throws DaoException {
        // ${itemId} is filled from the itemId entry put in the map below.
        String uri = BackpackSdkConfig.serverUrl + "/c/items/${itemId}";
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);

        return get(uri, params, Item.class);
    }

    public Item getItemById(int itemId, boolean queryLog) throws DaoException {
        // queryLog is written into the URL text, so true gives ?query_log=true, while the ID still
        // goes through the placeholder.
        String uri = BackpackSdkConfig.serverUrl + "/c/items/${itemId}?query_log=" + queryLog;
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);

        return get(uri, params, Item.class);
    }

    public int getItemCountById(int itemTypeId) throws DaoException {
        // Delegates with the flag off, which sends offset_flag=false.
        return getItemCountById(itemTypeId, false);
    }

    /**
     * @param offsetFlag 设置偏移标示，以为花道的扩展，包含花道偏移在内的itemTypeId所有物品数量
     */
    public int getItemCountById(int itemTypeId, boolean offsetFlag) throws DaoException {
        String uri = BackpackSdkConfig.serverUrl + "/c/items/${itemTypeId}/count?offset_flag=" + offsetFlag;
        Map<String, Object> params = new HashMap<>();
        params.put("itemTypeId", itemTypeId);

        // The count reply is read as an ItemList and its count field is returned. A null reply
        // gives 0.
        ItemList item = get(uri, params, ItemList.class);
        return (item == null) ? 0 : item.getCount();
    }

    /**
     * @param itemId       物品ID
     * @param targetUid    目标uid
     * @param number       赠送个数
     * @param text_message 赠言
     * @param voice_url    语音的url
     * @return 物品
     * @throws DaoException
     */
    public Item giveItem(int itemId, long targetUid, int number,
                         String text_message, String voice_url, HashMap<String, Object> params) throws DaoException {
        // Item, target and amount fill the three path placeholders, while the message texts go in
        // the POST body instead.
        String uri = BackpackSdkConfig.serverUrl + "/c/items/give/${item_id}/to/${target_uid}/${amount}";
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("item_id", itemId);
        queryParams.put("target_uid", targetUid);
        queryParams.put("amount", number);
        //拼装一个json Object
        JSONObject jsonObject = new JSONObject();
        try {
            // Empty or null texts leave their key out, so with neither given the body is {}.
            if (!TextUtils.isEmpty(text_message)) {
                jsonObject.put("text_message", text_message);
            }
            if (!TextUtils.isEmpty(voice_url)) {
                jsonObject.put("voice_message", voice_url);
            }
        } catch (Exception e) {
            // A failure while building the JSON is only logged. The request is still posted with
            // whatever keys were added.
            Logger.e(TAG,e.getMessage());
        }
        // The body is sent as a JSON string and the reply is read as an Item.
        return post(uri, jsonObject.toString(), queryParams, Item.class);
    }

    /**
     * @param itemId       物品ID
     * @param targetUid    目标uid
     * @param number       赠送个数
     * @param text_message 赠言
     * @param voice_url    语音的url
     * @param award        奖励里面的附件id
     * @return 物品
     * @throws DaoException
     */
    public Item giveItem(int itemId, long targetUid, int number,
                         String text_message, String voice_url, String award) throws DaoException {
        // Same request as the other giveItem, plus an award key in the body when award is
        // non-empty.
        String uri = BackpackSdkConfig.serverUrl + "/c/items/give/${item_id}/to/${target_uid}/${amount}";
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", itemId);
        params.put("target_uid", targetUid);
        params.put("amount", number);
        //拼装一个json Object
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(text_message)) {
                jsonObject.put("text_message", text_message);
            }
            if (!TextUtils.isEmpty(voice_url)) {
                jsonObject.put("voice_message", voice_url);
            }
            if (!TextUtils.isEmpty(award)) {
                jsonObject.put("award", award);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return post(uri, jsonObject.toString(), params, Item.class);
    }
}
