/*
 * Formats millisecond timestamps with a fixed pattern, time zone and locale. The constructor
 * replaces a null zone or locale with the system default, so both are set from then on.
 */
package com.nd.android.backpacksystem.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 按格式把时间 (毫秒) 转成文字; 时区或语言为空时用系统默认值
 */
public final class FastDateFormat {
    private final String pattern;
    private final TimeZone timeZone;
    private final Locale locale;

    private FastDateFormat(String pattern, TimeZone timeZone, Locale locale) {
        this.pattern = pattern;
        this.timeZone = timeZone != null ? timeZone : TimeZone.getDefault();
        this.locale = locale != null ? locale : Locale.getDefault();
    }

    public static FastDateFormat getInstance(String pattern, TimeZone timeZone, Locale locale) {
        return new FastDateFormat(pattern, timeZone, locale);
    }

    /**
     * Builds a new SimpleDateFormat on each call, so calls share no formatter. For example,
     * pattern "yyyy-MM-dd" in UTC formats 0 as "1970-01-01".
     */
    public String format(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(timeZone);
        return format.format(new Date(millis));
    }
}
