/*
 * Request body for creating a user tag, sent by Gson as tag_type and tag_value. tagType defaults
 * to "custom" when no type is given. The Parcelable code writes the type and then the value, and
 * the private constructor reads them back in that order.
 */
package com.nd.slp.student.exam.network.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserTagForCreate(
        @SerializedName("tag_type")
        val tagType: String = "custom",
        @SerializedName("tag_value")
        val tagValue: String
) : Parcelable
{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagType)
        parcel.writeString(tagValue)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserTagForCreate> {
            override fun createFromParcel(parcel: Parcel): UserTagForCreate {
                return UserTagForCreate(parcel)
            }

            override fun newArray(size: Int): Array<UserTagForCreate?> {
                return arrayOfNulls(size)
            }
        }
    }

    // The !! assertions throw a NullPointerException if either string reads back as null. Both
    // properties are non-null when written, so any parcel written by writeToParcel reads back
    // without error.
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)
}
