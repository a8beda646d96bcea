/*
 * Records a payment against an order as mapped from JSON: order id, numeric pay source, channel
 * string, amount, payer IP and pay time. FoShiOrderSummary holds one of these under its pay key,
 * and the field bound to the ip key is named payIp here.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PayInfo implements Serializable {
	private static final long serialVersionUID = -215452964666584689L;
    @JsonProperty("order_id")
    private String orderId;
    @JsonProperty("pay_source")
    private int paySource;
    @JsonProperty("pay_channel")
    private String payChannel;
    /**
     * amount is a primitive double, so an absent key reads as 0.0; payTime likewise defaults to 0.
     */
    @JsonProperty("amount")
    private double amount;
    @JsonProperty("ip")
    private String payIp;
    @JsonProperty("pay_time")
    private long payTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPaySource() {
        return paySource;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getPayIp() {
        return payIp;
    }

    public void setPayIp(String payIp) {
        this.payIp = payIp;
    }

    /**
     * Returns the pay time as stored, with no unit conversion.
     */
    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }
}
