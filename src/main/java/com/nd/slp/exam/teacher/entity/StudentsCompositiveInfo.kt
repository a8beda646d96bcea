/*
 * Maps a Gson response for one course into groups, each with user counts, a status and a grouping
 * key. Each group is split again into entries carrying a scale and a student list. Every field is
 * nullable, so JSON keys that are absent come out as null. All classes are Serializable, so the
 * whole tree can go through Java serialization.
 */
package com.nd.slp.exam.teacher.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StudentsCompositiveInfo(
    @SerializedName("course")
    val course:String?,
    @SerializedName("datas")
    val datas:List<Data>?

): Serializable{

    data class Data(
        @SerializedName("datas")
        val data1:List<Data1>?,
        @SerializedName("user_count")
        val userCount:Int?,
        @SerializedName("uts_status")
        val utsStatus:String?,
        @SerializedName("group_by")
        val groupBy:String?,
        @SerializedName("group_id")
        val groupId:String?,
        @SerializedName("range_type")
        val rangeType:String?,
        @SerializedName("total_user_count")
        val totalUserCount:Int?
    ):Serializable{
        /**
         * Same JSON shape as StudentsInfo.Data and reuses its Student type, but its status
         * property keeps the raw snake_case name uts_status.
         */
        data class Data1(
            @SerializedName("scale")
            val scale:Float?,
            @SerializedName("students")
            val students:List<StudentsInfo.Data.Student>?,
            @SerializedName("user_count")
            val userCount:Int?,
            @SerializedName("uts_status")
            val uts_status:String?
        ):Serializable
    }
}
