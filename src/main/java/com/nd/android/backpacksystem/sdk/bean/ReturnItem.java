package com.nd.android.backpacksystem.sdk.bean;

/**
 * 打开礼包的应答: 礼包里得到的物品
 */
public class ReturnItem extends BaseDataList<Item> {
}
