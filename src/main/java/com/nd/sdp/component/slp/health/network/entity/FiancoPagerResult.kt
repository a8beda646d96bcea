package com.nd.sdp.component.slp.health.network.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 *
 * 老板看到的自己的组员表
 */
data class FiancoPagerResult (
        @SerializedName("items")
        val items: List<Item>,
        @SerializedName("total")
        val total: Int):Serializable{

    /**
     *  [{"class_name":"企业法律顾问(第1期)","real_name":"测试","status":0}]
     */
     data class Item (
            @SerializedName("class_name")
            val className: String,
            @SerializedName("real_name")
            val realName: String,
            @SerializedName("status")
            val status: Int
    ):Serializable
}
