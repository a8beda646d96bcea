/*
 * Holds the result of a paper-bank check: a boolean result, a status string, an exam id and a
 * type. It round-trips them through a Parcel in that field order.
 */
package com.nd.slp.student.exam.network.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaperBankCheckDrawData(
        @SerializedName("check_result")
        val checkResult: Boolean = true,
        @SerializedName("check_result_status")
        val checkResultStatus: String,
        @SerializedName("exam_id")
        val examId: String,
        @SerializedName("type")
        val type: String
) : Parcelable {
    /**
     * The boolean travels as an int written as 1 or 0, and any nonzero int reads back as true. The
     * three strings are non-null types, so each readString()!! throws only if the parcel's layout
     * differs from what writeToParcel produced.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (checkResult) 1 else 0)
        parcel.writeString(checkResultStatus)
        parcel.writeString(examId)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaperBankCheckDrawData> {
        override fun createFromParcel(parcel: Parcel): PaperBankCheckDrawData {
            return PaperBankCheckDrawData(parcel)
        }

        override fun newArray(size: Int): Array<PaperBankCheckDrawData?> {
            return arrayOfNulls(size)
        }
    }

}
