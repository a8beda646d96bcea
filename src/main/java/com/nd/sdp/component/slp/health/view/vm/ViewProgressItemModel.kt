/*
 * Binds one progress-report row, exposing only the person's real name from the item for data
 * binding.
 */
package com.nd.sdp.component.slp.health.view.vm

import android.content.res.Resources

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.nd.sdp.component.slp.health.network.entity.ViewProgressReport

class ViewProgressItemModel(val data: ViewProgressReport.Item, private val resource: Resources) : BaseObservable() {

    @get:Bindable
    val realName: String
        get() = data.realName;
}
