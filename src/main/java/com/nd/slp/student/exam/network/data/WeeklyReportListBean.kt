/*
 * Holds a total count and a list of WeeklyReportBean items, named for JSON by their serialized
 * names, and passes them between Android components as a Parcelable. writeToParcel writes total,
 * then the item count, then each item inline, and Creator.createFromParcel reads them back in that
 * same order.
 */
package com.nd.slp.student.exam.network.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 周报列表
 */
data class WeeklyReportListBean(@SerializedName("total") val total: Int, @SerializedName("items") val items: MutableList<WeeklyReportBean>): Parcelable {

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<WeeklyReportListBean> = Creator()
    }

    class Creator : Parcelable.Creator<WeeklyReportListBean> {
        /**
         * The second int read sets how many items follow, so a count of zero yields an empty list.
         */
        override fun createFromParcel(source: Parcel): WeeklyReportListBean = WeeklyReportListBean(
                source.readInt(),
                Array(source.readInt()) { WeeklyReportBean.CREATOR.createFromParcel(source) }.toMutableList()
        )

        override fun newArray(size: Int): Array<WeeklyReportListBean?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int =0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(total)
            writeInt(items.size)
            items.forEach{
                it.writeToParcel(this,0);
            }
        }
    }
}
