// Stand-in for the maker's SharedPreferences helper (com.nd.smartcan.commons).
package com.nd.smartcan.commons.util.system;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private final SharedPreferences mPrefs;

    /** The app's default preferences file. */
    public SharedPreferencesUtil(Context context) {
        this(context, context.getPackageName() + "_preferences");
    }

    public SharedPreferencesUtil(Context context, String name) {
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** null when the key holds nothing. */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mPrefs.getLong(key, defaultValue);
    }

    public boolean putString(String key, String value) {
        return mPrefs.edit().putString(key, value).commit();
    }

    public boolean putBoolean(String key, boolean value) {
        return mPrefs.edit().putBoolean(key, value).commit();
    }

    public boolean putLong(String key, long value) {
        return mPrefs.edit().putLong(key, value).commit();
    }

    public void applyPutString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public boolean clear() {
        return mPrefs.edit().clear().commit();
    }

    public void applyClear() {
        mPrefs.edit().clear().apply();
    }
}
