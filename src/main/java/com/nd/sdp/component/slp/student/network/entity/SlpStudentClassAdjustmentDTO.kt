/*
 * Carries one record of a student moving between classes, decoded from JSON through the Gson key
 * names and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must walk the seven fields in the same order, and each nullable field
 * is preceded by an int flag: 1 means present, 0 means null. The nested AdminClass, used for both
 * adminClass and sportClass, and ClassCourse write their bodies inline with no header of their
 * own, so their field order is part of the outer format too.
 */
package com.nd.sdp.component.slp.student.network.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 学生调班转班记录
 */
data class SlpStudentClassAdjustmentDTO(
        val id: Long?,
        @SerializedName("user_id")
        val userId: Long?,
        @SerializedName("start_user_id")
        val startUserId: Long?,
        @SerializedName("admin_class")
        val adminClass: AdminClass?,
        @SerializedName("class_courses")
        val classCourses: List<ClassCourse>?,
        @SerializedName("sport_class")
        val sportClass: AdminClass?,
        @SerializedName("move_type")
        val moveType: Int?
) : Parcelable {
    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag comes before each value because Parcel.writeLong cannot carry null, and
        // the reader checks this int before deciding whether to read the long.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        if (userId != null) {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        } else {
            parcel.writeInt(0)
        }
        if (startUserId != null) {
            parcel.writeInt(1)
            parcel.writeLong(startUserId)
        } else {
            parcel.writeInt(0)
        }
        // The nested body is written without a header, so AdminClass.CREATOR must read it back at
        // exactly this point in the stream.
        if (adminClass != null) {
            parcel.writeInt(1)
            adminClass.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The layout is flag, count, then each course's body. An empty list writes 1 then 0 and
        // reads back as an empty list, while null writes only 0. For two courses the stream holds
        // 1, 2, then two bodies of five strings and an int each.
        if (classCourses != null) {
            parcel.writeInt(1)
            parcel.writeInt(classCourses.size)
            classCourses?.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (sportClass != null) {
            parcel.writeInt(1)
            sportClass.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (moveType != null) {
            parcel.writeInt(1)
            parcel.writeInt(moveType)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlpStudentClassAdjustmentDTO> = object : Parcelable.Creator<SlpStudentClassAdjustmentDTO> {
            // Kotlin evaluates constructor arguments left to right, so each read lines up with the
            // matching write in writeToParcel. Changing the order on one side only shifts every
            // later value.
            override fun createFromParcel(parcel: Parcel): SlpStudentClassAdjustmentDTO? {
                return SlpStudentClassAdjustmentDTO(
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        if (parcel.readInt() != 0) AdminClass.CREATOR.createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0) parcel.readInt().let { size ->
                            ArrayList<ClassCourse>(size).apply {
                                (1..size).forEach {
                                    this.add(ClassCourse.CREATOR.createFromParcel(parcel))
                                }
                            }
                        } else {
                            null
                        },
                        if (parcel.readInt() != 0) AdminClass.CREATOR.createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            // Lets the framework allocate typed arrays when a parcel holds an array of these
            // records, with every slot starting as null.
            override fun newArray(size: Int): Array<SlpStudentClassAdjustmentDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the source and target class of one move plus its status. The strings go through
     * writeString and readString, which carry null themselves, so only the outer field needs a
     * flag.
     */
    data class AdminClass(
            @SerializedName("source_class_id")
            val sourceClassId: String?,
            @SerializedName("source_class_name")
            val sourceClassName: String?,
            @SerializedName("target_class_id")
            val targetClassId: String?,
            @SerializedName("target_class_name")
            val targetClassName: String?,
            val status: Int
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sourceClassId)
            parcel.writeString(sourceClassName)
            parcel.writeString(targetClassId)
            parcel.writeString(targetClassName)
            // status is a non-null Int, so it is written with no flag and is read last by CREATOR
            // below.
            parcel.writeInt(status)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SlpStudentClassAdjustmentDTO.AdminClass> = object : Parcelable.Creator<SlpStudentClassAdjustmentDTO.AdminClass> {
                override fun createFromParcel(parcel: Parcel): SlpStudentClassAdjustmentDTO.AdminClass? {
                    return SlpStudentClassAdjustmentDTO.AdminClass(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<SlpStudentClassAdjustmentDTO.AdminClass?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Uses the AdminClass layout with course added before status, so the two readers cannot be
     * swapped.
     */
    data class ClassCourse(
            @SerializedName("source_class_id")
            val sourceClassId: String?,
            @SerializedName("source_class_name")
            val sourceClassName: String?,
            @SerializedName("target_class_id")
            val targetClassId: String?,
            @SerializedName("target_class_name")
            val targetClassName: String?,
            val course: String?,
            val status: Int
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes six values, five strings and then status. The outer class writes this body once
         * for each list element.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sourceClassId)
            parcel.writeString(sourceClassName)
            parcel.writeString(targetClassId)
            parcel.writeString(targetClassName)
            parcel.writeString(course)
            parcel.writeInt(status)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SlpStudentClassAdjustmentDTO.ClassCourse> = object : Parcelable.Creator<SlpStudentClassAdjustmentDTO.ClassCourse> {
                override fun createFromParcel(parcel: Parcel): SlpStudentClassAdjustmentDTO.ClassCourse? {
                    return SlpStudentClassAdjustmentDTO.ClassCourse(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<SlpStudentClassAdjustmentDTO.ClassCourse?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
