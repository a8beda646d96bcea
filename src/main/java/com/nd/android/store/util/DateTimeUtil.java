/*
 * Formats epoch-millisecond timestamps as date strings, builds relative "how long ago" labels,
 * turns small integers into Chinese capital numerals, and reformats logistics timestamps.
 * formatDefaultTime and formatDate both hand off to formatTime with the "yyyy-MM-dd HH:mm"
 * pattern. formatRelativeTime uses that default format for anything older than a day. Bad input
 * and format failures give an empty string instead of throwing.
 */
package com.nd.android.store.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.store.R;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期转换工具类。<br/>
 */
public class DateTimeUtil {

	private static final String logTag = DateTimeUtil.class.getSimpleName();

	/**
	 * 中文数字位数。
	 */
	private static final String[] chineseDigits = new String[] {
		"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖", "拾",
		"拾壹", "拾贰", "拾叁", "拾肆", "拾伍", "拾陆", "拾柒", "拾捌", "拾玖",
		"贰拾", "贰拾壹", "贰拾贰", "贰拾叁", "贰拾肆", "贰拾伍", "贰拾陆", "贰拾柒", "贰拾捌", "贰拾玖",
		"叁拾", "叁拾壹"
	};

	/**
	 * 按默认格式把时间戳返回成字符串。<br/>
	 * 参见：{@link #formatTime(long, String)}
	 * @param time 时间戳
	 * @return 日期串
	 */
	public static String formatDefaultTime(long time) {
		return formatTime(time, "yyyy-MM-dd HH:mm");
	}
	
	/**
	 * 按默认格式把时间戳返回成字符串。<br/>
	 * 参见：{@link #formatTime(long, String)}
	 * @param date 类型必须为java.util.Date
	 * @return 日期串
	 */
	public static String formatDate(java.util.Date date) {
		return formatTime(date.getTime(), "yyyy-MM-dd HH:mm");
	}
	
	/**
	 * 按指定格式把时间戳返回成字符串。<br/>
	 * @param time 时间戳
	 * @param format 格式
	 * @return 日期串
	 */
	public static String formatTime(long time, String format) {
		// Zero and negative timestamps are rejected, so epoch 0 never formats and callers always
		// get "" for it.
		if (time <= 0) {
			LogHandler.w(logTag, "传入的时间戳参数为非正数,返回空字符串!");
			return "";
		}

		SimpleDateFormat formater;
		try {
			// A null or empty pattern falls back to the same default pattern used by
			// formatDefaultTime.
			if (TextUtils.isEmpty(format)) {
				formater = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm", Locale.getDefault());
			} else {
				formater = new SimpleDateFormat(format, Locale.getDefault());
			}
			String dateTime = formater.format(new Date(time));
			return dateTime;
		} catch (Exception e) {
			// An illegal pattern makes the SimpleDateFormat constructor throw
			// IllegalArgumentException; it is caught here and turned into "".
			LogHandler.e(logTag, "时间戳转换出错，原因：e = " + e.getLocalizedMessage());
			return "";
		}
	}

	/**
	 * Builds the label from the gap between now and the given time. Zero passes the check below
	 * but then takes the older-than-a-day path, and formatTime returns "" for it, so the result is
	 * still empty.
	 */
	public static String formatRelativeTime(Context context, long timeInMills) {

		if (timeInMills < 0) { // 非法参数。
			return "";
		}

		Calendar today = Calendar.getInstance();
		Calendar other = Calendar.getInstance();
		other.setTimeInMillis(timeInMills);

		StringBuilder sb = new StringBuilder();
		// A time later than now gets the fixed "from future" resource text instead of a gap.
		if (other.after(today)) { // 数据异常，时间来自未来。
			sb.append(context.getResources().getString(R.string.store_from_future));
		} else if ((today.getTimeInMillis() - other.getTimeInMillis())
				/ (1 * 1000 * 60 * 60 * 24) == 0) { // 24小时之内。
			// This branch is reached only when the elapsed milliseconds divided by 86,400,000 is
			// 0, so the gap is under 24 hours. The gap is truncated to whole seconds.
			long diff = Math.max(0, (today.getTimeInMillis() - other
					.getTimeInMillis()) / 1000);
			// Anything under a minute uses the inner-minutes resource formatted with the argument
			// 1.
			if (diff < 60) {
				return sb.append(
						context.getResources().getString(
								R.string.store_minutes_inner, 1)).toString();
			} else if (diff < 60 * 60) {
				// Whole minutes are truncated, e.g. 150 s gives 2 followed by the minutes-before
				// text.
				sb.append(diff / 60).append(
						context.getResources().getString(R.string.store_minutes_before));
				return sb.toString();
			} else if (diff < 60 * 60 * 24) {
				// For example, 3,700 s is at least 3,600 s, so 3700/60/60 = 1 is shown with the
				// hours-before text.
				sb.append(diff / 60 / 60).append(
						context.getResources().getString(R.string.store_hours_before));
				return sb.toString();
			}
		} else { // 24小时之外。标示具体时间点。
			// Older entries show the absolute time in the default "yyyy-MM-dd HH:mm" format.
			sb.append(formatDefaultTime(timeInMills));
		}

		return sb.toString();
	}

	/**
	 * 数字转成大写的中文数字。<br/>
	 * @param n 要转换的数字
	 * @param type 0：按千、百、十、个位逐位转换。1、2：整体转换（0-31）
	 * @return 中文数字串
	 */
	public static String formatChineseNumber(int n, int type) {

		// Both modes index chineseDigits, which covers 0 to 31 only. Any index outside that range
		// throws ArrayIndexOutOfBoundsException.
		switch (type) {
			case 0: {
				// Type 0 splits n into thousands, hundreds, tens and units, e.g. 1234 gives 1, 2,
				// 3, 4. Each digit maps on its own, so n must be 0 to 9999, and zero digits are
				// kept: 5 becomes four entries, the zero numeral three times and then 5.
				int qian = n / 1000;
				int bai = (n -= (qian * 1000)) / 100;
				int shi = (n -= bai * 100) / 10;
				int ge = n - (shi * 10);
				
				return chineseDigits[qian] + chineseDigits[bai]
						+ chineseDigits[shi] + chineseDigits[ge];
			}
			case 1:
			case 2:
				// Types 1 and 2 map n directly to its entry, so only 0 to 31 is valid.
				return chineseDigits[n];
			default:
				return "";
		}
	}

	/**
	 * Parses a timestamp with milliseconds and an RFC 822 zone offset, then re-renders it in the
	 * default time zone as "yyyy-MM-dd HH:mm:ss". Only ParseException is caught, which yields "".
	 */
	public static String convertLogisticTime(String time) {

		try {
			SimpleDateFormat format1 = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
			Date date = format1.parse(time);
			SimpleDateFormat format2 = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			String strTime = format2.format(date);
			return strTime;
		} catch (ParseException e) {
			Logger.e("TimeUtil-convertLogisticTime", e.getMessage());
			return "";
		}
	}
}
