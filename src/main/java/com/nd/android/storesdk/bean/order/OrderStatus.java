/*
 * Wraps the single "pay_state" integer of an order; an absent key leaves it at 0.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class OrderStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("pay_state")
    private int payState;

    public int getPayState() {
        return payState;
    }
}
