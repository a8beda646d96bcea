/*
 * Carries the list of user uris sent as the "uris" request body field, and parcels it as a single
 * Parcel string list.
 */
package com.nd.android.slp.doubleteacher.network.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Body参数: "uris" 用户 uri 列表
 */
data class DtSdpFriendsReq(
    @SerializedName("uris")val uris:List<String>
)
:Parcelable,Serializable{
    companion object{
        @JvmField
        val CREATOR = object :Parcelable.Creator<DtSdpFriendsReq>{
            override fun createFromParcel(parcel: Parcel): DtSdpFriendsReq {
                // createStringArrayList reads back what writeStringList wrote, and the !! matches
                // the non-null uris property.
                return DtSdpFriendsReq(parcel.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<DtSdpFriendsReq?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(uris)
    }


}
