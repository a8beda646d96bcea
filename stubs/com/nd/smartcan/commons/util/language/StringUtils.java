// Stand-in for the maker's string helpers (com.nd.smartcan.commons).
package com.nd.smartcan.commons.util.language;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static long parseStringToLong(String s, long defaultValue) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static int parseStringToInt(String s, int defaultValue) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** 0 when the text is no number. */
    public static long toLong(String s) {
        return parseStringToLong(s, 0);
    }

    /** 0 when the text is no number. */
    public static int toInt(String s) {
        return parseStringToInt(s, 0);
    }

    public static int stringToInt(String s) {
        return toInt(s);
    }
}
