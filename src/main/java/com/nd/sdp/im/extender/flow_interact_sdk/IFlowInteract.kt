package com.nd.sdp.im.extender.flow_interact_sdk

import rx.Observable

interface IFlowInteract {

    fun getTime() : Long
    fun getFlowInteractId() : String
    fun getLabelTitile(flowInteractCount: Int): Observable<CharSequence>
    fun getConvId(): String

}
