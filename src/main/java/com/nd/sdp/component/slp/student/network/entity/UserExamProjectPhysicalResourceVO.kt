/*
 * Describes one resource entry with an optional progress value and passes it between Android
 * components as a Parcelable, writing and reading its six fields in one fixed order.
 */
package com.nd.sdp.component.slp.student.network.entity

import android.os.Parcel
import android.os.Parcelable

data class UserExamProjectPhysicalResourceVO(
        val id: String?,
        val title: String?,
        val progress: Float?,
        val cover: String?,
        val origin: String?,
        val course: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // Only progress needs an int flag, 1 for present and 0 for null, since writeFloat cannot
        // carry null while writeString accepts it.
        if (progress != null) {
            parcel.writeInt(1)
            parcel.writeFloat(progress)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(cover)
        parcel.writeString(origin)
        parcel.writeString(course)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserExamProjectPhysicalResourceVO> = object : Parcelable.Creator<UserExamProjectPhysicalResourceVO> {
            override fun createFromParcel(parcel: Parcel): UserExamProjectPhysicalResourceVO? {
                 // Arguments are evaluated left to right, so the reads follow the write order. A
                 // flag of 0 makes progress null and skips the float.
                 return  UserExamProjectPhysicalResourceVO (
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UserExamProjectPhysicalResourceVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
