/*
 * Declares a callback-based contract for loading a conversation's dialog actions at a given time,
 * reporting either the list or the failure.
 */
package com.nd.sdp.im.flow_interact_extender.b

import com.nd.sdp.im.extender.flow_interact_sdk.IDialogAction

/**
 * Action当前框管理器

 *
 */
interface DialogActionLoader {
    fun loadDialogAction(convId: String, time: Long, onLoadSucs: (List<IDialogAction>) -> Unit, onLoadFaild: (e: Throwable) -> Unit)
}
