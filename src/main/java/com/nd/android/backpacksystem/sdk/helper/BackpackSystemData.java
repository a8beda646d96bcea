/*
 * A single enum instance holds the in-memory backpack cache: a concurrent map of item types keyed
 * by type id, and five synchronized lists for owned items, receive logs, electronic tickets,
 * ticket history and verify history. Writers either append to a list or replace it, as a clear
 * followed by addAll. Readers get copies of the lists, while lookups by id scan a list while
 * holding its lock. mCurrentLoadDataSize records the size of the last batch loaded into the
 * owned-item list. clearData resets everything.
 */
package com.nd.android.backpacksystem.sdk.helper;

import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemLog;
import com.nd.android.backpacksystem.sdk.bean.ItemType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 礼物系统内存缓存数据，按需获取用户相关的礼物系统信息。
 *
 */
public enum BackpackSystemData {

    /**
     * 单例
     */
    INSTANCE;

    /**
     * 礼物种类缓存表
     */
    private ConcurrentMap<Integer, ItemType> mItemTypes = new ConcurrentHashMap<>();
    /**
     * 个人礼物列表
     */
    private List<Item> mItemList = Collections.synchronizedList(new ArrayList<Item>());

    /**
     * 领取礼物列表
     */
    private List<ItemLog> mItemLogList = Collections.synchronizedList(new ArrayList<ItemLog>());

    /**
     * 个人电子礼物（电子票）列表
     */
    private List<Item> mElectronicTicketList = Collections.synchronizedList(new ArrayList<Item>());

    /**
     * 历史领取电子礼物（电子票）列表
     */
    private List<ItemLog> mElectronicHistoryTicketList = Collections.synchronizedList(new ArrayList<ItemLog>());

    /**
     * 历史验证电子票列表
     */
    private List<ItemLog> mVerifyHistoryTicketList = Collections.synchronizedList(new ArrayList<ItemLog>());

    /**
     * Holds -1 until a batch is loaded and again after clearData. appendItems and replaceItem set
     * it to the batch size, and replaceItem(null) sets it to 0.
     */
    private int mCurrentLoadDataSize = -1;

    public int getCurrentLoadDataSize() {
        return mCurrentLoadDataSize;
    }

    /**
     * 清除所有数据
     */
    public void clearData() {
        // Each structure is cleared separately, so a concurrent reader can see some lists emptied
        // and others not yet.
        mItemTypes.clear();
        mItemLogList.clear();
        mItemList.clear();
        mElectronicTicketList.clear();
        mElectronicHistoryTicketList.clear();
        mVerifyHistoryTicketList.clear();
        mCurrentLoadDataSize = -1;
    }

    /**
     * 追加领取礼物
     *
     * @param itemLogs
     */
    public void appendItemLogs(List<ItemLog> itemLogs) {
        if (itemLogs != null && !itemLogs.isEmpty()) {
            mItemLogList.addAll(itemLogs);
        }
    }

    /**
     * 替换领取礼物列表
     *
     * @param itemLogs
     */
    public void replaceItemLogs(List<ItemLog> itemLogs) {
        // Clear and addAll are two separate calls, so a reader running between them can briefly
        // see an empty list.
        mItemLogList.clear();
        if (itemLogs != null && !itemLogs.isEmpty()) {
            mItemLogList.addAll(itemLogs);
        }
    }

    /**
     * 追加单个领取礼物
     *
     * @param itemLog
     */
    public void appendItemLog(ItemLog itemLog) {
        if (itemLog != null) {
            mItemLogList.add(itemLog);
        }
    }

    /**
     * 获取领取礼物列表中的单个记录
     *
     * @param logId
     */
    public ItemLog getItemLog(int logId) {
        // Iterating a synchronizedList is not guarded by the wrapper itself, so the scan holds the
        // same lock its add and remove calls use. Only the first entry with a matching logId is
        // returned.
        synchronized (mItemLogList) {
            for (ItemLog item : mItemLogList) {
                if (item.getLogId() == logId) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 只做增加与修改，不做删除、清空等操作
     *
     * @return
     */
    public List<ItemLog> getItemLogList() {
        if (mItemLogList == null) {
            return new ArrayList<>(0);
        }
        // Returns a snapshot. Changing the returned list does not touch the cache, but its
        // elements are the same objects the cache holds.
        List<ItemLog> itemLogs = new ArrayList<>(mItemLogList.size());
        itemLogs.addAll(mItemLogList);
        return itemLogs;
    }

    /**
     * 领取记录中的个数
     *
     * @return
     */
    public int getItemLogSize() {
        return mItemLogList.size();
    }

    /**
     * 插入或者是更新礼物类别缓存列表
     *
     * @param itemTypes 最新拉取得数据
     */
    public void insertOrUpdateItemTypes(List<ItemType> itemTypes) {
        if (itemTypes != null && !itemTypes.isEmpty()) {
            for (ItemType itemType : itemTypes) {
                // A later entry with the same typeId replaces the earlier one, so the last one in
                // the list wins.
                this.mItemTypes.put(itemType.getTypeId(), itemType);
            }
        }
    }

    /**
     * 查询某个礼物类别是否已经在缓存过了
     *
     * @param typeId
     * @return
     */
    public boolean isItemTypeCached(int typeId) {
        if (mItemTypes != null && !mItemTypes.isEmpty()) {
            return mItemTypes.containsKey(typeId);
        }
        return false;
    }

    /**
     * 内存中是否已经存在缓存
     *
     * @return true 存在
     * false 不存在
     */
    public boolean hasItemTypeMemeryCache() {
        // Becomes true once any type is cached. BackpackServiceHelper uses it to decide whether to
        // load types from the database.
        return mItemTypes != null && !mItemTypes.isEmpty();
    }

    /**
     * 获取单个已经缓存的礼物类别
     *
     * @param typeId
     * @return
     */
    public ItemType getItemType(int typeId) {
        return mItemTypes.get(typeId);
    }

    /**
     * 追加个人礼物列表
     *
     * @param items 最新拉取数据内容
     */
    public void appendItems(List<Item> items) {
        if (items != null) {
            // Records the size of this batch, not the total. For example, appending 20 items to a
            // list of 100 sets it to 20.
            mCurrentLoadDataSize = items.size();
            mItemList.addAll(items);
        }
    }

    /**
     * 追加个人电子礼物（票）列表
     *
     * @param electronicTickets 最新拉取数据内容
     */
    public void appendElectronicItems(List<Item> electronicTickets) {
        if (electronicTickets != null) {
            mElectronicTicketList.addAll(electronicTickets);
        }
    }

    /**
     * Null is ignored. Unlike appendItems, this does not change mCurrentLoadDataSize.
     */
    public void appendElectronicHistoryItems(List<ItemLog> electronicHistoryTicketList) {
        if (electronicHistoryTicketList != null) {
            mElectronicHistoryTicketList.addAll(electronicHistoryTicketList);
        }
    }

    /**
     * Null is ignored. Unlike appendItems, this does not change mCurrentLoadDataSize.
     */
    public void appendVerifyHistoryItems(List<ItemLog> verifyHistoryTicketList) {
        if (verifyHistoryTicketList != null) {
            mVerifyHistoryTicketList.addAll(verifyHistoryTicketList);
        }
    }

    /**
     * 替换个人礼物列表
     *
     * @param items 最新拉取数据内容
     */
    public void replaceItem(List<Item> items) {
        mItemList.clear();
        // Replacing with null empties the list and sets the size to 0, whereas appendItems(null)
        // leaves both unchanged.
        if (items == null) {
            mCurrentLoadDataSize = 0;
        } else {
            mCurrentLoadDataSize = items.size();
            mItemList.addAll(items);
        }
    }

    /**
     * 替换个人电子礼物列表
     *
     * @param electronicTickets 最新拉取数据内容
     */
    public void replaceElectronicItem(List<Item> electronicTickets) {
        mElectronicTicketList.clear();
        if (electronicTickets != null) {
            mElectronicTicketList.addAll(electronicTickets);
        }
    }

    public void replaceElectronicHistoryItem(List<ItemLog> electronicHistoryTickets) {
        mElectronicHistoryTicketList.clear();
        if (electronicHistoryTickets != null) {
            mElectronicHistoryTicketList.addAll(electronicHistoryTickets);
        }
    }

    public void replaceVerifyHistoryTicketList(List<ItemLog> verifyHistoryTicketList) {
        mVerifyHistoryTicketList.clear();
        if (verifyHistoryTicketList != null) {
            mVerifyHistoryTicketList.addAll(verifyHistoryTicketList);
        }
    }

    /**
     * 追加单个个人礼物
     *
     * @param item
     */
    public void appendItem(Item item) {
        // Adds a single item without changing mCurrentLoadDataSize, so that field still reflects
        // the last batch.
        mItemList.add(item);
    }

    /**
     * 获取个人礼物列表中的单个记录
     *
     * @param itemId
     */
    public Item getItem(int itemId) {
        // Holds the list's own lock for the whole scan, as getItemLog does, and returns the first
        // item with a matching itemId.
        synchronized (mItemList) {
            for (Item item : mItemList) {
                if (item.getItemId() == itemId) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * @return 个人礼物列表
     */
    public List<Item> getMyItemList() {
        if (mItemList == null) {
            return new ArrayList<>(0);
        }
        // Copies under the wrapper's lock through toArray, so the result is a consistent snapshot
        // of the moment.
        List<Item> items = new ArrayList<>(mItemList.size());
        items.addAll(mItemList);
        return items;
    }

    /**
     * @return 电子票个人礼物列表
     */
    public List<Item> getMyElectronicItemList() {
        if (mElectronicTicketList == null) {
            return new ArrayList<>(0);
        }
        List<Item> items = new ArrayList<>(mElectronicTicketList.size());
        items.addAll(mElectronicTicketList);
        return items;
    }

    /**
     * @return 历史电子票列表信息
     */
    public List<ItemLog> getMyElectronicHistoryItemList() {
        if (mElectronicHistoryTicketList == null) {
            return new ArrayList<>(0);
        }
        List<ItemLog> items = new ArrayList<>(mElectronicHistoryTicketList.size());
        items.addAll(mElectronicHistoryTicketList);
        return items;
    }

    /**
     * 获取历史验证电子票列表
     *
     * @return
     */
    public List<ItemLog> getVerifyHistoryTicketList() {
        if (mVerifyHistoryTicketList == null) {
            return new ArrayList<>(0);
        }
        List<ItemLog> itemLogs = new ArrayList<>(mVerifyHistoryTicketList.size());
        itemLogs.addAll(mVerifyHistoryTicketList);
        return itemLogs;
    }

    /**
     * @return 礼物种类缓存表
     */
    public Map<Integer, ItemType> getItemTypeCache() {
        // Returns the live map, not a copy, so anything put into or removed from it changes the
        // cache directly. BackpackServiceHelper reads types from it this way.
        return this.mItemTypes;
    }

    /**
     * 获取个人礼物数目
     *
     * @return
     */
    public int getMyItemSize() {
        return mItemList.size();
    }

    public int getElectronicTicketItemSize() {
        return mElectronicTicketList.size();
    }

    public int getElectronicHistoryTicketItemSize() {
        return mElectronicHistoryTicketList.size();
    }

    public int getVerifyHistoryTicketListSize() {
        return mVerifyHistoryTicketList.size();
    }

    /**
     * 获取领取礼物数目
     *
     * @return
     */
    public int getReceiveItemSize() {
        // Counts the same receive-log list as getItemLogSize.
        return mItemLogList.size();
    }

    /**
     * 更新个人物品数目
     *
     * @param itemId
     * @param amount
     */
    public void updateItemCount(int itemId, int amount) {
        Item item = getItem(itemId);
        if (item == null) {
            return;
        }

        // Zero or less removes the item. Otherwise the amount is set to the given absolute value
        // on the shared object, so copies obtained earlier from getMyItemList see the new amount.
        if (amount <= 0) {
            mItemList.remove(item);
        } else {
            item.setAmount(amount);
        }
    }

    /**
     * 扣减须赠送的物品在背包内的数目
     *
     * @param itemId    赠送的itemId
     * @param needCount 需要减少的数目
     */
    public void reduceItemAmount(int itemId, int needCount) {
        Item item = getItem(itemId);
        if (item == null) {
            return;
        }
        // Example: an amount of 5 less a needCount of 3 keeps the item at 2. A needCount of 5 or
        // more removes it.
        int newAmount = item.getAmount() - needCount;
        if (newAmount <= 0) {
            mItemList.remove(item);
        } else {
            item.setAmount(newAmount);
        }
    }
}
