/*
 * Stores a few flags in one private preferences file, "slp-shared-preferences". Per-user entries
 * use a key made by joining a prefix from Keys with the user ID, while the login-resource flag
 * uses a single key for the whole app. Each setter opens a fresh Editor and calls commit, so the
 * value is written to disk before the setter returns. Two setters return commit's result, and
 * setBaseInfoExists discards it.
 */
package com.nd.sdp.slp.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedPreferencesUtil {

    private static final String SLP_SHARED_PREFERENCES = "slp-shared-preferences";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SLP_SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
    }

    private static Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    /**
     * 判断是否忽略绑定老师手机
     * @param context
     * @param userId
     * @return
     */
    public static boolean isIgnoreBind(Context context, String userId) {
        // With userId "42" the key is "is_ignore_binding_42". A null userId becomes
        // "is_ignore_binding_null" through string concatenation. A missing key reads as false.
        return getSharedPreferences(context).getBoolean(Keys.IS_IGNORE_BINDING_PREFIX + userId, false);
    }

    /**
     * 设置不再绑定老师手机
     * @param context
     *
     * @param ignoreBind
     * @param userId
     */
    public static boolean setIgnoreBind(Context context, String userId, boolean ignoreBind) {
        Editor editor = getEditor(context);
        editor.putBoolean(Keys.IS_IGNORE_BINDING_PREFIX + userId, ignoreBind);
        // commit blocks the calling thread until the write finishes and returns false if the write
        // fails.
        return editor.commit();
    }

    /**
     * 获取用户的基础数据是否存在
     * @param context
     * @param userId
     * @return
     */
    public static String getBaseInfoExists(Context context, String userId) {
        // This prefix has no trailing underscore, so userId "42" gives the key
        // "key_base_info_exists42". A missing key reads as an empty string.
        return getSharedPreferences(context).getString(Keys.KEY_BASE_INFO_EXISTS + userId, "");
    }

    /**
     * 记录用户的基础数据是否完整
     * @param context
     * @param userId
     * @param baseInfoExists
     */
    public static void setBaseInfoExists(Context context, String userId, String baseInfoExists) {
        Editor editor = getEditor(context);
        editor.putString(Keys.KEY_BASE_INFO_EXISTS+ userId, baseInfoExists);
        editor.commit();
    }

    /**
     * 判断是否是登录资源
     * @param context
     * @return
     */
    public static boolean isLoginResource(Context context) {
        // Reads the IS_LOGIN_RESOURCE key, the same entry that setLoginResource writes.
        return getSharedPreferences(context).getBoolean(Keys.IS_LOGIN_RESOURCE, false);
    }

    /**
     * 设置登录资源
     * @param context
     * @return
     */
    public static boolean setLoginResource(Context context, boolean bool) {
        Editor editor = getEditor(context);
        editor.putBoolean(Keys.IS_LOGIN_RESOURCE, bool);
        return editor.commit();
    }

    /**
     * Keys is a non-static inner class, but its fields are compile-time constants, so they can be
     * read as SharedPreferencesUtil.Keys.NAME without creating an instance.
     */
    public class Keys {
        /**
         * 不再提示绑定手机
         */
        public static final String IS_IGNORE_BINDING_PREFIX = "is_ignore_binding_";

        /**
         * 获取用户的基础数据是否存在
         */
        public static final String KEY_BASE_INFO_EXISTS = "key_base_info_exists";

        /**
         * 判断是否是登录资源
         */
        public static final String IS_LOGIN_RESOURCE = "is_login_resource";

    }

}
