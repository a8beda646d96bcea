/*
 * Wraps a page of friend beans together with a total count, parsed by Gson from total and items
 * and also passed between Android components as a Parcelable. The parcel holds total, then the
 * item count, then each SdpFriendBean as written by its own writeToParcel. CREATOR reads that same
 * sequence back in order.
 */
package com.nd.sdp.component.slp.student.network.resp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.nd.sdp.component.slp.student.network.entity.SdpFriendBean
import java.io.Serializable
import java.util.ArrayList

data class SdpFriendItemsResp(
        @SerializedName("total")
        val total: Int,
        @SerializedName("items")
        val items: List<SdpFriendBean>
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        // size followed by each bean, without per-item markers
        parcel.writeInt(items.size)
        for (bean in items) {
            bean.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SdpFriendItemsResp> {
            override fun createFromParcel(parcel: Parcel): SdpFriendItemsResp {
                val total = parcel.readInt()
                // The count read here drives the loop. For example, a written size of 3 reads
                // exactly three beans, and a size of 0 yields an empty list.
                var size = parcel.readInt()
                val list = ArrayList<SdpFriendBean>(size)
                while (size != 0) {
                    list.add(SdpFriendBean.CREATOR.createFromParcel(parcel) as SdpFriendBean)
                    size--
                }
                return SdpFriendItemsResp(total, list)
            }

            override fun newArray(size: Int): Array<SdpFriendItemsResp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
