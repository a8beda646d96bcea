/*
 * Turns a date string parsed by DateUtil.format2Date into short display text relative to the
 * current day. Dates in a later year print in full. Otherwise the date is checked against today,
 * then tomorrow, then yesterday by year and day of year, and anything left prints without the
 * year. The labels come from string resources through the app context.
 */
package com.nd.slp.student.exam.util;

import com.nd.sdp.slp.common.utils.DateUtil;
import com.nd.slp.student.exam.R;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 考试内部放弃时间格式化方法
 *
 */
public class ExamAbortDateUtil {

    /**
     * A date in a later year prints in full as yyyy-MM-dd HH:mm. A date equal to today,
     * tomorrow or yesterday prints that label plus HH:mm. Anything else prints MM-dd HH:mm.
     */
    public static String format2FriendlyDate(String date) {
        // A new set of formatters is made on each call, so no SimpleDateFormat is shared between
        // threads.
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date d = DateUtil.format2Date(date);
        Calendar weekDay = Calendar.getInstance();
        weekDay.setTime(d);
        Calendar cNow = Calendar.getInstance();
        //晚于今年
        if (weekDay.get(Calendar.YEAR) > cNow.get(Calendar.YEAR)) {
            return sdf3.format(d);
        } else {

            if (weekDay.get(Calendar.YEAR) == cNow.get(Calendar.YEAR)
                    && weekDay.get(Calendar.DAY_OF_YEAR) == cNow.get(Calendar.DAY_OF_YEAR)) {
                return AppContextUtils.getContext().getResources().getString(R.string.slp_exam_today) + sdf2.format(d);
            }
            // The calendar is shifted instead of comparing day numbers, so the next-day check
            // follows month and year rollover.
            cNow.add(Calendar.DAY_OF_YEAR, +1);
            if (weekDay.get(Calendar.YEAR) == cNow.get(Calendar.YEAR)
                    && weekDay.get(Calendar.DAY_OF_YEAR) == cNow.get(Calendar.DAY_OF_YEAR)) {
                return AppContextUtils.getContext().getResources().getString(R.string.slp_exam_tomorrow) + sdf2.format(d);
            }
            // -2 undoes the +1 and goes one more day back. On Jan 1, yesterday becomes Dec 31 of
            // the previous year, which still matches and prints as yesterday.
            cNow.add(Calendar.DAY_OF_YEAR, -2);
            if (weekDay.get(Calendar.YEAR) == cNow.get(Calendar.YEAR)
                    && weekDay.get(Calendar.DAY_OF_YEAR) == cNow.get(Calendar.DAY_OF_YEAR)) {
                return AppContextUtils.getContext().getResources().getString(R.string.slp_exam_yesterday) + sdf2.format(d);
            }
        }
        // Earlier years also land here, so a date two years ago prints as MM-dd HH:mm with no
        // year.
        return sdf1.format(d);

    }

}
