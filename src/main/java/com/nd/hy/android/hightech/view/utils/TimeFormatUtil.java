package com.nd.hy.android.hightech.view.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.hightech.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * An exam date of the service ("yyyy-MM-dd'T'HH:mm:ss.SSSZ") as the exam pages show it: its time alone when it falls
 * on the given day (the service's today), else its date and time; the service's text as it is when it is no such date.
 */
public final class TimeFormatUtil {

    private static final String SERVICE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private TimeFormatUtil() {
    }

    public static String format(Context context, String date, long now) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date time;
        try {
            time = new SimpleDateFormat(SERVICE_FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            return date;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(time);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        boolean sameDay = day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        String shown = new SimpleDateFormat(sameDay ? "HH:mm" : "yyyy-MM-dd HH:mm", Locale.getDefault()).format(time);
        return sameDay ? context.getString(R.string.hyhts_today, shown) : shown;
    }
}
