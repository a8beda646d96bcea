/*
 * Carries a tab's title and href as a Parcelable value that can travel inside Intents and Bundles;
 * both fields default to empty strings.
 */
package com.nd.sdp.slp.common.model

import android.os.Parcel
import android.os.Parcelable

data class WebOpenNewTabBean(val title: String = "",
                             val href: String = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written title first, then href, and createFromParcel reads them back in the
        // same order; changing one side alone would swap or corrupt the values.
        parcel.writeString(title)
        parcel.writeString(href)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WebOpenNewTabBean> = object : Parcelable.Creator<WebOpenNewTabBean> {
            override fun createFromParcel(parcel: Parcel): WebOpenNewTabBean {
                return WebOpenNewTabBean(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<WebOpenNewTabBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
