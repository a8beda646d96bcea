/*
 * Models a Gson-parsed list of friend groups: a total plus items, where each item has a tag_id and
 * a title. Every field is nullable, so keys missing from the JSON stay null.
 */
package com.nd.sdp.component.slp.student.network.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SdpFriendGroupResp(
        @SerializedName("total")
        val total: Int?,
        @SerializedName("items")
        val items: List<Item>?
) : Serializable {
    data class Item(
            /**
             * 分组id
             */
            @SerializedName("tag_id")
            val tagId: Long?,
            /**
             *分组名称
             */
            @SerializedName("title")
            val title: String?
    ) : Serializable
}
