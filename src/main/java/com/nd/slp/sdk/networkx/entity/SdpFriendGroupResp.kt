package com.nd.slp.sdk.networkx.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * friend group response
 *
 * @param total total group count
 * @param items items contains group info
 * */
data class SdpFriendGroupResp(
    //total	int		total tags
    @SerializedName("total")
    val total: Int?,

    //items	entity		group items
    @SerializedName("items")
    val items: List<Item>?
) : Serializable {
    /**
     * @param tagId group id
     * @param title group title
     * */
    data class Item(
        @SerializedName("tag_id")
        val tagId: Long?,
        @SerializedName("title")
        val title: String?
    ) : Serializable
}
