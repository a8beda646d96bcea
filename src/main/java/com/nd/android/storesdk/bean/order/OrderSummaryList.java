/*
 * A StoreListBean typed to OrderSummary entries that adds only a serialization version id.
 */
package com.nd.android.storesdk.bean.order;

import com.nd.android.storesdk.bean.common.StoreListBean;

public class OrderSummaryList extends StoreListBean<OrderSummary> {

    private static final long serialVersionUID = -215452964666584689L;

}
