/*
 * Describes the payment part of an order. Each field is mapped to the JSON key on its annotation
 * and has plain getters and setters, with no checks. The amounts use mixed numeric types, so
 * callers must convert between them themselves.
 */
package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PayInfo implements Serializable {

    @JsonProperty("uid")
    private String uid;
    @JsonProperty("pay_type")
    private String payType;
    @JsonProperty("pay_channel")
    private String payChannel;
    /**
     * paySource is an int, so it reads as 0 when pay_source is absent.
     */
    @JsonProperty("pay_source")
    //付款来源
    private int    paySource;
    /**
     * goodsAmount is a long while shipFee and amount are doubles. Goods amount can therefore hold
     * only whole numbers: 1999 fits, but a fraction such as 19.99 does not.
     */
    @JsonProperty("goods_amount")
    private long   goodsAmount;
    @JsonProperty("shipfee")
    private double shipFee;
    /**
     * amount is stored as given. Nothing here checks it against goodsAmount plus shipFee.
     */
    @JsonProperty("amount")
    private double amount;
    /**
     * The JSON key is ip, while the Java name is payIp.
     */
    @JsonProperty("ip")
    private String payIp;

    /**
     * autoTransfer is an int and defaults to 0 when the key is missing.
     */
    @JsonProperty("auto_transfer")
    private int    autoTransfer;
    /**
     * payee and payeeType are free strings, and the class does not relate one to the other.
     */
    @JsonProperty("payee")
    private String payee;
    @JsonProperty("payee_type")
    private String payeeType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public int getPaySource() {
        return paySource;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    public long getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(long goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public double getShipFee() {
        return shipFee;
    }

    public void setShipFee(double shipFee) {
        this.shipFee = shipFee;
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

    public int getAutoTransfer() {
        return autoTransfer;
    }

    public void setAutoTransfer(int autoTransfer) {
        this.autoTransfer = autoTransfer;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getPayeeType() {
        return payeeType;
    }

    public void setPayeeType(String payeeType) {
        this.payeeType = payeeType;
    }
}
