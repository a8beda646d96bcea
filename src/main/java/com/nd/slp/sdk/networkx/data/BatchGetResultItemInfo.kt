/*
 * Pairs an HTTP status string with an optional Parcelable result of any type for Parcel transfer.
 */
package com.nd.slp.sdk.networkx.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class BatchGetResultItemInfo<A : Parcelable>(
    var http_status: String = "",
    val result: A? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(http_status)
        // writeParcelable records the result's class name before its contents, so the reader can
        // rebuild it without knowing A; null writes a null marker.
        dest.writeParcelable(result, flags)
    }

    companion object CREATOR : Parcelable.Creator<BatchGetResultItemInfo<*>> {
        override fun createFromParcel(parcel: Parcel): BatchGetResultItemInfo<*> {
            // The result's class is resolved with this class's loader, and the item comes back
            // star-projected, so callers cast result.
            return BatchGetResultItemInfo(parcel.readString(), parcel.readParcelable(BatchGetResultItemInfo::class.java.classLoader) as Parcelable?)
        }

        override fun newArray(size: Int): Array<BatchGetResultItemInfo<*>?> {
            return arrayOfNulls(size)
        }
    }
}
