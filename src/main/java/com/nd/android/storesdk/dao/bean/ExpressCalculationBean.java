/*
 * Carries an address id together with a list of ExpressGoodBean items, which are written to JSON
 * under address_id and goods.
 */
package com.nd.android.storesdk.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ExpressCalculationBean implements Serializable {

    private static final long serialVersionUID = 2705873108318764877L;
    @JsonProperty("address_id")
    private String addressId;

    /**
     * The setter stores the caller's list as it is, and the getter hands back that same list, so
     * changes on either side show through.
     */
    @JsonProperty("goods")
    private List<ExpressGoodBean> goods;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public List<ExpressGoodBean> getGoods() {
        return goods;
    }

    public void setGoods(List<ExpressGoodBean> goods) {
        this.goods = goods;
    }
}
