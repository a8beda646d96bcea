/*
 * Maps a price pair with its "currency" code. "price" and "new_price" are primitive doubles, so
 * both default to 0.0 when the JSON omits them, and a missing price cannot be told from a zero
 * one.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

public class OrderPriceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("currency")
    private String currency;

    @JsonProperty("new_price")
    private double newPrice;

    @JsonProperty("price")
    private double price;

    public String getCurrency() {
        return currency;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public double getPrice() {
        return price;
    }
}
