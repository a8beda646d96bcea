/*
 * Jackson writes this as a JSON object with the single key data, which holds the encrypted string.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * RSA加密后的请求体
 */
public class CommonRsaData {
    @JsonProperty("data")
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
