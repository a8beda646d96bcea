/*
 * Order record read from JSON: order id, type and status, creation time, delivery or self-take
 * details, payment info, goods lines, shipping fee and totals. Jackson fills the fields. Only
 * status and aftersaleFlag have setters, so those two can be updated in place after parsing while
 * the rest stay as received.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.bean.delivery.DeliveryDetail;
import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("aftersale_flag")
    private int aftersaleFlag;

    @JsonProperty("create_time")
    private long createTime;

    @JsonProperty("delivery")
    private DeliveryDetail delivery;

    @JsonProperty("goods_list")
    private List<OrderGoodsInfo> goodsList;

    @JsonProperty("order_id")
    private String orderId;

    @JsonProperty("pay_info")
    private PayInfo payInfo;

    @JsonProperty("pickup_type")
    private int pickupType;

    /**
     * Kept separate from delivery; this class does not choose between the two by pickupType.
     */
    @JsonProperty("self_take")
    private OrderSelfTakeInfo selfTake;

    /**
     * A boxed Double, so getShipFee returns null when ship_fee is absent, and unboxing that null
     * into a double throws a NullPointerException.
     */
    @JsonProperty("ship_fee")
    private Double shipFee;

    @JsonProperty("status")
    private int status;

    /**
     * A list of OrderAmountInfo entries, one per currency string, and null when the key is absent.
     */
    @JsonProperty("total")
    private List<OrderAmountInfo> total;

    @JsonProperty("type")
    private int type;

    public int getAftersaleFlag() {
        return aftersaleFlag;
    }

    public void setAftersaleFlag(int aftersaleFlag) {
        this.aftersaleFlag = aftersaleFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public DeliveryDetail getDelivery() {
        return delivery;
    }

    public List<OrderGoodsInfo> getGoodsList() {
        return goodsList;
    }

    public String getOrderId() {
        return orderId;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public int getPickupType() {
        return pickupType;
    }

    public OrderSelfTakeInfo getSelfTake() {
        return selfTake;
    }

    public Double getShipFee() {
        return shipFee;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<OrderAmountInfo> getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }
}
