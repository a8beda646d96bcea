/*
 * Holds a paged list of school classes, with JSON keys mapped through Gson's SerializedName and
 * both types made Parcelable so they can be passed between Android components. Each type's Parcel
 * constructor must read values in exactly the order its writeToParcel writes them. Nullable
 * numbers and booleans are written as a presence flag (1 or 0), followed by the value only when
 * present. The outer type writes its list as a flag, then a count, then each nested item, then
 * total.
 */
package com.nd.sdp.component.slp.student.network.resp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SdpSchoolClassResp(
        val items: List<SdpSchoolClass>?,
        val total: Int
) : Parcelable {

    data class SdpSchoolClass(
            @SerializedName("school_class_type")
            val schoolClassType: String?,
            val id: String,
            val name: String?,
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
            val source: Int?,
            @SerializedName("class_number")
            val classNumber: Int?,
            val status: Int?,
            @SerializedName("is_graduate")
            val isGraduate: Boolean?,
            val course: String?,
            @SerializedName("education_id")
            val educationId: String?
    ) : Parcelable {

        /**
         * Returns name, or an empty string when name is null, so a nameless class never prints as
         * "null".
         */
        override fun toString(): String {
            return name.orEmpty()
        }

        /**
         * Reads fields in declaration order, matching writeToParcel; for each nullable Int or
         * Boolean it reads the flag first and reads a value only when the flag is nonzero.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null,
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() != 0 else null,
                source.readString(),
                source.readString()
        )

        override fun describeContents() = 0

        /**
         * Any field added, removed or reordered here must be changed the same way in the Parcel
         * constructor, or every later read is shifted.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(schoolClassType)
            writeString(id)
            writeString(name)
            writeString(schoolId)
            writeString(schoolName)
            writeString(grade)
            // For example, yearPeriodCode = 3 writes 1 then 3, while null writes only 0.
            if (yearPeriodCode != null) {
                writeInt(1)
                writeInt(yearPeriodCode)
            } else {
                writeInt(0)
            }
            writeString(areaCode)
            writeString(districtCode)
            writeString(eduPeriod)
            if (source != null) {
                writeInt(1)
                writeInt(source)
            } else {
                writeInt(0)
            }
            if (classNumber != null) {
                writeInt(1)
                writeInt(classNumber)
            } else {
                writeInt(0)
            }
            if (status != null) {
                writeInt(1)
                writeInt(status)
            } else {
                writeInt(0)
            }
            // Three possible encodings: true gives 1,1; false gives 1,0; null gives a single 0.
            if (isGraduate != null) {
                writeInt(1)
                writeInt((if (isGraduate) 1 else 0))
            } else {
                writeInt(0)
            }
            writeString(course)
            writeString(educationId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SdpSchoolClass> = object : Parcelable.Creator<SdpSchoolClass> {
                override fun createFromParcel(source: Parcel): SdpSchoolClass = SdpSchoolClass(source)
                override fun newArray(size: Int): Array<SdpSchoolClass?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads a list flag; when it is set, reads the count and that many items through the nested
     * CREATOR. It then reads total, in the same order writeToParcel wrote them.
     */
    constructor(source: Parcel) : this(
            if (source.readInt() != 0) {
                val size = source.readInt()
                // Presized to the stored count so adding the items does not grow the list.
                ArrayList<SdpSchoolClass>(size).apply {
                    repeat(size) { add(SdpSchoolClass.CREATOR.createFromParcel(source)) }
                }
            } else null,
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (items != null) {
            writeInt(1)
            writeInt(items.size)
            // Each item writes its own fields inline into the same Parcel, so the reader must
            // consume them in the same sequence.
            for (item in items) {
                item.writeToParcel(dest, 0)
            }
        } else {
            writeInt(0)
        }
        // total is always written, after the list, whether items is null or not.
        writeInt(total)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SdpSchoolClassResp> = object : Parcelable.Creator<SdpSchoolClassResp> {
            override fun createFromParcel(source: Parcel): SdpSchoolClassResp = SdpSchoolClassResp(source)
            override fun newArray(size: Int): Array<SdpSchoolClassResp?> = arrayOfNulls(size)
        }
    }
}
