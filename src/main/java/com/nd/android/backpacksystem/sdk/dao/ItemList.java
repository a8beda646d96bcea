package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.BaseDataList;
import com.nd.android.backpacksystem.sdk.bean.Item;

/**
 * Response wrapper for item lists and item counts. All fields come from BaseDataList.
 */
public class ItemList extends BaseDataList<Item> {
}
