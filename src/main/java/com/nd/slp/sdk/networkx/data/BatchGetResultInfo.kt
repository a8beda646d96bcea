/*
 * Wraps a list of per-item batch results for JSON decoding, where unknown properties are ignored,
 * and for Parcel transfer. The list size is written first, and each item then writes and reads
 * itself through its own creator.
 */
package com.nd.slp.sdk.networkx.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class BatchGetResultInfo(
    var results: MutableList<BatchGetResultItemInfo<*>> = mutableListOf()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(results.size)
        results.forEach {
            it.writeToParcel(dest, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<BatchGetResultInfo> {
        override fun createFromParcel(parcel: Parcel): BatchGetResultInfo {
            return BatchGetResultInfo().apply {
                results = mutableListOf()
                val len = parcel.readInt()
                // A length of 0 gives the empty range 1..0, leaving results empty.
                for (i in 1..len) {
                    results.add(BatchGetResultItemInfo.createFromParcel(parcel))
                }
            }
        }

        override fun newArray(size: Int): Array<BatchGetResultInfo?> {
            return arrayOfNulls(size)
        }
    }
}
