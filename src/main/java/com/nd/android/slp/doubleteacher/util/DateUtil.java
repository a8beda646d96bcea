/*
 * Converts between server timestamps, day strings and epoch milliseconds with SimpleDateFormat,
 * and renders durations and weekday numbers as Chinese text. Each method builds its own formatter,
 * so no formatter state is shared between calls. Parse failures are printed and turned into a
 * sentinel: null, 0 or -1 depending on the method.
 */
package com.nd.android.slp.doubleteacher.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期操作工具类
 */

public class DateUtil {

    public static final String SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";


    /**
     * 模板日期样式（精确到天）
     */
    public static final String TEMPLATE_DATE_FORMAT_YMD = "yyyy-MM-dd";

    /**
     * 模板日期样式（精确到天）
     */
    public static final String TEMPLATE_DATE_FORMAT_YMD_CN = "yyyy年MM月dd日";
    /**
     * 解析格式为（yyyy-MM-dd'T'HH:mm:ss.SSS）的日期字符串
     *
     * @param datestr 将要解析的日期
     * @return 解析后的日期
     */
    public static Date format2Date(String datestr) {
        SimpleDateFormat sf = new SimpleDateFormat(SERVER_DATE_PATTERN, Locale.getDefault());
        sf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date parse = null;
        try {
            // The pattern's trailing Z consumes the appended "+0800", so the input must carry no
            // offset of its own and is read as UTC+8 wall time; that explicit offset takes
            // precedence over the UTC zone set above.
            parse = sf.parse(datestr + "+0800");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parse;
    }

    public static  long format2Long(String datestr) {
        Date date =  format2Date(datestr);
        if(date == null) {
            // A null from format2Date surfaces here as 0.
            return 0;
        }
        return date.getTime();


    }
    /**
     * date转服务端时间字符串
     */
    public static String parse2ServerTime(Date date) {
        if (date == null) {
            return null;
        }
        // Formatting uses the device's default time zone, so the offset written for Z is the local
        // one.
        SimpleDateFormat sf = new SimpleDateFormat(SERVER_DATE_PATTERN, Locale.getDefault());
        return sf.format(date);
    }

    /**
     * 格式化long型数据为日期格式的字符
     * @param longTime long日期字符
     * @param pattern 解析日期格式
     * @return 解析后的日期
     */
    public static String formatDate(long longTime,String pattern){
        SimpleDateFormat sf = new SimpleDateFormat(pattern, Locale.getDefault());
        // DateFormat.format accepts a boxed Long as epoch milliseconds, so no Date object needs to
        // be built.
        return sf.format(longTime);
    }

    /**
     * 由日期得到 几月几号
     *
     * @param dateStr 传入yyyy-MM-dd格式的日期
     * @return 解析后的日期字符串
     */
    public static  String getMmDd(String dateStr){


        SimpleDateFormat sf = new SimpleDateFormat(TEMPLATE_DATE_FORMAT_YMD, Locale.getDefault());
        Date date  = null;
        try {
            // parse reads only a leading yyyy-MM-dd, so trailing text is ignored; on failure null
            // is returned instead of a date string.
            date = sf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        sf = new SimpleDateFormat("MM月dd日", Locale.getDefault());

        return sf.format(date);

    }

    public static  String getFormatDate(String dateStr,String format){


        SimpleDateFormat sf = new SimpleDateFormat(TEMPLATE_DATE_FORMAT_YMD, Locale.getDefault());
        Date date  = null;
        try {
            date = sf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        // Only the output pattern varies; the input must still be yyyy-MM-dd, as in getMmDd.
        sf = new SimpleDateFormat(format, Locale.getDefault());

        return sf.format(date);

    }

    public static String long2HMS(long second){
        // Hours are not wrapped at 24: 3725 s gives 1时2分5秒 and 90000 s gives 25时0分0秒.
        long hour = second/3600;
        long surplus = second%3600;

        StringBuilder sb = new StringBuilder();
        sb.append(hour).append("时");
        sb.append(surplus/60).append("分");
        sb.append(surplus%60).append("秒");
        return sb.toString();
    }

    /**
     * 指定类型解析日期
     */
    public static long parseDate(String dateAsString, String pattern) {
        try {
            // Uses the default locale and time zone; -1 signals a parse failure.
            Date date = new SimpleDateFormat(pattern).parse(dateAsString);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取星期转换
     */
    public static String getWeekStrFromServer(int dayOfWeek){
        String weekDay;
        // Numbering starts at 0 for Sunday, so 3 yields 周三; values outside 0..6 give an empty
        // string.
        switch (dayOfWeek){
            case 0:
                weekDay = "日";
                break;
            case 1:
                weekDay = "一";
                break;
            case 2:
                weekDay = "二";
                break;
            case 3:
                weekDay = "三";
                break;
            case 4:
                weekDay = "四";
                break;
            case 5:
                weekDay = "五";
                break;
            case 6:
                weekDay = "六";
                break;
            default:
                return "";
        }
        return "周" + weekDay;
    }
}
