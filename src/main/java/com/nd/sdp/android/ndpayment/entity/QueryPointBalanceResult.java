/*
 * Jackson fills num from the JSON key num. The balance stays a string and is never parsed here.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 积分余额
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryPointBalanceResult {
    @JsonProperty("num")
    private String num;

    public String getNum() {
        return num;
    }
}
