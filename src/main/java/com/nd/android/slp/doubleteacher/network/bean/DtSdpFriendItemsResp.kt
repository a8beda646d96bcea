/*
 * Holds a total count and a list of friend beans mapped by Gson from the "total" and "items" keys,
 * and lets them travel through an Android Parcel or Java serialization. writeToParcel and CREATOR
 * must agree on one layout: the total, then the list size, then each bean in order.
 */
package com.nd.android.slp.doubleteacher.network.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DtSdpFriendItemsResp(
    // 全部数量
    @SerializedName(value = "total") val total: Int,
    @SerializedName(value = "items") val items: List<DtSdpFriendBean>
):Parcelable,Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        // The size prefix tells the reader how many beans follow. With a total of 50 and three
        // items, the parcel holds 50, 3, then three beans.
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel,0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DtSdpFriendItemsResp> {
            override fun createFromParcel(parcel: Parcel): DtSdpFriendItemsResp {
                val total = parcel.readInt()
                val subCouund = parcel.readInt()
                val subItems = mutableListOf<DtSdpFriendBean>()
                for (i in 0 until subCouund){
                    subItems.add(DtSdpFriendBean.CREATOR.createFromParcel(parcel))
                }
                return DtSdpFriendItemsResp(total,subItems)
            }

            override fun newArray(size: Int): Array<DtSdpFriendItemsResp?> {
                return arrayOfNulls(size)
            }
        }
    }

}
