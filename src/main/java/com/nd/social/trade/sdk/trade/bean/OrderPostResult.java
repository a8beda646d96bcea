/*
 * Holds the reply to an order creation: the created order under key order and a charge string
 * under key charge.
 */
package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class OrderPostResult implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the field set is
     * unchanged.
     */
    private static final long serialVersionUID = -215452964666584689L;

    @JsonProperty("order")
    private OrderInfo orderInfo;
    @JsonProperty("charge")
    private String    charge;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }
}
