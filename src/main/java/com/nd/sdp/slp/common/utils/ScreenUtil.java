package com.nd.sdp.slp.common.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 设备布局检测类
 */
public class ScreenUtil {

	/**
	 * Throws even when called through reflection, because the class holds static methods only.
	 */
	private ScreenUtil() {
		//1. 私有化，不允许外部直接创建对象
	    //2. 防止内部创建对象
	    /**不允许初始化*/
		throw new IllegalAccessError("Can not accesss this method.");
	}

	/**
	 * 是否是平板
	 * 
	 * @param context
	 *            context
	 * @return boolean
	 */
	public static boolean isPad(Context context) {
		// LARGE and XLARGE count as a pad. SMALL, NORMAL and UNDEFINED do not.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * 将dip或dp值转换为px值，保证尺寸大小不变
	 * @param context
	 *           context
	 * @param dpValue
	 *          值
	 * @return float
	 */
	public static float dp2px(Context context, int dpValue){
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5f rounds when the caller truncates to int: 3dp at density 1.5 gives 4.5 + 0.5
		// = 5.0, which becomes 5.
		return dpValue * scale + 0.5f;
	}
}
