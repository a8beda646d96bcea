/*
 * Parcelable request body carrying a new mobile number and its code, both defaulting to empty
 * strings.
 */
package com.nd.slp.sdk.networkx.data

import android.os.Parcel
import android.os.Parcelable

data class UpdateMobileBody constructor(var new_mobile: String = "",
                                        var mobile_code: String = "") : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(new_mobile)
        parcel.writeString(mobile_code)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateMobileBody> {
        override fun createFromParcel(parcel: Parcel): UpdateMobileBody {
            // Arguments are read in the order writeToParcel wrote them: new_mobile first, then
            // mobile_code.
            return UpdateMobileBody(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<UpdateMobileBody?> {
            return arrayOfNulls(size)
        }
    }
}
