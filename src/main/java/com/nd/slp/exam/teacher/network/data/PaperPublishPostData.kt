/*
 * Holds a paper id, target class and student ids, and start and end dates, which Gson maps to
 * snake_case JSON keys.
 */
package com.nd.slp.exam.teacher.network.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so a bare constructor call yields blank strings and empty lists.
 */
@Parcelize
data class PaperPublishPostData(

		@SerializedName("paper_id")
		val paperId: String = "",

		@SerializedName("class_ids")
		val classIds: List<String> = listOf(),

		@SerializedName("student_ids")
		val studentIds: List<String> = listOf(),

		@SerializedName("start_date")
		val startDate: String = "",

		@SerializedName("end_date")
		val endDate: String = ""

) : Parcelable
