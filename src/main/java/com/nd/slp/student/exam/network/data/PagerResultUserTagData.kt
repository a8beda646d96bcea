/*
 * Holds one page of user tags, a total and a list of UserTagData. It flattens the page to a Parcel
 * as the total, then the list size, then each tag in list order, and the Parcel constructor reads
 * the same sequence back.
 */
package com.nd.slp.student.exam.network.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 标签分页
 */
data class PagerResultUserTagData(
        @SerializedName("total")
        val total: Int,
        @SerializedName("items")
        val items: List<UserTagData>
) : Parcelable {
    /**
     * Neither field carries a null flag, so both are always written; an empty list is stored as a
     * count of 0 and read back as an empty list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            mutableListOf<UserTagData>().also { itemList ->
                repeat(parcel.readInt()) {
                    itemList.add(UserTagData.CREATOR.createFromParcel(parcel))
                }
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PagerResultUserTagData> {
        override fun createFromParcel(parcel: Parcel): PagerResultUserTagData {
            return PagerResultUserTagData(parcel)
        }

        override fun newArray(size: Int): Array<PagerResultUserTagData?> {
            return arrayOfNulls(size)
        }
    }

}
