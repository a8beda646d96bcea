/*
 * Parcelable single date string; not a data class, so equality compares identity.
 */
package com.nd.slp.sdk.networkx.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ExamServerTimeBean(
        val date:String
):Parcelable
