/*
 * Holds a user's profile, with optional student and teacher details, and lets it be passed through
 * an Android Parcel. Each Parcelable class pairs writeToParcel with a secondary constructor that
 * reads a Parcel, and the two must handle the same fields in the same order and types, since a
 * Parcel carries no field names. Nested entries are written inline with their own writeToParcel
 * and read back through their CREATOR. Lists of entries go as a count followed by each item, and a
 * nullable entry goes as a 0/1 flag before its contents. Properties declared in a class body are
 * left out of parcelling, so a copy made from a Parcel holds their defaults.
 */
package com.nd.sdp.slp.sdk.network.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Only primary-constructor properties take part in the generated equals, hashCode, copy and
 * toString, so userConfigInfo, isMandatoryBindingDistrict and is_transfer_temp_school are ignored
 * by these and dropped by copy.
 */
data class UserInfo(
        var id: String = "",
        var real_name: String = "",
        var nick_name: String = "",
        var login_name: String = "",
        var sex: String = "",
        var role: String = "",
        var roles: MutableList<String> = mutableListOf(),
        var course: String = "",
        var isbind_mobile: Int = 0,
        var isbind_email: Int = 0,
        var mobile: String? = "",
        var email: String? = "",
        var student_info: StudentInfoEntity? = null,
        var teacher_info: TeacherInfoEntity? = null,
        var modify_count: Int = 0,
        var isIs_master: Boolean = false) : Parcelable {
    /**
     * The user's service settings (customer-service phone and mail), read after the profile; not
     * carried in a Parcel.
     */
    @JvmField
    var userConfigInfo: UserConfigInfo? = null

    /**
     * Whether the user's district makes binding a phone mandatory; not carried in a Parcel.
     */
    @JvmField
    var isMandatoryBindingDistrict: Boolean = false

    /**
     * 1 while the student is at a temporary school, waiting for a transfer; not carried in a Parcel.
     */
    @get:JvmName("getIs_transfer_temp_school")
    var is_transfer_temp_school: Int = 0

    /**
     * Kotlin evaluates the arguments left to right, so each read consumes the next value in the
     * order writeToParcel wrote it. mobile and email are read without !! because they are
     * nullable. Every other string uses !!, so a null in those positions throws
     * NullPointerException. A flag of 0 gives a null entry, and any other value makes the entry's
     * CREATOR read its fields next.
     */
    constructor(source: Parcel) : this(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.createStringArrayList()!!, source.readString()!!, source.readInt(), source.readInt(), source.readString(), source.readString(), if (source.readInt() == 0) null else StudentInfoEntity.CREATOR.createFromParcel(source), if (source.readInt() == 0) null else TeacherInfoEntity.CREATOR.createFromParcel(source), source.readInt(), source.readInt() != 0)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is not used, and the nested entries are always written with flags 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(real_name)
            writeString(nick_name)
            writeString(login_name)
            writeString(sex)
            writeString(role)
            // Read back by createStringArrayList in the constructor, which expects the
            // count-prefixed list this call writes.
            writeStringList(roles)
            writeString(course)
            writeInt(isbind_mobile)
            writeInt(isbind_email)
            writeString(mobile)
            writeString(email)
            // nullable entries are written as a presence flag followed by the entry itself
            val studentInfo = student_info
            if (studentInfo != null) {
                writeInt(1)
                // The entry is written inline, without a class name as writeParcelable would add,
                // so the reader must call StudentInfoEntity.CREATOR directly instead of looking
                // the class up.
                studentInfo.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            val teacherInfo = teacher_info
            if (teacherInfo != null) {
                writeInt(1)
                teacherInfo.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            writeInt(modify_count)
            // The Boolean goes out as 1 or 0, and the constructor turns any nonzero int back into
            // true.
            writeInt((if (isIs_master) 1 else 0))
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(source: Parcel): UserInfo = UserInfo(source)
            // The array starts filled with nulls, and the framework fills its slots.
            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }
    }


    /**
     * Its body properties anchor and teachingClass are neither parcelled nor part of equals or
     * copy.
     */
    data class StudentInfoEntity(
            var grade: String = "",
            var class_id: String = "",
            var class_name: String = "",
            var school_id: String = "",
            var school_name: String = "",
            var area_code: String = "",
            var area_name: String = "",
            var school_district_code: String = "",
            var school_district_name: String = "",
            var available_courses: MutableList<String> = mutableListOf(),
            var stage: String = "",
            var edu_period: String = "",
            var student_status: String = "",
            var class_students: MutableList<ClassStudentEntity> = mutableListOf(),
            var city: String = "",
            var province: String = ""
    ) : Parcelable {
        /**
         * The student's area as the profile shows it; not carried in a Parcel.
         */
        var anchor: String? = null

        /**
         * The student's teaching class of each course that is taught in moving classes; not carried
         * in a Parcel.
         */
        var teachingClass: MutableList<TeachingClassEntity>? = null

        /**
         * A plain data class that is not Parcelable. It differs from the TeachingClassEntity
         * nested in TeacherInfoMultiCourseEntity, which has its own fields and a CREATOR.
         */
        data class TeachingClassEntity(
                var course: String = "",
                var class_id: String = "",
                var class_name: String = ""
        )

        /**
         * class_students is read as a count and then that many entries. For example, a count of 2
         * makes two createFromParcel calls, one after another, before city is read. A negative
         * count from a malformed Parcel makes the ArrayList constructor throw
         * IllegalArgumentException.
         */
        constructor(source: Parcel) : this(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.createStringArrayList()!!, source.readString()!!, source.readString()!!, source.readString()!!, kotlin.run { val count = source.readInt(); ArrayList<ClassStudentEntity>(count).apply { repeat(count) { add(ClassStudentEntity.CREATOR.createFromParcel(source)) } } }, source.readString()!!, source.readString()!!)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(grade)
                writeString(class_id)
                writeString(class_name)
                writeString(school_id)
                writeString(school_name)
                writeString(area_code)
                writeString(area_name)
                writeString(school_district_code)
                writeString(school_district_name)
                writeStringList(available_courses)
                writeString(stage)
                writeString(edu_period)
                writeString(student_status)
                // The size goes first so the constructor knows how many entries to read before it
                // reaches city and province.
                writeInt(class_students.size)
                for (entity in class_students) {
                    entity.writeToParcel(this, 0)
                }
                writeString(city)
                writeString(province)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StudentInfoEntity> = object : Parcelable.Creator<StudentInfoEntity> {
                override fun createFromParcel(source: Parcel): StudentInfoEntity = StudentInfoEntity(source)
                override fun newArray(size: Int): Array<StudentInfoEntity?> = arrayOfNulls(size)
            }
        }
        /**
         * available_courses is an Array, so the generated equals and hashCode compare it by
         * identity, not by its contents.
         */
        data class ClassStudentEntity(
                var grade: String = "",
                var class_id: String = "",
                var class_name: String = "",
                var school_id: String = "",
                var school_name: String = "",
                var area_code: String = "",
                var area_name: String = "",
                var school_district_code: String = "",
                var school_district_name: String = "",
                var available_courses: Array<String> = arrayOf(),
                var edu_period: String = "",
                var student_status: String = ""
        ) : Parcelable {
            /**
             * available_courses is read with createStringArray, which pairs with writeStringArray,
             * while the other entity classes use string lists.
             */
            constructor(source: Parcel) : this(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.createStringArray()!!, source.readString()!!, source.readString()!!)

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeString(grade)
                    writeString(class_id)
                    writeString(class_name)
                    writeString(school_id)
                    writeString(school_name)
                    writeString(area_code)
                    writeString(area_name)
                    writeString(school_district_code)
                    writeString(school_district_name)
                    // Writes a count and then each string, which createStringArray in the
                    // constructor reads back as an Array.
                    writeStringArray(available_courses)
                    writeString(edu_period)
                    writeString(student_status)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ClassStudentEntity> = object : Parcelable.Creator<ClassStudentEntity> {
                    override fun createFromParcel(source: Parcel): ClassStudentEntity = ClassStudentEntity(source)
                    override fun newArray(size: Int): Array<ClassStudentEntity?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Has no body properties, so every field survives a round trip through a Parcel.
     */
    data class TeacherInfoEntity(
            var course: String = "",
            var professional_title: String = "",
            var honorary_titles: MutableList<String> = mutableListOf(),
            var area_code: String = "",
            var anchor: String = "",
            var school_district_code: String = "",
            var school_district_name: String = "",
            var school_id: String = "",
            var school_name: String = "",
            var teach_infos: MutableList<TeacherInfoMultiCourseEntity> = mutableListOf(),
            var city: String = "",
            var province: String = ""
    ) : Parcelable {
        /**
         * honorary_titles is the third value and teach_infos the tenth. teach_infos is read as a
         * count followed by that many TeacherInfoMultiCourseEntity entries, mirroring
         * writeToParcel.
         */
        constructor(source: Parcel) : this(source.readString()!!, source.readString()!!, source.createStringArrayList()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, kotlin.run { val count = source.readInt(); ArrayList<TeacherInfoMultiCourseEntity>(count).apply { repeat(count) { add(TeacherInfoMultiCourseEntity.CREATOR.createFromParcel(source)) } } }, source.readString()!!, source.readString()!!)

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes to dest directly instead of using with(dest), in the same order the constructor
         * reads.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(course)
            dest.writeString(professional_title)
            dest.writeStringList(honorary_titles)
            dest.writeString(area_code)
            dest.writeString(anchor)
            dest.writeString(school_district_code)
            dest.writeString(school_district_name)
            dest.writeString(school_id)
            dest.writeString(school_name)
            // The count prefix lets the reader stop after the last course entry and go on to read
            // city and province.
            dest.writeInt(teach_infos.size)
            for (entity in teach_infos) {
                entity.writeToParcel(dest, 0)
            }
            dest.writeString(city)
            dest.writeString(province)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TeacherInfoEntity> = object : Parcelable.Creator<TeacherInfoEntity> {
                override fun createFromParcel(source: Parcel): TeacherInfoEntity = TeacherInfoEntity(source)
                override fun newArray(size: Int): Array<TeacherInfoEntity?> = arrayOfNulls(size)
            }
        }
        /**
         * Each entry holds one course of the teacher, with its periods and classes. The
         * count-prefixed list of classes makes each entry's length in the Parcel vary.
         */
        data class TeacherInfoMultiCourseEntity(
                var course: String = "",
                var edu_periods: MutableList<String> = mutableListOf(),
                var classes: MutableList<TeachingClassEntity> = mutableListOf()
        ) : Parcelable {
            /**
             * Inside this class, TeachingClassEntity resolves to the nested class declared below,
             * which has a CREATOR. The student-side class of the same name has none. The classes
             * are read as a count followed by each class.
             */
            constructor(source: Parcel) : this(source.readString()!!, source.createStringArrayList()!!, kotlin.run { val count = source.readInt(); ArrayList<TeachingClassEntity>(count).apply { repeat(count) { add(TeachingClassEntity.CREATOR.createFromParcel(source)) } } })

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeString(course)
                    writeStringList(edu_periods)
                    // Written after edu_periods, so the constructor reads the string list first
                    // and then the count.
                    writeInt(classes.size)
                    for (entity in classes) {
                        entity.writeToParcel(this, 0)
                    }
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TeacherInfoMultiCourseEntity> = object : Parcelable.Creator<TeacherInfoMultiCourseEntity> {
                    override fun createFromParcel(source: Parcel): TeacherInfoMultiCourseEntity = TeacherInfoMultiCourseEntity(source)
                    override fun newArray(size: Int): Array<TeacherInfoMultiCourseEntity?> = arrayOfNulls(size)
                }
            }
            data class TeachingClassEntity(
                    var class_id: String = "",
                    var class_name: String = "",
                    var class_number: Int = 0,
                    var grade: String = "",
                    var edu_period: String = "",
                    var is_graduate: Boolean = false
            ) : Parcelable {
                /**
                 * class_number is read as an int between the two strings, matching where
                 * writeToParcel puts it. is_graduate is true for any nonzero int.
                 */
                constructor(source: Parcel) : this(source.readString()!!, source.readString()!!, source.readInt(), source.readString()!!, source.readString()!!, source.readInt() != 0)

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    with(dest) {
                        writeString(class_id)
                        writeString(class_name)
                        writeInt(class_number)
                        writeString(grade)
                        writeString(edu_period)
                        // Written as 1 or 0 as the last value of the entry, so the next entry in
                        // the enclosing list starts right after it.
                        writeInt((if (is_graduate) 1 else 0))
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<TeachingClassEntity> = object : Parcelable.Creator<TeachingClassEntity> {
                        override fun createFromParcel(source: Parcel): TeachingClassEntity = TeachingClassEntity(source)
                        override fun newArray(size: Int): Array<TeachingClassEntity?> = arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
