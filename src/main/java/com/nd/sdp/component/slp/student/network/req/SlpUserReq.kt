/*
 * Holds a single sex value for a user request and lets it cross Android component boundaries as a
 * Parcelable. Unlike the other request classes here, it is not Serializable and carries no Gson
 * key annotation.
 */
package com.nd.sdp.component.slp.student.network.req

import android.os.Parcel
import android.os.Parcelable

data class SlpUserReq(
        /**
         * 性别
         */
        val sex: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlpUserReq> {
            override fun createFromParcel(parcel: Parcel): SlpUserReq {
                return SlpUserReq(parcel.readString())
            }

            override fun newArray(size: Int): Array<SlpUserReq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
