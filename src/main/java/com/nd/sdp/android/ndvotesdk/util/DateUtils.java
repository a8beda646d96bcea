package com.nd.sdp.android.ndvotesdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 格式化时间类型 UTC，形如2013-11-01 18:00:00
     */
    public static final String FORMAT_UTC = "yyyy-MM-dd HH:mm:ss";

    /**
     * 格式化时间类型 ISO8601 Version 0， 形如2013-11-21T08:50:56.277000+00:00 或
     * 2013-11-21T08:50:56.277Z
     */
    public static final String FORMAT_ISO_0 = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * 格式化时间类型 ISO8601 Version 1， 形如2013-11-21T08:50:56+00:00
     */
    public static final String FORMAT_ISO_1 = "yyyy-MM-dd'T'HH:mm:ssZ";

    /**
     * 格式化时间
     * 
     * @param date
     * @param format
     *            格式，例如{@link #FORMAT_ISO_1}
     * @return 格式化后的时间，例如 2013-11-21T08:50:56+00:00
     */
    public static final String format(Date date, String format) {
        // A new SimpleDateFormat is made on each call because instances keep mutable parse state
        // and must not be shared across threads. The default locale and time zone apply.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 解析时间
     * 
     * @param strDate
     * @param format
     * @return 解析后的日期对象，解析失败返回null
     */
    public static final Date parse(String strDate, String format) {
        // A string that does not match the pattern returns null instead of throwing. Text after a
        // matching prefix is ignored.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        if (format.endsWith("Z") && strDate.endsWith("Z")) {
            strDate = strDate.substring(0, strDate.length() - 1) + "+0000";
        }
        try {
            return sdf.parse(strDate);
        } catch (ParseException e) {
        }
        return null;
    }
}
