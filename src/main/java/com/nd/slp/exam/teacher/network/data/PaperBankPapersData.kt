/*
 * Holds one batch of paper records with a separate total count. The JSON keys come from the Gson
 * `@SerializedName` annotations, and the object can be moved through an Android `Parcel`. The
 * outer class writes `total`, then the item count, then each `Item`'s fields in a fixed order. Its
 * `Parcel` constructor reads them back in that same order and hands each item to `Item.CREATOR`.
 * Reader and writer for both classes must stay aligned field by field, or every later value is
 * read from the wrong place.
 */
package com.nd.slp.exam.teacher.network.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * `total` is stored on its own; nothing here ties it to `items.size`.
 */
data class PaperBankPapersData(
    val total: Int,
    val items: List<Item> = emptyList()

) : Parcelable {

    data class Item(
        @SerializedName("paper_id")
        val paperId: String = "",
        val title: String = "",
        val course: String = "",
        @SerializedName("test_type")
        val testType: String = "",
        @SerializedName("create_date")
        val createDate: String = "",
        @SerializedName("create_by")
        val createBy: String = "",
        @SerializedName("update_date")
        val updateDate: String = "",
        @SerializedName("update_by")
        val updateBy: String = "",
        @SerializedName("is_publish")
        val isPublish: Boolean = false,
        @SerializedName("is_used")
        val isUsed: Boolean = false,
        @SerializedName("edu_period")
        val eduPeriod: String = "",
        @SerializedName("create_role")
        val createRole: String = "",
        val status: Int = 0,
        @SerializedName("is_complete")
        val isComplete: Boolean = false,
        @SerializedName("term_type")
        val termType: String = "",
        val grade: String = "",
        @SerializedName("answer_student_amount")
        val answerStudentAmount: Int = 0,
        @SerializedName("is_recommend")
        val isRecommend: Boolean = false
    ) : Parcelable {
        /**
         * Reads the eighteen fields in exactly the order `writeToParcel` writes them. Each string
         * is asserted non-null because the fields are non-null `String` values.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0
        )

        /**
         * Any new field must be added at the same position here and in the `Parcel` constructor,
         * with the same read and write type.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(paperId)
            parcel.writeString(title)
            parcel.writeString(course)
            parcel.writeString(testType)
            parcel.writeString(createDate)
            parcel.writeString(createBy)
            parcel.writeString(updateDate)
            parcel.writeString(updateBy)
            // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
            parcel.writeInt(if (isPublish) 1 else 0)
            parcel.writeInt(if (isUsed) 1 else 0)
            parcel.writeString(eduPeriod)
            parcel.writeString(createRole)
            parcel.writeInt(status)
            parcel.writeInt(if (isComplete) 1 else 0)
            parcel.writeString(termType)
            parcel.writeString(grade)
            parcel.writeInt(answerStudentAmount)
            parcel.writeInt(if (isRecommend) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion's name gives the outer class the static `CREATOR` that Android uses to
         * rebuild `Item` instances.
         */
        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(parcel)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Items are stored as a count followed by each item's own parcel data
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().let { count ->
            ArrayList<Item>(count).apply {
                // The count read just before sizes the list. For example, 2 means two calls to
                // `createFromParcel`, each reading one item's full field sequence.
                repeat(count) { add(Item.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    /**
     * For `total` = 37 with two items, the parcel holds 37, then 2, then item one's fields, then
     * item two's fields. The constructor above reads it back in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        parcel.writeInt(items.size)
        for (item in items) {
            // `Item` ignores `flags`, so 0 is passed.
            item.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaperBankPapersData> {
        override fun createFromParcel(parcel: Parcel): PaperBankPapersData {
            return PaperBankPapersData(parcel)
        }

        override fun newArray(size: Int): Array<PaperBankPapersData?> {
            return arrayOfNulls(size)
        }
    }
}
