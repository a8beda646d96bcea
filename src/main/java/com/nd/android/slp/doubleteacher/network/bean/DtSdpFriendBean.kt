/*
 * Holds one friend record that Gson builds from the JSON keys named in SerializedName. It is
 * Parcelable and Serializable, so it can be passed through Android bundles. writeToParcel and
 * createFromParcel must handle the fields in the same order. Each nullable Int is stored as a
 * presence flag, followed by its value only when the flag is 1.
 */
package com.nd.android.slp.doubleteacher.network.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DtSdpFriendBean(
    /**Conversation ID*/
    @SerializedName("conv_id") val convId: String?,
    @SerializedName("description") val description: String?,
    /**粉丝数*/
    @SerializedName("fans") val fans: Int?,
    /**关注数*/
    @SerializedName("follows") val follows: Int?,
    @SerializedName("full_sequencer") val fullSequencer: String?,
    /**亲密度*/
    @SerializedName("intimacy") val intimacy: Int?,
    @SerializedName("simple_sequencer") val simpleSequencer: String?,
    /**Friend Tag, apply to /v0.1/tags API*/
    @SerializedName("tag_id") val tagId: Int?,
    /**课友URI*/
    @SerializedName("uri") val uri: String?,
    /**用户ID*/
    @SerializedName("user_id") val userId: String?
) : Parcelable, Serializable {
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(convId)
            writeString(description)
            // With fans = 5 this writes 1 then 5, and with fans = null it writes only 0. Strings
            // need no flag because writeString takes null directly.
            if (fans != null) {
                writeInt(1)
                writeInt(fans)
            } else {
                writeInt(0)
            }
            if (follows != null) {
                writeInt(1)
                writeInt(follows)
            } else {
                writeInt(0)
            }
            writeString(fullSequencer)
            if (intimacy != null) {
                writeInt(1)
                writeInt(intimacy)
            } else {
                writeInt(0)
            }
            writeString(simpleSequencer)
            if (tagId != null) {
                writeInt(1)
                writeInt(tagId)
            } else {
                writeInt(0)
            }
            writeString(uri)
            writeString(userId)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android's Parcel looks for
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DtSdpFriendBean> =
            object : Parcelable.Creator<DtSdpFriendBean> {
                // Kotlin evaluates arguments left to right, so each "flag, then value" read
                // consumes two ints in the order they were written. Changing the order here or in
                // writeToParcel alone would shift every later field.
                override fun createFromParcel(`in`: Parcel): DtSdpFriendBean {
                    return DtSdpFriendBean(
                        `in`.readString(),
                        `in`.readString(),
                        if (`in`.readInt() != 0) `in`.readInt() else null,
                        if (`in`.readInt() != 0) `in`.readInt() else null,
                        `in`.readString(),
                        if (`in`.readInt() != 0) `in`.readInt() else null,
                        `in`.readString(),
                        if (`in`.readInt() != 0) `in`.readInt() else null,
                        `in`.readString(),
                        `in`.readString()
                    )
                }

                // Returns an array of the given size filled with nulls.
                override fun newArray(size: Int): Array<DtSdpFriendBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
