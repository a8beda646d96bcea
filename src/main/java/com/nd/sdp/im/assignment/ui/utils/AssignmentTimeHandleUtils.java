/*
 * Converts between Date, Calendar and epoch-millisecond values and their string forms for display
 * and for the server. Display strings use patterns from string resources in the default locale.
 * Server strings use one shared ISO-style pattern with a numeric zone offset. MAX_DEAD_TIME stands
 * in for "no deadline" both when a negative timestamp is formatted and, in AssignmentUiUtils, when
 * a stored value is compared.
 */
package com.nd.sdp.im.assignment.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.assignment.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AssignmentTimeHandleUtils {
	/**
	 * getServerTimeString sends this far-future value for any negative timestamp.
	 * AssignmentUiUtils compares against the same literal to show the no-deadline text.
	 */
	public static final String MAX_DEAD_TIME = "2222-01-01T00:00:00.000+0800";

	/**
	 * The Z in the pattern parses and prints a numeric offset such as +0800. Both
	 * getTimeByServerString and getServerTimeString share this single instance.
	 */
	private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.CHINA);

	/**
	 * Returns an empty string for null. Otherwise it formats with the pattern stored in
	 * im_assignment_time_yyyyMMddHHmm.
	 */
	public static String getDateFormatString(Context context, Date mdate) {
		if(mdate == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		SimpleDateFormat formatter = new SimpleDateFormat(context.getString(R.string.im_assignment_time_yyyyMMddHHmm), Locale.getDefault());
		String str = formatter.format(mdate);
		sb.append(str);
		return sb.toString();
	}

	/**
	 * Formats the calendar's instant with the im_assignment_time_mmddE resource pattern. Returns
	 * an empty string for null.
	 */
	public static String getCalendarFormatString(Context context, Calendar mdate) {
		if(mdate == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		SimpleDateFormat formatter = new SimpleDateFormat(context.getString(R.string.im_assignment_time_mmddE), Locale.getDefault());
		String str = formatter.format(mdate.getTime());
		sb.append(str);
		return sb.toString();
	}

	/**
	 * 设置截止时间,截止时间格式：精确到分钟
	 */
	public static Date getIgnoreSecondsDate(Context context, Date mdate) {
		// Formats the date and parses it back with the same resource pattern, so any field the
		// pattern omits is reset. By the javadoc, that pattern keeps precision to the minute.
		// Returns null if parsing fails, and a null date also ends up here as a failed parse of an
		// empty string.
		String dataStr = getDateFormatString(context, mdate);
		SimpleDateFormat formatter = new SimpleDateFormat(context.getString(R.string.im_assignment_time_yyyyMMddHHmm), Locale.getDefault());
		try {
			return formatter.parse(dataStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取当天的23:59:59的时间戳
	 * @param timestamp
	 */
	public static long getEndOfDay(long timestamp) {
		// Keeps the date in the default time zone and sets the time to 23:59:59. The millisecond
		// field is not cleared, so the input's milliseconds carry over.
		Calendar localCalendar = Calendar.getInstance();
		localCalendar.setTimeInMillis(timestamp);
		localCalendar.set(Calendar.HOUR_OF_DAY, 23);
		localCalendar.set(Calendar.MINUTE, 59);
		localCalendar.set(Calendar.SECOND, 59);
		return localCalendar.getTimeInMillis();
	}

	/**
	 * 将服务器返回的时间格式转换成时间戳
	 * @param timeStr
	 */
	public static long getTimeByServerString(String timeStr) {
		// Returns 0 both for empty input and for a string that does not match SDF. Callers cannot
		// tell these two cases apart from the epoch.
		if(TextUtils.isEmpty(timeStr)) {
			return 0;
		}
		try {
			return SDF.parse(timeStr).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 将时间戳转换成服务器支持的时间格式
	 * @param datatime
	 */
	public static String getServerTimeString(long datatime) {
		// Any value of -1 or below maps to MAX_DEAD_TIME. Zero and positive values are formatted
		// as real instants.
		if(datatime <= -1) {
			return MAX_DEAD_TIME;
		}
		return SDF.format(new Date(datatime));
	}

	/**
	 * 判断该时间段是不是大于18:30
	 * @param toJudgeTime
	 */
	public static boolean isBiggerThanEighteenThirty(long toJudgeTime) {
		// Reads the hour and minute in the default time zone. 18:30 and later returns true and
		// 18:29 returns false. The check ignores the date, so only the time of day matters.
		Date toJudge = new Date(toJudgeTime);
		if(toJudge.getHours() > 18) {
			return true;
		} else if(toJudge.getHours() == 18) {
			if(toJudge.getMinutes() >= 30) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}
