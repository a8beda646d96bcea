/*
 * Collects request parameters as key/value pairs in a HashMap through chained add calls, and
 * getParams hands the map to the caller. The two add overloads treat missing values differently: a
 * null Object is left out, while an empty String is stored as "".
 */
package com.nd.module_cloudalbum.sdk.http.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 参数对象包装类，参数为键值对，可能是空、可能是普通对象
 *
 */
public class ParamsBuilder {
    /**
     * Keyed by parameter name, so adding the same key again replaces the earlier value.
     */
    private Map<String, Object> params;

    public ParamsBuilder() {
        params = new HashMap<String, Object>();
    }

    public static ParamsBuilder create() {
        return new ParamsBuilder();
    }

    /**
     * 添加Object参数
     * @param key
     *            参数名
     * @param value
     *            参数值
     * @return ParamsBuilder
     */
    public ParamsBuilder add(String key, Object value) {
        // A null value leaves the key out entirely and keeps any value stored earlier under it.
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * 添加String参数，值为空时存入空字符串
     *
     * @param key
     * @param value
     * @return ParamsBuilder this
     */
    public ParamsBuilder add(String key, String value) {
        // TextUtils.isEmpty is true for both null and "", so each of these stores "". A call
        // add("k", null) picks this String overload, because String is more specific than Object,
        // so it also stores "".
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        } else {
            params.put(key, "");
        }
        return this;
    }

    /**
     * Returns the builder's own map rather than a copy, so later add calls also change a map
     * already handed out.
     */
    public Map<String, Object> getParams() {
        return params;
    }

}
