package com.nd.sdp.slp.sdk.network.bean

/**
 * 描述：
 * 检测考试状态
 */
@Deprecated("")
data class ExamDrawCheckBean(
    val check_result: Boolean,
    val check_result_status: String,
    val exam_id: String,
    val type: String
)
