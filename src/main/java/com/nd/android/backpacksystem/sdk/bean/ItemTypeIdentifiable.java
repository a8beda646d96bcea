/*
 * Lets code read an item type id from any bean that implements it, such as Item.
 */
package com.nd.android.backpacksystem.sdk.bean;

/**
 * 带有道具类型id的数据 (物品、物品日志)
 */
public interface ItemTypeIdentifiable {
    int getItemTypeId();
}
