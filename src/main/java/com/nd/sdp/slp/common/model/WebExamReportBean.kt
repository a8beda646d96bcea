/*
 * Holds six string fields describing an exam report and makes them Parcelable. writeToParcel emits
 * exam_id through grade in order, and the nested Creator rebuilds the object by reading the same
 * six strings in that order.
 */
package com.nd.sdp.slp.common.model

import android.os.Parcel
import android.os.Parcelable

data class WebExamReportBean(
        val exam_id: String = "",
        val test_type: String = "",
        val exam_name: String = "",
        val edu_period: String = "",
        val course: String = "",
        val grade: String = ""
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(exam_id)
        dest.writeString(test_type)
        dest.writeString(exam_name)
        dest.writeString(edu_period)
        dest.writeString(course)
        dest.writeString(grade)
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WebExamReportBean> {
        override fun createFromParcel(source: Parcel): WebExamReportBean {
            return WebExamReportBean(
                    exam_id = source.readString(),
                    test_type = source.readString(),
                    exam_name = source.readString(),
                    edu_period = source.readString(),
                    course = source.readString(),
                    grade = source.readString()
            )
        }

        /**
         * Gives the framework an array of the requested size with every slot null, to be filled
         * when a typed array is unparcelled.
         */
        override fun newArray(size: Int): Array<WebExamReportBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebExamReportBean> = Creator()
    }
}
