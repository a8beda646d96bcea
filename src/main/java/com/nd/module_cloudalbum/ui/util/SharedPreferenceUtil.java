/*
 * Reads and writes single boolean and string values in named, app-private SharedPreferences files,
 * where every call names the file and the entry key separately. A null context or an empty file
 * name makes reads return the caller's default and makes writes do nothing. Writes use commit, so
 * they finish on the calling thread. The public constants are preference names defined for
 * callers; none of them is read in this class.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 本地存储工具类
 */
public class SharedPreferenceUtil {

    public static final String FORCE_REFRESH_MAIN = "force_refresh_main";

    public static final String IS_SHOW_DEFALT_ALBUM_GUDIE = "is_show_defaultalbum_guide";
    public static final String IS_SHOW_NORAL_ALBUM_GUIDE = "is_show_normalalbum_guide";
    public static final String GET_PORTRAIT_ALBUM_ID_GUIDE = "get_portrait_album_id_guide";
    public static final String GUIDE_INFO = "guide_info";

    /**
     * CacheDao数据到期强制获取数据
     */
    public static final String CACHEDAO_FORCE_REFRESH_WHEN_ENTER = "cachedao_force_refresh_when_enter";

    private SharedPreferenceUtil() {
    }

    /**
     * Here key is the preferences file name, not an entry key. MODE_PRIVATE limits the file to
     * this app.
     */
    private static SharedPreferences getSharedPreference(Context context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            return context.getSharedPreferences(key, Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * 获取Editor
     *
     * @param key 文件名
     * @return Editor，错误时返回null
     */
    private static SharedPreferences.Editor getEditor(Context context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            // The same context and name checks were just passed, so getSharedPreference cannot
            // return null on this line.
            return getSharedPreference(context, key).edit();
        }
        return null;
    }

    public static boolean getBooleanPreference(Context context, String fileName, String key, boolean defVal) {
        // The file is looked up twice. The second call gets the same non-null result because its
        // inputs are unchanged.
        return getSharedPreference(context, fileName) == null ? defVal : getSharedPreference(context, fileName).getBoolean(key, defVal);
    }

    public static String getStringPreference(Context context, String fileName, String key, String defVal) {
        return getSharedPreference(context, fileName) == null ? defVal : getSharedPreference(context, fileName).getString(key, defVal);
    }

    public static void saveBooleanPreference(Context context, String fileName, String keyName, boolean val) {
        if (context != null) {
            SharedPreferences.Editor editor = getEditor(context, fileName);
            if (editor != null) {
                editor.putBoolean(keyName, val);
                // commit writes synchronously and reports success, which is ignored here. An empty
                // fileName drops the value without any sign.
                editor.commit();
            }
        }
    }

    public static void saveStringPreference(Context context, String fileName, String keyName, String val) {
        if (context != null) {
            SharedPreferences.Editor editor = getEditor(context, fileName);
            if (editor != null) {
                editor.putString(keyName, val);
                editor.commit();
            }
        }
    }

}
