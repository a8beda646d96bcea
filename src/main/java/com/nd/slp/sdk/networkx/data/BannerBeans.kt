/*
 * Holds a count and a list of banner records and moves them through an Android Parcel. The outer
 * writer puts the count, then the list size, then each record's ten strings back to back with no
 * type marker. The outer creator reads them back in exactly that order through the nested creator,
 * so the field order in both nested methods must stay in step.
 */
package com.nd.slp.sdk.networkx.data

import android.os.Parcel
import android.os.Parcelable

data class BannerBeans(
    var total: Int=0, var items: List<BannerBean> = emptyList()):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(total)
        // The size is written apart from total so the reader knows how many records follow; total
        // is not checked against it.
        dest.writeInt(items.size)
        for (i in items) {
            i.writeToParcel(dest, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<BannerBeans> {
        override fun createFromParcel(parcel: Parcel): BannerBeans {
            val readInt = parcel.readInt()
            val len = parcel.readInt()
            val l = mutableListOf<BannerBean>()
            // For a size of 0 the range 1..0 is empty and the list stays empty; for a size of 3
            // the loop reads three records.
            for (i in 1..len) {
                l.add(BannerBean.createFromParcel(parcel))
            }
            return BannerBeans(readInt, l)
        }

        override fun newArray(size: Int): Array<BannerBeans?> {
            return arrayOfNulls(size)
        }
    }

    data class BannerBean(
        var banner_id: String = "", var banner_type: String = "", var create_time: String = "",
        var mobile_picture: String = "", var mobile_picture_url: String = "",
        var mobile_url: String = "", var title: String = "",
        var web_picture: String = "", var web_picture_url: String = "",
        var web_url: String = ""
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(banner_id)
            dest.writeString(banner_type)
            dest.writeString(create_time)
            dest.writeString(mobile_picture)
            dest.writeString(mobile_picture_url)
            dest.writeString(mobile_url)
            dest.writeString(title)
            dest.writeString(web_picture)
            dest.writeString(web_picture_url)
            dest.writeString(web_url)
        }

        companion object CREATOR : Parcelable.Creator<BannerBean> {
            override fun createFromParcel(parcel: Parcel): BannerBean {
                // Arguments are read in the order writeToParcel wrote them, which matches the
                // constructor's parameter order.
                return BannerBean(parcel.readString(), parcel.readString(),
                parcel.readString(),parcel.readString(),parcel.readString(),
                parcel.readString(), parcel.readString(),
                parcel.readString(),parcel.readString(),
                parcel.readString())
            }

            override fun newArray(size: Int): Array<BannerBean?> {
                return arrayOfNulls(size)
            }
        }

    }

}
