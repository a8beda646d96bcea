/*
 * Describes one exam range, made of province, city, area, school and class codes and names plus an
 * upload_score flag, every field nullable. writeToParcel writes the ten strings in declaration
 * order followed by the flag, and createFromParcel reads them back in that order. SpExamInfoData
 * and SpExamRangListData call both methods directly to embed ranges in their own parcels, so a
 * field added here must take the same position in both methods.
 */
package com.nd.sdp.component.slp.health.network.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Description: 考试范围
 */
data class SpExamRangeData(
        @SerializedName("province_code")
        val provinceCode: String? = null,
        @SerializedName("province_name")
        val provinceName: String? = null,
        @SerializedName("city_code")
        val cityCode: String? = null,
        @SerializedName("city_name")
        val cityName: String? = null,
        @SerializedName("area_code")
        val areaCode: String? = null,
        @SerializedName("area_name")
        val areaName: String? = null,
        @SerializedName("school_id")
        val schoolId: String? = null,
        @SerializedName("school_name")
        val schoolName: String? = null,
        @SerializedName("class_id")
        val classId: String? = null,
        @SerializedName("class_name")
        val className: String? = null,
        @SerializedName("upload_score")
        val uploadScore: Boolean? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel string writes carry null themselves, so the string fields need no presence flag.
        parcel.writeString(provinceCode)
        parcel.writeString(provinceName)
        parcel.writeString(cityCode)
        parcel.writeString(cityName)
        parcel.writeString(areaCode)
        parcel.writeString(areaName)
        parcel.writeString(schoolId)
        parcel.writeString(schoolName)
        parcel.writeString(classId)
        parcel.writeString(className)
        // The Boolean takes two ints when present: true writes 1, 1; false writes 1, 0; null
        // writes only 0.
        if (uploadScore != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (uploadScore) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SpExamRangeData> {
        override fun createFromParcel(parcel: Parcel): SpExamRangeData {
            // The Parcel holds no field names, so swapping two reads would silently exchange
            // values such as cityCode and cityName.
            val provinceCode = parcel.readString()
            val provinceName = parcel.readString()
            val cityCode = parcel.readString()
            val cityName = parcel.readString()
            val areaCode = parcel.readString()
            val areaName = parcel.readString()
            val schoolId = parcel.readString()
            val schoolName = parcel.readString()
            val classId = parcel.readString()
            val className = parcel.readString()
            var uploadScore: Boolean? = null
            if (parcel.readInt() != 0) {
                // Any nonzero second int reads as true.
                uploadScore = parcel.readInt() != 0
            }
            return SpExamRangeData(provinceCode, provinceName, cityCode, cityName, areaCode, areaName, schoolId, schoolName, classId, className, uploadScore)
        }

        override fun newArray(size: Int): Array<SpExamRangeData?> {
            return arrayOfNulls(size)
        }
    }
}
