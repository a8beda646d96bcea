/*
 * Carries a list of URI strings as a request body. Gson serializes it under the key uris, and it
 * can pass between Android components as a Parcelable whose parcel holds only that string list.
 */
package com.nd.sdp.component.slp.student.network.req

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SdpFriendsReq(
        /**
         * URI列表
         */
        @SerializedName("uris")
        val uris: List<String>
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(uris)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SdpFriendsReq> {
            override fun createFromParcel(parcel: Parcel): SdpFriendsReq {
                // Reads back the one string list that writeToParcel wrote, so the read and the
                // write must stay matched.
                return SdpFriendsReq(parcel.createStringArrayList())
            }

            override fun newArray(size: Int): Array<SdpFriendsReq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
