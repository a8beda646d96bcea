/*
 * Pairs a list of range ids with a range type, which defaults to "class". Both use Gson key names
 * and can be parcelled. The list is written first and the type second, and the `Parcel`
 * constructor reads them in the same order.
 */
package com.nd.slp.exam.teacher.network.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaperPublishCheckRangePostData(
    @SerializedName("range_ids")
    val rangeIds: List<String> = emptyList(),
    @SerializedName("range_type")
    val rangeType: String = "class"
) : Parcelable {
    /**
     * `createStringArrayList` rebuilds what `writeStringList` stored, and `readString` then takes
     * the type. The `!!` relies on `rangeType` being non-null when it was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList() as List<String>,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // `writeStringList` stores the list length followed by each string, which
        // `createStringArrayList` reads back in order.
        parcel.writeStringList(rangeIds)
        parcel.writeString(rangeType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaperPublishCheckRangePostData> {
        override fun createFromParcel(parcel: Parcel): PaperPublishCheckRangePostData {
            return PaperPublishCheckRangePostData(parcel)
        }

        override fun newArray(size: Int): Array<PaperPublishCheckRangePostData?> {
            return arrayOfNulls(size)
        }
    }

}
