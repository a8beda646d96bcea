// Stand-in for the maker's date helpers (com.nd.smartcan.commons).
package com.nd.smartcan.commons.util.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
    public static final SimpleDateFormat NOW_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat NOW_TIME_MIN = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat NOW_TIME_SEC = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /** The server's time formats, tried in turn. */
    private static final String[] SERVER_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd HH:mm:ss"};

    private DateUtil() {
    }

    /** The text as the format reads it; null when it can't. */
    public static Date stringToDate(String text, SimpleDateFormat format) {
        if (text == null) {
            return null;
        }
        try {
            synchronized (format) {
                return format.parse(text);
            }
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getDateString(Date date, SimpleDateFormat format) {
        synchronized (format) {
            return format.format(date);
        }
    }

    public static String getDateStringFromMillisecond(long millis, SimpleDateFormat format) {
        return getDateString(new Date(millis), format);
    }

    public static String getDateFormatString(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** A server time (ISO 8601) written in the format; the text itself when it is no such time. */
    public static String getStringToDateStr(String serverTime, SimpleDateFormat format) {
        for (String pattern : SERVER_FORMATS) {
            Date date = stringToDate(serverTime, new SimpleDateFormat(pattern, Locale.US));
            if (date != null) {
                return getDateString(date, format);
            }
        }
        return serverTime;
    }
}
