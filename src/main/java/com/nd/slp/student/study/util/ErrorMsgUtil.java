/*
 * Maps a server error code string to the Android string resource shown to the user, with a
 * catch-all message for anything it doesn't recognise.
 */
package com.nd.slp.student.study.util;

import com.nd.slp.student.study.R;

public class ErrorMsgUtil {
    public static int getMessageResId(String error_code){
        // Codes must match exactly, including the FEP/ prefix and upper case. A switch on a null
        // String throws NullPointerException, so callers must pass a non-null code.
        switch (error_code){
            case "FEP/EMPTY_PARAMETER":
                return R.string.SLP_ERR_EMPTY_PARAMETER;
            case "FEP/INVALID_PARAMETER":
                return R.string.SLP_ERR_INVALID_PARAMETER;
            case "FEP/SUBSCRIBE_ONLY_ONE_PERDAY":
                return R.string.SLP_ERR_SUBSCRIBE_ONLY_ONE_PERDAY;
            case "FEP/SUBSCRIBE_CANCELED":
                return R.string.SLP_ERR_SUBSCRIBE_CANCELED;
            case "FEP/CANNOT_SUBSCRIBE":
                return R.string.SLP_ERR_CANNOT_SUBSCRIBE;
            case "FEP/LIVE_LESSON_NOT_FOUND":
                return R.string.SLP_ERR_LIVE_LESSON_NOT_FOUND;
            case "FEP/MASTER_SUBSCRIBED":
                return R.string.SLP_ERR_MASTER_SUBSCRIBED;
            case "FEP/SUBSCRIBE_ONLY_ONE_TEACHER":    //只能预约一个老师
                return R.string.SLP_ERR_SUBSCRIBE_ONLY_ONE_TEACHER;
            case "FEP/FORBIDDEN":
                return R.string.SLP_ERR_FORBIDDEN;
            case "FEP/SUBSCRIBE_BEFORE_HALF_HOUR":
                return R.string.slp_subscribe_limit_error_msg;
            case "FEP/SAME_SCHOOL_CANNOT_SUBSCRIBE":
                return R.string.SAME_SCHOOL_CANNOT_SUBSCRIBE;
            case "FEP/SUBSCRIBE_CANCEL_BEFORE_HALF_HOUR":
                return R.string.slp_subscribe_cancel_limit_error_msg;
            case "FEP/SUBSCRIBE_RANGE_RESTRICTED":
                return R.string.SLP_ERR_SUBSCRIBE_RANGE_RESTRICTED;

        }
        // Any code not listed above ends here with the unknown-error string, for example a new
        // server code or a lowercase variant like fep/forbidden.
        return R.string.SLP_student_ERR_UNKNOWN;
    }
}
