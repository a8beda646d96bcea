/*
 * Holds a list of goods ids under the JSON key goods_ids, which can be read and replaced through
 * the getter and setter.
 */
package com.nd.android.storesdk.bean.cart;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

public class CartIdListInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("goods_ids")
    private List<String> goodsIds;

    public List<String> getGoodsIds() {
        return goodsIds;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show
     * through getGoodsIds.
     */
    public void setGoodsIds(List<String> goodsIds) {
        this.goodsIds = goodsIds;
    }
}
