/*
 * Carries one number, real_price, that Jackson reads from the exchange response; unknown fields
 * are skipped instead of failing the parse.
 */
package com.nd.sdp.walletpaycommon.sdk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 币种兑换后的价格
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentExchangeResultInfo {
    /**
     * Boxed, so it stays null when the response has no real_price.
     */
    @JsonProperty("real_price")
    private Double real_price;

    public Double getReal_price() {
        return real_price;
    }

    public void setReal_price(Double real_price) {
        this.real_price = real_price;
    }
}
