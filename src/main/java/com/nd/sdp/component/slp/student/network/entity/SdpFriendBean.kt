/*
 * Holds one friend record parsed from JSON through its SerializedName keys and lets it move
 * between Android components as a Parcelable or through Java serialization. A Parcel is read back
 * in sequence without field names, so writeToParcel and createFromParcel must handle the fields in
 * the same order. Nullable Int fields carry a presence flag so that null survives the round trip.
 */
package com.nd.sdp.component.slp.student.network.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so absent JSON keys show up as null instead of a default value.
 */
data class SdpFriendBean(@SerializedName("conv_id") val convId: String?,
                         @SerializedName("description") val description: String?,
                         @SerializedName("fans") val fans: Int?,
                         @SerializedName("follows") val follows: Int?,
                         @SerializedName("full_sequencer") val fullSequencer: String?,
                         @SerializedName("intimacy") val intimacy: Int?,
                         @SerializedName("simple_sequencer") val simpleSequencer: String?,
                         @SerializedName("tag_id") val tagId: Int?,
                         @SerializedName("uri") val uri: String?,
                         @SerializedName("user_id") val userId: String?) : Parcelable, Serializable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // writeString stores null by itself, so the String fields need no presence flag.
            writeString(convId)
            writeString(description)
            // Writes the flag 1 and then the value, or only 0 when null. For example, fans = 12
            // writes 1, 12 and null writes 0, which is what the readInt checks in createFromParcel
            // expect.
            fans?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            follows?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(fullSequencer)
            intimacy?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(simpleSequencer)
            tagId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(uri)
            writeString(userId)
        }
    }

    /**
     * Named CREATOR because Android looks up a creator by that name when unparceling this class.
     */
    companion object CREATOR : Parcelable.Creator<SdpFriendBean> {
        override fun createFromParcel(parcel: Parcel): SdpFriendBean {
            // Nullable ints are stored as a presence flag followed by the value
            return SdpFriendBean(parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * Used when an array of beans is read from a Parcel; each slot starts as null.
         */
        override fun newArray(size: Int): Array<SdpFriendBean?> {
            return arrayOfNulls(size)
        }
    }

}
