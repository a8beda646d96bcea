// Stand-in for the maker's IM common library: string helpers.
package com.nd.sdp.im.common.utils.string;

import java.util.Collection;

/**
 * Null-tolerant parsers and a joiner: a null, blank or unparsable number gives 0, and a null
 * collection joins to an empty text.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean getBoolean(Object value) {
        return value != null && Boolean.parseBoolean(value.toString().trim());
    }

    public static long getLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public static int getInt(Object value) {
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The items joined with commas. */
    public static String transferListToString(Collection<?> items) {
        StringBuilder text = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                if (text.length() > 0) {
                    text.append(',');
                }
                text.append(item);
            }
        }
        return text.toString();
    }
}
