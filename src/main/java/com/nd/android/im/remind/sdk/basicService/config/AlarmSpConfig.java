/*
 * Keeps per-user settings in a SharedPreferences file named by a fixed prefix plus the user ID. A
 * single shared instance is cached and replaced whenever a different uid is requested. The
 * preferences object is opened lazily on first use. Every write goes through apply(), which
 * commits asynchronously.
 */
package com.nd.android.im.remind.sdk.basicService.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 这里保存的是一些模块的配置，都跟业务无关的一些键值对
 */

public class AlarmSpConfig {
    final static String SP_ALARM = "SP_ALARM_CONFIG_";

    final static String KEY_SYN_RECV_EVENT_TIME = "KEY_SYN_RECV_EVENT_TIME";

    private static AlarmSpConfig mConfig;

    /**
     * A call with the same uid returns the cached instance and ignores the Context passed in. A
     * different uid discards the old instance, so only the most recently requested user is cached.
     */
    public static AlarmSpConfig getInstance(Context context, long uid) {
        if (mConfig == null) {
            mConfig = new AlarmSpConfig(context, uid);
        } else if (mConfig.mUid != uid) {
            mConfig = new AlarmSpConfig(context, uid);
        }
        return mConfig;
    }

    private Context mContext = null;
    private long mUid = 0;
    private SharedPreferences mSF;

    public AlarmSpConfig(Context context, long uid) {
        mContext = context;
        mUid = uid;
    }

    private SharedPreferences getSp() {
        if (mSF == null) {
            // With uid 42 the file is "SP_ALARM_CONFIG_42"; with uid 0 every caller without a
            // valid user shares "SP_ALARM_CONFIG_0".
            mSF = mContext.getSharedPreferences(SP_ALARM + mUid, mContext.MODE_PRIVATE);
        }
        return mSF;
    }

    private void save(String key, long value) {
        SharedPreferences.Editor editor = getSp().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private long get(String key) {
        // -1 is the default for an absent key, so getLastAlarmUpdateTime returns -1 until a sync
        // time has been saved.
        return getSp().getLong(key, -1);
    }

    public void setLastAlarmUpdateTime(long time) {
        save(KEY_SYN_RECV_EVENT_TIME, time);
    }

    public long getLastAlarmUpdateTime() {
        return get(KEY_SYN_RECV_EVENT_TIME);
    }

    public String getString(String key, String defaultValue) {
        return getSp().getString(key, defaultValue);
    }

    /**
     * A null key is ignored. A null or empty value removes the key instead of storing it, so a
     * later getString returns the caller's default.
     */
    public void saveString(String key, String value) {
        if (key == null) {
            return;
        }
        SharedPreferences.Editor editor = getSp().edit();
        if (TextUtils.isEmpty(value)) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    public boolean getBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getSp().getBoolean(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        if (key == null) {
            return;
        }
        SharedPreferences.Editor editor = getSp().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * An absent key reads as 0, which cannot be told apart from a stored 0.
     */
    public int getInt(String key) {
        return getSp().getInt(key, 0);
    }

    public void saveInt(String key, int value) {
        if (key == null) {
            return;
        }
        SharedPreferences.Editor editor = getSp().edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
