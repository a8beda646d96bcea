/*
 * Converts between millisecond timestamps and the server's string form yyyy-MM-dd'T'HH:mm:ss.SSSZ,
 * and formats timestamps for display. MAX_DEAD_TIME marks a deadline with no limit: its parsed
 * millisecond value is what isInfiniteTime and getMaxDeadTimeMills use, and getServerTimeString
 * emits the string itself for negative timestamps. Server-string parsing and formatting both go
 * through the one static sdf instance, while the two display formatters build their own format on
 * each call.
 */
package com.nd.sdp.im.assignment.ui.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class TimeUtils {
    /**
     * The Z pattern reads and writes a numeric offset such as +0800, so the parsed millis are
     * absolute and do not depend on the device zone.
     */
    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
    public static final String MAX_DEAD_TIME = "2222-01-01T00:00:00.000+0800";

    public static long adjustLocalTimeToServerTime(long localTime) {
        return com.nd.sdp.im.common.utils.time.TimeUtils.adjustLocalTimeToServerTime(localTime);
    }

    /**
     * Both empty input and input that does not match sdf yield 0, so callers cannot tell a missing
     * time from an unparseable one.
     */
    public static long getTimeByServerString(String timestampStr) {
        if (TextUtils.isEmpty(timestampStr)) {
            return 0L;
        }
        long timestamp;

        try {
            timestamp = sdf.parse(timestampStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            timestamp = 0L;
        }

        return timestamp;
    }

    public static boolean isInfiniteTime(long timestamp) {
        // The constant is reparsed on every call, so the comparison uses exactly the millis that
        // getTimeByServerString produces.
        long maxTimeMills = TimeUtils.getTimeByServerString(MAX_DEAD_TIME);
        return timestamp == maxTimeMills;
    }


    public static boolean isServerTimeExpired(long timestamp) {
        return false;
    }

    public static String getServerTimeString(long timestamp) {
        // Any timestamp of -1 or below becomes MAX_DEAD_TIME; 0 and above are formatted in the
        // device's default zone with its offset.
        return timestamp <= -1L ? MAX_DEAD_TIME : sdf.format(new Date(timestamp));
    }

    public static long getMaxDeadTimeMills() {
        long maxTimeMills = TimeUtils.getTimeByServerString(MAX_DEAD_TIME);
        return maxTimeMills;
    }

    public static String getCreateTimeString(long millSeconds) {
        // a long time mill sec
        Date date = new Date(millSeconds);
        // 将该long time 转为 年-月-日 时:分 格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String strCreateTime = dateFormat.format(date);
        return strCreateTime;
    }

    public static String getEndTimeString(long millSeconds) {
        // a long time mill sec
        Date date = new Date(millSeconds);
        // 将该long time 转为 月-日 时:分 格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        String strCreateTime = dateFormat.format(date);
        return strCreateTime;
    }
}
