/*
 * Serves string values by key to the data center's consumers and parses them into numbers on
 * request. Values sit in a concurrent map that upDate fills and onDestroy empties, while "uid" is
 * always read live from UCManager.
 */
package com.nd.sdp.uc.adapter.utils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values of the sign-in component for the other components: what is put in it, and "uid", the
 * signed-in user's id.
 */
public class UcKvDataProvider extends KvDataProviderBase {
    private final String name;
    private final List<String> filter;
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public UcKvDataProvider() {
        // With no arguments it is the provider com.nd.sdp.uc_component with the filter
        // com.nd.sdp.uc.user.
        this("com.nd.sdp.uc_component", "com.nd.sdp.uc.user");
    }

    public UcKvDataProvider(String name, String filter) {
        this.name = name;
        this.filter = Collections.singletonList(filter);
    }

    @Override
    public String getProviderName() {
        return name;
    }

    @Override
    public List<String> getProviderFilter() {
        return filter;
    }

    @Override
    public String getString(String key) {
        // The uid check comes before the map, so a "uid" put through upDate is never returned.
        if ("uid".equals(key)) {
            return String.valueOf(UCManager.getInstance().getCurrentUserId());
        }
        return values.get(key);
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        String value = getString(key);
        return value == null ? null : Float.valueOf(value);
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        // Parses the same string as getString, so "uid" works here only while the id fits in an
        // int, and a non-numeric value throws NumberFormatException.
        String value = getString(key);
        return value == null ? null : Integer.valueOf(value);
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        String value = getString(key);
        return value == null ? null : Long.valueOf(value);
    }

    @Override
    public void upDate(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void upDate(Map<String, String> map) {
        values.putAll(map);
    }

    @Override
    public void onDestroy() {
        values.clear();
    }
}
