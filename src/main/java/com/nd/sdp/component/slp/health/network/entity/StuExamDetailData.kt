/*
 * Carries every exam project result for one student in one class, mapped from JSON by Gson and
 * passed between Android components as a Parcelable. writeToParcel writes the class id, the
 * student id, the result count and then each result's own parcel form. The private constructor
 * reads these back in that order through ExamProjectResult.CREATOR.
 */
package com.nd.sdp.component.slp.health.network.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 每个班级,每个学生所有体育建模考试指标详情
 */
data class StuExamDetailData(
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
        val CREATOR: Parcelable.Creator<StuExamDetailData> = object : Parcelable.Creator<StuExamDetailData> {
            override fun createFromParcel(source: Parcel): StuExamDetailData {
                return StuExamDetailData(source)
            }

            override fun newArray(size: Int): Array<StuExamDetailData?> {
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
        // The count comes first so the reader knows how many results to rebuild. An empty list
        // writes 0 and reads back as an empty list.
        writeInt(examProjectResults.size)
        for (result in examProjectResults) {
            result.writeToParcel(this, 0)
        }
    }
}
