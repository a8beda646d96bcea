/*
 * Typed wrapper that lets a list reply of ItemLog records be read by class.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.BaseDataList;
import com.nd.android.backpacksystem.sdk.bean.ItemLog;

public class ItemLogList extends BaseDataList<ItemLog> {
}
