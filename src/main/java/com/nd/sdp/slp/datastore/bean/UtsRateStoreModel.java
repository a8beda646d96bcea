/*
 * Stores a course string together with a map from string keys to lists of rate items.
 */
package com.nd.sdp.slp.datastore.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学科udt  子数据的bean
 */
public class UtsRateStoreModel {
    private String cuourse;
    private Map<String, List<RateCodeItemBean>> utsCodeMap;

    public String getCuourse() {
        return cuourse;
    }

    public void setCuourse(String cuourse) {
        this.cuourse = cuourse;
    }

    /**
     * Creates an empty HashMap on the first read when none is set, so callers can put entries
     * without a null check. A null passed to setUtsCodeMap is replaced by a new empty map on the
     * next get.
     */
    public Map<String, List<RateCodeItemBean>> getUtsCodeMap() {
        if (utsCodeMap == null) {
            utsCodeMap = new HashMap<>();
        }
        return utsCodeMap;
    }

    public void setUtsCodeMap(Map<String, List<RateCodeItemBean>> utsCodeMap) {
        this.utsCodeMap = utsCodeMap;
    }
}
