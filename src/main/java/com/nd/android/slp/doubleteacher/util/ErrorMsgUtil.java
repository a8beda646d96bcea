/*
 * Maps a server error code of the form "FEP/..." to an Android string resource ID for display. The
 * match is exact and case-sensitive, and any code not listed falls back to the unknown-error
 * message, so a non-null code always yields a resource ID.
 */
package com.nd.android.slp.doubleteacher.util;

import com.nd.android.slp.doubleteacher.R;

/**
 * 异常提示工具类
 */
public class ErrorMsgUtil {

    /**
     * 根据异常码获得提示
     */
    public static int getMessageResId(String errorCode) {
        int errorMessageResId;
        // A switch on a String calls hashCode first, so a null errorCode throws
        // NullPointerException instead of reaching the default branch.
        switch (errorCode) {
            case "FEP/EMPTY_PARAMETER":
                errorMessageResId = R.string.SLP_dt_ERR_EMPTY_PARAMETER;
                break;
            case "FEP/INVALID_PARAMETER":
                errorMessageResId = R.string.SLP_dt_ERR_INVALID_PARAMETER;
                break;
            // Adding a new server code needs a case here plus a matching string resource;
            // otherwise it shows the generic message.
            case "FEP/SUBSCRIBE_BEFORE_HALF_HOUR":
                errorMessageResId = R.string.slp_dt_subscribe_limit_error_msg;
                break;
            case "FEP/SUBSCRIBE_CANCELED":
                errorMessageResId = R.string.SLP_dt_ERR_SUBSCRIBE_CANCELED;
                break;
            case "FEP/SUBSCRIBE_ONLY_ONE_TEACHER":
                errorMessageResId = R.string.SLP_dt_ERR_SUBSCRIBE_ONLY_ONE_TEACHER;
                break;
            case "FEP/SUBSCRIBE_ONLY_ONE_PERDAY":
                errorMessageResId = R.string.SLP_dt_ERR_SUBSCRIBE_ONLY_ONE_PERDAY;
                break;
            case "FEP/SUBSCRIBE_RANGE_RESTRICTED":
                errorMessageResId = R.string.SLP_dt_ERR_SUBSCRIBE_RANGE_RESTRICTED;
                break;
            case "FEP/CANNOT_SUBSCRIBE":
                errorMessageResId = R.string.SLP_dt_ERR_CANNOT_SUBSCRIBE;
                break;
            case "FEP/MASTER_SUBSCRIBED":
                errorMessageResId = R.string.SLP_dt_ERR_MASTER_SUBSCRIBED;
                break;
            case "FEP/FORBIDDEN":
                errorMessageResId = R.string.SLP_dt_ERR_FORBIDDEN;
                break;
            case "FEP/LIVE_LESSON_NOT_FOUND":
                errorMessageResId = R.string.SLP_dt_ERR_LIVE_LESSON_NOT_FOUND;
                break;
            case "FEP/SUBSCRIBE_CANCEL_BEFORE_HALF_HOUR":
                errorMessageResId = R.string.slp_dt_subscribe_cancel_limit_error_msg;
                break;
            case "FEP/SAME_SCHOOL_CANNOT_SUBSCRIBE":
                errorMessageResId = R.string.SLP_dt_SAME_SCHOOL_CANNOT_SUBSCRIBE;
                break;
            default:
                // Unlisted codes, including ones differing only in letter case, land here.
                errorMessageResId = R.string.SLP_dt_ERR_UNKNOWN;
                break;
        }
        return errorMessageResId;
    }
}
