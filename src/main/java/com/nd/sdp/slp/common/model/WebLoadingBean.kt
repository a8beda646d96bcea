/*
 * Wraps a single loading-status string so it can be written to and read from a Parcel.
 */
package com.nd.sdp.slp.common.model

import android.os.Parcel
import android.os.Parcelable

data class WebLoadingBean (
	val loading_status: String = ""
) : Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(loading_status)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<WebLoadingBean> {
		override fun createFromParcel(source: Parcel): WebLoadingBean {
			// A positional argument works here because the constructor has only one parameter; it
			// takes the one string that writeToParcel wrote.
			return WebLoadingBean(source.readString())
		}

		override fun newArray(size: Int): Array<WebLoadingBean?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<WebLoadingBean> = Creator()
	}
}
