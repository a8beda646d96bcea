/*
 * Names one goods entry from an order post, with its goods id, its long SKU id and a string code;
 * OrderPostResult holds a list of these.
 */
package com.nd.android.storesdk.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class OrderPostFailBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("code")
    private String code;

    @JsonProperty("goods_id")
    private String goodsId;

    @JsonProperty("sku_id")
    private long skuId;

    public String getCode() {
        return code;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public long getSkuId() {
        return skuId;
    }
}
