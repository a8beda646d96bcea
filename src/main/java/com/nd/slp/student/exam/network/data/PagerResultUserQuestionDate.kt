/*
 * Carries one page of user question data, a total and a list of UserQuestionData, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * fields in the same order: total first, then items. Each field is preceded by an int flag saying
 * whether it is null, so both nullable fields survive the round trip.
 */
package com.nd.slp.student.exam.network.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 用户题目数据分页
 */
data class PagerResultUserQuestionDate(
        @SerializedName("total")
        val total: Int?,
        @SerializedName("items")
        val items: List<UserQuestionData>?
) : Parcelable {
    /**
     * Each read mirrors writeToParcel, and a flag of 0 yields null. For example, the ints 1, 5, 1,
     * 2 followed by two item bodies give total 5 and a two-element list.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readInt().takeIf { it != 0 }?.let { _ ->
                val list = mutableListOf<UserQuestionData>()
                repeat(parcel.readInt()) {
                    list.add(UserQuestionData.CREATOR.createFromParcel(parcel))
                }
                list
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (total != null) {
            parcel.writeInt(1)
            parcel.writeInt(total)
        } else {
            parcel.writeInt(0)
        }

        if (items != null) {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android Parcelable contract needs this Creator to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PagerResultUserQuestionDate> {
        override fun createFromParcel(parcel: Parcel): PagerResultUserQuestionDate {
            return PagerResultUserQuestionDate(parcel)
        }

        override fun newArray(size: Int): Array<PagerResultUserQuestionDate?> {
            return arrayOfNulls(size)
        }
    }

}
