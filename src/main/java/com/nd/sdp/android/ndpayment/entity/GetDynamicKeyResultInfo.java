/*
 * Jackson reads the key field and ignores other keys. PointRequestParam.getSign appends this key
 * before hashing.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 动态密钥
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDynamicKeyResultInfo {
    @JsonProperty("key")
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
