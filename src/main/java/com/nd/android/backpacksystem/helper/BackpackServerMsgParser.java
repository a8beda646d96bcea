/*
 * Turns DaoException failures from REST calls into user-facing text drawn from string resources.
 * Server error codes are used as resource names, with "/" turned into "_" and a "PACK_" prefix
 * added to "WAF_" codes. Transport failures without a server code are mapped through their Status
 * code. Anything unresolved falls back to the generic unknown-error or request-failed strings.
 */
package com.nd.android.backpacksystem.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.backpacksystem.R;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

public final class BackpackServerMsgParser {

    /**
     * Only four Status codes (connection failed, timeout, cancelled by interceptor, unknown
     * connector error) map to text; a null status or any other code returns defaultMsg.
     */
    private static String getStatusMessage(Context context, Status status, String defaultMsg) {
        if (status == null) {
            return defaultMsg;
        }
        int code = status.getCode();
        int resId = 0;
        if (code == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode()) {
            resId = R.string.backpack_waf_status_network_connection_failed;
        } else if (code == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode()) {
            resId = R.string.backpack_waf_status_network_connection_timeout;
        } else if (code == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode()) {
            resId = R.string.backpack_waf_status_cancel_by_interceptor;
        } else if (code == Status.CONNECTOR_ERROR_UNKNOWN.getCode()){
            resId = R.string.backpack_waf_status_unknown_error;
        } else {
            return defaultMsg;
        }
        return context.getString(resId);
    }

    /**
     * True for codes ending in "_OUT_OF_SERVICE" after trimming; null gives false.
     */
    private static boolean isOutOfService(String msgCode) {
        return msgCode != null && msgCode.trim().endsWith("_OUT_OF_SERVICE");
    }

    /**
     * Compares against the resolved too-many-requests text, so the caller passes a message that
     * has already been parsed.
     */
    public static boolean isIgnoreToastMsg(Context context, String msg) {
        return TextUtils.equals(msg, context.getString(R.string.PACK_WAF_TOO_MANY_REQUESTS));
    }

    /**
     * Resolution order: a null exception gives the unknown error, and no extra info or code gives the
     * status message. An out-of-service code gives the exception's own message. Otherwise the code
     * is looked up as a string resource name.
     */
    public static String parse(Context context, DaoException e) {
        if (e == null) {
            return context.getString(R.string.bp_unknown_error);
        }
        String message = null;

        ExtraErrorInfo errorInfo = e.getExtraErrorInfo();
        Status status = e.getStatus();
        if (errorInfo == null || errorInfo.getCode() == null) {
            message = getStatusMessage(context, status, context.getString(R.string.bp_unknown_error));
            return message;
        }
        String msgCode = errorInfo.getCode();

        // Makes the code usable as a resource name, e.g. "WAF/SOME_CODE" becomes "WAF_SOME_CODE"
        // and then "PACK_WAF_SOME_CODE".
        msgCode = msgCode.replace('/', '_');

        if (isOutOfService(msgCode)) {
            return e.getMessage();
        }

        if (!TextUtils.isEmpty(msgCode) && msgCode.startsWith("WAF_")) {
            msgCode = "PACK_" + msgCode;
        }

        // getIdentifier returns 0 when no such string exists; the code is then appended to the
        // unknown-error text after a colon.
        int resId = context.getResources().getIdentifier(msgCode, "string", context.getPackageName());
        if (resId == 0) {
            message = context.getString(R.string.bp_unknown_error) + ":" + msgCode;
        } else {
            try {
                message = context.getResources().getString(resId);
                // A blank resource text falls back to the request-failed string.
                if (message == null || message.trim().length() == 0) {
                    message = context.getString(R.string.bp_request_failed);
                }
            } catch (Exception ex) {
                Logger.w("ServerMsgParser", "msgcode: " + msgCode + ", resId: " + resId);
                ex.printStackTrace();
                message = context.getString(R.string.bp_request_failed);
            }
        }


        return message;
    }

}
