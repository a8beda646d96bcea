package com.nd.social3.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** Whether the text holds something other than white space. */
    public static boolean isNotBlank(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
