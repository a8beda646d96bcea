package com.nd.slp.exam.teacher.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the exam pages.
 */
public class DateUtil {

    /**
     * The year in which the current academic year ends: academic years run from 1 September.
     */
    public static int getSlpAcademicYear() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        return now.get(Calendar.MONTH) >= Calendar.SEPTEMBER ? year + 1 : year;
    }

    /**
     * The date as yyyy-MM-dd, or "" for none.
     */
    public static String getStringDateShort(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * A consultation's server time as yyyy-MM-dd HH:mm, the text itself if it is no server time.
     */
    public static String getConsultDate(Context context, String serverDate) {
        Date date = TextUtils.isEmpty(serverDate) ? null : com.nd.sdp.slp.common.utils.DateUtil.format2Date(serverDate);
        return date == null ? serverDate : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }
}
