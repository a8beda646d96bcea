/*
 * Read-only price set for one currency, holding the new, old, seckill and vip amounts as doubles.
 * A price missing from the JSON reads as 0.0, so a zero cannot be told apart from a missing price.
 * SkuInfo holds a list of these.
 */
package com.nd.android.storesdk.bean.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class PriceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("currency")
    private String currency;

    @JsonProperty("new_price")
    private double newPrice;

    @JsonProperty("old_price")
    private double oldPrice;

    @JsonProperty("seckill_price")
    private double seckillPrice;

    @JsonProperty("vip_price")
    private double vipPrice;

    public String getCurrency() {
        return currency;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public double getSeckillPrice() {
        return seckillPrice;
    }

    public double getVipPrice() {
        return vipPrice;
    }
}
