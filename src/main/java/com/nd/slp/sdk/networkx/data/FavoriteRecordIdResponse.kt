/*
 * Parcelable holder of one favorite id, defaulting to an empty string.
 */
package com.nd.slp.sdk.networkx.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FavoriteRecordIdResponse(var favorite_id: String = "") : Parcelable
