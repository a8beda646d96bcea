/*
 * Request body for an after-sale claim that can only be written to. Callers fill it through the
 * setters, and Jackson writes each annotated private field under its snake_case key, because the
 * class has no getters.
 */
package com.nd.android.storesdk.bean.aftersale;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class AfterSaleRequsetInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("amount")
    private double amount;

    @JsonProperty("explanation")
    private String explanation;

    @JsonProperty("express")
    private String express;

    @JsonProperty("express_number")
    private String express_number;

    @JsonProperty("goods_id")
    private String goods_id;

    @JsonProperty("num")
    private int num;

    /**
     * Boxed, unlike the primitive amount, num and type, so it can stay null instead of defaulting
     * to 0.
     */
    @JsonProperty("old_sku_id")
    private Long old_sku_id;

    @JsonProperty("order_id")
    private String order_id;

    @JsonProperty("reason")
    private String reason;

    @JsonProperty("sku_id")
    private Long sku_id;

    @JsonProperty("type")
    private int type;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public void setExpress_number(String express_number) {
        this.express_number = express_number;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOld_sku_id(Long old_sku_id) {
        this.old_sku_id = old_sku_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Widens an Integer to the Long field and keeps null as null; for example, 42 is stored as
     * 42L. Passing a bare null literal needs a cast, because both setSku_id overloads accept it.
     */
    public void setSku_id(Integer sku_id) {
        this.sku_id = sku_id == null ? null : sku_id.longValue();
    }

    public void setSku_id(Long sku_id) {
        this.sku_id = sku_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
