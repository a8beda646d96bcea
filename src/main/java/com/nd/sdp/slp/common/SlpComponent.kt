package com.nd.sdp.slp.common

/**
 * 获取乐学组件cmp
 */

enum class SlpComponent(val componentId: String) {
    SDK("com.nd.sdp.component.slp-sdk"),
    EXAM("com.nd.sdp.component.slp.slp-student-exam"),//测验
    STUDENT("com.nd.sdp.component.slp.slp-student"),//学习
    TEACHER("com.nd.slp.teacher-phone"),
    HEALTH("com.nd.sdp.component.slp.slp-biz-health"),
    RES_CENTER("com.nd.sdp.component.slp-res-center"),//资源中心
    FAQ("com.nd.sdp.component.slp.slp-biz-faq"),
    FAVORITE("com.nd.sdp.component.slp-favorites-biz"),
    QOM("com.nd.sdp.component.slp-qom-exam-biz"),
    DOUBLE_TEACHER("com.nd.sdp.component.slp-double-teacher-biz"),
    ACTIVROOM("com.nd.sdp.component.slp.slp-activroom-biz")  // 微课学习
    ;

    val componentUri: String
        get() = "cmp://$componentId"
}
