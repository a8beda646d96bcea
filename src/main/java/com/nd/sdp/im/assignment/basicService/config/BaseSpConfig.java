/*
 * Subclasses read and write long and int values in the SharedPreferences file named at
 * construction; each access fetches that file again through the application context that
 * AppFactory provides.
 */
package com.nd.sdp.im.assignment.basicService.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Values kept in one SharedPreferences file of the app, by key.
 */
public class BaseSpConfig {
    private final String mSpName;

    public BaseSpConfig(String spName) {
        mSpName = spName;
    }

    /**
     * Looked up on every call rather than cached; the platform returns the same instance for the
     * same name.
     */
    private SharedPreferences getPreferences() {
        return AppFactory.instance().getIApfApplication().getApplicationContext()
                .getSharedPreferences(mSpName, Context.MODE_PRIVATE);
    }

    protected long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    protected void saveLong(String key, long value) {
        // apply writes to disk in the background: a read right after sees the new value, but it
        // can be lost if the process dies first.
        getPreferences().edit().putLong(key, value).apply();
    }

    protected int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    protected void saveInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }
}
