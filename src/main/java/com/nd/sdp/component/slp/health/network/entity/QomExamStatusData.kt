/*
 * Holds an exam status record as four strings that default to empty: id, status, paper id and
 * session id. It is Parcelable, writing the four strings in one fixed order.
 */
package com.nd.sdp.component.slp.health.network.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 *
 * 获取考试状态及用户考试
 */
class QomExamStatusData(
        val id: String = "", // 1063
        val status: String = "", // COMPLETE
        @SerializedName("paper_id")
        val paperId: String = "", // 281
        @SerializedName("session_id")
        val sessionId: String = "" // 705
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * The Parcel constructor reads the four strings back by position, so adding, removing or
     * reordering a field here needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(status)
        parcel.writeString(paperId)
        parcel.writeString(sessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QomExamStatusData> {
        override fun createFromParcel(parcel: Parcel): QomExamStatusData {
            return QomExamStatusData(parcel)
        }

        override fun newArray(size: Int): Array<QomExamStatusData?> {
            return arrayOfNulls(size)
        }
    }
}
