package com.nd.slp.sdk.networkx.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Ntf friends.
 *
 *
 * @param cmd cmd type
 * @param uri user uri
 * @param tagId group id
 * */
data class SdpNtfFrdReq(
    //cmd	string	是	默认值NTF_FRD_WITHOUT_APPROVAL
    @SerializedName("cmd")
    val cmd: String = "NTF_FRD_WITHOUT_APPROVAL",

    //uri	string	是	对方用户的uri
    @SerializedName("uri")
    val uri: String,

    //tag_id	string	是	目标分组id
    @SerializedName("tag_id")
    val tagId: String

) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order cmd, uri, tagId must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmd)
        parcel.writeString(uri)
        parcel.writeString(tagId)
    }

    class Creator : Parcelable.Creator<SdpNtfFrdReq> {
        override fun createFromParcel(parcel: Parcel): SdpNtfFrdReq {
            // cmd is read back instead of taking its default, so a non-default command survives
            // parceling. The constructor needs all three values non-null, so !! throws if a null
            // string is read.
            val cmd = parcel.readString()!!
            val uri = parcel.readString()!!
            val tagId = parcel.readString()!!
            return SdpNtfFrdReq(cmd, uri, tagId)
        }

        override fun newArray(size: Int): Array<SdpNtfFrdReq?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SdpNtfFrdReq> = Creator()
    }
}
