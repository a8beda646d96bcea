/*
 * Carries one boolean read from the JSON key `same_range` and parcels it as a single int. The
 * constructor reads back the int that `writeToParcel` writes.
 */
package com.nd.slp.exam.teacher.network.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaperPublishCheckData(
    @SerializedName("same_range")
    val isSameRange: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // True is written as 1 and false as 0; the constructor maps any nonzero int back to true.
        parcel.writeInt(if (isSameRange) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaperPublishCheckData> {
        override fun createFromParcel(parcel: Parcel): PaperPublishCheckData {
            return PaperPublishCheckData(parcel)
        }

        override fun newArray(size: Int): Array<PaperPublishCheckData?> {
            return arrayOfNulls(size)
        }
    }
}
