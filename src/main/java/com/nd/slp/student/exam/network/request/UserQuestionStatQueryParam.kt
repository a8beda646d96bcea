/*
 * Holds optional filters for a query on a user's question statistics. Gson maps each field to its
 * snake_case JSON key, and the Parcelable code passes the object between Android components.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order. A
 * nullable Long or Boolean and the tag list each start with an int presence flag, and every
 * QuestionTag is written inline through its own writeToParcel.
 */
package com.nd.slp.student.exam.network.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a caller can set any subset of filters and leave the rest out.
 */
data class UserQuestionStatQueryParam(
        @SerializedName("user_id")
        val userId: Long? = null,
        @SerializedName("question_tags")
        val questionTags: List<QuestionTag>? = null,
        @SerializedName("question_tag_ids")
        val questionTagIds: List<String>? = null,
        @SerializedName("display_tag_type")
        val displayTagType: List<String>? = null,
        @SerializedName("is_mastered")
        val isMastered: Boolean? = null,
        @SerializedName("is_mark_key")
        val isMarkKey: Boolean? = null,
        @SerializedName("latest_include_start_time")
        val latestIncludeStartTime: String? = null,
        @SerializedName("latest_include_end_time")
        val latestIncludeEndTime: String? = null,
        @SerializedName("question_set_types")
        val questionSetTypes: List<String>? = null
) : Parcelable {
    /**
     * A tag type paired with its list of values. Neither field gets a presence flag because
     * writeString and writeStringList already encode null.
     */
    data class QuestionTag(
            val type: String? = null,
            val value: List<String>? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeStringList(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<QuestionTag> {
                // Reads the type and then the value list, in the same order as writeToParcel
                // writes them.
                override fun createFromParcel(parcel: Parcel) = QuestionTag(parcel.readString(), parcel.createStringArrayList())

                override fun newArray(size: Int) = arrayOfNulls<QuestionTag>(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        if (userId != null) {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        } else {
            parcel.writeInt(0)
        }
        if (questionTags != null) {
            parcel.writeInt(1)
            // The element count follows the presence flag so that createFromParcel can size its
            // list and read exactly that many tags.
            parcel.writeInt(questionTags.size)
            for (tag in questionTags) {
                // Each tag is written inline without a flag of its own. This works because the
                // list's element type cannot be null.
                tag.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // writeStringList encodes null itself and createStringArrayList reads it back as null, so
        // these lists need no extra flag.
        parcel.writeStringList(questionTagIds)
        parcel.writeStringList(displayTagType)
        if (isMastered != null) {
            parcel.writeInt(1)
            // A Boolean takes two ints: false is written as 1 then 0, and null is written as a
            // single 0.
            parcel.writeInt(if (isMastered) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isMarkKey != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isMarkKey) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(latestIncludeStartTime)
        parcel.writeString(latestIncludeEndTime)
        parcel.writeStringList(questionSetTypes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserQuestionStatQueryParam> {
            override fun createFromParcel(parcel: Parcel): UserQuestionStatQueryParam {
                // Each read must mirror the matching write. Reading one int too many or too few
                // shifts every later field and corrupts the rest of the object.
                val userId = if (parcel.readInt() != 0) parcel.readLong() else null
                val questionTags = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<QuestionTag>(size)
                    repeat(size) {
                        // This calls the nested creator directly because the tags were written
                        // inline and not through writeTypedList.
                        list.add(QuestionTag.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else {
                    null
                }
                val questionTagIds = parcel.createStringArrayList()
                val displayTagType = parcel.createStringArrayList()
                // For example, the ints 1, 1 give true, the ints 1, 0 give false, and a single 0
                // gives null without consuming a second int.
                val isMastered = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val isMarkKey = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val latestIncludeStartTime = parcel.readString()
                val latestIncludeEndTime = parcel.readString()
                val questionSetTypes = parcel.createStringArrayList()
                return UserQuestionStatQueryParam(userId,
                        questionTags,
                        questionTagIds,
                        displayTagType,
                        isMastered,
                        isMarkKey,
                        latestIncludeStartTime,
                        latestIncludeEndTime,
                        questionSetTypes)
            }

            override fun newArray(size: Int) = arrayOfNulls<UserQuestionStatQueryParam>(size)
        }
    }
}
