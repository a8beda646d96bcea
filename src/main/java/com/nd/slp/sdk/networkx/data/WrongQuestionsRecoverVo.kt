/*
 * Holds a record of an id, a user id, an edu period, a status and two time strings. Gson fills it
 * from snake_case JSON keys through SerializedName, and the class can also pass through Android
 * Parcels. Each nullable number is written as a flag int followed by its value. Strings go through
 * writeString, which carries null itself. CREATOR reads the same sequence back.
 */
package com.nd.slp.sdk.networkx.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WrongQuestionsRecoverVo(
        @SerializedName("id")
        val id: Long?,
        @SerializedName("user_id")
        val userId: String?,
        @SerializedName("edu_period")
        val eduPeriod: String?,
        val status: Int?,
        @SerializedName("create_time")
        val createTime: String?,
        @SerializedName("update_time")
        val updateTime: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A flag of 0 marks null, and a flag of 1 comes before the value. For example, id 42
        // writes 1 then 42, while a null id writes only 0. createFromParcel checks this flag
        // before it reads the value.
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(id)
        }
        writeString(userId)
        writeString(eduPeriod)
        if (status == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(status)
        }
        writeString(createTime)
        writeString(updateTime)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field of the class, which is where Parcelable
         * lookup finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WrongQuestionsRecoverVo> = object : Parcelable.Creator<WrongQuestionsRecoverVo> {
            override fun createFromParcel(source: Parcel): WrongQuestionsRecoverVo = WrongQuestionsRecoverVo(
                    if (source.readInt() == 0) null else source.readLong(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString()
            )

            override fun newArray(size: Int): Array<WrongQuestionsRecoverVo?> = arrayOfNulls(size)
        }
    }
}
