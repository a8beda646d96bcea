/*
 * Carries one quality-assessment record's ten string fields and lets it cross Android Parcel
 * boundaries, such as Intent extras. writeToParcel writes the fields in declared order, and the
 * nested Creator, reached through CREATOR, reads them back in that same order, so the two lists
 * must change together.
 */
package com.nd.sdp.slp.common.model

import android.os.Parcel
import android.os.Parcelable

data class QualityAssessmentBean(
        val id: String = "",
        val title: String = "",
        val grade: String = "",
        val start_date: String = "",
        val end_date: String = "",
        val status: String = "",
        val session_id: String = "",
        val paper_id: String = "",
        val is_collection: String = "",
        val favorite_id: String = ""
) : Parcelable {
    /**
     * Parcel strings carry no field names, so this sequence is the wire format. Adding, removing
     * or reordering a line here without the same change in createFromParcel shifts every later
     * value; for example, title would land in grade.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(grade)
        dest.writeString(start_date)
        dest.writeString(end_date)
        dest.writeString(status)
        dest.writeString(session_id)
        dest.writeString(paper_id)
        dest.writeString(is_collection)
        dest.writeString(favorite_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<QualityAssessmentBean> {

        /**
         * Each read consumes the next string in sequence, so the arguments follow the write order.
         */
        override fun createFromParcel(source: Parcel): QualityAssessmentBean {
            return QualityAssessmentBean(
                    id = source.readString(),
                    title = source.readString(),
                    grade = source.readString(),
                    start_date = source.readString(),
                    end_date = source.readString(),
                    status = source.readString(),
                    session_id = source.readString(),
                    paper_id = source.readString(),
                    is_collection = source.readString(),
                    favorite_id = source.readString()
            )
        }

        override fun newArray(size: Int): Array<QualityAssessmentBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QualityAssessmentBean> = Creator()
    }
}
