/*
 * Bundles an exam's id, test type and education period so they can travel inside a Parcel;
 * writeToParcel and Creator.createFromParcel must handle the three strings in the same order.
 */
package com.nd.sdp.slp.common.model

import android.os.Parcel
import android.os.Parcelable

data class WebExamBean(
        val exam_id: String = "",
        val test_type: String = "",
        val edu_period: String = ""
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(exam_id)
        dest.writeString(test_type)
        dest.writeString(edu_period)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WebExamBean> {
        override fun createFromParcel(source: Parcel): WebExamBean {
            return WebExamBean(
                    exam_id = source.readString(),
                    test_type = source.readString(),
                    edu_period = source.readString()
            )
        }

        override fun newArray(size: Int): Array<WebExamBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebExamBean> = Creator()
    }
}
