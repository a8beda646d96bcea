/*
 * Binds one row of a paged progress list. It exposes the name and class as they are and turns the
 * numeric test status into a fixed Chinese label.
 */
package com.nd.sdp.component.slp.health.view.vm

import android.content.res.Resources

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.nd.sdp.component.slp.health.network.entity.FiancoPagerResult

class ViewFiancoProgressItemModel(val data: FiancoPagerResult.Item, private val resource: Resources) : BaseObservable() {

    @get:Bindable
    val realName: String
        get() = data.realName;

    @get:Bindable
    val className: String
        get() = data.className;

    @get:Bindable
    val status: String
        get() = if (data.status == 0) "未测试" else "已测试";
}
