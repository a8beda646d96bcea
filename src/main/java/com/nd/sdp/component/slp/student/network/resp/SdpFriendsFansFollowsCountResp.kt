/*
 * Holds per-user follow and fan counts parsed by Gson from items, with each entry keyed by
 * user_id. The outer list and each Item's counts are all nullable, so the parcel format puts an
 * int flag in front of every nullable value: 1 means present and 0 means absent. The outer
 * writeToParcel hands each entry to Item.writeToParcel, and the outer CREATOR calls Item.CREATOR
 * for each one, so the two encodings must stay in step.
 */
package com.nd.sdp.component.slp.student.network.resp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class SdpFriendsFansFollowsCountResp(
                                          /**
                                           * 用户信息集
                                           */
                                          @SerializedName("items")
                                          val items: List<Item>?
) : Parcelable, Serializable {
    data class Item(
            @SerializedName("user_id")
            val userId: String?,
            @SerializedName("follows")
            val follows: Int?,
            @SerializedName("fans")
            val fans: Int?
    ) : Parcelable, Serializable {

        /**
         * Each item is laid out as the userId string, then a flag and value for follows, then a
         * flag and value for fans. For example, follows=5 with fans=null writes flag 1, the value
         * 5, then flag 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(userId)
            if (follows != null) {
                parcel.writeInt(1)
                parcel.writeInt(follows)
            } else {
                parcel.writeInt(0)
            }
            if (fans != null) {
                parcel.writeInt(1)
                parcel.writeInt(fans)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Item> {
                override fun createFromParcel(parcel: Parcel): Item {
                    // Arguments are evaluated left to right, so each flag is read immediately
                    // before its value. A 0 flag skips the value read and produces null.
                    return Item(
                            parcel.readString(),
                            if (parcel.readInt() != 0) parcel.readInt() else null,
                            if (parcel.readInt() != 0) parcel.readInt() else null
                    )
                }

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A null list writes only the 0 flag. An empty list writes the 1 flag, then a size of 0, and
     * no items.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = items
        if (data != null) {
            parcel.writeInt(1)
            parcel.writeInt(data.size);
            for (item in data) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SdpFriendsFansFollowsCountResp> {
            override fun createFromParcel(parcel: Parcel): SdpFriendsFansFollowsCountResp {
                // presence flag, then size and the items themselves
                val list: ArrayList<Item>?
                if (parcel.readInt() != 0) {
                    // The size counts down to zero. Reading back a list that was written as null
                    // gives null, not an empty list, so callers can still tell the two cases
                    // apart.
                    var size = parcel.readInt()
                    list = ArrayList(size)
                    while (size != 0) {
                        list.add(Item.CREATOR.createFromParcel(parcel))
                        size--
                    }
                } else {
                    list = null
                }
                return SdpFriendsFansFollowsCountResp(list)
            }

            override fun newArray(size: Int): Array<SdpFriendsFansFollowsCountResp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
