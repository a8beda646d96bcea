/*
 * Jackson writes the annotated private field directly because there is no setter. result stays
 * false when the key is absent.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 积分支付结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PointPayResultInfo {
    @JsonProperty("result")
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
