/*
 * Gson-mapped record that can also travel in a Parcel: the secondary constructor reads the fields
 * in the same order writeToParcel writes them, and CREATOR hands that constructor to the platform.
 */
package com.nd.slp.student.exam.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 用户标签Data（错题本名称）
 */
data class UserTagData(
    @SerializedName("user_tag_id")
    val userTagId: String,
    @SerializedName("tag_type")
    val tagType: String?,
    @SerializedName("tag_value")
    val tagValue: String?,
    @SerializedName("sys")
    val sys: Boolean?
) : Parcelable {

    /**
     * userTagId has a non-null type, so a null string read back falls back to the empty string
     * instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userTagId)
        parcel.writeString(tagType)
        parcel.writeString(tagValue)
        // The nullable Boolean goes out as a presence flag followed by the value only when
        // present: true writes 1,1; false writes 1,0; null writes 0. The constructor reads the
        // flag first and reads a second int only when the flag is nonzero.
        if (sys != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (sys) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserTagData> {
        override fun createFromParcel(parcel: Parcel): UserTagData {
            return UserTagData(parcel)
        }

        override fun newArray(size: Int): Array<UserTagData?> {
            return arrayOfNulls(size)
        }
    }
}
