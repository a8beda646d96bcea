// Stand-in for the maker's map helpers (com.nd.smartcan.commons): typed reads with a default.
package com.nd.smartcan.commons.util.language;

import java.util.Map;

public final class MapHelper {
    private MapHelper() {
    }

    public static String getStringValueByKey(Map<?, ?> map, String key, String defaultValue) {
        Object value = map == null ? null : map.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public static long getLongValueByKey(Map<?, ?> map, String key, long defaultValue) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value == null ? defaultValue : StringUtils.parseStringToLong(String.valueOf(value), defaultValue);
    }

    public static int getIntValueByKey(Map<?, ?> map, String key, int defaultValue) {
        return (int) getLongValueByKey(map, key, defaultValue);
    }
}
