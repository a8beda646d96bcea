/*
 * Holds one user's answer record for a question, parsed by Gson from snake_case JSON keys, with a
 * nested answer object and a nested mark object, and lets it be passed between Android components
 * through a Parcel. Each class writes its fields in declaration order in writeToParcel and reads
 * them back in the same order in its Parcel constructor. Nullable numbers, booleans and nested
 * objects are preceded by an int flag, 1 for present and 0 for null, while strings are written
 * directly. The outer class embeds the nested classes' layouts inline by calling their
 * writeToParcel and CREATOR, so the write and read sides must always change together.
 */
package com.nd.slp.student.exam.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 用户答案Data
 */
data class UserQuestionData(
    val id: String?,
    @SerializedName("question_set_id")
    val questionSetId: String?,
    @SerializedName("project_id")
    val projectId: Long?,
    @SerializedName("user_id")
    val userId: Long?,
    @SerializedName("question_id")
    val questionId: String?,
    @SerializedName("container_id")
    val containerId: String?,
    @SerializedName("create_time")
    val createTime: String?,
    @SerializedName("update_time")
    val updateTime: String?,
    @SerializedName("question_type")
    val questionType: Int?,
    @SerializedName("times")
    val times: Int?,
    @SerializedName("session_id")
    val sessionId: String?,
    @SerializedName("user_question_answer")
    val userQuestionAnswer: UserQuestionAnswer?,
    @SerializedName("user_question_mark")
    val userQuestionMark: UserQuestionMark?,
    @SerializedName("mastered")
    val mastered: Boolean?,
    @SerializedName("mark_key")
    val markKey: Boolean?
) : Parcelable {

    /**
     * Rebuilds the object from a Parcel; Kotlin evaluates arguments left to right, so each flag
     * int is consumed before the value it guards and the read order matches writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) UserQuestionAnswer.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) UserQuestionMark.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null) {
    }

    /**
     * Strings go straight to writeString because Parcel accepts null there and readString gives
     * null back; only non-string nullables need the extra flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(questionSetId)
        // For example, projectId = 42 writes int 1 then long 42, while null writes only int 0, so
        // the reader skips readLong and the next field stays aligned.
        if (projectId != null) {
            parcel.writeInt(1)
            parcel.writeLong(projectId)
        } else {
            parcel.writeInt(0)
        }
        if (userId != null) {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(questionId)
        parcel.writeString(containerId)
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
        if (questionType != null) {
            parcel.writeInt(1)
            parcel.writeInt(questionType)
        } else {
            parcel.writeInt(0)
        }
        if (times != null) {
            parcel.writeInt(1)
            parcel.writeInt(times)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(sessionId)
        // The nested answer is written inline right after its flag, and the constructor reads it
        // back through UserQuestionAnswer.CREATOR at the same position.
        if (userQuestionAnswer != null) {
            parcel.writeInt(1)
            userQuestionAnswer.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (userQuestionMark != null) {
            parcel.writeInt(1)
            userQuestionMark.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // A Boolean becomes two ints to keep three states: true writes 1,1, false writes 1,0, and
        // null writes a single 0.
        if (mastered != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (mastered) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (markKey != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (markKey) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild Parcelable instances.
     */
    companion object CREATOR : Parcelable.Creator<UserQuestionData> {
        override fun createFromParcel(parcel: Parcel): UserQuestionData {
            return UserQuestionData(parcel)
        }

        /**
         * Used when an array of these objects is read from a Parcel; the slots start as null and
         * are filled by the caller.
         */
        override fun newArray(size: Int): Array<UserQuestionData?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * The user's submitted answer to a question, split into one Sub per answer part.
     */
    data class UserQuestionAnswer(
        @SerializedName("question_id")
        val questionId: String?,
        @SerializedName("user_id")
        val userId: Long?,
        @SerializedName("subs")
        val subs: List<Sub>?
    ) : Parcelable {

        /**
         * Sub here resolves to UserQuestionAnswer.Sub, the class nested in this scope, not the Sub
         * inside UserQuestionMark.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.createTypedArrayList(Sub.CREATOR) else null) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(questionId)
            if (userId != null) {
                parcel.writeInt(1)
                parcel.writeLong(userId)
            } else {
                parcel.writeInt(0)
            }
            if (subs != null) {
                parcel.writeInt(1)
                // writeTypedList writes the size followed by each element, which
                // createTypedArrayList reads back; an empty list writes flag 1 and size 0, so it
                // comes back empty rather than null.
                parcel.writeTypedList(subs)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UserQuestionAnswer> {
            override fun createFromParcel(parcel: Parcel): UserQuestionAnswer {
                return UserQuestionAnswer(parcel)
            }

            override fun newArray(size: Int): Array<UserQuestionAnswer?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * One part of a user's answer, holding only its answer string, which may be null.
         */
        data class Sub(
            @SerializedName("answer")
            val answer: String?
        ) : Parcelable {

            /**
             * A single string field, so the layout is just that string with no flag.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(answer)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Sub> {
                override fun createFromParcel(parcel: Parcel): Sub {
                    return Sub(parcel)
                }

                override fun newArray(size: Int): Array<Sub?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The marking result for a question, with an overall status and one Sub per marked response.
     */
    data class UserQuestionMark(
        @SerializedName("question_id")
        val questionId: String?,
        @SerializedName("user_id")
        val userId: Long?,
        @SerializedName("status")
        val status: Int?,
        @SerializedName("subs")
        val subs: List<Sub>?
    ) : Parcelable {

        /**
         * Reads questionId, then flagged userId, status and subs, which is the same order
         * writeToParcel uses.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.createTypedArrayList(Sub.CREATOR) else null) {
        }

        /**
         * Flags are written for userId, status and subs but not questionId, matching the
         * constructor's reads one for one.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(questionId)
            if (userId != null) {
                parcel.writeInt(1)
                parcel.writeLong(userId)
            } else {
                parcel.writeInt(0)
            }
            if (status != null) {
                parcel.writeInt(1)
                parcel.writeInt(status)
            } else {
                parcel.writeInt(0)
            }
            // As in UserQuestionAnswer, a null list writes only 0, while any list, even an empty
            // one, writes 1 followed by its typed contents.
            if (subs != null) {
                parcel.writeInt(1)
                parcel.writeTypedList(subs)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UserQuestionMark> {
            override fun createFromParcel(parcel: Parcel): UserQuestionMark {
                return UserQuestionMark(parcel)
            }

            override fun newArray(size: Int): Array<UserQuestionMark?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The mark for one response, identified by responseId, with its own nullable status.
         */
        data class Sub(
            @SerializedName("response_id")
            val responseId: String?,
            @SerializedName("status")
            val status: Int?
        ) : Parcelable {

            /**
             * Reads the string first, then the status flag and value if the flag is non-zero.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null) {
            }

            /**
             * status = 3 writes 1 then 3, and null writes just 0, so the constructor's flag check
             * restores null.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(responseId)
                if (status != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(status)
                } else {
                    parcel.writeInt(0)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Sub> {
                override fun createFromParcel(parcel: Parcel): Sub {
                    return Sub(parcel)
                }

                override fun newArray(size: Int): Array<Sub?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
