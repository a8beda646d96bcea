/*
 * Holds one class's roster as Gson reads it from snake_case JSON keys. @Parcelize generates the
 * Parcelable code, so the class and each nested student can be passed through Intents or Bundles.
 */
package com.nd.slp.exam.teacher.network.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ClassStudentData(@SerializedName("class_id") val classId: String = "",
                       @SerializedName("class_name") val className: String?,
                       @SerializedName("edu_period") val eduPeriod: String?,
                       val grade: String?,
                       @SerializedName("is_graduate") val isGraduate: Boolean = false,
                       val students: List<StudentData> = emptyList()) : Parcelable {
    /**
     * id likewise maps from the plain "id" key. The three nullable strings accept absent or null
     * values.
     */
    @Parcelize
    data class StudentData(val id: String = "",
                           @SerializedName("nick_name") val nickName: String?,
                           @SerializedName("real_name") val realName: String?,
                           @SerializedName("student_status") val studentStatus: String?) : Parcelable
}
