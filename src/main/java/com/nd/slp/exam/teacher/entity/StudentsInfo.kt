/*
 * Maps a Gson response of student groupings. The top level holds the grouping key, range type and
 * total count, and each entry holds a scale, user count, status and its students with names and
 * ids.
 */
package com.nd.slp.exam.teacher.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StudentsInfo(
    @SerializedName("datas")
    val datas:List<Data>?,
    @SerializedName("group_by")
    val groupBy:String?,
    @SerializedName("group_id")
    val groupId:String?,
    @SerializedName("range_type")
    val rangeType:String?,
    @SerializedName("total_user_count")
    val totalUserCount:Int?
):Serializable{
    data class Data(
        @SerializedName("scale")
        val scale:Float?,
        @SerializedName("students")
        val students:List<Student>?,
        @SerializedName("user_count")
        val userCount:Int?,
        @SerializedName("uts_status")
        val utsStatus:String?
    ):Serializable{
        /**
         * Also serves as the student type inside StudentsCompositiveInfo, so field changes affect
         * both JSON mappings.
         */
        data class Student(

            @SerializedName("real_name")
            val realName:String?,
            @SerializedName("user_id")
            val userId:String?

        ):Serializable
    }

}
