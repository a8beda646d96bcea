/*
 * Turns exceptions from the data and REST layers into user-facing text. A server error code is
 * mapped to a string resource of the same name, with slashes replaced by underscores. Failing
 * that, the server's own message is used. Failing that, some connector status codes become the
 * network-unavailable text. getExceptionMessage and toastErr fall back to a resource given by the
 * caller when no message results.
 */
package com.nd.sdp.im.assignment.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.exception.AssignmentException;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

import java.net.UnknownHostException;

/**
 * 任务业务异常国际化转换 util
 */
public class AssignmentExceptionUtils {

    /**
     * DaoException and ResourceException follow the same order: decoded error info first, then the
     * connector-status fallback, which may return null; getStatus must be non-null.
     */
    public static String getDisplayMessage(Context context, DaoException daoException) {
        String msg = decodeErrorInfo(context, daoException.getExtraErrorInfo());
        int errorCode = daoException.getStatus().getCode();
        return TextUtils.isEmpty(msg) ? getMafError(context, errorCode) : msg;
    }

    public static String getDisplayMessage(Context context, ResourceException resourceException) {
        String msg = decodeErrorInfo(context, resourceException.getExtraErrorInfo());
        int errorCode = resourceException.getStatus().getCode();
        return TextUtils.isEmpty(msg) ? getMafError(context, errorCode) : msg;
    }

    public static String getDisplayMessage(Context context, AssignmentException assignmentException) {
        return "";
    }

    /**
     * Dispatches on the runtime type; a null error or any type not listed returns null, which
     * callers treat as "use the default message".
     */
    public static String getDisplayMessage(Context context, Throwable error) {
        String msg = null;

        if (error != null) {
            if (error instanceof DaoException) {
                msg = getDisplayMessage(context, (DaoException) error);
            } else if (error instanceof ResourceException) {
                msg = getDisplayMessage(context, (ResourceException) error);
            } else if (error instanceof UnknownHostException) {
                msg = context.getString(R.string.im_assignment_network_not_available);
            } else if (error instanceof AssignmentException) {
                msg = getDisplayMessage(context, (AssignmentException) error);
            }
        }

        return msg;
    }

    /**
     * A null context returns null without looking at the error. Example: a NullPointerException
     * gets null from getDisplayMessage, so the errorResId string is returned.
     */
    public static String getExceptionMessage(Context context, Throwable error, int errorResId) {
        if (context == null) {
            return null;
        }

        String msg = getDisplayMessage(context, error);
        return msg == null ? context.getString(errorResId) : msg;
    }

    private static String decodeErrorInfo(Context context, ExtraErrorInfo errorInfo) {
        // Without an error code there is nothing to map, so this returns null even when the info
        // carries a message.
        if (errorInfo == null || TextUtils.isEmpty(errorInfo.getCode())) {
            return null;
        }

        String msg = decodeMessageByCode(context, errorInfo.getCode());
        return TextUtils.isEmpty(msg) ? errorInfo.getMessage() : msg;
    }

    private static String decodeMessageByCode(Context context, String code) {
        // Resource names cannot contain slashes, so a code of the form X/Y looks up the string
        // resource X_Y.
        String strName = code.replace("/", "_");
        int resId = getStrIdByName(context, strName);
        // getIdentifier returns 0 when no such resource exists, so only a positive id is read.
        if (resId > 0) {
            return context.getString(resId);
        }

        return null;
    }

    /**
     * 根据id名称获取相应的字符串id
     */
    private static int getStrIdByName(Context context, String name) {
        int resId = 0;
        // The lookup is by name at run time in this app's package, so a new server code needs only
        // a matching string resource.
        if (context != null && !TextUtils.isEmpty(name)) {
            resId = context.getResources().getIdentifier(name,
                    "string", context.getPackageName());
        }

        return resId;
    }

    private static String getMafError(Context context, int errorCode) {
        // Only these four connector statuses produce text; every other code returns null, so the
        // caller's default applies.
        if ((errorCode == Status.CONNECTOR_ERROR_UNKNOWN.getCode())
                || (errorCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode())
                || (errorCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode())
                || (errorCode == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode())) {
            return context.getString(R.string.im_assignment_network_not_available);
        }

        return null;
    }

    /**
     * A null error shows notifyResId directly, and unlike getExceptionMessage an empty mapped
     * message also falls back to notifyResId.
     */
    public static void toastErr(Context context, Throwable error, int notifyResId) {
        if (error == null) {
            ToastUtils.displayLong(context, notifyResId);
            return;
        }

        String msg = getDisplayMessage(context, error);
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.displayLong(context, notifyResId);
        } else {
            ToastUtils.displayLong(context, msg);
        }
    }
}
