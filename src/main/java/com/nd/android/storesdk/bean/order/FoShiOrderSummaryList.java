/*
 * Wraps one page of FoShiOrderSummary entries read from the items key on top of BaseListBean;
 * getItems returns null when that key is missing.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.aftersalesdk.common.BaseListBean;

import java.util.List;

public class FoShiOrderSummaryList extends BaseListBean {
	private static final long serialVersionUID = -215452964666584689L;
    @JsonProperty("items")
    private List<FoShiOrderSummary> items;

 
    public List<FoShiOrderSummary> getItems() {
        return items;
    }

    public void setItems(List<FoShiOrderSummary> items) {
        this.items = items;
    }
}
