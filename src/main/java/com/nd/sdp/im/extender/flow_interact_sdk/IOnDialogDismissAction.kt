package com.nd.sdp.im.extender.flow_interact_sdk

/**
 * Told when a dialog action's dialog is dismissed, so that the next action can run.
 */
interface IOnDialogDismissAction {
    fun doDialogDimissAction()
}
