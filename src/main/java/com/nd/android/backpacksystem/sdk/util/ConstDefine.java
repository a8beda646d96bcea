/*
 * Resolves the flower item type id for the logged-in user and caches it per user in
 * FlowerCommonSp, together with the time it was fetched. getFlowerItemType reads the cache and
 * refetches from the item type service when the timestamp is older than two hours or no id is
 * stored. getFlowerItemTypeFromLocal only reads the cache and never goes to the network.
 */
package com.nd.android.backpacksystem.sdk.util;

import android.content.Context;

import com.nd.android.backpacksystem.sdk.BackpackManager;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.contants.GlobalSetting;
import com.nd.smartcan.frame.exception.DaoException;

public final class ConstDefine {

    public static final int FLOWER_TYPE_ERR = -1;
    /**
     * Both key prefixes get the current uid appended, so each user keeps separate timestamp and id
     * entries.
     */
    private static final String FLOWER_ITEM_TYPE_TIME = "flower_item_type_time_";
    private static final String FLOWER_ITEM_TYPE_KEY = "flower_item_type_key_";

    public static final int FLOWER_SEND_TARGET_AMOUNT = 90;

    public static final int FLOWER_USER_RANDOM_NUM = 90;
    public static final int FLOWER_USER_NUM_LIMIT = 200;

    /**
     * 上次更新时间大于两个小时则重新从网络获取ItemType
     */
    public static int getFlowerItemType(Context context) throws DaoException {

        long loginUid = GlobalSetting.getCurrentUserUid();
        String flowerItemTypeTimeKey = FLOWER_ITEM_TYPE_TIME + loginUid;
        String flowerItemTypeKey = FLOWER_ITEM_TYPE_KEY + loginUid;

        long lastUpdateTime = FlowerCommonSp.getInstance(context).getLong(flowerItemTypeTimeKey, 0);
        // Two hours is 7,200,000 ms; because the timestamp defaults to 0 when absent, the first
        // call for a user always fetches.
        long timeOut = 1000 * 60 * 60 * 2;
        if (System.currentTimeMillis() - lastUpdateTime > timeOut) {
            return getFlowerItemTypeFromNet(context, flowerItemTypeTimeKey, flowerItemTypeKey);
        }

        int typeId = FlowerCommonSp.getInstance(context).getInt(FLOWER_ITEM_TYPE_KEY + loginUid, FLOWER_TYPE_ERR);
        if (typeId != FLOWER_TYPE_ERR) {
            return typeId;

        } else {
            return getFlowerItemTypeFromNet(context, flowerItemTypeTimeKey, flowerItemTypeKey);
        }
    }

    private static int getFlowerItemTypeFromNet(Context context, String flowerItemTypeTimeKey, String flowerItemTypeKey) throws DaoException {
        // On a null result nothing is written, so the old timestamp stays and the next call
        // fetches again; the caller receives FLOWER_TYPE_ERR.
        ItemType itemType = BackpackManager.getInstance().getItemTypeService().getItemTypeByItemGroup(4, 0, 100);
        if (itemType != null) {
            int typeId = itemType.getTypeId();
            FlowerCommonSp.getInstance(context).putLong(flowerItemTypeTimeKey, System.currentTimeMillis());
            FlowerCommonSp.getInstance(context).putInt(flowerItemTypeKey, typeId);
            return typeId;
        }
        return FLOWER_TYPE_ERR;
    }

    public static int getFlowerItemTypeFromLocal(Context context) {

        long loginUid = GlobalSetting.getCurrentUserUid();
        int typeId = FlowerCommonSp.getInstance(context).getInt(FLOWER_ITEM_TYPE_KEY + loginUid, FLOWER_TYPE_ERR);
        // A missing id is mapped to 0, so this method never returns FLOWER_TYPE_ERR.
        return typeId == FLOWER_TYPE_ERR ? 0 : typeId;
    }

    //缓存超时时间：两小时
    public static final long CACHE_TIME_OUT = 60 * 1000 * 60 * 2;
}
