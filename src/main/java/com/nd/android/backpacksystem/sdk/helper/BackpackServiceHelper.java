/*
 * Keeps the table of item types filled in memory, in a local database and in step with the server.
 * prepareItemTypeData loads the in-memory map in BackpackSystemData from the database when that
 * map is empty. If the database is empty too, it resets the stored last-update time to 0. It then
 * asks for a server fetch, forced when any given item names a type not yet cached.
 * incFetchItemTypes pages through the server list with fetchItemTypes, writes the result to memory
 * and then the database, and only then moves the timestamp kept in the "im_backpack_system_sp"
 * preferences forward. clearItemTypesCache resets the timestamp, the memory cache and the
 * database.
 */
package com.nd.android.backpacksystem.sdk.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.android.backpacksystem.sdk.BackpackManager;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.bean.ItemTypeIdentifiable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * SDK拉取个人物品等的工具类
 *
 */
public class BackpackServiceHelper {

    /**
     * 2 * 60 * 60 * 1000 = 7,200,000 ms, which fits in an int and is compared against a long
     * difference of epoch milliseconds.
     */
    private static final int UPDATE_FROM_SERVER_INTERVAL = 2 * 60 * 60 * 1000;// 2个小时更新
    /**
     * Serves both as the page size and as the loop bound in fetchItemTypes, so one fetch reads at
     * most 100 pages of 100, or 10,000 types.
     */
    public static final int FETCH_SIZE_EACH_TIME_100 = 100;

    /**
     * 从数据库初始化礼物类型
     *
     * @param context        应用上下文
     * @param giveItemModels 数据列表
     */
    public static void prepareItemTypeData(final Context context,
                                           List<? extends ItemTypeIdentifiable> giveItemModels) {
        boolean needFetchAll = false;

        // The database is read only while the memory map is empty, so once any type is cached this
        // branch is skipped.
        if (!BackpackSystemData.INSTANCE.hasItemTypeMemeryCache()) {
            DBHelper dbHelper = new DBHelper(context);
            final List<ItemType> itemTypes = dbHelper.getAllItemType();
            dbHelper.close();
            if (itemTypes != null && !itemTypes.isEmpty()) {
                BackpackSystemData.INSTANCE.insertOrUpdateItemTypes(itemTypes);
            } else {
                // With the timestamp at 0, the next fetch asks the server for everything since
                // time 0, and the interval test would pass anyway.
                needFetchAll = true;
                SharedPreferences.Editor prefs = context.getSharedPreferences("im_backpack_system_sp", Context.MODE_PRIVATE).edit();
                prefs.putLong("key_item_type_updatetime", 0);
                prefs.commit();
            }
        }

        boolean needUpdate = needFetchAll;

        if (giveItemModels != null && !giveItemModels.isEmpty()) {
            for (ItemTypeIdentifiable giveItemModel : giveItemModels) {
                // One unknown type id is enough to force a server fetch, so the scan stops at the
                // first miss.
                if (!BackpackSystemData.INSTANCE.isItemTypeCached(giveItemModel.getItemTypeId())) {
                    needUpdate = true;
                    break;
                }
            }
        }

        incFetchItemTypes(context, needUpdate);
    }

    /**
     * 增量更新礼物种类
     *
     * @param context
     */
    public static void incFetchItemTypes(final Context context, boolean isForceUpdate) {

        SharedPreferences sp = context.getSharedPreferences("im_backpack_system_sp", Context.MODE_PRIVATE);
        long lastUpdatetime = sp.getLong("key_item_type_updatetime", 0);
        long nowUpdatetime = System.currentTimeMillis();

        // Example: a last update at 1,000,000 and now at 5,000,000 gives 4,000,000, below
        // 7,200,000, so nothing is fetched unless forced.
        if (isForceUpdate || nowUpdatetime - lastUpdatetime >= UPDATE_FROM_SERVER_INTERVAL) {

            List<ItemType> itemTypes = new ArrayList<>();
            // The last update time is passed as the since-time, and pages accumulate in itemTypes.
            boolean isFinished = fetchItemTypes(itemTypes, lastUpdatetime);
            // On failure nothing is stored, even pages already read, and the timestamp stays put,
            // so the next call retries from the same time.
            if (isFinished) {
                if (!itemTypes.isEmpty()) {
                    BackpackSystemData.INSTANCE.insertOrUpdateItemTypes(itemTypes);
                    // 更新数据库
                    DBHelper dbHelper = new DBHelper(context);
                    dbHelper.beginTransaction();
                    for (ItemType itemType : itemTypes) {
                        dbHelper.insertOrUpdateItemType(itemType, true);
                    }
                    dbHelper.endTransaction();
                    dbHelper.close();
                }

                // 更新数据库成功后，修改为最新更新时间
                SharedPreferences.Editor editor = sp.edit();
                // The time read before fetching is stored, not the time the fetch finished.
                editor.putLong("key_item_type_updatetime", nowUpdatetime);
                editor.commit();
            }

        }
    }

    /**
     * Each page's offset is the number already collected, so after two full pages the third
     * request starts at 200. The method returns true only when a page shorter than 100 arrives,
     * including an empty one. A null page, an exception or 100 full pages return false.
     */
    private static boolean fetchItemTypes(List<ItemType> itemTypes,
                                          long updatetime) {
        for (int i = 0; i < FETCH_SIZE_EACH_TIME_100; i++) {
            try {
                List<ItemType> data = BackpackManager.getInstance().getItemTypeService()
                        .getItemTypeList(updatetime, itemTypes.size(), FETCH_SIZE_EACH_TIME_100);
                if (data != null) {
                    itemTypes.addAll(data);
                    if (data.size() < FETCH_SIZE_EACH_TIME_100) {
                        return true;
                    }
                } else {
                    return false;
                }
            } catch (Exception e) {
                // The exception is logged and the loop ends, which falls through to return false.
                Logger.e("@@", "fetchData, getItemTypeList err:" + e.getMessage());
                break;
            }
        }
        return false;
    }

    public static void clearItemTypesCache(Context context) {
        // A null context makes the whole call a no-op, leaving memory and database untouched.
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("im_backpack_system_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("key_item_type_updatetime", 0);
        editor.commit();

        BackpackSystemData.INSTANCE.clearData();
        // The database helper is built on the application context rather than the caller's
        // context.
        context = context.getApplicationContext();
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.clearDatabase();
        dbHelper.close();
    }

    /**
     * May run a full prepare and server fetch before reading. If the type is still missing from
     * memory, it falls back to the thank messages stored in the database for that id.
     */
    public String[] getItemTypeThanksMessages(Context context, int typeId) {
        prepareItemTypeData(context, null);
        ItemType itemType = BackpackSystemData.INSTANCE.getItemTypeCache().get(typeId);
        if (itemType != null) {
            return itemType.getReceiveMsg();
        } else {
            DBHelper dbHelper = new DBHelper(context);
            String[] thankMessages = dbHelper.getThankMessages(typeId);
            dbHelper.close();
            return thankMessages;
        }
    }

}
