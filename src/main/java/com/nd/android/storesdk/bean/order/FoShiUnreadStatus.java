/*
 * Carries the order_status string array from JSON on a BaseListBean; the accessors keep the m
 * prefix in their names and return the array itself, not a copy.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.aftersalesdk.common.BaseListBean;

public class FoShiUnreadStatus  extends BaseListBean {

    @JsonProperty("order_status")
    private String[] mOrderStatus;

    public String[] getmOrderStatus() {
        return mOrderStatus;
    }

    public void setmOrderStatus(String[] mOrderStatus) {
        this.mOrderStatus = mOrderStatus;
    }
}
