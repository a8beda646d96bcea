package com.nd.sdp.slp.sdk.biz

/**
 * 推荐单元测试
 */
const val EVENT_RECEIVE_RECOMMEND_UNIT_EXAM = "receive_recommend_unit_exam"
