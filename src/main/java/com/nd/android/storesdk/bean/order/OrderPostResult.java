/*
 * Carries the reply to posting an order: a "charge" string, the "order_id", and a list of
 * OrderPostFailBean entries, each giving a goods id, a SKU id and a code.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.dao.bean.OrderPostFailBean;
import java.io.Serializable;
import java.util.List;

public class OrderPostResult implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("charge")
    private String charge;

    @JsonProperty("order_id")
    private String orderId;

    /**
     * Jackson leaves this null when the reply has no such key, so callers should not assume an
     * empty list.
     */
    @JsonProperty("order_post_fail_bean_list")
    private List<OrderPostFailBean> orderPostFailBeanList;

    public String getCharge() {
        return charge;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<OrderPostFailBean> getOrderPostFailBeanList() {
        return orderPostFailBeanList;
    }
}
