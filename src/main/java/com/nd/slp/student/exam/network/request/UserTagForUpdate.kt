/*
 * Request body for updating a user tag, carrying only the new value under the JSON key tag_value.
 * Its Parcelable form is a single string, written by writeToParcel and read back by the private
 * constructor.
 */
package com.nd.slp.student.exam.network.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserTagForUpdate constructor(
        @SerializedName("tag_value")
        val tagValue: String
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagValue)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserTagForUpdate> {
            override fun createFromParcel(parcel: Parcel): UserTagForUpdate {
                return UserTagForUpdate(parcel)
            }

            override fun newArray(size: Int): Array<UserTagForUpdate?> {
                return arrayOfNulls(size)
            }
        }
    }

    // The !! assertion throws if the string reads back as null, which cannot happen for a parcel
    // written by writeToParcel.
    private constructor(parcel: Parcel) : this(parcel.readString()!!)
}
