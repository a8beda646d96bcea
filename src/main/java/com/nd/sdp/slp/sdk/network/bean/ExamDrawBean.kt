package com.nd.sdp.slp.sdk.network.bean

/**
 * 描述：
 * 考试抽卷 信息
 */
@Deprecated("")
data class ExamDrawBean(
    val exam_id: String,
    val title: String,
    val course: String,
    val start_date: String,
    val end_date: String,
    val paper_id: String
)
