/*
 * Holds a resource id and its origin as a Parcelable value, whose parcel layout is set by
 * writeToParcel and CREATOR together.
 */
package com.nd.sdp.slp.common.model

import android.os.Parcel
import android.os.Parcelable

data class WebResourceBean(val id: String = "",
                           val origin: String = "")  : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id is written before origin, and createFromParcel reads the two strings back in that
        // order, so both sides must change together.
        parcel.writeString(id)
        parcel.writeString(origin)
    }
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WebResourceBean> = object : Parcelable.Creator<WebResourceBean> {
            override fun createFromParcel(parcel: Parcel): WebResourceBean {
                return WebResourceBean(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<WebResourceBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
