// Stand-in for the maker's IM contact cache: string helpers.
package com.nd.im.contactscache.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** The number a text holds, or 0. */
    public static long getLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
