/*
 * Gson-mapped wrapper for the "switchs" array that parcels the whole list at once. The count is
 * written first, then each SwitchVO writes its own fields. CREATOR rebuilds that many items
 * through SwitchVO.CREATOR, so both sides depend on SwitchVO's field order.
 */
package com.nd.slp.sdk.networkx.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SwitchVOList constructor(@SerializedName("switchs") val switchs: List<SwitchVO>) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(switchs.size)
        switchs.forEach { it.writeToParcel(parcel,0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SwitchVOList> {
        override fun createFromParcel(parcel: Parcel): SwitchVOList {
            // size followed by the items, written without null markers
            var size = parcel.readInt()
            val list = ArrayList<SwitchVO>(size)
            // With a count of 2 the loop runs twice, and with a count of 0 the list stays empty.
            while (size != 0) {
                list.add(SwitchVO.CREATOR.createFromParcel(parcel))
                size--
            }
            return SwitchVOList(list)
        }

        override fun newArray(size: Int): Array<SwitchVOList?> {
            return arrayOfNulls(size)
        }
    }
}
