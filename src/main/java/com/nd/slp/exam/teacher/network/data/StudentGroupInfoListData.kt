/*
 * Carries a student group's id, name and optional member list, and flattens it into an Android
 * Parcel and back. The outer writeToParcel writes the id, the name, a 1/0 presence flag, then the
 * count and each member through the nested writeToParcel. The outer CREATOR reads the same fields
 * in the same order and rebuilds each member through the nested CREATOR. Both sides must stay in
 * step, so any field that is added or reordered on one side has to be mirrored on the other.
 */
package com.nd.slp.exam.teacher.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StudentGroupInfoListData(
        val id: Int,
        val name: String,
        @SerializedName("student_list") val studentList: List<StudentGroupInfo>?
) : Parcelable {

    /**
     * One member entry, parceled as two strings (student id, then real name) with no leading
     * marker, so readers locate entries only by the count written before them.
     */
    data class StudentGroupInfo(
            @SerializedName("student_id") val studentId: String,
            @SerializedName("real_name") val realName: String
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(studentId)
            parcel.writeString(realName)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StudentGroupInfo> = object : Parcelable.Creator<StudentGroupInfo> {
                override fun createFromParcel(parcel: Parcel): StudentGroupInfo {
                    return StudentGroupInfo(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<StudentGroupInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // A null list is written as a single 0, and a non-null list as 1, its size, then each
        // entry back to back. An empty list therefore becomes 1 followed by 0.
        studentList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { info-> info.writeToParcel(parcel,0)}
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudentGroupInfoListData> = object : Parcelable.Creator<StudentGroupInfoListData> {
            override fun createFromParcel(parcel: Parcel): StudentGroupInfoListData {
                return StudentGroupInfoListData(
                        parcel.readInt(),
                        parcel.readString(),
                        ArrayList<StudentGroupInfo>().let {
                            // Reads the presence flag written above. A 0 yields a null list, so
                            // null and empty lists stay distinct after the round trip. For
                            // example, two students read as 1, 2, then two id/name pairs.
                            if (parcel.readInt() != 0) {
                                var size = parcel.readInt()
                                // Counts down from the written size, reading one member per pass.
                                while (size != 0) {
                                    it.add(StudentGroupInfo.CREATOR.createFromParcel(parcel))
                                    size--
                                }
                                it
                            } else {
                                null
                            }
                        })
            }

            override fun newArray(size: Int): Array<StudentGroupInfoListData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
