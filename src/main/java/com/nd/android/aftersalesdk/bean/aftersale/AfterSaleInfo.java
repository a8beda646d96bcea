/*
 * Holds one after-sale record as Jackson reads it from JSON, with each private field bound to the
 * snake_case key in its @JsonProperty. The class is Serializable with a fixed serialVersionUID.
 * Every field has a getter, but only status can be changed after reading, through setStatus.
 */
package com.nd.android.aftersalesdk.bean.aftersale;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class AfterSaleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("amount")
    private double amount;

    @JsonProperty("create_time")
    private long createTime;

    @JsonProperty("id")
    private String id;

    @JsonProperty("old_sku_id")
    private String oldSkuId;

    @JsonProperty("order_id")
    private String orderId;

    @JsonProperty("status")
    private int status;

    @JsonProperty("type")
    private int type;

    public double getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getOldSkuId() {
        return oldSkuId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    /**
     * The only setter, so status is the one value a caller can update in place; the other fields
     * keep what was read.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
