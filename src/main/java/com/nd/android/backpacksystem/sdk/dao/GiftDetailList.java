/*
 * Typed BaseDataList of GiftDetail that GiftDao binds the /c/items reply into.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.BaseDataList;
import com.nd.android.backpacksystem.sdk.bean.GiftDetail;

public class GiftDetailList extends BaseDataList<GiftDetail> {

}
