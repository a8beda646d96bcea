/*
 * Gson-mapped record for a module switch, holding a message, open and stop date strings and a
 * turnOff flag. It can travel in a Parcel or through Java serialization. writeToParcel and CREATOR
 * share a fixed order: four strings, then the flag.
 */
package com.nd.slp.sdk.networkx.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SwitchVO constructor(@SerializedName("message") val message: String,
                     @SerializedName("module") val module: String,
                     @SerializedName("open_date") val openDate: String,
                     @SerializedName("stop_date") val stopDate: String,
                     @SerializedName("turn_off") val turnOff: Boolean) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(module)
        parcel.writeString(openDate)
        parcel.writeString(stopDate)
        // The flag is stored as an int, with true written as 1 and false as 0. On reading, any
        // non-zero value counts as true.
        parcel.writeInt(if (turnOff) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SwitchVO> {
        override fun createFromParcel(parcel: Parcel): SwitchVO {
            return SwitchVO(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SwitchVO?> {
            return arrayOfNulls(size)
        }
    }
}
