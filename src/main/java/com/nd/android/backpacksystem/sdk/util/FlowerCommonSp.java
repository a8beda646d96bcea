/*
 * Holds one process-wide instance that wraps a single private SharedPreferences file and exposes
 * typed get and put pairs over it. Each put commits synchronously, so the value is on disk before
 * the call returns.
 */
package com.nd.android.backpacksystem.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class FlowerCommonSp {
    private static final String PREFS_FILE = "flower_config_sp";
    private static FlowerCommonSp instance;
    private final SharedPreferences sp;

    /**
     * Locking on the class ensures that concurrent first calls create only one instance; only the
     * first caller's context opens the preferences, and later contexts are ignored.
     */
    public static FlowerCommonSp getInstance(Context context) {
        synchronized (FlowerCommonSp.class) {
            if (instance == null) {
                instance = new FlowerCommonSp(context);
            }
            return instance;
        }
    }

    private FlowerCommonSp(Context context) {
        sp = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // commit() writes on the calling thread and blocks on disk I/O; its boolean result is
        // dropped, as it is in every put method here.
        sp.edit().putString(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).commit();
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of another type, for
     * example the long timestamp read as an int.
     */
    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        sp.edit().putFloat(key, value).commit();
    }

    public float getFloat(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }
}
