/*
 * Serves both as request and reply for a seckill order. The caller fills orderRequest and
 * seckillId through setters, and the mapped reply supplies id, orderId, status and the response
 * string through getters. orderRequest and seckillId have no getters, so they leave the object
 * only when it is serialised under "order_request" and "seckill_id".
 */
package com.nd.android.storesdk.bean.secondkill;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.bean.order.OrderPostParam;
import java.io.Serializable;

public class SeckillOrdersInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private long id;

    @JsonProperty("order_id")
    private String orderId;

    @JsonProperty("seckill_order_return_response")
    private String seckillOrderReturnResponse;

    @JsonProperty("status")
    private int status;

    @JsonProperty("order_request")
    private OrderPostParam orderRequest;

    @JsonProperty("seckill_id")
    private long seckillId;

    public long getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSeckillOrderReturnResponse() {
        return seckillOrderReturnResponse;
    }

    public int getStatus() {
        return status;
    }

    public void setOrderRequest(OrderPostParam orderRequest) {
        this.orderRequest = orderRequest;
    }

    public void setSeckillId(long seckillId) {
        this.seckillId = seckillId;
    }
}
