/*
 * A ListLoader for order lists that, when the order type is 1, removes unpaid orders whose payment
 * window has run out from each loaded page. It then lowers the page's total count by the number it
 * removed. The constructor's serverTime argument is kept as cutoffTime and used as a number of
 * seconds added to each order's creation time. That sum is compared with the current server time.
 */
package com.nd.android.store.util;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.store.view.base.StoreBaseAdapter;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.bean.common.StoreListBean;
import com.nd.android.storesdk.bean.order.OrderSummary;

import java.util.ArrayList;
import java.util.List;

import widgets.RecyclerView.RecyclerViewExt;

public class OrderListLoader extends ListLoader
{
    /**
     * Filtering happens only when this equals targetType, which is 1.
     */
    private int orderType = -1;
    private long cutoffTime = 0l;
    private int targetType = 1;

    public OrderListLoader(Activity activity, int orderType, long serverTime, RecyclerViewExt recyclerView, StoreBaseAdapter adapter, SwipeRefreshLayout refreshLayout,
            ListCallback callback)
    {
        super(activity, recyclerView, adapter, refreshLayout, callback);
        this.orderType = orderType;
        this.cutoffTime = serverTime;
    }

    @Override
    public void onDataLoaded(StoreListBean bean)
    {
        // Pages with no items, and every order type other than 1, pass through unchanged.
        if (bean.getItems() == null || bean.getItems().size() == 0 || orderType != targetType) {
            return;
        }

        // Only the first item's type is checked. The cast in the loop relies on every item being
        // an OrderSummary when the first one is.
        Object object = bean.getItems().get(0);
        if (object instanceof OrderSummary) {
            int loadedCount = bean.getItems().size();
            List<OrderSummary> orderSummaryList = new ArrayList<>();
            for (int i = 0; i < bean.getItems().size(); i++) {
                OrderSummary orderSummary = (OrderSummary) bean.getItems().get(i);
                // Orders waiting for payment are kept only while time remains. Orders in any other
                // status are always kept.
                if (ServiceConstants.getOrderStatus(orderSummary.getType()) == ServiceConstants.ORDER_STATUS.WAIT_PAY) {
                    long allowTime = remainingSeconds(cutoffTime, orderSummary.getCreateTime());
                    if (allowTime > 0) {
                        orderSummaryList.add(orderSummary);
                    }
                } else {
                    orderSummaryList.add(orderSummary);
                }
            }
            bean.setItems(orderSummaryList);
            // The total count loses the orders dropped from this page, which ListLoader then uses
            // for onEmpty and the last-page check.
            bean.setCount(bean.getCount() - (loadedCount - orderSummaryList.size()));
        }
    }

    /**
     * Creation and server times are in milliseconds and are converted to seconds. For example,
     * with cutoffTime 900, creation at 1,000,000,000 ms (1,000,000 s) and server time
     * 1,000,600,000 ms (1,000,600 s), the result is 900 + 1,000,000 - 1,000,600 = 300, so the
     * order is kept.
     */
    private long remainingSeconds(long cutoffTime, long createTime)
    {
        return cutoffTime + (createTime / 1000l) - OrderDisplayUtils.getServerTime() / 1000l;
    }
}
