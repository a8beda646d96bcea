/*
 * Wraps a list of KnowledgeRealm so that it can travel in a Parcel. writeToParcel writes the item
 * count and then each item as a Java-serialized object. Creator reads them back in the same order.
 */
package com.nd.sdp.slp.datastore.knowledge

import android.os.Parcel
import android.os.Parcelable

/**
 * KnowledgeRealm 列表的包装类，可通过 Parcel 传递
 */
data class KnowledgeRealmList(val items: List<KnowledgeRealm>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.count())
        items.forEach(dest::writeSerializable)
    }

    class Creator : Parcelable.Creator<KnowledgeRealmList> {
        override fun createFromParcel(source: Parcel): KnowledgeRealmList {
            val size = source.readInt()
            val tmpItems = mutableListOf<KnowledgeRealm>()
            // Reads exactly as many items as the count written first; a count of 0 gives an empty
            // range and an empty list.
            for (i in 0..size - 1) {
                tmpItems.add(source.readSerializable() as KnowledgeRealm)
            }
            return KnowledgeRealmList(tmpItems)
        }

        override fun newArray(size: Int): Array<KnowledgeRealmList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KnowledgeRealmList> = Creator()
    }
}
