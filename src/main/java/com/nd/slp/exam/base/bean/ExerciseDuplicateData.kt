package com.nd.slp.exam.base.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 练习巩固Web加载接口参数
 */
data class ExerciseDuplicateData(
        @SerializedName("questionUrl")
        val questionUrl: String?, // 大题URL地址
        @SerializedName("questionMeta")
        val questionMeta: String?, // 大题Meta
        @SerializedName("sdp-app-id")
        val sdpAppId: String?, // 跟随次终端
        @SerializedName("subQuestionIndex")
        val subQuestionIndex: Int? = null // 小题编号
) : Serializable
