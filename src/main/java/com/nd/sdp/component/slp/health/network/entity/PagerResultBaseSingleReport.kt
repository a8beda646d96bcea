package com.nd.sdp.component.slp.health.network.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 学生端考试列表的一页
 */
data class PagerResultBaseSingleReport(
        @SerializedName("items")
        val items: List<BaseSingleReport>,
        @SerializedName("total")
        val total: Int) : Serializable
