/*
 * Translates a fixed set of server error codes into the string resource ids used to show them,
 * falling back to one generic message for anything else.
 */
package com.nd.slp.activroom;

public class ErrorMsgUtil {
    // Maps a server error code to the string resource of its message; unknown codes get a generic one.
    public static int getMessageResId(String errorKey) {
        // Matching is exact and case-sensitive. For example, "FEP/FORBIDDEN" gives
        // SLP_activroom_ERR_FORBIDDEN, while "fep/forbidden" falls to the default. A null errorKey
        // throws NullPointerException, because a switch on a String calls hashCode on it.
        switch (errorKey) {
            case "FEP/SUBSCRIBE_BEFORE_HALF_HOUR":
                return R.string.slp_activroom_subscribe_limit_error_msg;
            case "FEP/SUBSCRIBE_ONLY_ONE_TEACHER":
                return R.string.SLP_activroom_ERR_SUBSCRIBE_ONLY_ONE_TEACHER;
            case "FEP/SUBSCRIBE_ONLY_ONE_PERDAY":
                return R.string.SLP_activroom_ERR_SUBSCRIBE_ONLY_ONE_PERDAY;
            case "FEP/SUBSCRIBE_CANCEL_BEFORE_HALF_HOUR":
                return R.string.slp_activroom_subscribe_cancel_limit_error_msg;
            case "FEP/CANNOT_SUBSCRIBE":
                return R.string.SLP_activroom_ERR_CANNOT_SUBSCRIBE;
            case "FEP/SUBSCRIBE_CANCELED":
                return R.string.SLP_activroom_ERR_SUBSCRIBE_CANCELED;
            case "FEP/MASTER_SUBSCRIBED":
                return R.string.SLP_activroom_ERR_MASTER_SUBSCRIBED;
            case "FEP/EMPTY_PARAMETER":
                return R.string.SLP_activroom_ERR_EMPTY_PARAMETER;
            case "FEP/INVALID_PARAMETER":
                return R.string.SLP_activroom_ERR_INVALID_PARAMETER;
            case "FEP/LIVE_LESSON_NOT_FOUND":
                return R.string.SLP_activroom_ERR_LIVE_LESSON_NOT_FOUND;
            case "FEP/FORBIDDEN":
                return R.string.SLP_activroom_ERR_FORBIDDEN;
            case "FEP/SAME_SCHOOL_CANNOT_SUBSCRIBE":
                return R.string.SAME_activroom_SCHOOL_CANNOT_SUBSCRIBE;
            case "FEP/SUBSCRIBE_RANGE_RESTRICTED":
                return R.string.SLP_activroom_ERR_SUBSCRIBE_RANGE_RESTRICTED;
            // Every code not listed above, including an empty string, lands here, so any non-null
            // key yields some message id.
            default:
                return R.string.SLP_activroom_ERR_UNKNOWN;
        }
    }
}
