package com.common.android.utils;

/** Checks on strings. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Null or of no characters. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
