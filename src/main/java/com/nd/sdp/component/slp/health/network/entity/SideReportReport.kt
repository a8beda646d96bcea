/*
 * Models a paged report response that Gson fills from JSON, using SerializedName to map each
 * snake_case key onto a Kotlin property. The outer object holds the list of Item rows and a
 * separate total count. Each Item describes one exam report for a range, with join and non-join
 * counts and two forms of the average score. Both classes implement java.io.Serializable so the
 * whole tree can be put into an Intent or Bundle. When Gson builds these through reflection, a key
 * missing from the JSON can leave a non-null property holding null.
 */
package com.nd.sdp.component.slp.health.network.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * total is read as its own key, so nothing here ties it to items.size.
 */
data class SideReportReport(
    @SerializedName("items") val items: List<Item>,
    @SerializedName("total") val total: Int
) : Serializable {
    /**
     * Item must be Serializable too, since the list is serialized along with its parent.
     * rangeAvgScore arrives as an Int and realRangeAvgScore as a Double, side by side.
     */
    data class Item(
        @SerializedName("class_type") val classType: String,
        @SerializedName("create_role") val createRole: String,
        @SerializedName("create_time") val createTime: String,
        @SerializedName("healthy_exam_id") val healthyExamId: String,
        @SerializedName("healthy_exam_name") val healthyExamName: String,
        @SerializedName("healthy_exam_type_id")
        val healthyExamTypeId: Int,
        @SerializedName("healthy_exam_type_name") val healthyExamTypeName: String,
        @SerializedName("id") val id: String,
        @SerializedName("join_num") val joinNum: Int,
        @SerializedName("range_avg_score") val rangeAvgScore: Int,
        @SerializedName("range_id") val rangeId: String,
        @SerializedName("range_name") val rangeName: String,
        @SerializedName("range_type") val rangeType: String,
        @SerializedName("real_range_avg_score") val realRangeAvgScore: Double,
        @SerializedName("report_type") val reportType: String,
        @SerializedName("sport_class") val sportClass: Boolean,
        @SerializedName("status") val status: Int,
        @SerializedName("tenant_id") val tenantId: String,
        @SerializedName("un_join_num") val unJoinNum: Int,
        @SerializedName("wrist_hand_exam_type") val wristHandExamType: Int
    ) : Serializable
}
