/*
 * Static helpers that test a date against the current calendar day or year, turn a count of
 * seconds into zero-padded clock text, and convert between Date and text. The formatters used for
 * parsing and by getDateStr are created on first use and kept in static fields for later calls.
 * Both parse methods return the current time instead of failing when the text cannot be parsed, so
 * a caller cannot tell bad input from a real timestamp of now.
 */
package com.nd.sdp.android.coursev5.data.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Created by getIsoFormat on first use and reused afterwards.
     */
    private static SimpleDateFormat isoDateFormat;
    /**
     * Created by getsimpleStrFormat on first use and reused afterwards.
     */
    private static SimpleDateFormat simpleIosDateFormat;
    /**
     * Created by getDateStr on first use and reused afterwards.
     */
    private static SimpleDateFormat SimpleDateFormat;
    private static SimpleDateFormat chinaDateFormat;

    /**
     * @param dateTime Date类型时间
     * @return true表示在今天
     */
    public static boolean isToday(Date dateTime) {
        Calendar current = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));

        current.setTime(dateTime);

        // Both fields come from Calendar.getInstance, so they use the default time zone. Comparing
        // the year as well as the day-of-year keeps the same date in another year from matching.
        return current.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                current.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * @param date Date类型时间
     * @return true表示在今年
     */
    public static boolean isThisYear(Date date) {
        Calendar current = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));

        current.setTime(date);

        // Only the year field is compared, so any moment from 1 January to 31 December of the
        // current year counts.
        return current.get(Calendar.YEAR) == today.get(Calendar.YEAR);
    }

    /**
     * 将剩余秒数格式化时 分 秒
     *
     * @param remainSecond 剩余的秒数
     * @return 返回HH:mm:ss格式
     */
    public static String formatRemainTime(int remainSecond) {

        // Negative input yields an empty string rather than a signed time.
        if (remainSecond < 0) {
            return "";
        }

        int seconds = remainSecond % 60;
        int minutes = (remainSecond / 60) % 60;
        // Hours wrap at 24, so whole days are dropped. For example, 3725 gives 01:02:05, and 90061
        // (one day plus 3661) gives 01:01:01.
        int hours = (remainSecond / 3600) % 24;

        StringBuilder builder = new StringBuilder();

        // The zero branch and the under-10 branch both produce two digits, so each field is always
        // exactly two characters wide.
        if (hours == 0) {
            builder.append("00");
        } else {
            if (hours < 10) {
                builder.append("0");
            }
            builder.append(String.valueOf(hours));
        }
        builder.append(":");

        if (minutes == 0) {
            builder.append("00");
        } else {
            if (minutes < 10) {
                builder.append("0");
            }
            builder.append(String.valueOf(minutes));
        }
        builder.append(":");

        if (seconds == 0) {
            builder.append("00");
        } else {
            if (seconds < 10) {
                builder.append("0");
            }
            builder.append(String.valueOf(seconds));
        }

        return builder.toString();
    }

    public static String formatRemainTimeMS(int remainSecond) {
        if (remainSecond < 0) {
            return "";
        }

        int seconds = remainSecond % 60;
        // There is no hour field and minutes wrap at 60, so 3725 seconds gives 02:05 and the hour
        // is lost.
        int minutes = (remainSecond / 60) % 60;

        StringBuilder builder = new StringBuilder();

        if (minutes == 0) {
            builder.append("00");
        } else {
            if (minutes < 10) {
                builder.append("0");
            }
            builder.append(String.valueOf(minutes));
        }
        builder.append(":");

        if (seconds == 0) {
            builder.append("00");
        } else {
            if (seconds < 10) {
                builder.append("0");
            }
            builder.append(String.valueOf(seconds));
        }
        return builder.toString();
    }

    /**
     * ISO转化Date
     *
     * @param strDate ISO格式时间字符串
     * @return Date类型时间
     */
    public static Date isoToDate(String strDate) {
        Date date;

        try {
            // Any exception from parsing, such as unparseable text, is caught and replaced by the
            // current time.
            date = getIsoFormat().parse(strDate);
        } catch (Exception e) {
            date = new Date();
        }

        return date;
    }

    /**
     * 获取指定日期的yyyy-MM-dd格式字符串
     *
     * @return 日期的yyyy-MM-dd格式字符串
     */
    public static String getDateStr(Date date) {
        if (SimpleDateFormat == null) {
            SimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        return SimpleDateFormat.format(date);
    }

    public static String getDateWholeStr(Date date) {
        // Unlike getDateStr, this builds a fresh formatter on every call and adds 24-hour hours
        // and minutes to the date.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    private static SimpleDateFormat getIsoFormat() {
        if (isoDateFormat == null) {
            // The pattern needs milliseconds and a numeric zone offset for the Z letter, such as
            // .123+0800. Text without them fails to parse, and isoToDate then falls back to now.
            isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        }
        return isoDateFormat;
    }

    public static Date simpleStrToDate(String strDate) {
        Date date;
        try {
            date = getsimpleStrFormat().parse(strDate);
        } catch (Exception e) {
            date = new Date();
        }
        return date;
    }

    private static SimpleDateFormat getsimpleStrFormat() {
        if (simpleIosDateFormat == null) {
            // Same layout without milliseconds or a zone, so parsed text is read in the default
            // time zone.
            simpleIosDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        }
        return simpleIosDateFormat;
    }

}
