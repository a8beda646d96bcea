/*
 * Holds one exam's name, type id, grade id and list of ranges, read from JSON through Gson's
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must use the same field order. That order is the name, then a presence
 * flag before each nullable Int, then a flag, a count and each SpExamRangeData for the range list.
 */
package com.nd.sdp.component.slp.health.network.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Description: 考试信息
 */
data class SpExamInfoData(
        val name: String?,
        @SerializedName("type_id")
        val typeId: Int?,
        @SerializedName("grade_id")
        val gradeId: Int?,
        val range: List<SpExamRangeData>?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // A leading 1 or 0 marks whether the Int follows, so null survives the round trip; for
        // example typeId 3 writes 1 then 3, while null writes only 0.
        if (typeId != null) {
            parcel.writeInt(1)
            parcel.writeInt(typeId)
        } else {
            parcel.writeInt(0)
        }
        if (gradeId != null) {
            parcel.writeInt(1)
            parcel.writeInt(gradeId)
        } else {
            parcel.writeInt(0)
        }
        if (range != null) {
            parcel.writeInt(1)
            parcel.writeInt(range.size)
            for (one in range) {
                // Each element is written inline through its own writeToParcel, so the reader must
                // call SpExamRangeData.createFromParcel exactly size times to stay aligned.
                one.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SpExamInfoData> {
        override fun createFromParcel(parcel: Parcel): SpExamInfoData {
            val name = parcel.readString()
            var typeId: Int? = null
            if (parcel.readInt() != 0) {
                typeId = parcel.readInt()
            }
            var gradeId: Int? = null
            if (parcel.readInt() != 0) {
                gradeId = parcel.readInt()
            }
            var range: MutableList<SpExamRangeData>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                range = ArrayList<SpExamRangeData>(size)
                for (index in 0 until size) {
                    range.add(SpExamRangeData.createFromParcel(parcel))
                }
            }
            return SpExamInfoData(name, typeId, gradeId, range)
        }

        override fun newArray(size: Int): Array<SpExamInfoData?> {
            return arrayOfNulls(size)
        }
    }
}
