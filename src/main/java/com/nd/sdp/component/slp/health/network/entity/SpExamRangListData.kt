/*
 * Wraps a nullable list of exam ranges so it can be passed as one Parcelable. A null list is
 * written as 0; otherwise the list is written as 1, the element count and each SpExamRangeData
 * inline, the same layout as the range section of SpExamInfoData.
 */
package com.nd.sdp.component.slp.health.network.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Description: 考试范围列表
 */
data class SpExamRangListData(
        val range: List<SpExamRangeData>?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (range != null) {
            parcel.writeInt(1)
            parcel.writeInt(range.size)
            for (one in range) {
                one.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SpExamRangListData> {
        override fun createFromParcel(parcel: Parcel): SpExamRangListData {
            var range: MutableList<SpExamRangeData>? = null
            if (parcel.readInt() != 0) {
                // An empty list was written as 1 then 0, so it reads back as an empty list rather
                // than null.
                val size = parcel.readInt()
                range = ArrayList<SpExamRangeData>(size)
                for (index in 0 until size) {
                    range.add(SpExamRangeData.createFromParcel(parcel))
                }
            }
            return SpExamRangListData(range)
        }

        override fun newArray(size: Int): Array<SpExamRangListData?> {
            return arrayOfNulls(size)
        }
    }
}
