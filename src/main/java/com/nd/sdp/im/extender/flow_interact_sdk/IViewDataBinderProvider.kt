package com.nd.sdp.im.extender.flow_interact_sdk

interface IViewDataBinderProvider {

    fun getViewDataBinder(): MutableList<IViewDataBinder>

}
