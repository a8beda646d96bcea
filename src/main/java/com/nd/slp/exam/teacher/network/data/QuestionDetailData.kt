/*
 * Holds one question's detail as Gson fills it from JSON, with each snake_case key mapped by
 * @SerializedName, and makes the whole tree Parcelable by hand. The tree is QuestionDetailData,
 * then Crosshead, then ScorePoint, which holds Tag and ScoreItem. Each writeToParcel writes its
 * fields in a fixed order, and the matching CREATOR reads them back in exactly that order. Each
 * nullable number or list is preceded by an int flag, 1 for present and 0 for null, and each list
 * also by its size. Parents call a child's writeToParcel and CREATOR.createFromParcel directly, so
 * no class name is written and both sides must agree on the layout.
 */
package com.nd.slp.exam.teacher.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuestionDetailData(
        @SerializedName("bank_id")
        val bankId: String?,
        @SerializedName("question_id")
        val questionId: String,
        @SerializedName("container_id")
        val containerId: String?,
        @SerializedName("create_date")
        val createDate: String?,
        val location: String,
        @SerializedName("edu_period")
        val eduPeriod: String?,
        @SerializedName("question_type")
        val questionType: Int?,
        val crosshead: List<Crosshead>?
) : Parcelable {
    /**
     * Parcel form is one flag, then, if present, the size and each ScorePoint written inline.
     */
    data class Crosshead(
            @SerializedName("score_point")
            val scorePoint: List<ScorePoint>?
    ) : Parcelable {
        data class ScorePoint(
                val tags: List<Tag>?,
                @SerializedName("score_item")
                val scoreItem: List<ScoreItem?>?
        ) : Parcelable {
            /**
             * All seven fields go through writeString and readString, which carry null themselves,
             * so Tag needs no presence flags; only the order of the seven calls links the two
             * sides.
             */
            data class Tag(
                    val knowledge: String?,
                    val ability: String?,
                    @SerializedName("knowledge_core_indicator")
                    val knowledgeCoreIndicator: String?,
                    val core: String?,
                    @SerializedName("situation_content")
                    val situationContent: String?,
                    @SerializedName("situation_familiar")
                    val situationFamiliar: String?,
                    @SerializedName("situation_indirect")
                    val situationIndirect: String?
            ) : Parcelable {
                /**
                 * Returns 0 because no field holds a file descriptor.
                 */
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.apply {
                        writeString(knowledge)
                        writeString(ability)
                        writeString(knowledgeCoreIndicator)
                        writeString(core)
                        writeString(situationContent)
                        writeString(situationFamiliar)
                        writeString(situationIndirect)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Tag> {
                        override fun createFromParcel(source: Parcel): Tag {
                            return source.run {
                                Tag(
                                        readString(),
                                        readString(),
                                        readString(),
                                        readString(),
                                        readString(),
                                        readString(),
                                        readString()
                                )
                            }
                        }

                        override fun newArray(size: Int): Array<Tag?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            /**
             * Parcel form is a flag for rScore, then the double if the flag is 1, then content.
             * For example, rScore 2.5 with content "a" writes 1, 2.5, "a", and rScore null writes
             * 0, "a".
             */
            data class ScoreItem(
                    @SerializedName("r_score")
                    val rScore: Double?,
                    val content: String?
            ) : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.apply {
                        // writeDouble cannot carry null, so the flag records whether a double
                        // follows.
                        rScore?.let {
                            writeInt(1)
                            writeDouble(it)
                        } ?: run { writeInt(0) }
                        writeString(content)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<ScoreItem> {
                        override fun createFromParcel(source: Parcel): ScoreItem {
                            return source.run {
                                // Kotlin evaluates arguments left to right, so the flag is read
                                // before the double and content is read last, matching
                                // writeToParcel.
                                ScoreItem(
                                        if (0 == readInt()) null else readDouble(),
                                        readString()
                                )
                            }
                        }

                        override fun newArray(size: Int): Array<ScoreItem?> {
                            return arrayOfNulls(size)
                        }

                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Layout is the tags flag, then size and the tags, then the scoreItem flag, then size
             * and the items. Tags get no per-element flag because List<Tag> cannot hold nulls.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.apply {
                    tags?.let {
                        writeInt(1)
                        writeInt(it.size)
                        it.forEach { tag -> tag.writeToParcel(this, 0) }
                    } ?: run { writeInt(0) }
                    // each score item is preceded by a presence flag, as items may be null
                    scoreItem?.let {
                        writeInt(1)
                        writeInt(it.size)
                        it.forEach { item ->
                            item?.let {
                                writeInt(1)
                                it.writeToParcel(this, 0)
                            } ?: run { writeInt(0) }
                        }
                    } ?: run { writeInt(0) }
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ScorePoint> {
                    override fun createFromParcel(source: Parcel): ScorePoint {
                        return source.run {
                            // The flag is read first. Only when it is 1 is a size read, so a null
                            // list consumes one int and an empty list consumes two, 1 and 0.
                            val tagList = if (0 == readInt()) null else {
                                val size = readInt()
                                // The MutableList init lambda runs for indexes 0 up to size-1 in
                                // order, so each Tag is read back in the position it was written
                                // from.
                                MutableList<Tag>(size) {
                                    Tag.CREATOR.createFromParcel(source)
                                }
                            }
                            val itemList = if (0 == readInt()) null else {
                                val size = readInt()
                                // Every element reads its own presence flag. For example, the list
                                // [item, null] was written as 1, 2, 1, then the item body, then 0,
                                // and it reads back as [item, null].
                                MutableList<ScoreItem?>(size) {
                                    if (0 == readInt()) null else {
                                        ScoreItem.CREATOR.createFromParcel(source)
                                    }
                                }
                            }
                            ScorePoint(
                                    tagList,
                                    itemList
                            )
                        }
                    }

                    override fun newArray(size: Int): Array<ScorePoint?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each ScorePoint writes its own flags and sizes right after the previous one, so the
         * reader must consume them in the same nested order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                scorePoint?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { score -> score.writeToParcel(this, 0) }
                } ?: run { writeInt(0) }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Crosshead> {
                override fun createFromParcel(source: Parcel): Crosshead {
                    return source.run {
                        // As with tags, a 0 flag yields a null list without reading a size.
                        val scoreList = if (0 == readInt()) null else {
                            val size = readInt()
                            MutableList<ScorePoint>(size) {
                                ScorePoint.CREATOR.createFromParcel(source)
                            }
                        }
                        Crosshead(
                                scoreList
                        )
                    }
                }

                override fun newArray(size: Int): Array<Crosshead?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is six strings, then the questionType flag and value, then the crosshead flag, size
     * and crossheads. CREATOR must read them in this same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(bankId)
            writeString(questionId)
            writeString(containerId)
            writeString(createDate)
            writeString(location)
            writeString(eduPeriod)
            // writeInt has no null, so questionType 3 is written as 1, 3 and null as a single 0.
            questionType?.let {
                writeInt(1)
                writeInt(it)
            } ?: run { writeInt(0) }
            crosshead?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { crosshead ->
                    crosshead.writeToParcel(this, 0)
                }
            } ?: run { writeInt(0) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionDetailData> {
            override fun createFromParcel(source: Parcel): QuestionDetailData {
                return source.run {
                    // The six readString calls rely on left-to-right argument evaluation to line
                    // up with bankId through eduPeriod as they were written.
                    QuestionDetailData(
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            if (0 == readInt()) null else readInt(),
                            if (0 == readInt()) null else {
                                val size = readInt()
                                // The size read just above decides how many Crosshead reads
                                // follow. Each read consumes that crosshead's full nested layout
                                // before the next begins.
                                MutableList<Crosshead>(size) {
                                    Crosshead.CREATOR.createFromParcel(source)
                                }
                            }
                    )
                }
            }

            // Returns an array of nulls of the requested length for Parcel to fill when it reads
            // arrays of this type.
            override fun newArray(size: Int): Array<QuestionDetailData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
