/*
 * Carries one class entry for a teacher, with its type, id, name, school id and grade, parsed from
 * JSON and passed between components as a Parcelable. Its JSON key for school_id is schoolId. The
 * five strings are written and read positionally in constructor order, and the Parcel string calls
 * handle null values.
 */
package com.nd.sdp.component.slp.health.network.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Description: 老师班级列表信息
 */
data class SpTeacherClassesNameIdInfo(
        @SerializedName("class_type") var classType: String?,
        @SerializedName("class_id") var classId: String?,
        @SerializedName("class_name") var className: String?,
        @SerializedName("schoolId") var school_id: String?,
        @SerializedName("grade") var grade: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(classType)
        dest.writeString(classId)
        dest.writeString(className)
        dest.writeString(school_id)
        dest.writeString(grade)
    }

    companion object CREATOR : Parcelable.Creator<SpTeacherClassesNameIdInfo> {
        override fun createFromParcel(parcel: Parcel): SpTeacherClassesNameIdInfo {
            // Arguments are evaluated left to right, matching the write order classType, classId,
            // className, school_id, grade; grade is passed explicitly, so its null default never
            // applies here.
            return SpTeacherClassesNameIdInfo(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SpTeacherClassesNameIdInfo?> {
            return arrayOfNulls(size)
        }
    }

}
