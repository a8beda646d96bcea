/*
 * Holds one student's id and name, mapped from JSON by Gson and passed between Android components
 * as a Parcelable. The id is written before the name, and the creator reads them in that order.
 */
package com.nd.sdp.component.slp.health.network.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SpClassExamStudent(
    @SerializedName("student_id")
    var student_id: String,
    @SerializedName("student_name")
    var student_name: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(student_id)
        parcel.writeString(student_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SpClassExamStudent> {
        override fun createFromParcel(parcel: Parcel): SpClassExamStudent {
            // !! throws NullPointerException if either string read back is null. Swapping the two
            // reads would swap id and name.
            return SpClassExamStudent(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SpClassExamStudent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpClassExamStudent> = Creator()
    }

}
