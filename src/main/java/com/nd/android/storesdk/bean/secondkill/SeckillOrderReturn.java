/*
 * Holds the answer to a seckill order query: the order id, an integer status and the
 * "seckill_order_return_response" string, which this class keeps as raw text without parsing it.
 */
package com.nd.android.storesdk.bean.secondkill;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class SeckillOrderReturn implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("order_id")
    private String orderId;

    @JsonProperty("seckill_order_return_response")
    private String seckillOrderReturnResponse;

    @JsonProperty("status")
    private int status;

    public String getOrderId() {
        return orderId;
    }

    public String getSeckillOrderReturnResponse() {
        return seckillOrderReturnResponse;
    }

    public int getStatus() {
        return status;
    }
}
