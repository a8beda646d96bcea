/*
 * Carries the cmd, uri and tag_id body fields of a request, and parcels them as three strings in
 * that fixed order.
 */
package com.nd.android.slp.doubleteacher.network.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Body参数: cmd, uri, tag_id
 */
data class DtSdpNtfFrdReq(@SerializedName(value = "cmd")val cmd:String,
                          @SerializedName(value = "uri")val uri:String,
                          @SerializedName(value = "tag_id")val tagId:String
)
:Parcelable,Serializable{
    companion object{
        @JvmField
        val CREATOR = object :Parcelable.Creator<DtSdpNtfFrdReq>{
            override fun createFromParcel(parcel: Parcel): DtSdpNtfFrdReq {
                // Kotlin evaluates arguments left to right, so the three reads fill cmd, uri and
                // tagId in the order writeToParcel wrote them. The !! reflects that all three
                // properties are non-null.
                return DtSdpNtfFrdReq(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DtSdpNtfFrdReq?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmd)
        parcel.writeString(uri)
        parcel.writeString(tagId)
    }
}
