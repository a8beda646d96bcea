/*
 * Holds a student record parsed from JSON through Gson's SerializedName keys and lets it pass
 * between Android components as a Parcelable. SlpStudentInfo holds a list of EduPeriodInfo, and
 * each EduPeriodInfo holds TeachingClasse entries and an optional SportClass. Each type's
 * writeToParcel writes its fields in declaration order, and its Creator reads them back in exactly
 * that order. Nullable Ints, lists and nested objects are preceded by a 1/0 presence flag, and
 * lists add a size after the flag. Parents call the nested writeToParcel and
 * CREATOR.createFromParcel directly, so any writer and its reader must change together.
 */
package com.nd.sdp.component.slp.student.network.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so the parcel code must handle null for each one. Strings go through
 * Parcel.writeString/readString, which carry null themselves; every other nullable value needs its
 * own flag.
 */
data class SlpStudentInfo(@SerializedName("user_id")
                          val userId: String?,
                          @SerializedName("login_name")
                          val loginName: String?,
                          @SerializedName("real_name")
                          val realName: String?,
                          @SerializedName("sex")
                          val sex: String?,
                          @SerializedName("nation")
                          val nation: String?,
                          @SerializedName("politica_status")
                          val politicaStatus: String?,
                          @SerializedName("education_id")
                          val educationId: String?,
                          @SerializedName("birthday")
                          val birthday: String?,
                          @SerializedName("source")
                          val source: Int?,
                          @SerializedName("status")
                          val status: Int?,
                          @SerializedName("edu_period_infos")
                          val eduPeriodInfos: List<EduPeriodInfo>?) : Parcelable {


    /**
     * One education period of the student, parcelled inline inside the parent's eduPeriodInfos
     * list rather than through Parcel's typed-list helpers.
     */
    data class EduPeriodInfo(@SerializedName("anchor")
                             val anchor: String?,
                             @SerializedName("edu_period")
                             val eduPeriod: String?,
                             @SerializedName("student_position")
                             val studentPosition: String?,
                             @SerializedName("student_status")
                             val studentStatus: String?,
                             @SerializedName("school_id")
                             val schoolId: String?,
                             @SerializedName("school_class_id")
                             val schoolClassId: String?,
                             @SerializedName("entry_year")
                             val entryYear: Int?,
                             @SerializedName("area_code")
                             val areaCode: String?,
                             @SerializedName("district_code")
                             val districtCode: String?,
                             @SerializedName("province_code")
                             val provinceCode: String?,
                             @SerializedName("city_code")
                             val cityCode: String?,
                             @SerializedName("teaching_classes")
                             val teachingClasses: List<TeachingClasse?>?,
                             @SerializedName("sport_class")
                             val sportClass: SportClass?) : Parcelable {

        override fun describeContents(): Int = 0

        // Field order here is the wire format that Creator.createFromParcel below reads, so fields
        // must be added, removed or reordered in both places at once.
        override fun writeToParcel(dest: Parcel, flags: Int) {

            dest.writeString(anchor)
            dest.writeString(eduPeriod)
            dest.writeString(studentPosition)
            dest.writeString(studentStatus)
            dest.writeString(schoolId)
            dest.writeString(schoolClassId)
            // writeInt cannot carry null, so a flag comes first. For example, 2019 is written as 1
            // then 2019, and null as a single 0; the reader then reads no value int.
            if (entryYear != null) {
                dest.writeInt(1)
                dest.writeInt(entryYear)
            } else {
                dest.writeInt(0)
            }
            dest.writeString(areaCode)
            dest.writeString(districtCode)
            dest.writeString(provinceCode)
            dest.writeString(cityCode)
            // Layout is list flag, size, then per element its own flag followed by its strings.
            // For example, [A, null] gives 1, 2, 1, A's three strings, 0, and null gives a single
            // 0.
            if (teachingClasses != null) {
                dest.writeInt(1)
                dest.writeInt(teachingClasses.size)
                teachingClasses.forEach {
                    if (it != null) {
                        dest.writeInt(1)
                        // Passes 0 as flags instead of forwarding the caller's flags; the nested
                        // write ignores flags anyway.
                        it.writeToParcel(dest, 0)
                    } else
                        dest.writeInt(0)

                }
            } else
                dest.writeInt(0)

            // Same presence-flag scheme as entryYear: the two SportClass strings follow only when
            // the flag is 1.
            if (sportClass != null) {
                dest.writeInt(1)
                sportClass.writeToParcel(dest, 0)
            } else
                dest.writeInt(0)

        }

        // Reads the fields in the same order writeToParcel wrote them; reading one value too many
        // or too few shifts every later field.
        class Creator : Parcelable.Creator<EduPeriodInfo> {
            override fun createFromParcel(parcel: Parcel): EduPeriodInfo {

                val anchor = parcel.readString()
                val eduPeriod = parcel.readString()
                val studentPosition = parcel.readString()
                val studentStatus = parcel.readString()
                val schoolId = parcel.readString()
                val schoolClassId = parcel.readString()
                // The flag is read in the condition before the branch reads the value, which
                // matches the writer's flag-then-value order.
                val entryYear = if (parcel.readInt() != 0) parcel.readInt() else null

                val areaCode = parcel.readString()
                val districtCode = parcel.readString()
                val provinceCode = parcel.readString()
                val cityCode = parcel.readString()

                // Stays null when the flag is 0, so a missing list and an empty list stay distinct
                // after a round trip.
                var teachingClasses: ArrayList<TeachingClasse?>? = null
                if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    teachingClasses = ArrayList<TeachingClasse?>(size)
                    // Counts size down to zero, reading exactly as many elements as were written;
                    // a size of 0 gives an empty list.
                    while (size != 0) {
                        // Each element's own flag decides whether a TeachingClasse is read or a
                        // null entry is kept in its slot.
                        teachingClasses.add(if (parcel.readInt() != 0) TeachingClasse.CREATOR.createFromParcel(parcel) else null)
                        size--
                    }
                }
                val sportClass = if (parcel.readInt() != 0) SportClass.CREATOR.createFromParcel(parcel) else null

                return EduPeriodInfo(
                        anchor, eduPeriod, studentPosition,
                        studentStatus, schoolId, schoolClassId,
                        entryYear, areaCode, districtCode, provinceCode,
                        cityCode, teachingClasses, sportClass)
            }

            override fun newArray(size: Int): Array<EduPeriodInfo?> = arrayOfNulls(size)
        }

        // @JvmField exposes CREATOR as a static field, which is how Android's Parcel machinery
        // finds it by reflection.
        companion object {
            @JvmField
            val CREATOR = Creator()
        }


        // A teaching class of the period, written as three strings with no flags because
        // writeString carries null.
        data class TeachingClasse(@SerializedName("class_id")
                                  val classId: String?,
                                  @SerializedName("class_name")
                                  val className: String?,
                                  @SerializedName("course")
                                  val course: String?): Parcelable {
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(classId)
                dest.writeString(className)
                dest.writeString(course)
            }

            class Creator : Parcelable.Creator<TeachingClasse> {
                override fun createFromParcel(parcel: Parcel): TeachingClasse {
                    // Kotlin evaluates the arguments left to right, so the three reads match the
                    // write order: classId, className, course.
                    return TeachingClasse(parcel.readString(), parcel.readString(), parcel.readString())

                }

                override fun newArray(size: Int): Array<TeachingClasse?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR = Creator()
            }

        }

        // The sport class of the period, written as two strings in declaration order.
        data class SportClass(@SerializedName("class_id")
                              val classId: String?,
                              @SerializedName("class_name")
                              val className: String?): Parcelable {
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(classId)
                dest.writeString(className)
            }

            class Creator : Parcelable.Creator<SportClass> {
                override fun createFromParcel(parcel: Parcel): SportClass {
                    // The argument order must match writeToParcel: classId first, then className.
                    return SportClass(parcel.readString(), parcel.readString())

                }

                override fun newArray(size: Int): Array<SportClass?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR = Creator()
            }

        }
    }

    override fun describeContents(): Int = 0

    /**
     * Top-level layout: eight strings, flagged source, flagged status, then the flagged and sized
     * eduPeriodInfos list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(loginName)
        dest.writeString(realName)
        dest.writeString(sex)
        dest.writeString(nation)
        dest.writeString(politicaStatus)
        dest.writeString(educationId)
        dest.writeString(birthday)

        // source and status each use a 1/0 flag before the value, so null is written as a single
        // 0.
        if (source != null) {
            dest.writeInt(1)
            dest.writeInt(source)
        } else {
            dest.writeInt(0)
        }

        if (status != null) {
            dest.writeInt(1)
            dest.writeInt(status)
        } else {
            dest.writeInt(0)
        }
        // Unlike teachingClasses, elements carry no per-element flag, because the list's element
        // type is non-nullable; the reader expects size full EduPeriodInfo records back to back.
        if (eduPeriodInfos != null) {
            dest.writeInt(1)
            dest.writeInt(eduPeriodInfos.size)
            eduPeriodInfos.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Rebuilds SlpStudentInfo from a parcel written by writeToParcel above, consuming values in
     * the same order.
     */
    class Creator : Parcelable.Creator<SlpStudentInfo> {
        override fun createFromParcel(parcel: Parcel): SlpStudentInfo {

            val userId = parcel.readString()
            val loginName = parcel.readString()
            val realName = parcel.readString()
            val sex = parcel.readString()
            val nation = parcel.readString()
            val politicaStatus = parcel.readString()
            val educationId = parcel.readString()
            val birthday = parcel.readString()

            // source is read before status because it was written first; swapping these lines
            // would swap the two values.
            val source = if (parcel.readInt() != 0) parcel.readInt() else null
            val status = if (parcel.readInt() != 0) parcel.readInt() else null

            // As with teachingClasses, null is kept when the flag is 0 instead of substituting an
            // empty list.
            var listEduPeriodInfo: ArrayList<EduPeriodInfo>? = null
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                listEduPeriodInfo = ArrayList<EduPeriodInfo>(size)
                while (size != 0) {
                    // Delegates straight to the nested Creator, which reads one full
                    // EduPeriodInfo, including its own nested lists, before the next element.
                    listEduPeriodInfo.add(EduPeriodInfo.CREATOR.createFromParcel(parcel))
                    size--
                }
            }

            return SlpStudentInfo(
                    userId, loginName, realName,
                    sex, nation, politicaStatus,
                    educationId, birthday, source,
                    status, listEduPeriodInfo)
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires for
         * array unparcelling.
         */
        override fun newArray(size: Int): Array<SlpStudentInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
