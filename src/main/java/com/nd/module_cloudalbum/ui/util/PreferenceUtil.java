/*
 * Reads and writes boolean and string values in one private SharedPreferences file, always opened
 * through the application context.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;

/**
 * SharedPreference工具类
 */
public class PreferenceUtil {
	
	private static final String CLOUDALBUM_MEET_SP_FILE_NAME = "cloudalbum_portrait_sp_file";

	private PreferenceUtil() {}
	
	public static boolean readBoolean(Context context, String name, boolean defaultValue) {
		return context.getApplicationContext()
				.getSharedPreferences(CLOUDALBUM_MEET_SP_FILE_NAME, Context.MODE_PRIVATE)
				.getBoolean(name, defaultValue);
	}
	
	public static String readString(Context context, String name, String defaultValue){
		return context.getApplicationContext()
				.getSharedPreferences(CLOUDALBUM_MEET_SP_FILE_NAME, Context.MODE_PRIVATE)
				.getString(name, defaultValue);
	}
	
	/**
	 * The parameter named defaultValue is the value stored. commit writes synchronously on the
	 * calling thread, and its result is not checked.
	 */
	public static void writeBoolean(Context context, String name, boolean defaultValue) {
		context.getApplicationContext()
				.getSharedPreferences(CLOUDALBUM_MEET_SP_FILE_NAME, Context.MODE_PRIVATE)
				.edit().putBoolean(name, defaultValue).commit();
	}
	
	public static void writeString(Context context, String name, String defaultValue){
		context.getApplicationContext()
				.getSharedPreferences(CLOUDALBUM_MEET_SP_FILE_NAME, Context.MODE_PRIVATE)
				.edit().putString(name, defaultValue).commit();
	}

}
