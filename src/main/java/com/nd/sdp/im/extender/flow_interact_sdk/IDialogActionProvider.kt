package com.nd.sdp.im.extender.flow_interact_sdk

interface IDialogActionProvider {
    fun getDialogActions(convId: String, readCursor: Long): List<IDialogAction>
}
