/*
 * Holds one knowledge node mapped by Gson, with a code, a name, a level code and an optional list
 * of child nodes of the same type, so a response can form a tree. The node is Parcelable:
 * writeToParcel and the Parcel constructor must handle the fields in the same order, three strings
 * and then the child list, and both recurse through the children.
 */
package com.nd.sdp.component.slp.health.network.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CombineGroupResp(
        @SerializedName("knowledge_code")
        var knowledgeCode: String? = null,

        @SerializedName("knowledge_name")
        var knowledgeName: String? = null,

        @SerializedName("level_code")
        var levelCode: String? = null,

        @SerializedName("knowledge_levels")
        var knowledgeLevels: MutableList<CombineGroupResp>? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                MutableList(size) { CREATOR.createFromParcel(parcel) }
            } else {
                null
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(knowledgeCode)
        parcel.writeString(knowledgeName)
        parcel.writeString(levelCode)
        val levels = knowledgeLevels
        if (levels != null) {
            parcel.writeInt(1)//有值
            parcel.writeInt(levels.size)
            for (level in levels) {
                level.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)//没有值
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CombineGroupResp> {
        override fun createFromParcel(parcel: Parcel): CombineGroupResp {
            return CombineGroupResp(parcel)
        }

        override fun newArray(size: Int): Array<CombineGroupResp?> {
            return arrayOfNulls(size)
        }
    }

}
