package com.nd.sdp.im.extender.flow_interact_sdk

import android.content.Context

interface IDialogAction {
    fun doAction(context: Context, onDismissAction : IOnDialogDismissAction)
    fun getTime() : Long
}
