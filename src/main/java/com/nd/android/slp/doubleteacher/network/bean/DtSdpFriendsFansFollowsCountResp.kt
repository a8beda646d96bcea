/*
 * Holds per-user follows and fans counts mapped by Gson, and parcels them with a presence flag
 * before every nullable value so that null survives the round trip. The outer list and each Item
 * first write an int 1 or 0, and only then the value. The CREATOR readers consume the fields in
 * exactly the written order, so adding or reordering a field means changing both sides together.
 */
package com.nd.android.slp.doubleteacher.network.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DtSdpFriendsFansFollowsCountResp(
    @SerializedName("items") val items: List<Item>?
):Parcelable,Serializable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val sub_item_exist:Boolean = items!=null
        parcel.run {
            // A null list writes only the flag 0, while a list of two writes 1, 2, then two Item
            // records.
            writeInt(if (sub_item_exist) 1 else 0)
            if (sub_item_exist){
                writeInt(items!!.size)
                items.forEach { 
                    it.writeToParcel(parcel,0)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DtSdpFriendsFansFollowsCountResp> {
            override fun createFromParcel(parcel: Parcel): DtSdpFriendsFansFollowsCountResp {
                parcel.run {
                    
                    // Any nonzero flag counts as present, and the size is read only after that,
                    // mirroring the writer.
                    val sub_item_exist:Boolean = readInt()!=0
                    val subItems:MutableList<Item>? = if (sub_item_exist){
                        val sub_count = readInt()
                        mutableListOf<Item>().apply {
                            for (i in 0 until sub_count){
                                add(Item.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }else{
                        null
                    }
                    return DtSdpFriendsFansFollowsCountResp(subItems)
                }
            }

            override fun newArray(size: Int): Array<DtSdpFriendsFansFollowsCountResp?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One user's counts. All three fields are nullable, and each null is preserved through
     * parceling.
     */
    data class Item(
        @SerializedName("user_id") val userId: String?,
        @SerializedName("follows") val follows: Int?,
        @SerializedName("fans")val fans:Int?
    ):Parcelable,Serializable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                // writeString carries null by itself, so userId needs no separate flag.
                writeString(userId)
                val follows_exist = follows!=null
                // For follows 5 and fans null, the record after userId is 1, 5, 0.
                writeInt(if (follows_exist) 1 else 0)
                if (follows_exist){
                    writeInt(follows!!)
                }
                val fans_exist = fans!=null
                writeInt(if (fans_exist) 1 else 0)
                if (fans_exist){
                    writeInt(fans!!)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Item> {
                override fun createFromParcel(parcel: Parcel): Item {
                    parcel.run {
                        val userid  = readString()
                        val follows_exist = readInt()!=0
                        // Each value is read only when its flag was set, so a missing count
                        // consumes a single int.
                        val follows  = if (follows_exist) readInt() else null
                        val fans_exist = readInt()!=0
                        val fans = if (fans_exist) readInt() else null
                        return Item(userid,follows,fans)
                    }
                }

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }
}
