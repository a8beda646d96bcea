/*
 * Turns data-layer errors into text for the user. The server code for a finished vote maps to its
 * own string, and every other error goes to ExceptionUtils with a generic fallback string. The
 * public getGSErrorMessage wraps the text in a Response with code -1 for view models.
 */
package com.nd.sdp.android.ndvote.groupstatistics.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.android.ndvote.util.ExceptionUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;

public class ExceptionHelper {

    public static String getErrorMessage(DaoException error) {

        if (error != null && error.getExtraErrorInfo() != null && "VOTE/VI_FINISHED".equals(error.getExtraErrorInfo().getCode())) {

            // Reads the string through the application context, while the private overload uses
            // the caller's context.
            return AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.ndvote_gs_vi_finished);
        } else {
            return ExceptionUtils.getExceptionMessage(error, R.string.ndvote_common_error);
        }

    }

    public static BasicViewModel.Response getGSErrorMessage(Context activity, Throwable throwable) {

        String message = "";
        // Only a DaoException carries the server code; any other throwable goes straight to the
        // generic path below.
        if (throwable instanceof DaoException) {
           message = getGSErrorMessage(activity, (DaoException) throwable);
        }

        // An empty result from the DAO path also gets the generic fallback.
        if (TextUtils.isEmpty(message)) {
            message = ExceptionUtils.getExceptionMessage(throwable, R.string.ndvote_common_error);
        }

        return new BasicViewModel.Response(-1, message);
    }

    private static String getGSErrorMessage(Context activity, DaoException error) {

        if (error != null && error.getExtraErrorInfo() != null && "VOTE/VI_FINISHED".equals(error.getExtraErrorInfo().getCode())) {

            return activity.getString(R.string.ndvote_gs_vi_finished);
        } else {
            return ExceptionUtils.getExceptionMessage(error, R.string.ndvote_common_error);
        }
    }
}
