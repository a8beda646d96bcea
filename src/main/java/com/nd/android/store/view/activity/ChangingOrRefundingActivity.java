/*
 * Hosts a refund form and an exchange form for one goods item of an order, under two tabs, and
 * posts whichever form is showing. onCreate builds the layout in code, adds the tabs and puts the
 * matching fragment into a frame container. The menu's post item reads the request from the
 * fragment currently in that container and sends it through the after-sale service. On success it
 * posts an order-list update and closes. The order id and goods info exist only in the launching
 * intent, and both onCreate and the success callback read them from there.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.communication.eventBus.OrderListUpdateEvent;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.fragment.ChangeFragment;
import com.nd.android.store.view.fragment.RefundFragment;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.aftersale.AfterSaleRequsetInfo;
import com.nd.android.storesdk.bean.aftersale.StoreAfterSaleInfo;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;

/**
 * The after-sale request of a bought goods item: a refund, or an exchange on the second tab.
 * Posting it sends the fragment's request and tells the order (event 7 for an exchange, 8 for a refund)
 * that the goods item is under after-sale.
 */
public class ChangingOrRefundingActivity extends NewStoreBaseActivity {
    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_GOODS = "goods_info";
    /**
     * Saved-state key, not an intent extra; onSaveInstanceState writes it and onCreate reads it.
     */
    private static final String KEY_CONTAINER_ID = "container_id";

    /**
     * onCreate and handleSuccess read goodsInfo back with getSerializableExtra, so it travels as a
     * Serializable extra.
     */
    public static void skiptoChangingOrRefundingActivity(Context context, String orderId, OrderGoodsInfo goodsInfo) {
        Intent intent = new Intent(context, ChangingOrRefundingActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_GOODS, goodsInfo);
        context.startActivity(intent);
    }

    /**
     * Holds the tab fragment. show() and post() find that fragment through this container's id.
     */
    private FrameLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(this);
        root.addView(tabs);
        mContainer = new FrameLayout(this);
        // On recreation the fragment manager restores fragments into the container id they had
        // before, so the saved id is reused here. A newly generated id would leave them with no
        // parent view. A first launch has no saved id and uses View.generateViewId().
        mContainer.setId(savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTAINER_ID)
                ? savedInstanceState.getInt(KEY_CONTAINER_ID) : View.generateViewId());
        root.addView(mContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        final String orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        final OrderGoodsInfo goodsInfo = (OrderGoodsInfo) getIntent().getSerializableExtra(KEY_GOODS);
        // The first tab asks for a refund (return of the goods), the second for an exchange.
        tabs.addTab(tabs.newTab().setText(R.string.store_request_return_goods));
        tabs.addTab(tabs.newTab().setText(R.string.store_request_exchange_goods));
        // Only a change of tab swaps fragments. Reselecting the current tab keeps its fragment and
        // whatever the user has typed.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the exchange tab; any other position, including 0, gets the refund
                // form.
                show(tab.getPosition() == 1 ? ChangeFragment.getInstance(orderId, goodsInfo) : RefundFragment.getInstance(orderId, goodsInfo));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab is selected as it is added, before the listener exists, so no callback
        // fires for it and the refund form is shown here directly.
        show(RefundFragment.getInstance(orderId, goodsInfo));
    }

    private void show(Fragment fragment) {
        // commitAllowingStateLoss lets a swap go through even after state has been saved, but such
        // a swap is lost if the activity is then recreated.
        getSupportFragmentManager().beginTransaction().replace(mContainer.getId(), fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the next onCreate reuse the same container id.
        outState.putInt(KEY_CONTAINER_ID, mContainer.getId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.store_post_comment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the post item is handled here; every other item goes to the base class.
        if (item.getItemId() == R.id.store_post) {
            post();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void post() {
        // The fragment now in the container decides the kind of request: a ChangeFragment means an
        // exchange, and anything else is handled as the refund form.
        Fragment fragment = getSupportFragmentManager().findFragmentById(mContainer.getId());
        final boolean isChange = fragment instanceof ChangeFragment;
        final AfterSaleRequsetInfo info = isChange ? ((ChangeFragment) fragment).getRequestInfo()
                : ((RefundFragment) fragment).getRequestInfo();
        // A null request means the fragment has already told the user what is missing.
        if (info == null) {
            return;
        }
        // Paired with unLockLoadDataByBlock in both callbacks below, so each way out of the
        // request releases the lock.
        lockLoadDataByBlock();
        postCommand(new ContextCommand(this) {
            @Override
            public StoreAfterSaleInfo executeRequest() throws Exception {
                return ServiceFactory.INSTANCE.getAfterSaleService().afterSales(info);
            }
        }, new ActivityCallback2<StoreAfterSaleInfo>(this) {
            @Override
            public void handleSuccess(StoreAfterSaleInfo value) {
                unLockLoadDataByBlock();
                // The goods and order ids come from the launching intent, so the event names the
                // same item the screen was opened for.
                OrderGoodsInfo goodsInfo = (OrderGoodsInfo) getIntent().getSerializableExtra(KEY_GOODS);
                // The event is posted with its class's simple name as the key, so receivers must
                // listen under that same name.
                EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(), new OrderListUpdateEvent(isChange ? 7 : 8,
                        getIntent().getStringExtra(KEY_ORDER_ID), goodsInfo.getGoodsId(), goodsInfo.getSkuId()));
                // The screen closes only on success. On failure it stays open with its form, so
                // the user can post again.
                finish();
            }

            @Override
            public void handleFailure(Exception cause) {
                unLockLoadDataByBlock();
                ToastUtil2.showErrorOrRes(cause, R.string.store_network_unavailable);
            }
        });
    }
}
