/*
 * Builds the request body for a friend notification, holding a command, a target uri and a tag id
 * that Gson serializes under cmd, uri and tag_id. Because cmd defaults to
 * NTF_FRD_WITHOUT_APPROVAL, callers normally pass only uri and tagId.
 */
package com.nd.sdp.component.slp.student.network.req

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SdpNtfFrdReq(
        /**
         * NTF_FRD_WITHOUT_APPROVAL
         */
        @SerializedName("cmd")
        val cmd: String = "NTF_FRD_WITHOUT_APPROVAL",
        /**
         * 要推动给谁
         */
        @SerializedName("uri")
        val uri: String,
        /**
         *通知对方加你的tag_Id
         */
        @SerializedName("tag_id")
        val tagId: String
) : Parcelable, Serializable {

    /**
     * Writes the three strings in a fixed order: cmd, then uri, then tagId. createFromParcel reads
     * them back by position in that same order, so changing the order on one side requires
     * changing it on the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmd)
        parcel.writeString(uri)
        parcel.writeString(tagId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SdpNtfFrdReq> {
            override fun createFromParcel(parcel: Parcel): SdpNtfFrdReq {
                return SdpNtfFrdReq(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<SdpNtfFrdReq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
