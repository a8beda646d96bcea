package com.nd.sdp.slp.common.utils;

import android.text.TextUtils;

import com.nd.sdp.slp.common.R;
import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间操作工具类.
 * 
 */
public class DateUtil {
    @SuppressWarnings("unused")
    private static final String TAG              = "DateUtil";
    /**
     * A matching input looks like "2016-05-04T12:30:00.000+0800". Z reads and writes a numeric
     * offset.
     */
    public static final String  SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * Format the input String time to a {@link Date} object. The input should
     * be an ISO 8601 format time string. Otherwise the parse error is reported
     * and null is returned.
     * 
     * @param strData
     *            input time String, which is an ISO 8601 format time string
     * @return A {@link Date} instance when parsing successfully, or else return
     *         null
     */
    public static Date format2Date(String strData) {
        // Null or empty input returns null without reporting anything.
        if (!TextUtils.isEmpty(strData)) {
            SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_PATTERN,
                    Locale.getDefault());
            // When the string carries an offset, that offset fixes the instant. The zone set here
            // does not shift it.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                // parse(String) may stop before the end of the text. Trailing characters after a
                // full match are ignored.
                return format.parse(strData);
            } catch (ParseException e) {
                ExceptionReportCenter.uploadError("DateUtil", "unbindService", "unbindService error" + e.getMessage(), e);
            }
        }

        return null;
    }

    /**
     * Get the Parsed long value for input time String.
     * 
     * @param strData
     *            input time String, which is an ISO 8601 format time string
     * @return Parsed value, or else zero when error.
     */
    public static long format2Long(String strData) {
        Date date = format2Date(strData);
        // 0 stands for both unparseable input and the epoch itself.
        return null == date ? 0 : date.getTime();
    }

    /**
     * 将一个Date实例转换为一个符合ISO8601规范定义的日期字符串
     * @param date Date实例
     * @return 日期字符串
     */
    public static String parse2ServerTime(Date date){
        if (null == date)
            return null;
        // Formats in the device's default zone, so the offset written is the local one, such as
        // +0800.
        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_PATTERN,
                Locale.getDefault());
        return format.format(date);
    }
    
    /**
     * Format input ISO 8601 required date string to human readable string in
     * the format <b>yyyy-MM-dd HH:mm</b>.
     * 
     * @param date
     *            input ISO 8601 required date string
     * @return human readable string in the format <b>yyyy-MM-dd HH:mm</b>
     */
	public static String format2yMdHm(String date) {
		// The output is in the device's default zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
		Date parsed = format2Date(date);
		if (null == parsed)
			return "";
		return simpleDateFormat.format(parsed);
	}
	
	/**
	 *  获取简版的时间展示<p/>
	 *  用在消息的发布时间、评论
	 *  
	 * @param dataString
	 * @return String 
	 */
	public static String format2FriendlyDate(String dataString){
        // Today, tomorrow and yesterday are judged on local calendar days. Any other date gets
        // "MM-dd HH:mm" with no year.
        SimpleDateFormat formatTemp = new SimpleDateFormat("MM-dd HH:mm",Locale.getDefault());
        SimpleDateFormat formatDateToDayTemp = new SimpleDateFormat("HH:mm",Locale.getDefault());
        Date date =format2Date(dataString);
        if (null == date)
            return "";
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date);
        Calendar calendar2 = Calendar.getInstance();
		//判断是否为当天
		if(isSameDay(calendar1, calendar2)){
			return AppContextUtils.getContext().getResources().getString(R.string.sdk_common_today) +" "+ formatDateToDayTemp.format(date);//"今天"
		}
		// Each add is relative to the last one, so +1 then -2 leaves calendar2 on yesterday. Keep
		// this order.
		calendar2.add(Calendar.DAY_OF_YEAR, 1);//明天
		if(isSameDay(calendar1, calendar2)){
			return AppContextUtils.getContext().getResources().getString(R.string.sdk_common_tomorrow) +" "+ formatDateToDayTemp.format(date);//"明天"
		}
		
		calendar2.add(Calendar.DAY_OF_YEAR, -2);//昨天
		if(isSameDay(calendar1, calendar2)){
			return AppContextUtils.getContext().getResources().getString(R.string.sdk_common_yesterday) +" "+ formatDateToDayTemp.format(date);//"昨天"
		}
		
		return formatTemp.format(date);
           
           
	}

	/**
	 * 判断两个日历是否为同一年的同一天
	 */
	private static boolean isSameDay(Calendar first, Calendar second) {
		// Fields are read in each calendar's own zone, and both calendars come from
		// Calendar.getInstance.
		return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
				&& first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
	}

}
