/*
 * Holds one paper-bank draw entry as six strings: paper id, exam id, title, course, start date and
 * end date. The annotated properties map to snake_case JSON keys, while title and course use their
 * property names as keys. writeToParcel writes the six strings in declaration order and the Parcel
 * constructor reads them back by position, so reordering one method without the other would shift
 * values between properties.
 */
package com.nd.slp.student.exam.network.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaperBankDrawData(
        @SerializedName("paper_id")
        val paperId: String = "",
        @SerializedName("exam_id")
        val examId: String = "",
        val title: String = "",
        val course: String = "",
        @SerializedName("start_date")
        val startDate: String = "",
        @SerializedName("end_date")
        val endDate: String = ""
) : Parcelable {
    /**
     * Reads are positional, so the sixth string read becomes endDate.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paperId)
        parcel.writeString(examId)
        parcel.writeString(title)
        parcel.writeString(course)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaperBankDrawData> {
        override fun createFromParcel(parcel: Parcel): PaperBankDrawData {
            return PaperBankDrawData(parcel)
        }

        override fun newArray(size: Int): Array<PaperBankDrawData?> {
            return arrayOfNulls(size)
        }
    }

}
