/*
 * Wraps a single teacher_id in a Parcelable so it can be passed between components; the id
 * defaults to an empty string.
 */
package com.nd.sdp.slp.common.model

import android.os.Parcel
import android.os.Parcelable

data class WebTeacherDetailBean(val teacher_id: String = "")  : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is the only value in the parcel; createFromParcel reads this one string back and
        // hands it to the constructor.
        parcel.writeString(teacher_id)
    }
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WebTeacherDetailBean> = object : Parcelable.Creator<WebTeacherDetailBean> {
            override fun createFromParcel(parcel: Parcel): WebTeacherDetailBean {
                return WebTeacherDetailBean(parcel.readString())
            }

            override fun newArray(size: Int): Array<WebTeacherDetailBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
