/*
 * Holds one exam record whose properties Gson maps from snake_case JSON keys through
 * @SerializedName, and lets Android pass that record between components as a Parcelable. Every
 * property is nullable, so the parcel format has to carry absence as well as values. writeToParcel
 * flattens the properties in one fixed order, and CREATOR.createFromParcel rebuilds the object by
 * reading that same order back. Strings are written directly. Each nullable Long, Double or
 * Boolean is preceded by an int presence flag, so the reader knows whether a value follows.
 */
package com.nd.slp.exam.teacher.network.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The constructor parameter order is the order that createFromParcel passes its reads in, so
 * adding, removing or reordering a property means changing both parcel methods in step.
 */
data class ExamEntityData(@SerializedName("id") val id:String?,
                          @SerializedName("tenant_id") val tenantId:String?,
                          @SerializedName("name") val name:String?,
                          @SerializedName("grade") val grade:String?,
                          @SerializedName("edu_period") val eduPeriod:String?,
                          @SerializedName("term") val term:String?,
                          @SerializedName("test_type") val testType:String?,
                          @SerializedName("course") val course:String?,
                          @SerializedName("paper_id") val paperId:String?,
                          @SerializedName("paper_type") val paperType:Long?,
                          @SerializedName("start_date") val startDate:String?,
                          @SerializedName("end_date") val endDate:String?,
                          @SerializedName("create_date") val createDate:String?,
                          @SerializedName("create_by") val createBy:String?,
                          @SerializedName("update_date") val updateDate:String?,
                          @SerializedName("update_by") val updateBy:String?,
                          @SerializedName("extend_data") val extendData:String?,
                          @SerializedName("question_count") val questionCount:Long?,
                          @SerializedName("total_score") val totalScore:Double?,
                          @SerializedName("is_publish") val isPublish:Boolean?,
                          @SerializedName("is_disabled") val isDisabled:Boolean?,
                          @SerializedName("is_new_exam_service") val isNewExamService:Boolean?,
                          @SerializedName("is_end") val isEnd:Boolean?,
                          @SerializedName("is_run") val isRun:Boolean?,
                          @SerializedName("auto_code") val autoCode:Long?,
                          @SerializedName("exam_time") val examTime:Long?,
                          @SerializedName("paper_grade") val paperGrade:String?,
                          @SerializedName("role") val role:String?,
                          @SerializedName("mark_mode") val markMode:Long?) : Parcelable {
    // Writes every property in declaration order. The number and order of writes must match the
    // reads in createFromParcel exactly, because a Parcel has no field names and one missing int
    // shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(tenantId)
        parcel.writeString(name)
        parcel.writeString(grade)
        parcel.writeString(eduPeriod)
        parcel.writeString(term)
        parcel.writeString(testType)
        parcel.writeString(course)
        parcel.writeString(paperId)
        // Nullable Long encoding: paperType = 5 writes int 1 then long 5, while null writes only
        // int 0. The reader checks the flag before deciding whether to read a long.
        if (paperType != null) {
            parcel.writeInt(1)
            parcel.writeLong(paperType)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(createDate)
        parcel.writeString(createBy)
        parcel.writeString(updateDate)
        parcel.writeString(updateBy)
        parcel.writeString(extendData)
        // questionCount and the Longs below use the same flag-then-value scheme. totalScore
        // differs only in writing a double after its flag.
        if (questionCount != null) {
            parcel.writeInt(1)
            parcel.writeLong(questionCount)
        } else {
            parcel.writeInt(0)
        }
        if (totalScore != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalScore)
        } else {
            parcel.writeInt(0)
        }
        // Nullable Boolean takes up to two ints. true writes 1,1, false writes 1,0 and null writes
        // only 0. On reading, the second int being non-zero gives true.
        if (isPublish != null) {
            parcel.writeInt(1)
            parcel.writeInt(if(isPublish) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isDisabled != null) {
            parcel.writeInt(1)
            parcel.writeInt(if(isDisabled) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isNewExamService != null) {
            parcel.writeInt(1)
            parcel.writeInt( if(isNewExamService) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isEnd != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isEnd) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isRun != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isRun) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // autoCode and examTime follow the Long scheme. examTime is parcelled as a raw number with
        // no unit conversion.
        if (autoCode != null) {
            parcel.writeInt(1)
            parcel.writeLong(autoCode)
        } else {
            parcel.writeInt(0)
        }
        if (examTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(examTime)
        } else {
            parcel.writeInt(0)
        }
        // These two Strings sit between examTime and markMode in the stream, so their position
        // here must match the two readString calls placed before the last flagged Long in
        // createFromParcel.
        parcel.writeString(paperGrade)
        parcel.writeString(role)
        if (markMode != null) {
            parcel.writeInt(1)
            parcel.writeLong(markMode)
        } else {
            parcel.writeInt(0)
        }
    }

    // Returns 0 because none of the written properties is a file descriptor.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExamEntityData> {
            override fun createFromParcel(parcel: Parcel): ExamEntityData {
                // Kotlin evaluates arguments left to right, so each read here consumes the stream
                // in the order writeToParcel wrote it. Each if-expression reads a flag first and
                // then reads the value only when the flag is non-zero, yielding null otherwise.
                return ExamEntityData(parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        if (parcel.readInt() != 0) parcel.readDouble() else null,
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readLong() else null
                )
            }

            // Returns an array of the requested size filled with nulls. Size 0 gives an empty
            // array.
            override fun newArray(size: Int): Array<ExamEntityData?> = Array(size,{ _ -> null})
        }
    }
}
