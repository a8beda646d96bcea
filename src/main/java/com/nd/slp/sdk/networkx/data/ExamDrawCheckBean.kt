/*
 * Read-only parcelable check outcome: a boolean result plus status, exam id and type strings.
 */
package com.nd.slp.sdk.networkx.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ExamDrawCheckBean(
        val check_result:Boolean,
        val check_result_status:String,
        val exam_id:String,
        val type:String
):Parcelable
