/*
 * Parcels a course id together with a history flag; the flag is not written as a Boolean here, so
 * it travels as an int.
 */
package com.nd.sdp.slp.common.model

import android.os.Parcel
import android.os.Parcelable

data class WebLessonDetailBean(
	val course_id: String = "",
	val is_history: Boolean = false
) : Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(course_id)
		// Stored as 1 for true and 0 for false; the reader below treats any nonzero int as true.
		dest.writeInt(if (is_history) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<WebLessonDetailBean> {
		override fun createFromParcel(source: Parcel): WebLessonDetailBean {
			return WebLessonDetailBean(
				course_id = source.readString(),
				is_history = source.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<WebLessonDetailBean?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<WebLessonDetailBean> = Creator()
	}
}
