/*
 * Two nullable strings named for Gson and made Parcelable by hand: writeToParcel writes id then
 * date, and Creator.createFromParcel reads them back in that same order into the constructor.
 */
package com.nd.slp.student.exam.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 一份周报：标识与日期
 */
data class WeeklyReportBean(@SerializedName("id") val id: String?, @SerializedName("date") val date: String?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeeklyReportBean> = Creator()
    }

    class Creator : Parcelable.Creator<WeeklyReportBean> {
        override fun createFromParcel(source: Parcel): WeeklyReportBean = WeeklyReportBean(source.readString(), source.readString())

        override fun newArray(size: Int): Array<WeeklyReportBean?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(date)
    }
}
