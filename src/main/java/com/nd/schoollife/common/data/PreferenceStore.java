package com.nd.schoollife.common.data;

import android.content.Context;
import android.content.SharedPreferences;

/** The forum's settings kept on the device, in one preferences file. */
public final class PreferenceStore {
    private final SharedPreferences mPreferences;

    private PreferenceStore(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("forum_preferences", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    /** Stores the value, written in the background. */
    public void putString2(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    /** Stores the value, written in the background. */
    public void putBoolean2(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    /** Stores the value, written in the background. */
    public void putLong2(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }
}
