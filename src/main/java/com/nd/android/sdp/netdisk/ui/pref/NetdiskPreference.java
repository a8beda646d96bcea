/*
 * Static int get and put over one private SharedPreferences file, reached through AppFactory's
 * application context so that callers need no Context of their own.
 */
package com.nd.android.sdp.netdisk.ui.pref;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * The netdisk's saved display choices.
 */
public class NetdiskPreference {
    private static final String NAME = "netdisk_preference";

    public static int getInt(String key, int defaultValue) {
        return AppFactory.instance().getApplicationContext()
                .getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        AppFactory.instance().getApplicationContext()
                .getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
