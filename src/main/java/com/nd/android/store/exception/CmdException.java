/*
 * Converts failures from the account client and data layer into user-facing messages and carries
 * them in CmdException. parse wraps any other exception after getDaoExceptionErrMsg picks a
 * message. A server error code from ExtraErrorInfo is mapped to a string resource via
 * getErrorString; otherwise the HTTP Status is matched by getMAFErrorMsg, with the generic
 * unknown-error string as the fallback. makeErrorToast reuses the same code-to-resource mapping to
 * show a toast directly.
 */
package com.nd.android.store.exception;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.store.R;
import com.nd.android.store.util.ToastUtil2;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

public class CmdException extends Exception {

    private Status mStatus;
    private ExtraErrorInfo mExtraErrorInfo;
    private ErrorCode mErrorCode;

    /**
     * 错误信息体
     *
     * @return
     */
    public Status getStatus() {
        return mStatus;
    }

    /**
     * 增强的错误定义
     *
     * @return
     */
    public ExtraErrorInfo getExtraErrorInfo() {
        return mExtraErrorInfo;
    }

    /**
     * 错误码
     *
     * @return
     */
    public ErrorCode getErrorCode() {
        return mErrorCode;
    }

    /**
     * Http错误码
     *
     * @return
     */
    public int getHttpCode() {
        // Returns -1 when no Status was stored, which is the case for every exception built by
        // parse.
        return null == mStatus ? -1 : mStatus.getCode();
    }

    /**
     * 构造函数
     *
     * @param detailMsg
     */
    public CmdException(String detailMsg, Status status, ExtraErrorInfo info, ErrorCode errorCode) {
        super(detailMsg);
        mStatus = status;
        mExtraErrorInfo = info;
        mErrorCode = errorCode;
    }

    /**
     * Used only by parse; it keeps the original exception as the cause and leaves the ErrorCode
     * null.
     */
    private CmdException(String detailMessage, Exception cause, Status status, ExtraErrorInfo info) {
        super(detailMessage, cause);
        mStatus = status;
        mExtraErrorInfo = info;
    }

    public static Exception parse(Context context, Exception ex) {
        // An exception that is already a CmdException is returned unchanged, so parsing twice does
        // not nest wrappers.
        if (ex instanceof CmdException) {
            return ex;
        }
        String errMsg = getDaoExceptionErrMsg(context, ex);
        // Status and ExtraErrorInfo are passed as null here even when the source exception had
        // them; only the resolved message carries that information.
        return new CmdException(errMsg, ex, null, null);
    }

    private static int getStrIdByName(Context context, String errStr) {
        if (context == null || TextUtils.isEmpty(errStr)) {
            return 0;
        }
        // getIdentifier looks up a string resource by name in the app package and returns 0 when
        // none matches, which getString turns into an empty string.
        int strnId = context.getResources().getIdentifier(errStr, "string", context.getPackageName());
        return strnId;
    }

    /**
     * Needs a non-null context, which supplies the fallback strings.
     */
    public static String getDaoExceptionErrMsg(Context context, Exception ex) {
        Status status = null;
        ExtraErrorInfo extraErrorInfo = null;
        // Only AccountException and DaoException expose Status and ExtraErrorInfo; any other
        // exception leaves both null and ends with the generic unknown-error text.
        if (ex instanceof AccountException) { //登录和用户账系列异常
            AccountException accountException = (AccountException) ex;
            status = accountException.getStatus();
            extraErrorInfo = accountException.getErrorInfo();
        } else if (ex instanceof DaoException) { //内容服务
            DaoException daoException = (DaoException) ex;
            status = daoException.getStatus();
            extraErrorInfo = daoException.getExtraErrorInfo();
        }
        String errMsg;
        // A server error code takes precedence over the HTTP status. The default passed on is the
        // server's own message, or, when that is empty, the unknown-error text followed by the
        // code. For example, code SHOP/x with no message gives the unknown text plus ":SHOP/x"
        // unless a SHOP_X resource exists.
        if (extraErrorInfo != null) {
            String errCode = extraErrorInfo.getCode();
            errMsg = getErrorString(context, errCode, TextUtils.isEmpty(extraErrorInfo.getMessage()) ? (context.getString(R.string.shop_unknow_err) + ":" + errCode) : extraErrorInfo.getMessage());
        } else {
            errMsg = getMAFErrorMsg(context, status, context.getString(R.string.shop_unknow_err));
        }

        return errMsg;
    }

    public static void makeErrorToast(Context context, String errorCode, int errDefaultMsgId) {

        // errDefaultMsgId must be a valid string resource, since it is resolved before the code is
        // looked at.
        ToastUtil2.showMessage(getErrorString(context, errorCode, context.getString(errDefaultMsgId)));

    }

    /**
     * Maps a server code to a resource name by swapping the prefix and upper-casing, e.g.
     * "SECKILL/sold_out" looks up STORE_SECKILL_SOLD_OUT. An empty code returns
     * errDefaultMsg.
     */
    private static String getErrorString(Context context, String errCode, String errDefaultMsg) {

        String errMsg = errDefaultMsg;
        if (!TextUtils.isEmpty(errCode)) {
            try {
                // The code is trimmed before matching, so surrounding whitespace does not stop a
                // prefix or the exact MAF match from hitting.
                errCode = errCode.trim();
                String error;
                String string = null;
                if (errCode.startsWith("SHOP/")) {
                    error = errCode.replace("SHOP/", "SHOP_").toUpperCase();
                    string = getString(context, error);

                } else if (errCode.startsWith("WAF/")) {
                    error = errCode.replace("WAF/", "WAF_").toUpperCase();
                    string = getString(context, error);

                } else if (errCode.startsWith("INTERACTION/")) {
                    error = errCode.replace("INTERACTION/", "STORE_INTERACTION_").toUpperCase();
                    string = getString(context, error);

                } else if (errCode.startsWith("AFTERSALE/")) {

                    error = errCode.replace("AFTERSALE/", "STORE_AFTERSALE_").toUpperCase();
                    string = getString(context, error);

                } else if (errCode.startsWith("SECKILL/")) {

                    error = errCode.replace("SECKILL/", "STORE_SECKILL_").toUpperCase();
                    string = getString(context, error);


                } else if (errCode.equals("MAF/CLIENT_NOT_MATCH")) {
                    string = context.getString(R.string.store_please_upgrade);
                }

                // A code with no known prefix leaves string null, and a derived name with no
                // resource yields an empty string; both fall back to errDefaultMsg.
                if (!TextUtils.isEmpty(string)) {
                    errMsg = string;
                } else {
                    errMsg = errDefaultMsg;
                }


            } catch (Exception e) {
                // Any runtime failure during lookup replaces even the caller's default with the
                // generic unknown-error text.
                errMsg = context.getString(R.string.shop_unknow_err);
            }
        }

        return errMsg;
    }

    private static String getString(Context context, String error) {
        int strId = getStrIdByName(context, error);
        return (strId != 0) ? context.getString(strId) : "";
    }

    private static String getMAFErrorMsg(Context context, Status status, String errDefaultMsg) {
        if (status == null) {
            return errDefaultMsg;
        }
        String errMsg = errDefaultMsg;
        int statusCode = status.getCode();
        // Only these four SDK status codes have dedicated texts; any other code, including
        // ordinary HTTP errors, keeps errDefaultMsg.
        if (statusCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode()) {
            errMsg = context.getString(R.string.waf_status_network_connection_failed);
        } else if (statusCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode()) {
            errMsg = context.getString(R.string.waf_status_network_connection_timeout);
        } else if (statusCode == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode()) {
            errMsg = context.getString(R.string.waf_status_cancel_by_interceptor);
        } else if (statusCode == Status.CONNECTOR_ERROR_UNKNOWN.getCode()) {
            errMsg = context.getString(R.string.waf_status_unknown_error);
        }
        return errMsg;
    }
}
