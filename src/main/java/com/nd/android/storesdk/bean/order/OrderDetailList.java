/*
 * Typed page of OrderDetail records that reuses StoreListBean's count and items fields.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.bean.common.StoreListBean;
import java.io.Serializable;

public class OrderDetailList extends StoreListBean<OrderDetail> {
    private static final long serialVersionUID = 1L;

}
