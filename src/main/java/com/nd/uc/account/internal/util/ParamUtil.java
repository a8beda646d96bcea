/*
 * Typed reads of an optional-parameter map; strings and longs go through MapHelper.
 */
package com.nd.uc.account.internal.util;

import com.nd.smartcan.commons.util.language.MapHelper;

import java.util.Map;

/**
 * Reads the optional parameters of the SDK's calls; a missing map, key or value gives the default.
 */
public final class ParamUtil {

    private ParamUtil() {
    }

    public static String getString(Map<String, Object> params, String key, String defaultValue) {
        return MapHelper.getStringValueByKey(params, key, defaultValue);
    }

    public static long getLong(Map<String, Object> params, String key, long defaultValue) {
        return MapHelper.getLongValueByKey(params, key, defaultValue);
    }

    public static boolean getBoolean(Map<String, Object> params, String key, boolean defaultValue) {
        Object value = params == null ? null : params.get(key);
        // Parses the value's text, so Boolean.TRUE and "TRUE" give true, but "yes" or 1 give
        // false, not the default.
        return value == null ? defaultValue : Boolean.parseBoolean(String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> getMap(Map<String, Object> params, String key) {
        Object value = params == null ? null : params.get(key);
        // No default here: a missing key or a non-Map value gives null.
        return value instanceof Map ? (Map<String, Object>) value : null;
    }
}
