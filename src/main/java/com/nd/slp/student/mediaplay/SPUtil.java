/*
 * Wraps one private SharedPreferences file, named at construction, for saving and reading string
 * and int values; each save commits synchronously and returns whether the write succeeded.
 */
package com.nd.slp.student.mediaplay;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharedPerfference的工具。
 */
public class SPUtil {

    private SharedPreferences mSp = null;
    /**
     * One editor is reused by every save.
     */
    private SharedPreferences.Editor mEditor;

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

    /**
     * Missing keys read as an empty string or 0.
     */
    public String getStrValue(String key) {
        return mSp.getString(key, "");
    }

    public int getIntValue(String key) {
        return mSp.getInt(key, 0);
    }

}
