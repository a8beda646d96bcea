package com.nd.schoollife.common.helper;

import android.content.Context;
import android.text.format.DateUtils;

/** A post's, thread's or praise's time as the lists show it: relative while recent, else the date. */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String formatTime(Context context, long time) {
        long now = System.currentTimeMillis();
        if (Math.abs(now - time) < DateUtils.WEEK_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();
        }
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }
}
