/*
 * Holds one page of exam records, a total count plus an item list, which are read from JSON
 * through Gson field names and passed between Android components as Parcelable. The outer object
 * writes the total, then the item count, then each item in turn. Reading follows the same order
 * and hands each item to the nested type's creator. Each item writes its fields in a fixed
 * sequence with booleans stored as ints, and its parcel constructor must read them back in exactly
 * that sequence.
 */
package com.nd.sdp.component.slp.health.network.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QomMyExamsData(
    val total: Int = 0,
    val items: List<QomMyExamItemData> = emptyList()
) : Parcelable {

    /**
     * Reads the total first and then the list, matching the order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        mutableListOf<QomMyExamItemData>().apply {
            var length = parcel.readInt()
            // Post-decrement runs the body once per counted item: a count of 3 is checked as 3, 2
            // and 1, so three items are added, and a count of 0 adds none.
            while (length-- != 0) {
                add(QomMyExamItemData.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.total)
        // The size goes before the items so the reading constructor knows how many items to
        // create.
        parcel.writeInt(this.items.size)
        for (item in this.items) {
            // Items are written inline with no class name, so the reader must call the item
            // creator directly rather than a generic Parcelable read.
            item.writeToParcel(parcel, 0)
        }
    }

    /**
     * The companion is named CREATOR because that is the field the Android Parcelable framework
     * looks for.
     */
    companion object CREATOR : Parcelable.Creator<QomMyExamsData> {
        override fun createFromParcel(parcel: Parcel) =
            QomMyExamsData(parcel)

        override fun newArray(size: Int): Array<QomMyExamsData?> =
            arrayOfNulls(size)
    }

    /**
     * Only status and sessionId are var, so they alone can change after construction.
     */
    data class QomMyExamItemData(
        val id: String = "",
        val title: String = "",
        @SerializedName("qom_exam_type")
        val qomExamType: String = "",
        val score: Float = 0f,
        var status: String = "",
        val grade: String = "",
        @SerializedName("year_period_code")
        val yearPeriodCode: String = "",
        @SerializedName("session_id")
        var sessionId: String = "",
        @SerializedName("paper_id")
        val paperId: String = "",
        @SerializedName("top")
        val isTop: Boolean = false,
        @SerializedName("create_date")
        val createDate: String = "",
        @SerializedName("img_url")
        val imgUrl: String = "",
        val summary: String = "",
        @SerializedName("is_collection")
        val isCollection: Boolean = false,
        @SerializedName("favorite_id")
        val favoriteId: String = "",
        @SerializedName("class_name")
        val className: String = "",
        @SerializedName("class_id")
        val classId: String = "",
        @SerializedName("not_started_count")
        val notStartedCount: Int = 0,
        @SerializedName("processing_count")
        val processingCount: Int = 0,
        @SerializedName("submit_count")
        val submitCount: Int = 0,
        @SerializedName("edu_period")
        val eduPeriod: String = "",
        @SerializedName("is_report")
        val isReport: Boolean = true
    ) : Parcelable {

        /**
         * Arguments are positional, so each read must line up with the primary constructor's
         * parameter order. Every string field is non-null and written as non-null, which is why
         * each readString is asserted.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun describeContents(): Int = 0

        /**
         * This sequence is the wire format, so adding or reordering a field needs the same change
         * in the parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.id)
            parcel.writeString(this.title)
            parcel.writeString(this.qomExamType)
            parcel.writeFloat(this.score)
            parcel.writeString(this.status)
            parcel.writeString(this.grade)
            parcel.writeString(this.yearPeriodCode)
            parcel.writeString(this.sessionId)
            parcel.writeString(this.paperId)
            // Booleans are written as 1 or 0, and the reader treats any non-zero value as true.
            parcel.writeInt(if (this.isTop) 1 else 0)
            parcel.writeString(this.createDate)
            parcel.writeString(this.imgUrl)
            parcel.writeString(this.summary)
            parcel.writeInt(if (this.isCollection) 1 else 0)
            parcel.writeString(this.favoriteId)
            parcel.writeString(this.className)
            parcel.writeString(this.classId)
            parcel.writeInt(this.notStartedCount)
            parcel.writeInt(this.processingCount)
            parcel.writeInt(this.submitCount)
            parcel.writeString(this.eduPeriod)
            parcel.writeInt(if (this.isReport) 1 else 0)
        }

        /**
         * As with the outer type, newArray returns an array of the given size filled with nulls.
         */
        companion object CREATOR : Parcelable.Creator<QomMyExamItemData> {
            override fun createFromParcel(parcel: Parcel) =
                QomMyExamItemData(parcel)

            override fun newArray(size: Int): Array<QomMyExamItemData?> =
                arrayOfNulls(size)
        }
    }
}
