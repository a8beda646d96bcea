/*
 * Defines the response for a school mobile-learning course query: a list of school entries plus a
 * total, each entry holding a nested list of per-course items. All three levels can be sent
 * through Android Parcels. Each class's writeToParcel writes its fields in a fixed order, and its
 * Parcel constructor reads them back in that same order. Nested objects are written inline by
 * calling the child's writeToParcel and read back by calling the child's Parcel constructor.
 * Nullable ints and lists carry a leading presence marker so that null survives the round trip.
 */
package com.nd.sdp.component.slp.student.network.resp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 学校移动学习课程
 */
data class SdpSchoolMobileLearningResp(
        val items: List<SchoolMobileLearning>?,
        val total: Int?
) : Parcelable {
    /**
     * One school entry. Gson maps its snake_case JSON keys onto these fields through the
     * SerializedName annotations.
     */
    data class SchoolMobileLearning(
            @SerializedName("school_id")
            val schoolId: String?,
            val name: String?,
            val grade: String?,
            @SerializedName("edu_period_code")
            val eduPeriodCode: String?,
            @SerializedName("enter_year")
            val enterYear: Int?,
            @SerializedName("is_mobile_learning")
            val isMobileLearning: Int?,
            @SerializedName("mobile_learning_list")
            val mobileLearningList: List<MobileLearning>?,
            @SerializedName("whether_sport_class")
            val whetherSportClass: Int?
    ) : Parcelable {
        /**
         * One course inside a school entry, with its own nullable flag kept beside the course
         * name.
         */
        data class MobileLearning(
                val course: String?,
                @SerializedName("is_mobile_learning")
                val isMobileLearning: Int?
        ) : Parcelable {
            /**
             * Kotlin evaluates constructor arguments left to right, so the string is read before
             * the marker int, matching the write order below.
             */
            constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) parcel.readInt() else null }
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(course)
                // The inner writeInt(1) runs while the argument is being computed, so the marker
                // lands before the value. For example, 3 is written as 1 then 3, and null as a
                // single 0.
                parcel.writeInt(if (isMobileLearning != null) {
                    parcel.writeInt(1)
                    isMobileLearning
                } else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<MobileLearning> {
                override fun createFromParcel(parcel: Parcel): MobileLearning {
                    return MobileLearning(parcel)
                }

                override fun newArray(size: Int): Array<MobileLearning?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * Reads four strings, then enterYear, isMobileLearning, the course list and
         * whetherSportClass. This must stay in step with writeToParcel, because the stream has no
         * field names and any shift corrupts every later read.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                if (parcel.readInt() != 0) {
                    // The count is the size the writer stored. Each element follows inline with no
                    // null marker of its own, so list elements themselves are never null.
                    parcel.readInt().let { count ->
                        ArrayList<MobileLearning>(count).apply {
                            repeat(count) { this.add(MobileLearning(parcel)) }
                        }
                    }
                } else null,
                parcel.readInt().let { if (it != 0) parcel.readInt() else null }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(schoolId)
            parcel.writeString(name)
            parcel.writeString(grade)
            parcel.writeString(eduPeriodCode)

            parcel.writeInt(if (enterYear != null) {
                parcel.writeInt(1)
                enterYear
            } else 0)
            parcel.writeInt(if (isMobileLearning != null) {
                parcel.writeInt(1)
                isMobileLearning
            } else 0)
            // A list is written as 1, then its size, then each item; null is written as a single
            // 0. An empty list is written as 1 followed by 0 and reads back as an empty list, not
            // null.
            if (mobileLearningList != null) {
                parcel.writeInt(1)
                parcel.writeInt(mobileLearningList.size)
                mobileLearningList.forEach { item ->
                    item.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
            parcel.writeInt(if (whetherSportClass != null) {
                parcel.writeInt(1)
                whetherSportClass
            } else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SchoolMobileLearning> {
            override fun createFromParcel(parcel: Parcel): SchoolMobileLearning {
                return SchoolMobileLearning(parcel)
            }

            override fun newArray(size: Int): Array<SchoolMobileLearning?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Same list layout as the nested course list, followed by the total using the
     * marker-then-value pattern.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) {
                parcel.readInt().let { count ->
                    ArrayList<SchoolMobileLearning>(count).apply {
                        repeat(count) { this.add(SchoolMobileLearning(parcel)) }
                    }
                }
            } else null,
            parcel.readInt().let { if (it != 0) parcel.readInt() else null }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (items != null) {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach { item ->
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // For example, a total of 42 is written as 1 then 42, and a null total as 0, which the
        // constructor reads back as null.
        parcel.writeInt(if (total != null) {
            parcel.writeInt(1)
            total
        } else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR through the Parcelable contract to rebuild instances from a
     * Parcel; newArray returns an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<SdpSchoolMobileLearningResp> {
        override fun createFromParcel(parcel: Parcel): SdpSchoolMobileLearningResp {
            return SdpSchoolMobileLearningResp(parcel)
        }

        override fun newArray(size: Int): Array<SdpSchoolMobileLearningResp?> {
            return arrayOfNulls(size)
        }
    }

}
