/*
 * Binds one exam record for a list row. Each getter builds its text by putting a localized label
 * in front of the raw field value. Nothing is formatted or looked up beyond that, and the report
 * flag is passed through as it is.
 */
package com.nd.sdp.component.slp.health.view.vm

import android.content.res.Resources

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.network.entity.QomMyExamsData

class SpQomPhysicalItemModel(val data: QomMyExamsData.QomMyExamItemData, private val resource: Resources) : BaseObservable() {

    @get:Bindable
    val title: String
        get() = data.title;

    @get:Bindable
    val yearEduPeriod: String
        get() = resource.getString(R.string.slp_health_sp_school_year) + data.yearPeriodCode;

    @get:Bindable
    val className: String
        get() = resource.getString(R.string.slp_health_sp_class_name) + data.className;

    @get:Bindable
    val notStartedCount: String
        get() = resource.getString(R.string.slp_health_sp_not_starte_count) + data.notStartedCount;

    @get:Bindable
    val processingCount: String
        get() = resource.getString(R.string.slp_health_sp_processing_count) + data.processingCount;

    @get:Bindable
    val submitCount: String
        get() = resource.getString(R.string.slp_health_sp_submit_count) + data.submitCount;

    @get:Bindable
    val viewReport:Boolean
        get() = data.isReport;
}
