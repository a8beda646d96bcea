/*
 * Writes a debug line under the BackpackSDK tag giving an operation's start time, a caller label
 * and its elapsed milliseconds. Nothing is logged when logging is disabled or when the elapsed
 * time is below MIN_TIME, which defaults to 1000 ms and is changed through setMinTime.
 */
package com.nd.android.backpacksystem.sdk.util;

import com.nd.smartcan.commons.util.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SdkLog {

	private static boolean enable=true;
	private static long MIN_TIME = 1000L; //ms ，小于这个时间的，不输出
	private static final String TAG = "BackpackSDK";
	public static void setMinTime(long min){
		MIN_TIME = min;
	}
	
	/**
	 * 时间格式
	 */
	private static final String TIME_FORMAT = "yyyy-MM-dd hh:mm:ss";

	/**
	 * 日志格式
	 */
	private static final String LOG_FORMAT = "[%1s] : %2s : 耗时:%3s";
	
	private static String formatTime(long start){
		SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
		Date date = new Date(start);
		return sdf.format(date);
	}
	
    public static void setEnableLog(boolean enable){
    	SdkLog.enable=enable;
    }

    public static void writeLog(String info,long start) {
         if(!enable) return;
         long during = System.currentTimeMillis() - start;
         // Example: with MIN_TIME 1000, a start 1500 ms ago is logged and a start 800 ms ago is
         // skipped.
         if(during < MIN_TIME) return; //小于这个时间，不输出
         String logStatement = LOG_FORMAT;
         String timeStamp = formatTime(start);
         // Fills the placeholders in order: formatted start time, caller info, elapsed ms.
         String message = String.format(logStatement, timeStamp, info, String.valueOf(during));
         Logger.d(TAG, message);
    }
}
