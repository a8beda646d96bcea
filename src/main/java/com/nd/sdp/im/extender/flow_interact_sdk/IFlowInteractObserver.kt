package com.nd.sdp.im.extender.flow_interact_sdk

interface IFlowInteractObserver {

    /**
     * 添加了一条请求
     * @param flowInteract
     */
    fun onAddFolowInteract(flowInteract : IFlowInteract)

    /**
     * 一条请求业务结束
     * @param convId 会话ID
     * @param id 流程ID
     */
    fun onFinishFlowInteract(convId : String, id : String)

}
