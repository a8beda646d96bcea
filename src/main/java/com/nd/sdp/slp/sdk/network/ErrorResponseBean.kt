/*
 * Holds the fields of a server error reply and lets them cross Android Parcel boundaries.
 * writeToParcel writes the six strings in declaration order, and CREATOR.createFromParcel reads
 * them back positionally in that same order, so the write and read sequences must always change
 * together.
 */
package com.nd.sdp.slp.sdk.network

import android.os.Parcel
import android.os.Parcelable

data class ErrorResponseBean(
        var host_id: String = "",
        var request_id: String = "",
        var server_time: String = "",
        var code: String = "UNKNOWN",
        var message: String = "",
        var detail: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(host_id)
        parcel.writeString(request_id)
        parcel.writeString(server_time)
        parcel.writeString(code)
        parcel.writeString(message)
        parcel.writeString(detail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorResponseBean> {
            // Each read is asserted non-null with !!, so a parcel with a null string in any of the
            // six slots throws rather than falling back to the constructor defaults.
            override fun createFromParcel(parcel: Parcel): ErrorResponseBean {
                return ErrorResponseBean(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ErrorResponseBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
