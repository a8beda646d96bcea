/*
 * Wraps one private SharedPreferences file named by the caller. A single editor made at
 * construction is reused for every write, and each save commits synchronously and returns whether
 * the write reached storage. Missing keys read as an empty string or 0.
 */
package com.nd.sdp.component.slp.student.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 */

public class SPUtil {
    private SharedPreferences mSp = null;
    private SharedPreferences.Editor mEditor = null;

    public SPUtil(Context context, String spName) {
        mSp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        mEditor = mSp.edit();
    }


    public boolean saveStr(String key, String value) {
        mEditor.putString(key, value);
        return mEditor.commit();
    }

    public boolean saveInt(String key, int value) {
        mEditor.putInt(key, value);
        return mEditor.commit();
    }

    public String getStrValue(String key) {
        return mSp.getString(key, "");
    }

    public int getIntValue(String key) {
        return mSp.getInt(key, 0);
    }


}
