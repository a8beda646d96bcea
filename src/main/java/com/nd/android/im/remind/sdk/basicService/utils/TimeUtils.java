/*
 * Formats and parses epoch-millisecond times and shifts them between local and server clocks.
 * Parsing and default formatting use the pattern in formatString, display formatting uses a
 * minute-precision pattern, and the shorter overloads fill in the default locale. Server time
 * comes from a shared common utility, and both the reverse shift and the expiry check are derived
 * from it.
 */
package com.nd.android.im.remind.sdk.basicService.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Z formats a numeric zone offset such as +0800, so strings parsed with this pattern must
     * carry one.
     */
    public static String formatString = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final String DISPLAY_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * 将yyyy-MM-dd'T'HH:mm:ss.SSSZ类型的时间字符串，转化为毫秒数
     */
    public static long getTimeByString(String timeString) {
        return getTimeByString(timeString, Locale.getDefault());
    }

    public static String getTimeString(long timeLong) {
        return getTimeString(timeLong, Locale.getDefault());
    }

    public static String getTimeString(long timeLong, Locale locale) {
        return getTimeString(timeLong, formatString, locale);
    }

    /**
     * 将timeLong转换为显示在界面的时间
     *
     * @param timeLong
     * @return
     */
    public static String getDisplayTimeString(long timeLong) {
        return getTimeString(timeLong, DISPLAY_FORMAT, Locale.getDefault());
    }

    public static String getTimeString(long timeLong, String format, Locale locale) {
        // Zero or negative times give an empty string instead of a formatted epoch.
        if (timeLong <= 0) {
            return "";
        }
        Date date = new Date(timeLong);
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, locale);
        String str = dateFormat.format(date);
        return str;
    }

    /**
     * 将yyyy-MM-dd'T'HH:mm:ss.SSSZ类型的时间字符串，转化为毫秒数
     */
    public static long getTimeByString(String timeString, Locale locale) {
        if (TextUtils.isEmpty(timeString)) {
            // Null or empty input returns 0, and so does an unparseable string, because the
            // ParseException is only printed.
            return 0;
        }
        long timeLong = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat(formatString, locale);
            Date date = format.parse(timeString);
            timeLong = date.getTime();
        } catch (ParseException pare) {
            pare.printStackTrace();
        }
        return timeLong;
    }

    /**
     * 根据本地的时间，加上时间差，得到服务器的时间
     * @param time
     * @return
     */
    public static long adjustLocalTimeToServerTime(long time) {
        return com.nd.sdp.im.common.utils.time.TimeUtils.adjustLocalTimeToServerTime(time);
    }

    public static long adjustServerTimeToLocalTime(long serverTime) {
        // The offset is sampled at call time: with the server 2000 ms ahead, diff is 2000, so
        // server time 10000 maps to local 8000.
        long localTime = System.currentTimeMillis(),
                localServerTime = adjustLocalTimeToServerTime(localTime),
                diff = localServerTime - localTime;
        return serverTime - diff;
    }

    /**
     *  比较时间
     * @param isUseEndTimeJudge 是否以结束时间来进行对比,true 表示用endDate进行对比,false 表示用todDate进行对比
     * @param todDate 对比的时间
     * @param endDate 对比的时间
     * */
    public static boolean isExpired(boolean isUseEndTimeJudge,long todDate,long endDate){
        // Both dates are compared with the current server time. Under the end-time judge, an
        // endDate of 0 or less never counts as expired; under the other judge, any todDate below
        // now, including 0, does.
        long endTime = adjustLocalTimeToServerTime(System.currentTimeMillis());
        if(isUseEndTimeJudge){
            if(endDate > 0 && endDate < endTime){
                return true;
            }
        }else {
            if(todDate < endTime){
                return true;
            }
        }
        return false;
    }

}
