package com.nd.sdp.im.extender.flow_interact_sdk

import rx.Observable

interface IFlowInteract {

    val time: Long
    val flowInteractId: String
    fun getLabelTitile(flowInteractCount: Int): Observable<CharSequence>
    val convId: String

}
