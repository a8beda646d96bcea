/*
 * Turns a data-layer exception into a user-facing message. The public entry supplies the generic
 * failure string as the default. The text-based routine then chooses among the server's own
 * message, a censor-check message, a localized server error code and four connection statuses. It
 * falls back to the default when nothing matches, and it finds server codes' strings by resource
 * name at runtime.
 */
package com.nd.schoollife.bussiness;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.censorsdk.utils.CensorCheckUtil;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

import lib.dependency.nd.com.forumui.R;

public class ErrorMessageHelper {

    public static String getErrorMessage(Context context, DaoException e) {
        return getErrorMessageByResId(context, e, R.string.forum_common_fail);
    }

    private static String getErrorMessageByResId(Context context, DaoException e, int defStringRes) {
        // No string can be read without a context, so the result is an empty string rather than
        // the default.
        if (context == null) {
            return "";
        }

        return getErrorMessageByText(context, e, context.getString(defStringRes));
    }

    private static String getErrorMessageByText(Context context, DaoException e, String defString) {
        if (e == null) {
            return defString;
        }

        // The default survives when the server code is empty and the censor check returns nothing,
        // or when the status matches none of the four cases below.
        String message = defString;

        ExtraErrorInfo error = e.getExtraErrorInfo();
        String unknownErrorString = context.getString(R.string.forum_unknow_err);
        String localizedMessage;

        if (null != error) {
            final String serverCode = error.getCode();
            // For this code the server's message is shown as sent, with no censor check or
            // localization.
            if ("FORUM/OUT_OF_SERVICE".equals(serverCode)) {
                message = error.getMessage();
            }else{
                // A non-empty censor-check message wins over any localized server code.
                String censorCheckMsg = CensorCheckUtil.resolveDaoException(e, context);
                if (!TextUtils.isEmpty(censorCheckMsg)){  //内容安全，优先显示。
                    message = censorCheckMsg;
                }else if (!TextUtils.isEmpty(serverCode)) {
                    String key;
                    // Example: "INTERACTION/ABC" becomes key "FORUM_INTERACTION_ABC"; codes
                    // without a known prefix get every slash turned into an underscore, so
                    // "FORUM/ABC" becomes "FORUM_ABC".
                    if (serverCode.startsWith("INTERACTION/")) {
                        key = serverCode.replace("INTERACTION/", "FORUM_INTERACTION_");
                    } else if (serverCode.startsWith("SDKCENSOR/")) {
                        key = serverCode.replace("SDKCENSOR/", "FORUM_SDKCENSOR_");
                    } else {
                        key = serverCode.replace("/", "_");
                    }
                    final int resId = getStringResId(context, key);
                    if (0 != resId) {
                        localizedMessage = context.getString(resId);
                    } else {
                        // With no string resource for the key, the raw server code is appended to
                        // the unknown-error text so it is still shown.
                        localizedMessage = unknownErrorString + serverCode;
                    }
                    message = localizedMessage;
                }
            }
        } else {
            // Without extra error info, only the request status code is left to classify.
            int errorCode = e.getStatus().getCode();
            if (errorCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode()) {
                message = context.getString(R.string.waf_status_network_connection_failed);
            } else if (errorCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode()) {
                message = context.getString(R.string.waf_status_network_connection_timeout);
            } else if (errorCode == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode()) {
                message = context.getString(R.string.waf_status_cancel_by_interceptor);
            } else if (errorCode == Status.CONNECTOR_ERROR_UNKNOWN.getCode()) {
                message = context.getString(R.string.waf_status_unknown_error);
            }

        }

        return message;
    }

    public static int getStringResId(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return 0;
        }
        // getIdentifier returns 0 when the package has no string of that name, which callers treat
        // as not found.
        return context.getResources().getIdentifier(key, "string", context.getPackageName());
    }
}
