package com.nd.android.storesdk.bean.recharge

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 拆分数据进行额外信息列表项数据封装，增加JSON序列化
 */
data class RechargeItemAdditionInfoList (
    @JsonProperty("items")
    val items: MutableList<RechargeItemAdditionInfo>
)
