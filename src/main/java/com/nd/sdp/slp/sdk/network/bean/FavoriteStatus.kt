/*
 * Parcelable favorite flag, id and count; each field has a default value.
 */
package com.nd.sdp.slp.sdk.network.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FavoriteStatus(var isIs_favorite: Boolean = false, var favorite_id: String = "", var favorite_num: Int = 0) : Parcelable
