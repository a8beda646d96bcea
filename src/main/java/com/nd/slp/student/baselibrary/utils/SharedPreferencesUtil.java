package com.nd.slp.student.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * 文件存储的工具类
 */
public class SharedPreferencesUtil {
    /**
     * A separate file from ExtendPreference's, so keys in one are not seen by the other.
     */
    private static final String SLP_SHARED_PREFERENCES = "slp-shared-preferences";


    /**
     * Both keys are prefixes with the user id appended, e.g. "is_ignore_binding_42".
     * KEY_BASE_INFO_EXISTS has no separator and gives "key_base_info_exists42".
     */
    public class Keys {
        public static final String IS_IGNORE_BINDING_PREFIX = "is_ignore_binding_";
        public static final String KEY_BASE_INFO_EXISTS = "key_base_info_exists";
    }

    /**
     * 获取preference
     *
     * @param context context
     * @return SharedPreferences
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SLP_SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * 获取Editor
     *
     * @param context context
     * @return Editor
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }


    /**
     * 获得此用户忽略绑定流程情况
     *
     * @param context context
     * @return boolean - true 用户忽略绑定流程 ，false - 用户未忽略绑定流程
     */
    public static boolean isIgnoreBind(@NonNull Context context, @NonNull String userId) {
        SharedPreferences pref = getSharedPreferences(context);
        // False when nothing is stored for this user.
        return pref.getBoolean(Keys.IS_IGNORE_BINDING_PREFIX + userId, false);
    }

    /**
     * 设置此用户是否忽略绑定流程
     *
     * @param context  context
     * @param isIgnore - true 用户忽略绑定流程 ，false - 用户未忽略绑定流程
     */
    public static boolean setIgnoreBind(@NonNull Context context, @NonNull String userId, @NonNull boolean isIgnore) {
        SharedPreferences.Editor editor = getEditor(context);
        // Returns commit's result, true when the value was written to storage.
        return editor.putBoolean(Keys.IS_IGNORE_BINDING_PREFIX + userId, isIgnore).commit();
    }

    /**
     * 获得此用户是否已有基础信息
     * @param context context
     * @param userId 用户id
     * @return String
     */
    public static String getBaseInfoExists(@NonNull Context context, @NonNull String userId) {
        SharedPreferences pref = getSharedPreferences(context);
        // Stored as a string, not a boolean. Returns "" when unset.
        return pref.getString(Keys.KEY_BASE_INFO_EXISTS + userId, "");
    }

    /**
     * 设置此用户是否已有基础信息
     *
     * @param context  context
     */
    public static void setBaseInfoExists(@NonNull Context context, @NonNull String userId, String exists) {
        SharedPreferences.Editor editor = getEditor(context);
        // A null exists removes the key. The commit result is dropped.
        editor.putString(Keys.KEY_BASE_INFO_EXISTS + userId, exists).commit();
    }
}
