package com.nd.android.im.remindview.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** The number a value holds, or 0. */
    public static int getInt(Object value) {
        return com.nd.sdp.im.common.utils.string.StringUtils.getInt(value);
    }

    /** The number a text holds, or 0. */
    public static long getLong(String text) {
        return com.nd.sdp.im.common.utils.string.StringUtils.getLong(text);
    }
}
