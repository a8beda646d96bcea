/*
 * Turns a failed data-access call (DaoException) into an error code or a user-facing message for
 * the comment screens. A server code such as "INTERACTION/COMMENT_NOT_FOUND" is rewritten into a
 * string-resource name and looked up through getStrIdByName. When no resource matches, the default
 * text is used with the raw code appended. When the exception carries no extra error info, its
 * transport status is mapped to a fixed network message instead. The public message overloads all
 * funnel into the private String-based overload, which holds all of the mapping logic.
 */
package com.nd.sdp.android.commentui.utils.comment;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.commentui.R;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Description : 评论工具类
 *
 */

public class ErrMsgHelper {

    /**
     * Raw server code whose own server message is shown when no localized resource exists for it.
     */
    public static final String INTERACTION_OUT_OF_SERVICE = "INTERACTION/OUT_OF_SERVICE";

    public static class InteractionErrDefine {
        public static final String INTERACTION_INTERACTION_NOT_FOUND = "INTERACTION_INTERACTION_NOT_FOUND";
        public static final String INTERACTION_COMMENT_NOT_FOUND = "INTERACTION_COMMENT_NOT_FOUND";
        public static final String INTERACTION_SERVICE_NOT_FOUND = "INTERACTION_SERVICE_NOT_FOUND";
        public static final String INTERACTION_REQUIRE_ARGUMENT = "INTERACTION_REQUIRE_ARGUMENT";
        public static final String INTERACTION_INVALID_ARGUMENT = "INTERACTION_INVALID_ARGUMENT";
        public static final String INTERACTION_MNG_INTERFACE_ACCESS_DENIED = "INTERACTION_MNG_INTERFACE_ACCESS_DENIED";
        public static final String INTERACTION_USER_ACCESS_FORBIDDEN = "INTERACTION_USER_ACCESS_FORBIDDEN";
        public static final String INTERACTION_USER_NOT_LOGIN = "INTERACTION_USER_NOT_LOGIN";
        public static final String INTERACTION_AUTH_INVALID_TOKEN = "INTERACTION_AUTH_INVALID_TOKEN";
        public static final String INTERACTION_INTERACTION_EXISTS = "INTERACTION_INTERACTION_EXISTS";
        public static final String INTERACTION_COMMENT_EXISTS = "INTERACTION_COMMENT_EXISTS";
        public static final String INTERACTION_NOT_CURRENT_USER = "INTERACTION_NOT_CURRENT_USER";
        public static final String INTERACTION_IRT_TYPE_NOT_SUPPORT = "INTERACTION_IRT_TYPE_NOT_SUPPORT";
        public static final String INTERACTION_DELETE_COMMENT_PERMISSION_DENIED = "INTERACTION_DELETE_COMMENT_PERMISSION_DENIED";
        public static final String INTERACTION_USER_PUBLISH_FORBIDDEN = "INTERACTION_USER_PUBLISH_FORBIDDEN";
        public static final String INTERACTION_SENSITIVE_WORDS = "INTERACTION_SENSITIVE_WORDS";
        public static final String INTERACTION_SENSITIVE_WORD_EXISTS = "INTERACTION_SENSITIVE_WORD_EXISTS";
    }

    /**
     * Returns "" for a null exception, missing extra info or empty code. Otherwise "INTERACTION/X"
     * becomes "COMMENT_INTERACTION_X" and any other code has every "/" replaced by "_", so
     * "ABC/DEF" gives "ABC_DEF". Unlike the message lookup, "SDKCENSOR/" codes get no "COMMENT_"
     * prefix here.
     */
    public static String getDaoExceptionErrCode(DaoException ex) {
        String errCode = "";
        if (ex != null && ex.getExtraErrorInfo() != null) {
            String tempErrCode = ex.getExtraErrorInfo().getCode();
            if (!TextUtils.isEmpty(tempErrCode)) {
                if (tempErrCode.startsWith("INTERACTION/")) {
                    errCode = tempErrCode.replace("INTERACTION/", "COMMENT_INTERACTION_");
                } else {
                    errCode = tempErrCode.replace("/", "_");
                }
            }
        }

        return errCode;
    }

    public static String getDaoExceptionErrMsg(Context context, DaoException ex) {
        return getDaoExceptionErrMsg(context, ex, R.string.comment_unknown_err, true);
    }


    public static String getDaoExceptionErrMsg(Context context, DaoException ex, int defaultMsgId) {
        return getDaoExceptionErrMsg(context, ex, defaultMsgId, true);
    }

    public static String getDaoExceptionErrMsg(Context context, DaoException ex, String defaultMsg) {
        return getDaoExceptionErrMsg(context, ex, defaultMsg, true);
    }

    /**
     * A null context yields "" rather than the default text, because the default must be read from
     * resources through the context.
     */
    public static String getDaoExceptionErrMsg(Context context, DaoException ex, int defaultMsgId, boolean appENDDefaultMsg) {
        if (context == null) {
            return "";
        }

        String defaultMsg = context.getString(defaultMsgId);
        return getDaoExceptionErrMsg(context, ex, defaultMsg, appENDDefaultMsg);
    }

    /**
     * Precedence: a string resource named after the rewritten code wins. Next comes the server
     * message for the out-of-service code, then the default text plus the raw code. Without extra
     * error info, only the four listed status codes replace the default.
     */
    private static String getDaoExceptionErrMsg(Context context, DaoException ex, String defaultMsg, boolean appENDDefaultMsg) {
        if (context == null || ex == null) {
            return defaultMsg;
        }

        String errMsg = defaultMsg;
        String errCode = "";
        ExtraErrorInfo extraErrorInfo = ex.getExtraErrorInfo();
        if (extraErrorInfo != null) {
            String tempErrCode = extraErrorInfo.getCode();
            if (!TextUtils.isEmpty(tempErrCode)) {
                // Only the "INTERACTION/" and "SDKCENSOR/" prefixes gain a "COMMENT_" prefix. For
                // example, "SDKCENSOR/X" becomes "COMMENT_SDKCENSOR_X" and "FOO/BAR" becomes
                // "FOO_BAR".
                if (tempErrCode.startsWith("INTERACTION/")) {
                    errCode = tempErrCode.replace("INTERACTION/", "COMMENT_INTERACTION_");
                } else if (tempErrCode.startsWith("SDKCENSOR/")) {
                    errCode = tempErrCode.replace("SDKCENSOR/", "COMMENT_SDKCENSOR_");
                } else {
                    errCode = tempErrCode.replace("/", "_");
                }
                int errCodeResId = getStrIdByName(context, errCode);
                // getIdentifier returns 0 when no string resource has that name, so 0 means no
                // localized text exists.
                if (errCodeResId != 0) {
                    errMsg = context.getString(errCodeResId);
                } else if (tempErrCode.equals(INTERACTION_OUT_OF_SERVICE)) {
                    errMsg = extraErrorInfo.getMessage();
                } else {
                    // For example, an unmapped "FOO/BAR" yields the default text followed by " :
                    // FOO/BAR", keeping the server code visible.
                    errMsg = errMsg + " : " + tempErrCode;
                }
            }
        } else {
            // A null status is treated as code 0 before being compared with the known status
            // codes.
            int exStatusCode = 0;
            if (ex.getStatus() != null) {
                exStatusCode = ex.getStatus().getCode();
            }
            if (exStatusCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode()) {
                errMsg = context.getString(R.string.waf_status_network_connection_failed);
            } else if (exStatusCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode()) {
                errMsg = context.getString(R.string.waf_status_network_connection_timeout);
            } else if (exStatusCode == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode()) {
                errMsg = context.getString(R.string.waf_status_cancel_by_interceptor);
            } else if (exStatusCode == Status.CONNECTOR_ERROR_UNKNOWN.getCode()) {
                errMsg = context.getString(R.string.waf_status_unknown_error);
            }
        }
        return errMsg;
    }

    /**
     * The name is resolved as a "string" resource in the app's own package. The result is 0 for a
     * null context, an empty name or an unknown name.
     */
    public static int getStrIdByName(Context context, String sImageName) {
        if (context == null || TextUtils.isEmpty(sImageName)) {
            return 0;
        }
        return context.getResources().getIdentifier(sImageName, "string",
                context.getPackageName());
    }
}
