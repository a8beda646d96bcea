package com.nd.sdp.uc.adapter.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Locale;

/**
 * The message of an account service error code: the string uc_component_error_ followed by the code in
 * lower case with every character other than a letter or digit as "_" ("UC/PASSWORD_NOT_CORRECT" gives
 * uc_component_error_uc_password_not_correct), or the caller's default when there is none.
 */
public final class UcErrorCodeUtil {
    private UcErrorCodeUtil() {
    }

    public static int getMessageId(String errorCode, int defaultId) {
        if (TextUtils.isEmpty(errorCode)) {
            return defaultId;
        }
        Context context = AppContextUtils.getContext();
        String name = "uc_component_error_" + errorCode.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9]", "_");
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? defaultId : id;
    }

    public static int getMessageId(ResourceException exception, int defaultId) {
        return getMessageId(exception.getExtraErrorInfo() == null ? null : exception.getExtraErrorInfo().getCode(), defaultId);
    }

    public static int getMessageId(AccountException exception, int defaultId) {
        return getMessageId(exception.getErrorInfo() == null ? null : exception.getErrorInfo().getCode(), defaultId);
    }
}
