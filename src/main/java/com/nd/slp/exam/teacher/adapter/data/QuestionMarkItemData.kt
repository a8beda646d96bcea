/*
 * Bundles one question, its position among all questions, one student's id and index, and that
 * student's mark info so they can travel together in a Parcel. writeToParcel stores the two entity
 * objects with Java serialization and the rest as primitives. CREATOR rebuilds the object by
 * reading the values back in exactly the order they were written.
 */
package com.nd.slp.exam.teacher.adapter.data

import android.os.Parcel
import android.os.Parcelable
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo
import com.nd.slp.exam.teacher.entity.question.QuestionInfo

data class QuestionMarkItemData(
        val questionInfo: QuestionInfo,
        val questionIndexOfAll: Int,
        val studentUserId: String,
        val studentIndex: Int,
        val questionMarkInfo: QuestionEleanMarkInfo

) : Parcelable {


    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(questionInfo)
        parcel.writeInt(questionIndexOfAll)
        parcel.writeString(studentUserId)
        parcel.writeInt(studentIndex)
        parcel.writeSerializable(questionMarkInfo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionMarkItemData> = object : Parcelable.Creator<QuestionMarkItemData> {
            // A null student id throws here, and a wrong class in either serialized slot fails its
            // cast.
            override fun createFromParcel(parcel: Parcel): QuestionMarkItemData = QuestionMarkItemData(
                    parcel.readSerializable() as QuestionInfo,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readSerializable() as QuestionEleanMarkInfo
            )

            override fun newArray(size: Int): Array<QuestionMarkItemData?> = arrayOfNulls(size)
        }
    }


}
