/*
 * Gson model of the tag group reply: a total count, plus items that pair a tag id with its title.
 */
package com.nd.android.slp.doubleteacher.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DtSdpFriendGroupResp(
    @SerializedName("total") val total: Int?,
    @SerializedName("items") val items: List<Item>?
) :Serializable{
    data class Item(
        @SerializedName("tag_id") val tagId: Long?,
        @SerializedName("title") val title: String?
    ):Serializable
}
