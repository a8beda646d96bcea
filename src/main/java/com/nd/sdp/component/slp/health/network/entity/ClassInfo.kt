/*
 * Models a school class as received from a JSON API, with Gson's SerializedName mapping snake_case
 * keys onto properties, and lets it travel between Android components as a Parcelable. ClassInfo
 * nests ClassTeacher and Student, and each of the three has its own writeToParcel, private Parcel
 * constructor and CREATOR. Writing and reading are paired: each private constructor consumes
 * values in exactly the order its writeToParcel produced them, so adding, removing or reordering a
 * property needs the same change on both sides. Nested lists are embedded inline: the outer writer
 * calls each element's writeToParcel, and the outer reader calls each element's CREATOR.
 */
package com.nd.sdp.component.slp.health.network.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 班级信息
 */
data class ClassInfo(
    @SerializedName("school_class_type")
    val schoolClassType: String?,
    val id: String?,
    val name: String?,
    val anchor: String?,
    @SerializedName("school_id")
    val schoolId: String?,
    @SerializedName("school_name")
    val schoolName: String?,
    val grade: String?,
    @SerializedName("year_period_code")
    val yearPeriodCode: Int?,
    @SerializedName("area_code")
    val areaCode: String?,
    @SerializedName("district_code")
    val districtCode: String?,
    @SerializedName("edu_period")
    val eduPeriod: String?,
    @SerializedName("teacher_id")
    val teacherId: String?,
    @SerializedName("teacher_login_name")
    val teacherLoginName: String?,
    @SerializedName("teacher_real_name")
    val teacherRealName: String?,
    val source: Int?,
    @SerializedName("class_number")
    val classNumber: Int?,
    val status: Int?,
    @SerializedName("is_graduate")
    val isGraduate: Boolean?,
    val course: String?,
    @SerializedName("education_id")
    val educationId: String?,
    @SerializedName("class_teachers")
    val classTeachers: List<ClassTeacher?>?,
    val students: MutableList<Student>?
) : Parcelable {
    /**
     * Rebuilds a ClassInfo by reading the slots in writeToParcel's order. Strings come back
     * directly, null included. Each nullable number first reads its presence flag and reads the
     * value only when the flag is nonzero, so a null field consumes one int and a set field
     * consumes two.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // The size follows the list's presence flag. For each entry, a flag of 0 adds a null
            // teacher; otherwise the teacher's six strings follow. For example, [t, null] reads 1,
            // 2, 1, six strings, 0.
            val size = parcel.readInt()
            val list = ArrayList<ClassTeacher?>(size)
            repeat(size) {
                list.add(if (parcel.readInt() != 0) ClassTeacher.CREATOR.createFromParcel(parcel) else null)
            }
            list
        } else null,
        if (parcel.readInt() != 0) {
            // Students carry no per-entry flag, matching the writer, so every entry in the count
            // is parsed as a Student.
            val size = parcel.readInt()
            val list = ArrayList<Student>(size)
            repeat(size) {
                list.add(Student.CREATOR.createFromParcel(parcel))
            }
            list
        } else null)

    /**
     * Must stay in lockstep with the private constructor: every write here corresponds to one read
     * there in the same position. The flags argument is not consulted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag: 1 when set, 0 when null
        parcel.writeString(schoolClassType)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(anchor)
        parcel.writeString(schoolId)
        parcel.writeString(schoolName)
        parcel.writeString(grade)
        if (yearPeriodCode != null) {
            parcel.writeInt(1)
            parcel.writeInt(yearPeriodCode)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(areaCode)
        parcel.writeString(districtCode)
        parcel.writeString(eduPeriod)
        parcel.writeString(teacherId)
        parcel.writeString(teacherLoginName)
        parcel.writeString(teacherRealName)
        if (source != null) {
            parcel.writeInt(1)
            parcel.writeInt(source)
        } else {
            parcel.writeInt(0)
        }
        if (classNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(classNumber)
        } else {
            parcel.writeInt(0)
        }
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else {
            parcel.writeInt(0)
        }
        // The Boolean is stored as ints: false becomes 1 then 0, true becomes 1 then 1, and null
        // becomes a lone 0. The reader turns the second int back into a Boolean with != 0.
        if (isGraduate != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isGraduate) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(course)
        parcel.writeString(educationId)
        // The list is written as a presence flag, then its size, then each entry. Entries are
        // nullable, so each one gets its own flag before its fields.
        if (classTeachers != null) {
            parcel.writeInt(1)
            parcel.writeInt(classTeachers.size)
            for (teacher in classTeachers) {
                if (teacher != null) {
                    parcel.writeInt(1)
                    teacher.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        if (students != null) {
            parcel.writeInt(1)
            parcel.writeInt(students.size)
            // Entries are written without a flag because the list's element type is non-null
            // Student.
            for (student in students) {
                student.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * None of the fields hold file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparcelling a ClassInfo.
     */
    companion object CREATOR : Parcelable.Creator<ClassInfo> {
        override fun createFromParcel(parcel: Parcel): ClassInfo {
            return ClassInfo(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for Parcel helpers that read
         * arrays of ClassInfo.
         */
        override fun newArray(size: Int): Array<ClassInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A teacher of the class in which only teacherId is non-null. Its parcel layout is six strings
     * in declaration order, with no flags.
     */
    data class ClassTeacher(
        @SerializedName("teacher_id")
        val teacherId: String,
        @SerializedName("education_id")
        val educationId: String?,
        @SerializedName("teacher_name")
        val teacherName: String?,
        @SerializedName("school_class_id")
        val schoolClassId: String?,
        val course: String?,
        @SerializedName("school_id")
        val schoolId: String?) : Parcelable {
        /**
         * The !! relies on writeToParcel never writing null for teacherId, which its non-null type
         * ensures. A parcel with null in the first slot throws here.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(teacherId)
            parcel.writeString(educationId)
            parcel.writeString(teacherName)
            parcel.writeString(schoolClassId)
            parcel.writeString(course)
            parcel.writeString(schoolId)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Like the outer CREATOR, this is what ClassInfo's reader calls for each non-null teacher
         * entry.
         */
        companion object CREATOR : Parcelable.Creator<ClassTeacher> {
            override fun createFromParcel(parcel: Parcel): ClassTeacher {
                return ClassTeacher(parcel)
            }

            override fun newArray(size: Int): Array<ClassTeacher?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * A student of the class. letter and alphabet are mutable and default to "z" and "#" only when
     * the constructor is called without them. The parcel reader always passes what was written, so
     * a null letter comes back as null rather than the default.
     */
    data class Student(
        @SerializedName("student_id")
        val studentId: String,
        @SerializedName("student_login_name")
        val studentLoginName: String?,
        @SerializedName("student_education_id")
        val studentEducationId: String?,
        @SerializedName("student_real_name")
        val studentRealName: String?,
        val sex: Int?,
        val status: Int?,
        var letter: String? = "z",
        var alphabet: String? = "#") : Parcelable {
        /**
         * studentId is non-null, so writeToParcel never writes null for it. A null in that slot
         * makes the !! throw.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString()) {
        }

        /**
         * The layout is four strings, then sex and status each as a presence flag plus value, then
         * letter and alphabet as strings. A Student with sex null and status 2 writes 0, then 1, 2
         * in those slots.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(studentId)
            parcel.writeString(studentLoginName)
            parcel.writeString(studentEducationId)
            parcel.writeString(studentRealName)
            if (sex != null) {
                parcel.writeInt(1)
                parcel.writeInt(sex)
            } else {
                parcel.writeInt(0)
            }
            if (status != null) {
                parcel.writeInt(1)
                parcel.writeInt(status)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(letter)
            parcel.writeString(alphabet)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * ClassInfo's reader calls this once per counted student, so each call must consume
         * exactly what one writeToParcel call wrote.
         */
        companion object CREATOR : Parcelable.Creator<Student> {
            override fun createFromParcel(parcel: Parcel): Student {
                return Student(parcel)
            }

            override fun newArray(size: Int): Array<Student?> {
                return arrayOfNulls(size)
            }
        }

    }
}
