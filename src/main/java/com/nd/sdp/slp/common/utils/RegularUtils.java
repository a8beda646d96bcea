package com.nd.sdp.slp.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of phone numbers.
 */
public final class RegularUtils {
    /** A number the platform accepts: 11 digits starting with 1. */
    private static final Pattern SLP_MOBILE = Pattern.compile("^1\\d{10}$");
    /** A mainland mobile number: 1, a second digit from 3 to 9, then nine digits. */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    private RegularUtils() {
    }

    public static boolean isSLPMobile(CharSequence input) {
        return !TextUtils.isEmpty(input) && SLP_MOBILE.matcher(input).matches();
    }

    public static boolean isMobileExact(CharSequence input) {
        return !TextUtils.isEmpty(input) && MOBILE_EXACT.matcher(input).matches();
    }
}
