/*
 * Turns an error code string into the string resource ID of the message shown for it. A single
 * when expression compares the code with fixed literals, so the match is exact and case-sensitive,
 * and a prefix such as FEP/, LOCAL/ or WAF/ is part of the key that must match.
 */
package com.nd.slp.exam.base.util

import com.nd.slp.exam.base.R

import kotlin.jvm.JvmStatic

object ExamErrorMsgUtil {

    /**
     * 公共错误码提示语映射
     *
     * @param fepErrorCode 具体错误码
     * @return 提示文案的资源ID
     */
    @JvmStatic
    fun getMessageResId(fepErrorCode: String?): Int {
        // Null, an empty string or any code not listed here falls through to the generic
        // unknown-error text, and so does a listed code with another prefix or letter case. For
        // example "fep/forbidden" gets SLP_ERR_UNKNOWN, not the forbidden message. A new code
        // needs its own branch above else.
        return when (fepErrorCode) {
            "FEP/SCHOOL_YEAR_PERIOD_NOT_EXIST" -> R.string.SLP_EXAM_ERR_SCHOOL_YEAR_PERIOD_NOT_EXIST//学年不存在
            "FEP/NOT_MATCH_EDUPERIOD" -> R.string.SLP_SDK_BIZ_ERR_NOT_MATCH_EDUPERIOD
            "FEP/PAPER_NOT_EXIST" -> R.string.SLP_SDK_BIZ_ERR_PAPER_NOT_EXIST//PaperId无效
            "FEP/PAPER_IS_NOT_UNITTEST" -> R.string.SLP_SDK_BIZ_ERR_PAPER_IS_NOT_UNITTEST
            "FEP/STUDENT_HAS_BEAN_GRADUATED" -> R.string.SLP_SDK_BIZ_ERR_STUDENT_HAS_BEAN_GRADUATED//用户毕业
            "LOCAL/NETWORK_INVALID" -> R.string.slp_sdk_view_network_invalid//无网络
            "LOCAL/POST_ANSWER_ERROR" -> R.string.SLP_EXAM_ERR_POST_ANSWER_ERROR
            "LOCAL/UPLOAD_EXAM_ATTACHMENT_ERROR" -> R.string.SLP_EXAM_ERR_UPLOAD_EXAM_ATTACHMENT_ERROR
            "FEP/EXAM_NOT_EXIST" -> R.string.SLP_STUDENT_EXAM_ERR_EXAM_NOT_EXIST//试卷不存在
            "FEP/EXAM_INVALID" -> R.string.SLP_STUDENT_EXAM_ERR_EXAM_INVALID//试卷无效
            "FEP/NEED_JOIN" -> R.string.SLP_EXAM_ERR_NEED_JOIN//需要加入
            "FEP/SCHOOL_CLASS_NOT_EXIST" -> R.string.SLP_EXAM_ERR_SCHOOL_CLASS_NOT_EXIST//班级不存在
            "FEP/STUDENT_AND_CLASS_NOT_MATCH" -> R.string.SLP_EXAM_ERR_STUDENT_AND_CLASS_NOT_MATCH//班级和学生不匹配
            "FEP/FORBIDDEN" -> R.string.SLP_EXAM_ERR_FORBIDDEN//学生权限不足
            "FEP/TEACHER_AND_CLASS_NOT_MATCH" -> R.string.SLP_EXAM_ERR_TEACHER_AND_CLASS_NOT_MATCH//班级老师关系不匹配
            "FEP/STUDENT_IS_EMPTY" -> R.string.SLP_EXAM_ERR_STUDENT_IS_EMPTY//班级没有学生
            "FEP/WAF/AUXO_EXAM_NEEDREADY_UNJOINANDFINISHED" -> R.string.SLP_EXAM_ERR_NEEDREADY_UNJOINANDFINISHED//此套题已过提交时间
            "FEP/INVALID_SESSION_ID" -> R.string.SLP_EXAM_ERR_INVALID_SESSION_ID//未登录
            "FEP/INVALID_PARAMETER" -> R.string.SLP_SDK_BIZ_ERR_INVALID_PARAMETER//参数不合法
            "BAD_REQUEST" -> R.string.SLP_EXAM_ERR_BAD_REQUEST//请求错误
            "WAF/INTERNAL_SERVER_ERROR" -> R.string.SLP_EXAM_ERR_INTERNAL_SERVER_ERROR//服务端异常
            else -> R.string.SLP_ERR_UNKNOWN//未知异常 ： 发生未知异常，请重试
        }
    }
}
