// Stands in for the e-learning commons' SharedPrefCache: each value is kept as JSON under its key in a SharedPreferences file.
package com.nd.hy.android.commons.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class SharedPrefCache<K, V> {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final SharedPreferences prefs;
    private final Class<V> type;

    public SharedPrefCache(Context context, String name, Class<V> type) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.type = type;
    }

    /** The value stored under key, or null when there is none or it no longer reads as the type. */
    public V get(K key) {
        String json = prefs.getString(String.valueOf(key), null);
        if (json == null) {
            return null;
        }
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            return null;
        }
    }

    public void put(K key, V value) {
        try {
            prefs.edit().putString(String.valueOf(key), MAPPER.writeValueAsString(value)).commit();
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
