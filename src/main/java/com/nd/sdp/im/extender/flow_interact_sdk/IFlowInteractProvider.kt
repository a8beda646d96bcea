package com.nd.sdp.im.extender.flow_interact_sdk

interface IFlowInteractProvider {

    /**
     * 获取当前正在处理的流程，场景：切换会话时候使用
     *
     * @param convId 会话ID
     * @return 正在处理的流程
     */
    fun getFlowInteracts(convId: String): List<IFlowInteract>
}
