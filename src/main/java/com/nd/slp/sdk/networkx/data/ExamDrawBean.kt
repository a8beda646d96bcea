/*
 * Parcelable exam entry; its id, title, course, dates and paper id are all required strings.
 */
package com.nd.slp.sdk.networkx.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ExamDrawBean(
        var exam_id: String,
        var title: String,
        var course:String,
        var start_date:String,
        var end_date:String,
        var paper_id:String) :Parcelable
