/*
 * Built by the caller rather than read: only setters exist, for the goods id and the count, which
 * are serialised under "goods_id" and "count".
 */
package com.nd.android.storesdk.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class ExpressGoodBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("count")
    private int count;

    public void setCount(int count) {
        this.count = count;
    }

    @JsonProperty("goods_id")
    private String goodsId;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
