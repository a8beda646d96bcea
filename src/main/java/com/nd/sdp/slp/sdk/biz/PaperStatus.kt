package com.nd.sdp.slp.sdk.biz

/**
 * 试卷的类型
 */
object PaperStatus {

    /**
     * 正在进行中的试卷
     */
    const val UNDER_WAY = "under_way"

    /**
     * 进行中的卷的类型 DRAW 抽卷
     */
    const val DRAW = "draw"

    /**
     * 进行中的卷的类型 DRAW_AGAIN 再次抽卷
     */
    const val DRAW_AGAIN = "draw_again"

    /**
     * 进行中的卷的类型 NOT_START 已抽取，未开始
     */
    const val NOT_START = "not_start"
}
