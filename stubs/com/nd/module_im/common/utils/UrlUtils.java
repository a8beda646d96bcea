// Stand-in for the maker's IM module: request parameters as a query text.
package com.nd.module_im.common.utils;

import java.util.Map;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static String getUrlParamsByMap(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return text.toString();
    }
}
