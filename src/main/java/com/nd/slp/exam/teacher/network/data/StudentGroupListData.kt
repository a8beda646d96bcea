/*
 * Holds one page of student groups (items plus total) and parcels it with a presence flag, a count
 * and the entries, followed by total. Reading mirrors that order and depends on Kotlin evaluating
 * constructor arguments left to right, so the list is consumed from the parcel before total is
 * read.
 */
package com.nd.slp.exam.teacher.network.data

import android.os.Parcel
import android.os.Parcelable

data class StudentGroupListData(val items: List<StudentGroup>?, val total: Int): Parcelable {
    /**
     * Each group is parceled as a Long id followed by its name string.
     */
    data class StudentGroup(val id: Long, val name: String): Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StudentGroup> = object : Parcelable.Creator<StudentGroup> {

                override fun createFromParcel(parcel: Parcel): StudentGroup {
                    return StudentGroup(parcel.readLong(), parcel.readString())
                }

                override fun newArray(size: Int): Array<StudentGroup?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, three groups with total 10 write 1, 3, three id/name pairs, then 10. A null
     * items list writes 0, then 10.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        items?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { info->info.writeToParcel(parcel,0)}
        } ?: parcel.writeInt(0)
        parcel.writeInt(total)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudentGroupListData> = object : Parcelable.Creator<StudentGroupListData> {
            override fun createFromParcel(parcel: Parcel): StudentGroupListData {
                // This argument has to be fully read before the second argument reads total,
                // because both pull from the same parcel position in sequence.
                return StudentGroupListData(ArrayList<StudentGroup>().let {
                    if (parcel.readInt() != 0) {
                        var size = parcel.readInt()
                        while (size != 0) {
                            it.add(StudentGroup.CREATOR.createFromParcel(parcel))
                            size--
                        }
                        it
                    } else {
                        null
                    }
                  },parcel.readInt())
            }

            override fun newArray(size: Int): Array<StudentGroupListData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
