/*
 * Gson fills it with a list of users and a total count. Each user has a validity flag, a real
 * name, a status and a user id. The class and its items implement Serializable.
 */
package com.nd.sdp.component.slp.health.network.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ViewProgressReport(
    @SerializedName("items")
    val items: List<Item>,
    @SerializedName("total")
    val total: Int
) : Serializable {
    /**
     * isValid arrives as an integer rather than a boolean, and userId is a string.
     */
    data class Item(
        @SerializedName("is_valid")
        val isValid: Int,
        @SerializedName("real_name")
        val realName: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("user_id")
        val userId: String
    ) : Serializable
}
