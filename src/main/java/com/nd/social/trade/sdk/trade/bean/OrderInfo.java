/*
 * Models one order as it is read from or written to JSON. It holds the buyer uid, delivery and
 * payment details, status, timestamps and child items. Each field maps to the snake_case key on
 * its annotation. The fields are plain data with getters and setters, and nothing checks their
 * values.
 */
package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class OrderInfo implements Serializable {

    @JsonProperty("order_id")
    private String               orderId;
    @JsonProperty("biz_flag")
    private String               bizFlag;
    @JsonProperty("uid")
    private String               uid;
    @JsonProperty("delivery")
    private DeliverInfo          delivery;
    /**
     * deliveryType, payType and status are ints, so they read as 0 when the JSON omits them. The
     * class gives no meaning to their values.
     */
    @JsonProperty("delivery_type")
    private int                  deliveryType;
    /**
     * serverTime and expiredTime are bound as java.util.Date, so the accepted format follows the
     * date settings of the ObjectMapper in use.
     */
    @JsonProperty("server_time")
    private Date                 serverTime;

    @JsonProperty("pay")
    private PayInfo              pay;
    /**
     * The order's pay_type is an int, while PayInfo keeps its own pay_type as a String. The two
     * are separate fields.
     */
    @JsonProperty("pay_type")
    private int                  payType;
    @JsonProperty("remark")
    private String               remark;

    @JsonProperty("status")
    private int                  status;
    @JsonProperty("expired_time")
    private Date                 expiredTime;
    /**
     * items has no JsonProperty, so Jackson takes its key from the getItems/setItems accessor
     * names, which also gives items.
     */
    private List<ChildOrder>     items;

    /**
     * addition is kept as a raw string, and any structure inside it is left to the caller.
     */
    @JsonProperty("addition")
    private String               addition;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<ChildOrder> getItems() {
        return items;
    }

    public void setItems(List<ChildOrder> items) {
        this.items = items;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public DeliverInfo getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliverInfo delivery) {
        this.delivery = delivery;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public PayInfo getPay() {
        return pay;
    }

    public void setPay(PayInfo pay) {
        this.pay = pay;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(Date expiredTime) {
        this.expiredTime = expiredTime;
    }

    public Date getServerTime() {
        return serverTime;
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }

    public String getBizFlag() {
        return bizFlag;
    }

    public void setBizFlag(String bizFlag) {
        this.bizFlag = bizFlag;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }
}
