/*
 * Formats a message time as a short label relative to now. Today shows only hour and minute,
 * yesterday shows a word, the last seven days show a weekday name, this year shows month and day,
 * and older times show year, month and day; hour and minute are appended outside today when
 * isMMDDHHMM is set. Labels come from string resources through the global IM context, and a null
 * context falls back to a GMT string. isInSpecifiedDay uses calendar-day windows, while isInWeek
 * uses a rolling span of seven times 24 hours.
 */
package com.nd.sdp.android.im.plugin.importantMsg.util;

import android.content.Context;

import com.nd.module_im.IMGlobalVariable;
import com.nd.sdp.android.im.plugin.importantMsg.R;

import java.util.Calendar;
import java.util.Date;

public final class TimeUtil {
    /**
     * 86,400,000 ms in one day; times 7 gives 604,800,000, computed as a long.
     */
    private static long DAY_MILLIS = 24 * 60 * 60 * 1000;

    private TimeUtil() {

    }

    /**
     * Converts epoch milliseconds to a Date and delegates.
     */
    public static String getVTLastTime(long mills, boolean isMMDDHHMM) {
        return getVTLastTime(new Date(mills), isMMDDHHMM);
    }

    /**
     * 获取VT样式最后聊天时间（今天昨天一周内均采用最简单直白的表达方式，用户更容易接受）
     * 规则: 如果有今天的消息, 聊天时间后面为记录的时间, 以小时和分钟表示
     * 如果有昨天的消息, 则以weixin方式表达, 聊天时间后面为昨天的日期
     * 如果最后一条消息是本周以前且距离今天的24小时以后, 则以weixin方式表达, 聊天时间后面为周几; 例如最后一条消息是 6天前 消息, 会话将显示周几日期如周一
     * 本年的信息则以 xx月xx日表达
     * 非本年则以 xxxx年xx月xx日表达
     *
     * @param lastTime   最后消息时间
     * @param isMMDDHHMM 是否显示 月:日 小时:分钟，非今天昨天，一周内，本年会用到
     * @return
     */
    public static String getVTLastTime(Date lastTime, boolean isMMDDHHMM) {
        StringBuilder builder = new StringBuilder();

        long currTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTime(lastTime);
        Calendar currDate = Calendar.getInstance();
        currDate.setTimeInMillis(currTime);

        Context context = IMGlobalVariable.getContext();
        if (context == null) {
            // Without a context no resource can be read, so the raw time is given with no relative
            // wording.
            return cal.getTime().toGMTString();
        }

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // HOUR_OF_DAY gives the hour in 24-hour form, from 0 to 23.
        String hourMinute = context.getString(R.string.im_chat_hhmm, hour, minute);//小时:分钟
        String blank = isMMDDHHMM ? " " : "";//拼接时的空格

        //今天
        if (isInSpecifiedDay(cal, 0)) {
            return hourMinute;
        }

        //昨天
        if (isInSpecifiedDay(cal, -1)) {
            builder.append(context.getString(R.string.im_chat_yesterday));
        } else if (isInWeek(cal)) {//一周内
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so Monday 2 becomes 1; Sunday
            // becomes 0, which getWeekDescription's default still maps to Sunday.
            builder.append(getWeekDescription(cal.get(Calendar.DAY_OF_WEEK) - 1));
        } else if (cal.get(Calendar.YEAR) == currDate.get(Calendar.YEAR)) {//今年
            //月日
            builder.append(context.getString(R.string.im_chat_mmdd, cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE)));
        } else {
            //年月日
            builder.append(context.getString(R.string.im_chat_yymmdd, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE)));
        }

        //昨天、周一至周日、年月日拼接时间
        if (isMMDDHHMM) {
            builder.append(blank).append(hourMinute);
        }

        return builder.toString();
    }


    /**
     * 判断消息的发送时间是否在指定日期(天数)内
     *
     * @param cal      消息时间
     * @param dayCount 距离当天的天数(正负均可，如：-1 表示昨天，+1 表示明天，0 表示今天)
     * @return
     */
    private static boolean isInSpecifiedDay(Calendar cal, int dayCount) {
        long currTime = System.currentTimeMillis();
        Calendar minCal = Calendar.getInstance();
        minCal.setTimeInMillis(currTime);
        minCal.set(Calendar.HOUR_OF_DAY, 0);
        minCal.set(Calendar.MINUTE, 0);
        minCal.set(Calendar.SECOND, 0);
        minCal.set(Calendar.MILLISECOND, 0);
        // add carries across month and year ends, so dayCount -1 on January 1 gives December 31 of
        // the year before.
        minCal.add(Calendar.DAY_OF_YEAR, dayCount);
        Calendar maxCal = Calendar.getInstance();
        maxCal.setTimeInMillis(currTime);
        // The upper bound is built from the same currTime, so both bounds fall on the same target
        // day.
        maxCal.set(Calendar.HOUR_OF_DAY, 23);
        maxCal.set(Calendar.MINUTE, 59);
        maxCal.set(Calendar.SECOND, 59);
        maxCal.set(Calendar.MILLISECOND, 999);
        maxCal.add(Calendar.DAY_OF_YEAR, dayCount);

        // The window runs from 00:00:00.000 to 23:59:59.999 of the target day, with both bounds
        // inclusive.
        return cal.getTimeInMillis() >= minCal.getTimeInMillis() && cal.getTimeInMillis() <= maxCal.getTimeInMillis();
    }

    /**
     * 判断消息的发送时间是否是在一周内
     *
     * @param cal
     * @return
     */
    private static boolean isInWeek(Calendar cal) {
        long currTime = System.currentTimeMillis();

        // The less-than is strict, so a message exactly 604,800,000 ms old is not within the week.
        return currTime - cal.getTimeInMillis() < DAY_MILLIS * 7;
    }

    /**
     * 获取星期描述（周一～周日）
     *
     * @param dayOfWeek 周几，1~7：周一~周日
     * @return
     */
    public static String getWeekDescription(int dayOfWeek) {
        String result;
        Context context = IMGlobalVariable.getContext();
        // The parameter is 1 to 7 for Monday to Sunday; 0, or any value outside 1 to 6, gives
        // Sunday.
        switch (dayOfWeek) {
            case 1:
                result = context.getString(R.string.im_chat_monday);
                break;
            case 2:
                result = context.getString(R.string.im_chat_tuesday);
                break;
            case 3:
                result = context.getString(R.string.im_chat_wednesday);
                break;
            case 4:
                result = context.getString(R.string.im_chat_thursday);
                break;
            case 5:
                result = context.getString(R.string.im_chat_friday);
                break;
            case 6:
                result = context.getString(R.string.im_chat_saturday);
                break;
            case 7:
            default:
                result = context.getString(R.string.im_chat_sunday);
                break;
        }

        return result;
    }
}
