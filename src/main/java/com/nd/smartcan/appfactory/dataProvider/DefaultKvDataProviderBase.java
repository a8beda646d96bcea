/*
 * Keeps a provider's values in a concurrent map, seeded from the constructor's map, and answers
 * reads from it. The numeric getters parse the stored string again on each call. Each upDate
 * stores the value and then calls notifyChange from KvDataProviderBase, so the observers of that
 * key hear of the change only after it can be read.
 */
package com.nd.smartcan.appfactory.dataProvider;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A key-value provider that keeps the values given to it and tells the observers of a key when it changes.
 */
public class DefaultKvDataProviderBase extends KvDataProviderBase {
    private final String providerName;
    private final List<String> providerFilter;
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public DefaultKvDataProviderBase(String providerName, List<String> providerFilter, Map<String, String> values) {
        this.providerName = providerName;
        this.providerFilter = providerFilter;
        // The entries are copied in, so later changes to the caller's map are not seen.
        // ConcurrentHashMap rejects null keys and null values, so any null entry throws a
        // NullPointerException here.
        this.values.putAll(values);
    }

    @Override
    public String getProviderName() {
        return providerName;
    }

    @Override
    public List<String> getProviderFilter() {
        return providerFilter;
    }

    @Override
    public String getString(String key) {
        return values.get(key);
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        String value = values.get(key);
        // A missing key gives null rather than an exception. A stored "1.5" gives 1.5, while "abc"
        // throws NumberFormatException.
        return value == null ? null : Float.valueOf(value);
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        String value = values.get(key);
        // "12" gives 12, but "12.0" or a number beyond int range throws NumberFormatException.
        return value == null ? null : Integer.valueOf(value);
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        String value = values.get(key);
        return value == null ? null : Long.valueOf(value);
    }

    @Override
    public void upDate(String key, String value) {
        values.put(key, value);
        // The value is stored before notifying, so an observer that calls getString inside
        // onChange reads the new value.
        notifyChange(key, value);
    }

    @Override
    public void upDate(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Entries are stored and announced one at a time. An observer of an early key may
            // therefore still read older values for keys that come later in the map.
            upDate(entry.getKey(), entry.getValue());
        }
    }
}
