/*
 * Carries an id and a paper id, mapped from JSON by Gson and passable as a Parcelable.
 */
package com.nd.slp.exam.teacher.network.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PaperPublishData(
		val id: String,

		@SerializedName("paper_id")
		val paperId: String
) : Parcelable
