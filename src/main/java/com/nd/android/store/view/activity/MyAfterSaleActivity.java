/*
 * Lists the current user's after-sale requests, 10 at a time, with pull-to-refresh and loading of
 * more rows when the last row is visible. Each load has two steps. First it fetches after-sale
 * entries by offset, then the order details for their order ids. The two results are joined by
 * order id into list rows. mbGettingMore stops loads from overlapping and is cleared on every path
 * that ends a load. mNextOffset and mIsDataEnd carry the paging position from one page to the
 * next. Logging in again reloads the list from the first page.
 */
package com.nd.android.store.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.aftersalesdk.AfterSaleConstants;
import com.nd.android.aftersalesdk.AfterSaleServiceFactory;
import com.nd.android.aftersalesdk.bean.aftersale.AfterSaleInfo;
import com.nd.android.aftersalesdk.bean.aftersale.AfterSaleList;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.adapter.AfterSaleListAdapter;
import com.nd.android.store.view.bean.AfterSaleListItem;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderDetailList;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;

import java.util.ArrayList;
import java.util.List;

import utils.ListenerUtils.ISocialLoginListener;
import utils.ListenerUtils.SocialLoginListenerUtils;

import widgets.RecyclerView.RecyclerViewExt;

/**
 * 功能：我的售后  myAfterSale
 */
public class MyAfterSaleActivity extends NewStoreBaseActivity implements ISocialLoginListener {

    protected RecyclerViewExt mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected AfterSaleListAdapter mAdapter;
    /**
     * True from the start of loadAfterSale until the second step finishes or any step fails; both
     * the refresh and last-row triggers check it.
     */
    protected boolean mbGettingMore = false;
    private Toolbar mToolbar;
    private View mEmptyView;
    private boolean mIsDataEnd;
    /**
     * Number of after-sale entries received so far; it is the offset for the next page request.
     */
    private int mNextOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_my_after_sale_activity);
        EventTracker.getInstance().trackEvent(this, "social_shop_MyAfterSale_view");
        iniView();
    }

    private void iniView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.store_menuitem_myaftersale);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sfl_root);
        mSwipeRefreshLayout.setColorSchemeColors(this.getResources().getColor(R.color
                .store_swiperefresh_circle));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!mbGettingMore) {
                    loadAfterSale(true);
                } else {
                    // A pull during a page load is not queued. The spinner is simply stopped.
                    finishLoading(true);
                }
            }
        });
        mEmptyView = findViewById(R.id.ll_empty_view);
        mRecyclerView = (RecyclerViewExt) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new AfterSaleListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnLastItemVisibleListener(new RecyclerViewExt.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (!mbGettingMore && !mIsDataEnd) {
                    loadAfterSale(false);
                }
            }
        });
        // The first load is a page load with mNextOffset still 0, so it asks for offset 0 and
        // shows the footer, not the spinner.
        loadAfterSale(false);
        // Registered under the same key that onDestroy uses to unregister.
        SocialLoginListenerUtils.getInstance().register("store_login_logout_broadcast", this);
    }

    protected void loadAfterSale(final boolean isRefresh) {
        if (mbGettingMore) {
            return;
        }
        if (isRefresh) {
            mIsDataEnd = false;
        } else {
            // finishLoading mirrors this: page loads remove this footer, and refreshes stop the
            // spinner.
            mAdapter.addDefaultFooterView();
        }
        mbGettingMore = true;
        // Paging continues from the entries already received, 10 per request. For example, with 20
        // entries received the request asks for offset 20.
        final int offset = isRefresh ? 0 : mNextOffset;
        postCommand(new ContextCommand(this) {
            @Override
            public Object executeRequest() throws Exception {
                return fetchAfterSaleList();
            }

            // Asks for 10 entries of business type shop2 for the current user, sorted by status
            // and then by newest creation time.
            public AfterSaleList fetchAfterSaleList() throws Exception {
                return AfterSaleServiceFactory.INSTANCE.getAfterSaleService().getAfterSaleInfo
                        (AfterSaleConstants.BIZ_TYPE.shop2, offset, 10, "status ASC and " +
                                "create_time DESC", "", String.valueOf(UserAdapterHelper.getCurrentUserUid()));
            }
        }, new ActivityCallback2<AfterSaleList>(this) {
            @Override
            public void handleSuccess(AfterSaleList data) {
                if (MyAfterSaleActivity.this.isFinishing()) {
                    return;
                }
                // mbGettingMore stays true here; loadOrderInfo clears it once the order details
                // have arrived or a step has failed.
                loadOrderInfo(isRefresh, data);
            }

            @Override
            public void handleFailure(Exception exception) {
                if (MyAfterSaleActivity.this.isFinishing()) {
                    return;
                }
                ToastUtil2.showErrorOrRes(exception, Integer.valueOf(R.string.store_network_unavailable));
                mbGettingMore = false;
                finishLoading(isRefresh);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SocialLoginListenerUtils.getInstance().unregister("store_login_logout_broadcast", this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    //加载订单详细信息
    protected void loadOrderInfo(final boolean isRefresh, AfterSaleList data) {
        // A null result clears the whole list on refresh. Paging keeps the rows already shown.
        if (data == null || data.getItems() == null) {
            if (isRefresh) {
                clearData(isRefresh);
            } else {
                mbGettingMore = false;
                finishLoading(isRefresh);
            }
            return;
        }
        // An empty page on refresh resets the offset to 0 before the end check. So any positive
        // server count keeps paging allowed.
        if (data.getItems().isEmpty()) {
            if (isRefresh) {
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
                mNextOffset = 0;
            }
            // An empty page means the end only when the server total has been reached.
            mIsDataEnd = data.getCount() <= mNextOffset;
            mbGettingMore = false;
            updateEmptyView();
            finishLoading(isRefresh);
            return;
        }
        // Order ids are collected in entry order, and duplicates are passed on as they are.
        final List<String> orderIds = new ArrayList<String>();
        for (AfterSaleInfo item : data.getItems()) {
            orderIds.add(item.getOrderId());
        }
        // Keeps the after-sale page for the second callback, whose own parameter is also named
        // data.
        final AfterSaleList finalData = data;
        postCommand(new ContextCommand(this) {
            @Override
            public Object executeRequest() throws Exception {
                return fetchOrderDetailList();
            }

            public OrderDetailList fetchOrderDetailList() throws Exception {
                return ServiceFactory.INSTANCE.getOrdersService().getOrdersDetailList(orderIds);
            }
        }, new ActivityCallback2<OrderDetailList>(this) {
            @Override
            public void handleFailure(Exception exception) {
                if (MyAfterSaleActivity.this.isFinishing()) {
                    return;
                }
                ToastUtil2.showErrorOrRes(exception, Integer.valueOf(R.string.store_network_unavailable));
                mbGettingMore = false;
                finishLoading(isRefresh);
            }

            @Override
            public void handleSuccess(OrderDetailList data) {
                if (MyAfterSaleActivity.this.isFinishing()) {
                    return;
                }
                // Missing order details empty the whole list even on a page load. clearData then
                // removes the footer instead of stopping the spinner.
                if (data == null || data.getItems() == null || data.getItems().isEmpty()) {
                    clearData(isRefresh);
                    return;
                }
                mbGettingMore = false;
                List<AfterSaleListItem> list = new ArrayList<AfterSaleListItem>();
                for (AfterSaleInfo afterSaleInfo : finalData.getItems()) {
                    // Entries with no matching order detail are left out of the list. For example,
                    // 10 entries with 9 matching details give 9 rows.
                    int index = getIndex(afterSaleInfo.getOrderId(), data.getItems());
                    if (index >= 0) {
                        list.add(new AfterSaleListItem(afterSaleInfo, data.getItems().get(index)));
                    }
                }
                updateListView(isRefresh, list);
                // Advances by entries received, not rows shown. A refresh giving 10 entries sets
                // 10, and the next page of 10 makes it 20.
                mNextOffset = (isRefresh ? 0 : mNextOffset) + finalData.getItems().size();
                // Compares the server total against entries received so far, including any drops.
                mIsDataEnd = mNextOffset >= finalData.getCount();
                finishLoading(isRefresh);
            }
        });
    }

    /**
     * Empties the adapter and restarts paging at offset 0, but leaves mIsDataEnd as it is.
     */
    protected void clearData(boolean isRefresh) {
        mbGettingMore = false;
        finishLoading(isRefresh);
        mAdapter.clear();
        mNextOffset = 0;
        updateEmptyView();
    }

    /**
     * Linear search returning the first detail with the same order id, or -1. Each detail must
     * have a non-null order id, or this throws.
     */
    protected int getIndex(String orderId, List<OrderDetail> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getOrderId().equals(orderId)) {
                return i;
            }
        }
        return -1;
    }

    private void updateListView(boolean isRefresh, List<AfterSaleListItem> items) {
        if (isRefresh) {
            mAdapter.clear();
        }
        // Appends to the current rows. On refresh, the clear above makes this the whole list.
        mAdapter.addDataToFooter(items);
        updateEmptyView();
        mAdapter.notifyDataSetChanged();
    }

    private void updateEmptyView() {
        // A null adapter counts as empty and shows the empty view.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void finishLoading(boolean isRefresh) {
        if (isRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            mAdapter.removeDefaultFooterView();
        }
    }

    @Override
    public void onLogin() {
        // Reloads the list from the first page.
        loadAfterSale(true);
    }

    @Override
    public void onLoginCancel() {

    }
}
