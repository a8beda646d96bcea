/*
 * Maps error-code strings from the server or from local steps to the string resource shown to the
 * user. Each code constant pairs with one case in getMessageResId. Adding a code therefore means
 * adding both a constant and a case. Any code without a case falls through to the generic
 * unknown-error text.
 */
package com.nd.slp.student.exam.util;

import com.nd.slp.student.exam.R;

/**
 * 考试中错误信息工具类
 */
public class ExamErrorMsgUtil {

    // 错误码FEP/EXAM_NOT_EXIST
    public static final String ERRCODE_FEP_EXAM_NOT_EXIST = "FEP/EXAM_NOT_EXIST";
    // 错误码FEP/EXAM_INVALID
    public static final String ERRCODE_FEP_EXAM_INVALID = "FEP/EXAM_INVALID";
    // 错误码  FEP/WAF/AUXO_EXAM_NEEDREADY_UNJOINANDFINISHED
    public static final String ERRCODE_FEP_WAF_AUXO_EXAM_NEEDREADY_UNJOINANDFINISHED = "FEP/WAF/AUXO_EXAM_NEEDREADY_UNJOINANDFINISHED";
    // 错误码  FEP/FORBIDDEN
    public static final String ERRCODE_FEP_WAF_FORBIDDEN = "FEP/FORBIDDEN";
    // 错误码  "FEP/INVALID_SESSION_ID"
    public static final String ERRCODE_FEP_INVALID_SESSION_ID = "FEP/INVALID_SESSION_ID";

    // 错误码  BAD_REQUEST
    public static final String ERRCODE_FEP_BAD_REQUEST = "BAD_REQUEST";

    // 错误码 LOCAL/NETWORK_INVALID
    public static final String ERRCODE_LOCAL_NETWORK_INVALID = "LOCAL/NETWORK_INVALID";

    // 错误码  WAF/INTERNAL_SERVER_ERROR
    public static final String ERRCODE_WAF_INTERNAL_SERVER_ERROR = "WAF/INTERNAL_SERVER_ERROR";
    // 错误码  LOCAL/UPLOAD_EXAM_ATTACHMENT_ERROR
    public static final String ERRCODE_LOCAL_UPLOAD_EXAM_ATTACHMENT_ERROR = "LOCAL/UPLOAD_EXAM_ATTACHMENT_ERROR";
    // 错误码  LOCAL/POST_ANSWER_ERROR
    public static final String ERRCODE_LOCAL_POST_ANSWER_ERROR = "LOCAL/POST_ANSWER_ERROR";

    public ExamErrorMsgUtil() {
    }

    /**
     * @param errCode 错误码
     * @return int resourceId
     */
    public static int getMessageResId(String errCode) {
        // Every branch assigns resId, so the single return below always has a value.
        int resId;
        // A String switch matches with equals, so matching is exact and case-sensitive. A null
        // errCode throws NullPointerException here rather than reaching default.
        switch (errCode) {
            case ERRCODE_FEP_EXAM_NOT_EXIST:
                resId = R.string.SLP_EXAM_ERR_EXAM_NOT_EXIST;
                break;
            case ERRCODE_FEP_EXAM_INVALID:
                resId = R.string.SLP_EXAM_ERR_EXAM_INVALID;
                break;
            case ERRCODE_FEP_WAF_AUXO_EXAM_NEEDREADY_UNJOINANDFINISHED:
                resId = R.string.SLP_EXAM_ERR_NEEDREADY_UNJOINANDFINISHED;
                break;
            case ERRCODE_FEP_WAF_FORBIDDEN:
                resId = R.string.SLP_EXAM_ERR_FORBIDDEN;
                break;
            case ERRCODE_FEP_INVALID_SESSION_ID:
                resId = R.string.SLP_EXAM_ERR_INVALID_SESSION_ID;
                break;
            case ERRCODE_FEP_BAD_REQUEST:
                resId = R.string.SLP_EXAM_ERR_BAD_REQUEST;
                break;
            // This local network code maps to the general network_invalid string, not to one with
            // the exam prefix.
            case ERRCODE_LOCAL_NETWORK_INVALID:
                resId = R.string.network_invalid;
                break;
            case ERRCODE_WAF_INTERNAL_SERVER_ERROR:
                resId = R.string.SLP_EXAM_ERR_INTERNAL_SERVER_ERROR;
                break;
            case ERRCODE_LOCAL_UPLOAD_EXAM_ATTACHMENT_ERROR:
                resId = R.string.SLP_EXAM_ERR_UPLOAD_EXAM_ATTACHMENT_ERROR;
                break;
            case ERRCODE_LOCAL_POST_ANSWER_ERROR:
                resId = R.string.SLP_EXAM_ERR_POST_ANSWER_ERROR;
                break;
            // Example: "FEP/EXAM_NOT_EXIST" matches the first case, while "fep/exam_not_exist" or
            // an empty string lands here and yields SLP_ERR_UNKNOWN.
            default:
                resId = R.string.SLP_ERR_UNKNOWN;
        }
        return resId;
    }
}
