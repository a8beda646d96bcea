/*
 * Keeps the SDK's static settings: the server base URL that every DAO here puts in front of its
 * paths, plus switches that forward to SdkLog for timing logs.
 */
package com.nd.android.backpacksystem.sdk.contants;

import com.nd.android.backpacksystem.sdk.BackpackSdkComponent;
import com.nd.android.backpacksystem.sdk.util.SdkLog;

public class BackpackSdkConfig {

	private static String environmentUrl;

	public static String serverUrl;

	static{
		// Runs once when the class loads; the DAOs read serverUrl on each call, so assigning the
		// public field later changes every following request URL.
		if (serverUrl == null) {
			serverUrl = BackpackSdkComponent.getServerUrl("pack_url");
		}
	}

	/**
	 * @return 返回Environment url
	 */
	public static String getEnvironmentUrl() {
		return environmentUrl;
	}

	/**
	 * 设置环境（当前不做任何处理）
	 * 
	 * @param strEnvironment 环境名
	 */
	public static void setEnvironment(String strEnvironment) {
	}

	/**
	 * 设置SDK的接口耗时是否使用log输出
	 * 
	 * @param bFilter
	 *            true:耗时使用log输出<br/>
	 *            false:耗时不使用log输出
	 */
	public static void setSdkExcuteTimeLoggable(boolean bFilter) {
		SdkLog.setEnableLog(bFilter);
	}

	/**
	 * 设置SDK的接口耗时过滤最少耗时,大于最少耗时,log输出即生效
	 * 
	 * @param iExcuteTime
	 *            最少耗时
	 */
	public static void setSdkExcuteTimeLogFilter(int iExcuteTime) {
		SdkLog.setMinTime(iExcuteTime);
	}
}
