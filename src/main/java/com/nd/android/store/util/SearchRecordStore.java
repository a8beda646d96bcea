package com.nd.android.store.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's small local records (search words by key, the wallet's currency settings), kept in the store's
 * SharedPreferences.
 */
public final class SearchRecordStore {
    private static final String PREFS = "store_search_records";
    private static final String SEPARATOR = "\u0001";
    private static SearchRecordStore sInstance;
    private final SharedPreferences mPrefs;

    private SearchRecordStore(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SearchRecordStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SearchRecordStore(context);
        }
        return sInstance;
    }

    public ArrayList<String> loadRecords(String key) {
        ArrayList<String> records = new ArrayList<>();
        String saved = mPrefs.getString(key, "");
        if (!TextUtils.isEmpty(saved)) {
            for (String word : saved.split(SEPARATOR)) {
                records.add(word);
            }
        }
        return records;
    }

    public void saveRecords(String key, List<String> records) {
        mPrefs.edit().putString(key, records == null ? "" : TextUtils.join(SEPARATOR, records)).apply();
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return mPrefs.getString(key, "");
    }
}
