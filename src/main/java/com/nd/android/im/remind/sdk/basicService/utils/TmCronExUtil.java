/*
 * Builds and classifies the cron strings used for alarm repeats, in the field order documented
 * below. getCronString writes seconds, minutes and hours from the local calendar, then appends a
 * tail chosen by repeat type. parseCronType and getCornType read a type back: the first by
 * substring and pattern search, the second by splitting on single spaces and checking fixed
 * fields.
 */
package com.nd.android.im.remind.sdk.basicService.utils;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Cron表达式
 * 七元之间用空格隔开
 * [ 秒 ] [ 分 ] [ 小时 ] [ 每月哪一天 ] [ 月 ] [ 星期 ] [ 年 ]
 */

public final class TmCronExUtil {
    private static final String SEPARATOR = " ";

    private TmCronExUtil() {
    }

    public static String getCronString(long time,TmCronType type){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time); //设置为指定的时间
        // Fields are not zero-padded, so 08:05:03 becomes 3 5 8.
        String str = calendar.get(Calendar.SECOND) + SEPARATOR
                + calendar.get(Calendar.MINUTE) + SEPARATOR
                + calendar.get(Calendar.HOUR_OF_DAY) +SEPARATOR
                + getRepeatEx(calendar,type);
        return str;
    }

    /**
     * 解析一个Cron表达式的类型，当前我们支持3种类型的闹钟
     * 不重复，每天重复，每周重复。对于暂时不支持的重复类型，返回不重复类型
     * @param cron
     * @return
     */
    public static TmCronType parseCronType(String cron){
        // Any string containing the every-day tail is EVERY_DAY, and this check runs before the
        // weekly pattern.
        if(cron.lastIndexOf("* * ?") != -1){
            return TmCronType.EVERY_DAY;
        }

        //格式是： * * 2
        final Pattern pattern = Pattern.compile("\\s?\\s[*]{1}\\s[1-7]");
        final Matcher matcher = pattern.matcher(cron);
        if (matcher.find() && matcher.start() != -1){
            return TmCronType.EVERY_WEEK;
        }

        return TmCronType.NONE;
    }

    private static String getRepeatEx(Calendar calendar,TmCronType type){
        StringBuilder builder = new StringBuilder();
        switch (type){
            case EVERY_DAY:{
                builder.append("*")
                        .append(SEPARATOR)
                        .append("*")
                        .append(SEPARATOR)
                        .append("?");
            }
                break;
            case EVERY_WEEK:{
                // DAY_OF_WEEK counts Sunday as 1 through Saturday as 7, so a Monday gives ? * 2.
                builder.append("?").append(SEPARATOR).append("*").append(SEPARATOR).append(calendar.get(Calendar.DAY_OF_WEEK)); // （Calendar.SUNDAY）
            }
                break;
            // One-time alarms pin the day of month, the 1-based month (Calendar.MONTH is 0-based)
            // and the year, which gives seven fields in all.
            case NONE:{
                // 时间算上年
                builder.append(calendar.get(Calendar.DAY_OF_MONTH))
                        .append(SEPARATOR)
                        .append(calendar.get(Calendar.MONTH) + 1) // 月份数
                        .append(SEPARATOR)
                        .append("?")
                        .append(SEPARATOR)
                        .append(calendar.get(Calendar.YEAR));
            }
                break;
            // Unknown types fall back to the same one-time form as NONE.
            default:{
                // 时间算上年
                builder.append(calendar.get(Calendar.DAY_OF_MONTH))
                        .append(SEPARATOR)
                        .append(calendar.get(Calendar.MONTH) + 1) // 月份数
                        .append(SEPARATOR)
                        .append("?")
                        .append(SEPARATOR)
                        .append(calendar.get(Calendar.YEAR));
            }
        }


        return builder.toString();
    }

    /**
     * @param cron
     * @return
     * @see TmCronType
     */
    public static TmCronType getCornType(String cron) {
        if (TextUtils.isEmpty(cron)) {
            return TmCronType.NONE;
        }
        String[] seconds = cron.split(SEPARATOR);
        // Five or fewer fields leave no sixth field to check, so such strings count as NONE.
        if (seconds.length <= 5) {
            return TmCronType.NONE;
        }
        // "?" in the sixth field means EVERY_DAY when the day of month is "*", else NONE; any other value EVERY_WEEK.
        if (seconds[5].equals("?")) {
            // For example, 0 30 8 * * ? is EVERY_DAY, while 0 30 8 5 4 ? followed by a year has 5
            // in the fourth field and is NONE.
            return "*".equals(seconds[3]) ? TmCronType.EVERY_DAY : TmCronType.NONE;
        }
        // For example, 0 30 8 ? * 2 has 2 in the sixth field and is EVERY_WEEK.
        return TmCronType.EVERY_WEEK;
    }
}
