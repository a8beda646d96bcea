// Stand-in for the maker's IM common library: emptiness checks.
package com.nd.sdp.im.common.utils;

import java.util.List;
import java.util.Map;

public final class ParamUtils {
    private ParamUtils() {
    }

    public static <T> boolean isListEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    public static <K, V> boolean isMapEmpty(Map<K, V> map) {
        return map == null || map.isEmpty();
    }
}
