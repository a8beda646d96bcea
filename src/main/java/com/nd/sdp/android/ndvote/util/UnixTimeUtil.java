package com.nd.sdp.android.ndvote.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class UnixTimeUtil {
    private UnixTimeUtil() {
    }

    /** A time in milliseconds as date and minute, e.g. 2024-05-01 09:05. */
    public static String formatFromUnixTime(long timeInMillis) {
        return formatFromUnixTime(timeInMillis, "yyyy-MM-dd HH:mm");
    }

    /** A time in milliseconds in the given pattern. */
    public static String formatFromUnixTime(long timeInMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeInMillis));
    }
}
