package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.BaseDataList;
import com.nd.android.backpacksystem.sdk.bean.ItemType;

/**
 * Response wrapper for item type lists. All fields come from BaseDataList.
 */
public class ItemTypeList extends BaseDataList<ItemType> {
}
