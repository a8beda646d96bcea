/*
 * A goods filter as a serializable bean that Jackson maps field by field to snake_case JSON keys.
 * It holds a name, tag, currency, bought flag, sort key, type, and price and time ranges.
 */
package com.nd.android.store.view.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class FilterConfig implements Serializable {
    /**
     * A fixed version id keeps earlier serialized copies readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    @JsonProperty("currency")
    private String currency;

    /**
     * The time bounds default to 0 when neither JSON nor a setter gives them a value.
     */
    @JsonProperty("end_time")
    private long endTime;

    @JsonProperty("goods_name")
    private String goodsName;

    @JsonProperty("is_bought")
    private String isBought;

    @JsonProperty("orderby")
    private String orderby;

    /**
     * Both price bounds start at -1 rather than 0, so an unset bound can be told apart from a real
     * price of zero.
     */
    @JsonProperty("price_end")
    private double priceEnd = -1;

    @JsonProperty("price_start")
    private double priceStart = -1;

    @JsonProperty("start_time")
    private long startTime;

    @JsonProperty("tag")
    private String tag;

    /**
     * The class has no setter for type, so it is filled only through this annotated field when
     * JSON is read.
     */
    @JsonProperty("type")
    private int type;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getIsBought() {
        return isBought;
    }

    public String getOrderby() {
        return orderby;
    }

    public double getPriceEnd() {
        return priceEnd;
    }

    public double getPriceStart() {
        return priceStart;
    }

    public void setPriceStart(double priceStart) {
        this.priceStart = priceStart;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setIsBought(String isBought) {
        this.isBought = isBought;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public void setPriceEnd(double priceEnd) {
        this.priceEnd = priceEnd;
    }
}
