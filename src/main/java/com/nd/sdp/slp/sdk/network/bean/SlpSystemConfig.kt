/*
 * Parcelable holder for one global configuration entry, with six string fields that default to
 * empty strings. writeToParcel and CREATOR use the same field order. Any null read back from the
 * Parcel becomes an empty string, so a restored instance holds no nulls.
 */
package com.nd.sdp.slp.sdk.network.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Description：全局配置
 */

data class SlpSystemConfig(var config_key: String = "", var category: String = "",
                           var value: String = "", var remark: String = "", var create_date: String = "",
                           var update_date: String = ""): Parcelable {
    override fun describeContents()  = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(config_key)
            it.writeString(category)
            it.writeString(value)
            it.writeString(remark)
            it.writeString(create_date)
            it.writeString(update_date)
        }
    }

    companion object CREATOR : Parcelable.Creator<SlpSystemConfig> {
        /**
         * Reads must follow the write order from config_key through update_date, so adding or
         * reordering a field means changing both methods.
         */
        override fun createFromParcel(parcel: Parcel)=
                 SlpSystemConfig(parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: "")

        override fun newArray(size: Int): Array<SlpSystemConfig?> {
            return arrayOfNulls(size)
        }
    }
}
