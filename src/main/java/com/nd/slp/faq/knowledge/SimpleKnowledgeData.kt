/*
 * Carries a knowledge node's code, name and type as a tree node value, and can be passed through a
 * Parcel or Java serialization.
 */
package com.nd.slp.faq.knowledge

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class SimpleKnowledgeData(val code: String = "",
                               val name: String = "",
                               val knowledgeType: String = "") : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, since parcel values are
     * read back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(knowledgeType)
    }

    class Creator : Parcelable.Creator<SimpleKnowledgeData> {
        override fun createFromParcel(parcel: Parcel): SimpleKnowledgeData {
            return SimpleKnowledgeData(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SimpleKnowledgeData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SimpleKnowledgeData> = Creator()
    }
}
