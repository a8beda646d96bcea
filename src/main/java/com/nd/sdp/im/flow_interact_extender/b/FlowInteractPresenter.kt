/*
 * Defines the flow-interaction presenter contract (start, load per conversation, stop) and a
 * nested view interface that receives load results, load failures, added interactions and finished
 * interactions.
 */
package com.nd.sdp.im.flow_interact_extender.b

import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract

/**
 * 流程互动管理器

 *
 */
interface FlowInteractPresenter {

    /**
     * 开始
     */
    fun start()

    /**
     * 加载流程互动信息
     */
    fun loadFlowInteracts(convId: String)

    /**
     * 停止

     */
    fun stop()

    interface FlowInteractView {
        // In the implementation, lastTime is the time that was stored for the conversation before
        // this load, not the newest item's time.
        fun onLoadFlowInteractSucs(flowInteracts: List<IFlowInteract>?, lastTime: Long)

        fun onLoadFlowInteractFaild(t: Throwable?)

        fun onAddFlowInteract(flowInteract: IFlowInteract)

        fun onFinishFlowInteract(convId: String, id: String)
    }
}
