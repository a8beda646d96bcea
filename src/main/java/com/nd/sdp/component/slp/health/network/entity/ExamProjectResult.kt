/*
 * Carries one exam project result mapped by Gson, with a nullable numeric id, a name and the raw
 * result text, and makes it Parcelable by writing those three values in a fixed order that the
 * Parcel constructor reads back the same way.
 */
package com.nd.sdp.component.slp.health.network.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 考试项目结果
 */
data class ExamProjectResult(
        @SerializedName("exam_project_id")
        val examProjectId: Int?,

        @SerializedName("exam_project_name")
        val examProjectName: String?,

        @SerializedName("original_result")
        var originalResult: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            },
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no nullable int, so a 1 or 0 flag comes first and the value follows only
        // after 1; a null id writes just 0 before the two strings.
        if (examProjectId != null) {
            parcel.writeInt(1)//有值
            parcel.writeInt(examProjectId)
        } else {
            parcel.writeInt(0)//没有值
        }
        parcel.writeString(examProjectName)
        parcel.writeString(originalResult)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExamProjectResult> {
        override fun createFromParcel(parcel: Parcel): ExamProjectResult {
            return ExamProjectResult(parcel)
        }

        override fun newArray(size: Int): Array<ExamProjectResult?> {
            return arrayOfNulls(size)
        }
    }
}
