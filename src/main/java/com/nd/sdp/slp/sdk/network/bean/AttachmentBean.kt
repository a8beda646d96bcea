/*
 * Carries an attachment's id, file name, size and URL and makes it Parcelable: writeToParcel
 * flattens the four fields, and the nested Creator, published through CREATOR, rebuilds an
 * instance from them.
 */
package com.nd.sdp.slp.sdk.network.bean

import android.os.Parcel
import android.os.Parcelable

data class AttachmentBean(
    var id: String = "",
    var source_file_name: String = "",
    var size: Int = 0,
    var url: String = ""
) : Parcelable {

    class Creator : android.os.Parcelable.Creator<AttachmentBean> {
        /**
         * Null strings read back as empty strings, matching the constructor defaults.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Read order must match writeToParcel: id, source_file_name, size, url. Any change
            // must be made in both places.
            AttachmentBean(readString() ?: "", readString() ?: "", readInt(), readString() ?: "")
        }

        override fun newArray(size: Int): Array<AttachmentBean?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(source_file_name)
        parcel.writeInt(size)
        parcel.writeString(url)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which the Android Parcelable lookup
         * needs.
         */
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<AttachmentBean> = AttachmentBean.Creator()
    }
}
