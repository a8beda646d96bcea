package com.nd.sdp.uc.adapter.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类<br>
 * 保存数据的工具：String,int,long,float,boolean<br>
 */
public class PreferencesUtils {
    /**
     * Every helper uses this one private file, so all callers share one key namespace. Reading a
     * key that was stored with another type throws ClassCastException.
     */
    public static final String PREFERENCE_NAME = "SP_ShareData";

    /**
     * 保存String数据到SharedPreferences
     *
     * @param key   对应key
     * @param value 保存的值
     * @return 是否成功
     */
    public static boolean putString(Context context, String key, String value) {
        // The context must be non-null, since every helper calls getSharedPreferences on it.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes to disk synchronously and returns false if the write fails. On the main
        // thread this blocks on disk I/O.
        return editor.commit();
    }

    /**
     * 获取保存在SharedPreferences的String数据
     *
     * @param key 对应key
     * @return 存储的String数据
     */
    public static String getString(Context context, String key) {
        // Returns null when the key is absent.
        return getString(context, key, null);
    }

    /**
     * 获取保存在SharedPreferences的String数据
     *
     * @param key          对应key
     * @param defaultValue 存在异常时的默认值
     * @return 存储的String数据
     */
    public static String getString(Context context, String key, String defaultValue) {
        String result;
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // The default is returned only when the key is absent. A value stored under another type
        // throws rather than falling back.
        result = sp.getString(key, defaultValue);
        return result;
    }

    /**
     * 保存int数据到SharedPreferences
     *
     * @param key   对应key
     * @param value 保存的值
     * @return 是否成功
     */
    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * 获取保存在SharedPreferences的int数据
     *
     * @param key 对应key
     * @return 存储的int数据
     */
    public static int getInt(Context context, String key) {
        // Returns -1 when absent, which cannot be told apart from a stored -1.
        return getInt(context, key, -1);
    }

    /**
     * 获取保存在SharedPreferences的int数据
     *
     * @param key          对应key
     * @param defaultValue 存在异常时的默认值
     * @return 存储的int数据
     */
    public static int getInt(Context context, String key, int defaultValue) {
        int result;
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        result = sp.getInt(key, defaultValue);
        return result;
    }

    /**
     * 保存long数据到SharedPreferences
     *
     * @param key   对应key
     * @param value 保存的值
     * @return 是否成功
     */
    public static boolean putLong(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * 获取保存在SharedPreferences的long数据
     *
     * @param key 对应key
     * @return 存储的long数据
     */
    public static long getLong(Context context, String key) {
        // Returns -1L when absent, which matches a stored -1L.
        return getLong(context, key, -1L);
    }

    /**
     * 获取保存在SharedPreferences的long数据
     *
     * @param key          对应key
     * @param defaultValue 存在异常时的默认值
     * @return 存储的long数据
     */
    public static long getLong(Context context, String key, long defaultValue) {
        long result;
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        result = sp.getLong(key, defaultValue);
        return result;
    }

    /**
     * 保存float数据到SharedPreferences
     *
     * @param key   对应key
     * @param value 保存的值
     * @return 是否成功
     */
    public static boolean putFloat(Context context, String key, float value) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * 获取保存在SharedPreferences的float数据
     *
     * @param key 对应key
     * @return 存储的float数据
     */
    public static float getFloat(Context context, String key) {
        // Returns -1F when absent, which matches a stored -1F.
        return getFloat(context, key, -1F);
    }

    /**
     * 获取保存在SharedPreferences的float数据
     *
     * @param key          对应key
     * @param defaultValue 存在异常时的默认值
     * @return 存储的float数据
     */
    public static float getFloat(Context context, String key, float defaultValue) {
        float result;
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        result = sp.getFloat(key, defaultValue);
        return result;
    }

    /**
     * 保存布尔值数据到SharedPreferences
     *
     * @param key   对应key
     * @param value 保存的值
     * @return 是否成功
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * 获取保存在SharedPreferences的boolean数据
     *
     * @param key 对应key
     * @return 存储的boolean数据 ，如默认false找不到key
     */
    public static boolean getBoolean(Context context, String key) {
        // Returns false when absent, which matches a stored false.
        return getBoolean(context, key, false);
    }

    /**
     * 获取保存在SharedPreferences的boolean数据
     *
     * @param key          对应key
     * @param defaultValue 存在异常时的默认值
     * @return 存储的boolean数据
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        boolean result;
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        result = sp.getBoolean(key, defaultValue);
        return result;
    }

}
