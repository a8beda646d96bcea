/*
 * Carries a mutable list of URL strings through an Android Parcel, writing it with writeStringList
 * and rebuilding it as an ArrayList with createStringArrayList, a pair that must stay matched.
 */
package com.nd.slp.sdk.networkx.data

import android.os.Parcel
import android.os.Parcelable

data class BatchGetBodyBean(
    var urls: MutableList<String> = mutableListOf()
) : Parcelable {
    override fun describeContents(): Int  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(urls)
    }

    companion object CREATOR : Parcelable.Creator<BatchGetBodyBean> {
        override fun createFromParcel(parcel: Parcel): BatchGetBodyBean {
            return BatchGetBodyBean(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<BatchGetBodyBean?> {
            return arrayOfNulls(size)
        }

    }
}
