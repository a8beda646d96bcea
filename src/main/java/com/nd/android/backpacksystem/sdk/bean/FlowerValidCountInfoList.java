package com.nd.android.backpacksystem.sdk.bean;

/**
 * <p>Title: FlowerValidCountInfoList.java</p>
 * <p>Description:有效红花数量信息列表</p>
 */
public class FlowerValidCountInfoList extends BaseDataList<FlowerValidCountInfo> {

}
