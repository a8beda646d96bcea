/*
 * Helpers for building URLs: query strings built from maps, appending a query to a URL,
 * percent-encoding values, and an IPv4 format check. spiltParamString drops null, empty or
 * negative values. getParamString keeps every entry and prefixes each key with $. getUrlFormat
 * chooses the separator and then calls getParamString. Both query builders encode values through
 * getURLParam but leave keys as they are given.
 */
package com.nd.android.storesdk.common;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToolUtils {
    /**
     * Joins key=value pairs with & and skips any entry that checkVailable rejects. For example,
     * {a:"x y", b:-1, c:null} gives a=x%20y. Pairs come out in the map's iteration order.
     */
    public static String spiltParamString(Map<String, ?> paramMap) {
        boolean first = true;
        StringBuilder builder = new StringBuilder();
        for (Entry<String, ?> entry : paramMap.entrySet()) {
            if (!checkVailable(entry.getValue())) {
                continue;
            }
            if (!first) {
                builder.append("&");
            } else {
                first = false;
            }
            String paramValue = getURLParam(entry.getValue().toString());
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(paramValue);
        }
        return builder.toString();
    }

    /**
     * Rejects null, empty strings, and negative Integer, Long, Double or Float values. Zero
     * passes, and so does any other type, such as Boolean.
     */
    private static boolean checkVailable(Object value) {
        if (value == null) {
            return false;
        }

        if (value instanceof String) {
            return !TextUtils.isEmpty((String) value);
        }

        if (value instanceof Integer) {
            return ((Integer) value).intValue() >= 0;
        }

        if (value instanceof Long) {
            return ((Long) value).longValue() >= 0l;
        }

        if (value instanceof Double) {
            return ((Double) value).doubleValue() >= 0;
        }

        if (value instanceof Float) {
            return ((Float) value).floatValue() >= 0;
        }

        return true;
    }

    /**
     * Unlike spiltParamString, this keeps every entry, so {limit:"100"} gives $limit=100. The &
     * separator goes in before the next entry is read, and the first flag prevents a leading &.
     */
    public static String getParamString(Map<String, String> params) {
        StringBuilder paramString = new StringBuilder();
        boolean first = true;
        Iterator<Entry<String, String>> iter = params.entrySet().iterator();
        while (iter.hasNext()) {
            if (!first) {
                paramString.append("&");
            } else {
                first = false;
            }
            Entry<String, String> entry = iter.next();
            String paramValue = getURLParam(entry.getValue());
            // The $ is added literally and is not encoded, so a key such as filter is sent as
            // $filter.
            paramString.append("$");
            paramString.append(entry.getKey());
            paramString.append("=");
            paramString.append(paramValue);
        }
        return paramString.toString();
    }

    /**
     * Appends the query after ? if the URL has none. If the URL already has a query that doesn't
     * end in ? or &, it appends after &. For example, "a/b" with {x:"1"} gives a/b?$x=1, and
     * "a?y=2" gives a?y=2&$x=1. A null or empty map returns url unchanged.
     */
    public static String getUrlFormat(String url, Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            StringBuilder urlBuilder = new StringBuilder(url);
            if (!url.contains("?")) {
                urlBuilder.append("?");
            } else if (!url.endsWith("?") && !url.endsWith("&")) {
                urlBuilder.append("&");
            }
            urlBuilder.append(getParamString(params));
            return urlBuilder.toString();
        }
        return url;
    }

    public static String getURLParam(String param) {
        // Turns a null result from Uri.encode into an empty string, so callers never append the
        // text "null" to a builder.
        String encodeParam = Uri.encode(param, "utf-8");
        return encodeParam == null ? "" : encodeParam;
    }

    public static boolean isValidIP(String ip) {
        String regex = "^([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(ip);
        return m.matches();
    }
}
