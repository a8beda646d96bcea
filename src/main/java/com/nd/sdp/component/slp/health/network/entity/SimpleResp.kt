/*
 * Carries an optional boolean result and an optional message through an Android Parcel.
 * writeToParcel and Creator.createFromParcel must keep the same order: a presence flag, the result
 * if present, then the message.
 */
package com.nd.sdp.component.slp.health.network.entity

import android.os.Parcel
import android.os.Parcelable

data class SimpleResp(
    val result: Boolean?,
    val message: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag tells whether the nullable result value follows
        if (result != null) {
            parcel.writeInt(1)
            // For example, true writes 1,1 and false writes 1,0, while null writes only 0, so the
            // reader skips the second int.
            parcel.writeInt(if (result) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(message)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<SimpleResp> {
        override fun createFromParcel(parcel: Parcel) =
            SimpleResp(
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()
            )

        override fun newArray(size: Int): Array<SimpleResp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleResp> = Creator()
    }
}
