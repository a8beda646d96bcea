// Stand-in for the maker's IM common library: the text to show for a failure (the server's message when it gave one).
package com.nd.sdp.im.common.utils.exception;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.frame.exception.DaoException;

public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static String getDisplayMessage(Context context, Throwable e) {
        if (e instanceof DaoException && ((DaoException) e).getExtraErrorInfo() != null
                && !TextUtils.isEmpty(((DaoException) e).getExtraErrorInfo().getMessage())) {
            return ((DaoException) e).getExtraErrorInfo().getMessage();
        }
        return e == null || TextUtils.isEmpty(e.getMessage()) ? String.valueOf(e) : e.getMessage();
    }
}
