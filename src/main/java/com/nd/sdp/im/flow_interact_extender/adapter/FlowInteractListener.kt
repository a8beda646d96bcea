package com.nd.sdp.im.flow_interact_extender.adapter

/**
 * Told the first time the list shows an item of a view type.
 */
interface FlowInteractListener {
    fun onNewItemType(type: Int)
}
