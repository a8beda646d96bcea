package com.nd.sdp.im.extender.flow_interact_sdk

/**
 * 流程展示状态
 */
enum class ShowType{
    show_flow_interact_with_no_expand,
    show_flow_interact, // 展示流程
    show_flow_interact_bar, // 柱体状态
    none // 隐藏状态
}
