/*
 * Converts between server time strings and Date objects or epoch milliseconds, using one fixed
 * pattern with the US locale. A failed parse is logged and yields null, which format2Long turns
 * into 0.
 */
package com.nd.slp.student.network.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	
	/**
	 * 把“2016-06-14T10:06:54+08:00”的格式 转成Date
	 * @param serverTime 后台返回的时间
	 * @return 返回的是date类型
	 */
	public static Date format2Date(String serverTime) {
		
		Date date = null;
		
		if (!TextUtils.isEmpty(serverTime)) {
			// Building a formatter on each call avoids sharing a SimpleDateFormat, which is not
			// thread-safe, across threads.
			SimpleDateFormat sdf = new SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US);
			try {
				date = sdf.parse(serverTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		return date;
	}
	
	public static long format2Long(String serverTime) {
		
		Date date = format2Date(serverTime);
		
		if (null == date) {
			// 0 stands for both empty input and an unparsable string, so callers cannot tell these
			// apart from the epoch itself.
			return 0l;
		} else {
			return date.getTime();
		}
	}

	public static String parse2ServerTime(Date date) {
		
		if (null == date) {
			return null;
		}
		
		SimpleDateFormat serverSdf = new SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US);
		return serverSdf.format(date);
	}
	
	public static final String SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";

}
