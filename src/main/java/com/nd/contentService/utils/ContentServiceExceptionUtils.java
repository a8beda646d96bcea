package com.nd.contentService.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Text to show for a failed content-service request.
 */
public class ContentServiceExceptionUtils {

    /**
     * The first message found along the error's cause chain, or "" when none of them has one.
     */
    public static String getDisplayMessage(Context context, Throwable error) {
        for (Throwable e = error; e != null; e = e.getCause()) {
            if (!TextUtils.isEmpty(e.getLocalizedMessage())) {
                return e.getLocalizedMessage();
            }
        }
        return "";
    }
}
