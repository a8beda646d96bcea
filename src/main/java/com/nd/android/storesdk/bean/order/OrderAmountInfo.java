/*
 * One entry of an order total, tagged with a currency string and holding the amount, the new goods
 * amount and the saved amount as doubles. Both order shapes hold a list of these, and missing
 * amounts read as 0.0.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class OrderAmountInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("amount")
    private double amount;

    @JsonProperty("currency")
    private String currency;

    @JsonProperty("new_goods_amount")
    private double newGoodsAmount;

    @JsonProperty("save_amount")
    private double saveAmount;

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public double getNewGoodsAmount() {
        return newGoodsAmount;
    }

    public double getSaveAmount() {
        return saveAmount;
    }
}
