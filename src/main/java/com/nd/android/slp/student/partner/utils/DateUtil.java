package com.nd.android.slp.student.partner.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the server's date times and names the day they fall on.
 */
public class DateUtil {
    public static final String CN_DAY_TODAY = "今天";
    public static final String CN_DAY_YESTODAY = "昨天";
    private static final String DB_DATETIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * Parses a server date time ("2017-03-01T08:30:00", with or without fraction and zone; a plain
     * "yyyy-MM-dd HH:mm" is read too). An unreadable value gives the current time.
     */
    public static Date dbDatetimeToStringDate(String strTime) {
        if (strTime != null) {
            String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", DB_DATETIME_PATTERN, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
            String value = strTime.replaceAll("([+-]\\d\\d):(\\d\\d)$", "$1$2").replaceAll("Z$", "+0000");
            for (String pattern : patterns) {
                try {
                    return new SimpleDateFormat(pattern, Locale.getDefault()).parse(value);
                } catch (ParseException e) {
                    // try the next pattern
                }
            }
        }
        return new Date();
    }

    /**
     * CN_DAY_TODAY or CN_DAY_YESTODAY for a time ("yyyy-MM-dd ...") on today or yesterday, else the
     * day itself ("yyyy-MM-dd").
     */
    public static String getWitchDate(String strTime) {
        String day = strTime.length() >= 10 ? strTime.substring(0, 10) : strTime;
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        if (day.equals(format.format(calendar.getTime()))) {
            return CN_DAY_TODAY;
        }
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        if (day.equals(format.format(calendar.getTime()))) {
            return CN_DAY_YESTODAY;
        }
        return day;
    }

    /**
     * A time as the lists show it: "今天 HH:mm", "昨天 HH:mm", else "MM-dd HH:mm".
     */
    public static String format2FriendlyDate(Date date) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
        String day = getWitchDate(time);
        if (CN_DAY_TODAY.equals(day) || CN_DAY_YESTODAY.equals(day)) {
            return day + " " + time.substring(11);
        }
        return time.substring(5);
    }
}
