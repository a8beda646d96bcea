/*
 * Holds one spoken-exercise answer record and moves it between Android components as a Parcel.
 * Each type's writeToParcel writes its fields in a fixed order, and its Creator reads them back in
 * exactly that order. Parents write and read their children inline, so the whole tree becomes one
 * flat stream with no markers. Gson trees are sent as JSON text and parsed again on read, and each
 * list is sent as its size followed by its elements, so any new field must go into the writer and
 * the reader at the same position.
 */
package com.nd.slp.student.exam.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Top-level parcel layout: questionId, answerState, isEvaluation as an int, the Answer block,
 * attachments as JSON text, the QuestionState block, then the EvaluationResults block.
 */
data class SpokenUserAnswerData(
    val questionId: String,
    val answerState: String,
    val isEvaluation: Boolean,
    val answer: Answer,
    val attachments: JsonObject?,
    val questionState: QuestionState,
    val evaluationResults: EvaluationResults
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionId)
        parcel.writeString(answerState)
        // The reader treats any nonzero int as true, so 1 and 0 round-trip to true and false.
        parcel.writeInt(if (isEvaluation) 1 else 0)
        // Nested objects are written without a class name or null flag, so the reader must call
        // Answer.CREATOR at the same point in the stream, and answer can never be null here.
        answer.writeToParcel(parcel, 0)
        // attachments is nullable and travels as its JSON text; a null string on the other side
        // reads back as null.
        parcel.writeString(attachments?.toString())
        questionState.writeToParcel(parcel, 0)
        evaluationResults.writeToParcel(parcel, 0)
    }

    /**
     * The SerializedName keys map snake_case JSON fields when Gson builds this type. The parcel
     * holds the result flag as an int, then the counted list of correct responses, then the user
     * responses as JSON text.
     */
    data class Answer(
        @SerializedName("answer_result") val answerResult: Boolean,
        @SerializedName("correct_response") val correctResponses: List<CorrectResponse>,
        @SerializedName("user_response") val userResponses: JsonArray
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (answerResult) 1 else 0)
            // Writing the size first lets the Creator know how many blocks follow. For two
            // responses the stream holds the int 2, then two CorrectResponse blocks.
            parcel.writeInt(correctResponses.size)
            for (correctResponse in correctResponses) {
                correctResponse.writeToParcel(parcel, 0)
            }
            // The JsonArray goes as text. An empty array becomes "[]" and parses back to an empty
            // JsonArray.
            parcel.writeString(userResponses.toString())
        }

        /**
         * Parcel layout is four strings followed by myVoices as JSON text.
         */
        data class CorrectResponse(
            val sectionId: String,
            val content: String,
            val voiceUrl: String,
            val sectionType: String,
            val myVoices: JsonArray
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(sectionId)
                parcel.writeString(content)
                parcel.writeString(voiceUrl)
                parcel.writeString(sectionType)
                parcel.writeString(myVoices.toString())
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CorrectResponse> = Creator()
            }

            class Creator : Parcelable.Creator<CorrectResponse> {
                override fun createFromParcel(parcel: Parcel) =
                    CorrectResponse(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        Gson().fromJson(parcel.readString(), JsonArray::class.java)
                    )

                override fun newArray(size: Int): Array<CorrectResponse?> = arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Answer> = Creator()
        }

        class Creator : Parcelable.Creator<Answer> {
            override fun createFromParcel(parcel: Parcel) =
                Answer(
                    parcel.readInt() != 0,
                    ArrayList<CorrectResponse>().apply {
                        // the element count precedes the elements
                        for (i in 0 until parcel.readInt()) {
                            add(CorrectResponse.CREATOR.createFromParcel(parcel))
                        }
                    },
                    Gson().fromJson(parcel.readString(), JsonArray::class.java)
                )

            override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)
        }
    }

    /**
     * Parcel layout is exerciseState and mode as strings, the Pages block inline, then myVoiceList
     * and sections as JSON text.
     */
    data class QuestionState(
        val exerciseState: String,
        val mode: String,
        val pages: Pages,
        val myVoiceList: JsonArray,
        val sections: JsonArray
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(exerciseState)
            parcel.writeString(mode)
            pages.writeToParcel(parcel, 0)
            parcel.writeString(myVoiceList.toString())
            parcel.writeString(sections.toString())
        }

        /**
         * Holds two ints written as current then count. Neither value is range-checked on write or
         * read.
         */
        data class Pages(
            val current: Int,
            val count: Int
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(current)
                parcel.writeInt(count)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Pages> = Creator()
            }

            class Creator : Parcelable.Creator<Pages> {
                override fun createFromParcel(parcel: Parcel) =
                    Pages(
                        parcel.readInt(),
                        parcel.readInt()
                    )

                override fun newArray(size: Int): Array<Pages?> = arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<QuestionState> = Creator()
        }

        class Creator : Parcelable.Creator<QuestionState> {
            override fun createFromParcel(parcel: Parcel) =
                QuestionState(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Pages.CREATOR.createFromParcel(parcel),
                    Gson().fromJson(parcel.readString(), JsonArray::class.java),
                    Gson().fromJson(parcel.readString(), JsonArray::class.java)
                )

            override fun newArray(size: Int): Array<QuestionState?> = arrayOfNulls(size)
        }
    }

    /**
     * Parcel layout is the Summary block, then the number of details, then each Detail block.
     */
    data class EvaluationResults(
        val summary: Summary,
        val details: List<Detail>
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            summary.writeToParcel(parcel, 0)
            parcel.writeInt(details.size)
            for (detail in details) {
                detail.writeToParcel(parcel, 0)
            }
        }

        /**
         * Summary and Detail have the same layout, a string and a float, so only their position in
         * the stream tells them apart.
         */
        data class Summary(val rank: String, val score: Float) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(rank)
                // The score is written as a 32-bit float and read back with readFloat, so the
                // value is unchanged.
                parcel.writeFloat(score)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Summary> = Creator()
            }

            class Creator : Parcelable.Creator<Summary> {
                override fun createFromParcel(parcel: Parcel) =
                    Summary(
                        parcel.readString()!!,
                        parcel.readFloat()
                    )

                override fun newArray(size: Int): Array<Summary?> = arrayOfNulls(size)
            }
        }

        data class Detail(val rank: String, val score: Float) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(rank)
                parcel.writeFloat(score)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Detail> = Creator()
            }

            class Creator : Parcelable.Creator<Detail> {
                override fun createFromParcel(parcel: Parcel) =
                    Detail(
                        parcel.readString()!!,
                        parcel.readFloat()
                    )

                override fun newArray(size: Int): Array<Detail?> = arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EvaluationResults> = Creator()
        }

        class Creator : Parcelable.Creator<EvaluationResults> {
            /**
             * Reads the summary first, then the counted details, matching writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel) =
                EvaluationResults(
                    Summary.CREATOR.createFromParcel(parcel),
                    ArrayList<Detail>().apply {
                        // the element count precedes the elements
                        for (i in 0 until parcel.readInt()) {
                            add(Detail.CREATOR.createFromParcel(parcel))
                        }
                    }
                )

            override fun newArray(size: Int): Array<EvaluationResults?> = arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpokenUserAnswerData> = Creator()
    }

    class Creator : Parcelable.Creator<SpokenUserAnswerData> {
        /**
         * Reads the fields in the same order writeToParcel wrote them. A mismatch would shift
         * every later read and produce wrong values or exceptions.
         */
        override fun createFromParcel(parcel: Parcel) =
            SpokenUserAnswerData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                Answer.CREATOR.createFromParcel(parcel),
                Gson().fromJson(parcel.readString(), JsonObject::class.java),
                QuestionState.CREATOR.createFromParcel(parcel),
                EvaluationResults.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<SpokenUserAnswerData?> = arrayOfNulls(size)
    }

    /**
     * Parcel layout is five strings in declared order. content and url are var, so changing them
     * after construction also changes equals and hashCode.
     */
    data class Attachment(
        val id: String,
        var content: String,
        val type: String,
        val format: String,
        var url: String
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(content)
            parcel.writeString(type)
            parcel.writeString(format)
            parcel.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Attachment> = Creator()
        }

        class Creator : Parcelable.Creator<Attachment> {
            /**
             * Each of the five strings must be non-null, or the matching !! throws
             * NullPointerException while the parcel is read.
             */
            override fun createFromParcel(parcel: Parcel) =
                Attachment(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
        }
    }
}
