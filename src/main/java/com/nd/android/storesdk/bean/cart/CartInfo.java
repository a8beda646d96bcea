/*
 * One cart line as read from JSON: its id, the goods summary it refers to, the chosen SKU id and
 * the quantity. Only quantity and skuId have setters, so the id and goods summary stay as Jackson
 * filled them.
 */
package com.nd.android.storesdk.bean.cart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import java.io.Serializable;

public class CartInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("goods_info")
    private GoodsSummaryInfo goodsInfo;

    /**
     * Primitive ids read as 0 when the key is absent from the JSON.
     */
    @JsonProperty("id")
    private long id;

    @JsonProperty("quantity")
    private int quantity;

    @JsonProperty("sku_id")
    private long skuId;

    public GoodsSummaryInfo getGoodsInfo() {
        return goodsInfo;
    }

    public long getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }
}
