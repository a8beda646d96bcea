/*
 * Holds the filter, sort and paging fields of a question-bank query, named for JSON by their
 * serialized names, and carries them across Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel walk the fields in one fixed order, and the nested QuestionTag and
 * SortParam types write themselves inline into the same parcel. Nullable numbers, booleans and
 * nested lists are preceded by a presence flag, so each read must match its write exactly or every
 * later field shifts.
 */
package com.nd.slp.student.exam.network.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 获取我的题库请求体
 */
data class UserQuestionQueryParam(
        @SerializedName("user_id") val userId:Long? = null,
        @SerializedName("question_tags") val questionTags:  MutableList<QuestionTag>? = null,
        @SerializedName("question_tag_ids") val questionTagIds:  MutableList<String>? = null,
        @SerializedName("is_mastered") val isMastered:Boolean? = null,
        @SerializedName("is_mark_key") val isMarkKey:Boolean? = null,
        @SerializedName("sort_params") val sortParams:  MutableList<SortParam>? = null,
        @SerializedName("page_no") val pageNo:Int = 0,
        @SerializedName("page_size") val pageSize:Int = 30,
        @SerializedName("latest_include_start_time") val latestIncludeStartTime:String? = null,
        @SerializedName("latest_include_end_time") val latestIncludeEndTime:String? = null,
        @SerializedName("question_set_types") val questionSetTypes:  MutableList<String>? = null,
        @SerializedName("question_ids") val questionIds:  MutableList<String>? = null
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserQuestionQueryParam> = Creator()
    }

    class Creator : Parcelable.Creator<UserQuestionQueryParam> {
        /**
         * Kotlin evaluates these arguments left to right, so each read consumes the parcel in
         * constructor order, matching the write sequence in writeToParcel.
         */
        override fun createFromParcel(source: Parcel): UserQuestionQueryParam = UserQuestionQueryParam(
                if (source.readInt() != 0) source.readLong() else null,
                if (source.readInt() != 0) MutableList<QuestionTag>(source.readInt()) { QuestionTag.CREATOR.createFromParcel(source) } else null,
                source.createStringArrayList(),
                if (source.readInt() != 0) source.readInt() != 0 else null,
                if (source.readInt() != 0) source.readInt() != 0 else null,
                if (source.readInt() != 0) MutableList<SortParam>(source.readInt()) { SortParam.CREATOR.createFromParcel(source) } else null,
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.createStringArrayList(),
                source.createStringArrayList()
        )

        override fun newArray(size: Int): Array<UserQuestionQueryParam?> = arrayOfNulls(size)
    }

    /**
     * Without SerializedName annotations, Gson maps these properties by their own names, type and
     * value.
     */
    data class QuestionTag(
            val type: String? = null,
            val value: MutableList<String>? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<QuestionTag> = Creator()
        }

        class Creator : Parcelable.Creator<QuestionTag> {
            override fun createFromParcel(source: Parcel): QuestionTag = QuestionTag(
                    source.readString(),
                    source.createStringArrayList()
            )

            override fun newArray(size: Int): Array<QuestionTag?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Writes no presence flag of its own, because the enclosing writer supplies the count and
         * the reader calls createFromParcel once per counted entry.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(type)
            writeStringList(value)
        }
    }

    data class SortParam(
            @SerializedName("sort_property") val sortProperty: String? = null,
            @SerializedName("sort_direction") val sortDirection: String? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SortParam> = Creator()
        }

        class Creator : Parcelable.Creator<SortParam> {
            override fun createFromParcel(source: Parcel): SortParam = SortParam(
                    source.readString(),
                    source.readString()
            )

            override fun newArray(size: Int): Array<SortParam?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(sortProperty)
            writeString(sortDirection)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (userId != null) {
            writeInt(1)
            writeLong(userId)
        } else {
            writeInt(0)
        }
        // Written as flag 1, size, then each tag inline; an empty list still writes flag 1 and
        // size 0, so it reads back as empty rather than null.
        if (questionTags != null) {
            writeInt(1)
            writeInt(questionTags.size)
            questionTags.forEach {
                it.writeToParcel(this,0)
            }
        } else {
            writeInt(0)
        }
        // writeStringList records null apart from an empty list, and createStringArrayList
        // restores either, so these lists need no separate flag.
        writeStringList(questionTagIds)
        if (isMastered != null) {
            writeInt(1)
            writeInt(if (isMastered) 1 else 0)
        } else {
            writeInt(0)
        }
        if (isMarkKey != null) {
            writeInt(1)
            writeInt(if (isMarkKey) 1 else 0)
        } else {
            writeInt(0)
        }
        if (sortParams != null) {
            writeInt(1)
            writeInt(sortParams.size)
            sortParams.forEach {
                it.writeToParcel(this,0)
            }
        } else {
            writeInt(0)
        }
        // The page fields are non-null ints, so they are written bare, with no presence flag.
        writeInt(pageNo)
        writeInt(pageSize)
        writeString(latestIncludeStartTime)
        writeString(latestIncludeEndTime)
        writeStringList(questionSetTypes)
        writeStringList(questionIds)
    }
}
