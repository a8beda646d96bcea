/*
 * Reads and writes string and int values by key in one private SharedPreferences file named
 * "extend_preference". The save methods use commit, which blocks until the write finishes, while
 * clear uses apply, which returns before the change reaches disk. Missing keys read back as an
 * empty string or 0.
 */
package com.nd.slp.student.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ExtendPreference {

    public static final String PREFERENCE_NAME = "extend_preference";

    public static SharedPreferences getSharePreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getSharePreferencesEditor(Context context) {
        return getSharePreferences(context).edit();
    }

    public static void saveValue(Context context, String key, String value) {
        getSharePreferencesEditor(context).putString(key, value).commit();
    }

    public static void saveValue(Context context, String key, int value) {
        getSharePreferencesEditor(context).putInt(key, value).commit();
    }

    public static String getStringValue(Context context, String key) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * A missing key and a stored 0 both return 0, so callers cannot tell them apart.
     */
    public static int getIntValue(Context context, String key) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void clear(Context context) {
        SharedPreferences.Editor editor = getSharePreferencesEditor(context);
        editor.clear();
        editor.apply();
    }

}
