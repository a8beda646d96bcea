package com.nd.android.store.businiss.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class PayWaitOverTime implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("order_id")
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
