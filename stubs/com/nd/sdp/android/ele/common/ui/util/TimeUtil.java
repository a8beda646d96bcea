// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): dates as yyyy-MM-dd.
package com.nd.sdp.android.ele.common.ui.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class TimeUtil {
    private static final String PATTERN = "yyyy-MM-dd";

    private TimeUtil() {
    }

    public static String getCalendarStr(Calendar calendar) {
        return calendar == null ? null : new SimpleDateFormat(PATTERN, Locale.US).format(calendar.getTime());
    }

    public static Calendar makeCalendar(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(PATTERN, Locale.US).parse(text));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
