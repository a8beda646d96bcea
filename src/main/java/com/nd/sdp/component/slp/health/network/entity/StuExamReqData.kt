/*
 * Holds a student's class id, student id and scored project results, with the same JSON names and
 * parcel layout as StuExamDetailData. Writing and reading follow one order: two longs, a result
 * count, then each result through ExamProjectResult's own writeToParcel and CREATOR. A change on
 * one side must be mirrored on the other.
 */
package com.nd.sdp.component.slp.health.network.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 学生打分项目
 */
data class StuExamReqData(
    //班级编号
    @SerializedName("class_id")
    val classId: Long,
    //学生Id
    @SerializedName("student_id")
    val studentId: Long,
    //体育考试项目结果
    @SerializedName("exam_project_results")
    val examProjectResults: List<ExamProjectResult>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StuExamReqData> = object : Parcelable.Creator<StuExamReqData> {
            override fun createFromParcel(source: Parcel): StuExamReqData {
                return StuExamReqData(source)
            }

            override fun newArray(size: Int): Array<StuExamReqData?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Results are stored as a count followed by each result's fields, without per-item null markers
    private constructor(source: Parcel) : this(
            source.readLong(),
            source.readLong(),
            List(source.readInt()) { ExamProjectResult.CREATOR.createFromParcel(source) as ExamProjectResult })

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(classId)
        writeLong(studentId)
        writeInt(examProjectResults.size)
        for (result in examProjectResults) {
            // Each result writes its fields directly into the same parcel, so that result's own
            // layout decides where the next one begins.
            result.writeToParcel(this, 0)
        }
    }
}
