/*
 * Wraps a list of OrderFeedback entries bound to the items key on a BaseListBean, in the same
 * shape that FoShiOrderSummaryList uses for order summaries.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.aftersalesdk.common.BaseListBean;

import java.util.List;

public class OrderFeedbackList extends BaseListBean {

	private static final long serialVersionUID = -215452964666584689L;
    @JsonProperty("items")
    private List<OrderFeedback> items;

    public List<OrderFeedback> getItems() {
        return items;
    }

    public void setItems(List<OrderFeedback> items) {
        this.items = items;
    }
}
