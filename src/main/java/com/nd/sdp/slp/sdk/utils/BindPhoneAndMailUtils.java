package com.nd.sdp.slp.sdk.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user enters to bind a phone or an e-mail address.
 */
public final class BindPhoneAndMailUtils {
    private static final Pattern MAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private BindPhoneAndMailUtils() {
    }

    public static boolean isMailStr(String input) {
        return !TextUtils.isEmpty(input) && MAIL.matcher(input.trim()).matches();
    }
}
