/*
 * Turns exceptions and service error codes into user-facing strings from the module's resources.
 * getExceptionMessage is the entry point: it takes the application context and hands
 * ResourceException and DaoException to matching private overloads. Those overloads either return
 * the no-network text for certain status codes, or pass the extra error info code to the public
 * string-code lookup. Any null or empty result falls back to the caller's default string resource.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_cloudalbum.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 异常处理
 */
public class ExceptionUtils {

    private ExceptionUtils() {
    }

    /**
     * The status check runs first, so codes 1001, 1002 and 1101 give the no-network message even
     * when the extra error info carries a code. A null exception, or no match on either path,
     * returns null.
     */
    private static String getDisplayMessage(Context context, ResourceException e) {
        if (e != null && e.getStatus() != null) {
            if (e.getStatus().getCode() == 1001 || e.getStatus().getCode() ==
                    1002 || e.getStatus().getCode() == 1101) {
                return context.getString(R.string.cloudalbum_net_warn_no_network);

            }
        }

        if (e != null && e.getExtraErrorInfo() != null) {

            // isEmpty also covers a null code, which the string switch in the public overload
            // would reject with a NullPointerException.
            if (TextUtils.isEmpty(e.getExtraErrorInfo().getCode())) {
                return null;
            }

            return getDisplayMessage(context, e.getExtraErrorInfo().getCode());
        }

        return null;
    }

    /**
     * Same rules as the ResourceException overload, applied to the DaoException's own status and
     * extra error info.
     */
    private static String getDisplayMessage(Context context, DaoException e) {
        if (e != null && e.getStatus() != null) {
            if (e.getStatus().getCode() == 1001 || e.getStatus().getCode() ==
                    1002 || e.getStatus().getCode() == 1101) {
                return context.getString(R.string.cloudalbum_net_warn_no_network);

            }
        }

        if (e != null && e.getExtraErrorInfo() != null) {

            if (TextUtils.isEmpty(e.getExtraErrorInfo().getCode())) {
                return null;
            }

            return getDisplayMessage(context, e.getExtraErrorInfo().getCode());
        }

        return null;
    }

    /**
     * Maps a service error code to its localized message by exact, case-sensitive match; unknown
     * codes return null so callers can fall back. errorCode must not be null, because a switch on
     * a null String throws NullPointerException. Example: "IMALBUM/ALBUM_NOT_FOUND" yields the
     * album-not-found text.
     */
    public static String getDisplayMessage(Context context, String errorCode) {
        int resId = 0;

        switch (errorCode) {
            case "IMALBUM/ALBUM_NOT_FOUND":
                resId = R.string.cloudalbum_code_album_not_found;
                break;
            case "IMALBUM/ALBUM_EXISTED":
                resId = R.string.cloudalbum_code_album_existed;
                break;
            case "IMALBUM/PHOTO_NOT_FOUND":
                resId = R.string.cloudalbum_code_photo_not_found;
                break;
            case "IMALBUM/TEMPLATE_ALBUM_EXISTED":
                resId = R.string.cloudalbum_code_template_album_existed;
                break;
            case "IMALBUM/TEMPLATE_ALBUM_NOT_FOUND":
                resId = R.string.cloudalbum_code_template_album_not_found;
                break;
            case "IMALBUM/ORG_APP_NOT_FOUND":
                resId = R.string.cloudalbum_code_org_app_not_found;
                break;
            case "IMALBUM/ORG_APP_SYNC_UNSUPPORT":
                resId = R.string.cloudalbum_code_org_app_sync_unsupport;
                break;
            case "IMALBUM/ORG_APP_ACCESS_DENIED":
                resId = R.string.cloudalbum_code_org_app_access_denied;
                break;
            case "IMALBUM/PILOT_ALBUM_NOT_FOUND":
                resId = R.string.cloudalbum_code_pilot_album_not_found;
                break;
            case "IMALBUM/PILOT_BANNER_NOT_FOUND":
                resId = R.string.cloudalbum_code_pilot_banner_not_found;
                break;
            case "IMALBUM/INVALID_ARGUMENT":
                resId = R.string.cloudalbum_code_invalid_argument;
                break;
            case "IMALBUM/INVALID_OWNER":
                resId = R.string.cloudalbum_code_invalid_owner;
                break;
            case "IMALBUM/ALBUM_NOT_EMPTY":
                resId = R.string.cloudalbum_code_album_not_empty;
                break;
            case "IMALBUM/OWNER_DENIED":
                resId = R.string.cloudalbum_code_owner_denied;
                break;
            case "IMALBUM/ALBUM_READ_ONLY":
                resId = R.string.cloudalbum_code_album_read_only;
                break;
            case "IMALBUM/PHOTO_EXISTED":
                resId = R.string.cloudalbum_code_photo_existed;
                break;
            case "IMALBUM/PHOTO_READ_ONLY":
                resId = R.string.cloudalbum_code_photo_read_only;
                break;
            case "IMALBUM/ORG_APP_EXISTED":
                resId = R.string.cloudalbum_code_org_app_existed;
                break;
            case "IMALBUM/INTERACTION_NOT_FOUND":
                resId = R.string.cloudalbum_code_interaction_not_found;
                break;
            case "IMALBUM/RESOURCE_NOT_FOUND":
                resId = R.string.cloudalbum_code_resource_not_found;
                break;
            case "IMALBUM/TENANT_NOT_FOUND":
                resId = R.string.cloudalbum_code_tenant_not_found;
                break;
            case "IMALBUM/IN_MY_BLACK_LIST":
                resId = R.string.cloudalbum_code_in_my_black_list;
                break;
            case "IMALBUM/IN_HIS_BLACK_LIST":
                resId = R.string.cloudalbum_code_in_his_black_list;
                break;
            case "SDKCENSOR/CONTAIN_HARMONY_WORD":
                resId = R.string.cloudalbum_censor_request_content_error;
                break;
            case "CPASERVICE/NONENET":
                resId = R.string.cloudalbum_code_cpaservice_nonenet;
                break;
            case "CPASERVICE/REQUEST_FAILURE":
                resId = R.string.cloudalbum_code_cpaservice_request_failure;
                break;
            case "CPASERVICE/UNKNOWTYPE":
                resId = R.string.cloudalbum_code_in_cpaservice_unknowtype;
                break;
            // Returning here means getString is never called with resId still 0, which is not a
            // valid resource id.
            default:
                return null;
        }

        return context.getString(resId);
    }

    /**
     * defaultMsg is a string resource id, used when the exception is of another type or yields a
     * null or empty message. Example: an IllegalStateException always returns the default text.
     */
    public static String getExceptionMessage(Throwable e, int defaultMsg) {
        String msg = null;

        // The context comes from the application singleton rather than the caller, so this works
        // from code that has no Context at hand.
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();

        if (e instanceof ResourceException) {
            msg = getDisplayMessage(context, (ResourceException) e);
        } else if (e instanceof DaoException) {
            msg = getDisplayMessage(context, (DaoException) e);
        }

        if (TextUtils.isEmpty(msg)) {
            msg = context.getString(defaultMsg);
        }

        return msg;
    }
}
