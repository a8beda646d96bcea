/*
 * Shows an order's tracking flow as a list and, for an order whose status maps to FINISH_RECEIVE,
 * a footer with a comment button. The static start method packs the order id, status and goods
 * list into the Intent. onCreate reads them back, builds the views, sets up the footer, registers
 * an EventBus receiver and asks PreviewFlowPresenter to load the flow. The presenter reports back
 * through the PreviewFlowView methods: showFlow turns traces into adapter rows, and the lock,
 * unlock and fail callbacks drive the progress lock and toasts. The receiver edits the shared
 * goods list and re-runs the footer logic, and onDestroy unregisters it.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.store.R;
import com.nd.android.store.communication.eventBus.OrderListUpdateEvent;
import com.nd.android.store.util.DateTimeUtil;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.presenter.PreviewFlowPresenter;
import com.nd.android.store.view.activity.view.PreviewFlowView;
import com.nd.android.store.view.adapter.FlowItemAdapter;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.bean.order.OrderFlow;
import com.nd.android.storesdk.bean.order.OrderFlowList;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreviewFlowActivity extends NewStoreBaseActivity implements PreviewFlowView {

    /**
     * Extra keys shared by start and onCreate. The order id uses the literal "ORDER_ID" key
     * instead, so both sides must keep that string in step.
     */
    private static final String KEY_ORDER_STATUS = "KEY_ORDER_STATUS";
    private static final String KEY_ORDER_GOODS_INFO = "KEY_ORDER_GOODS_INFO";

    private String mOrderId;
    private int mOrderStatus;
    /**
     * The goods list read from the Intent. The event receiver changes its entries in place, and
     * the comment button passes the same list on to the next screen.
     */
    private List<OrderGoodsInfo> mOrderGoodsInfos;
    private Toolbar mToolbar;
    private ListView mListView;
    private PreviewFlowPresenter mPresenter;
    private FlowItemAdapter mAdapter;
    private View mFooterView;
    private Button mBtnComment;
    protected EventReceiver mReceiver;

    public static void start(Context context, String orderId, int orderStatus, List<OrderGoodsInfo> orderGoodsInfos) {
        Intent intent = new Intent(context, PreviewFlowActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra(KEY_ORDER_STATUS, orderStatus);
        // The cast throws ClassCastException at runtime if the list implementation is not
        // Serializable; ArrayList qualifies.
        intent.putExtra(KEY_ORDER_GOODS_INFO, (Serializable)orderGoodsInfos);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_preview_flow_activity);
        mOrderId = getIntent().getStringExtra("ORDER_ID");
        // Defaults to 0 when the extra is missing. updateControlView maps the value through
        // ServiceConstants.getOrderStatus.
        mOrderStatus = getIntent().getIntExtra(KEY_ORDER_STATUS, 0);
        // Unchecked cast of the Serializable extra back to a goods list.
        mOrderGoodsInfos = (List<OrderGoodsInfo>) getIntent().getSerializableExtra(KEY_ORDER_GOODS_INFO);
        initView();
        // initView and updateControlView run before the receiver is registered and before loading
        // starts. As a result, a later event or presenter callback finds the views, adapter and
        // footer already in place.
        updateControlView();
        initReceiver();
        mPresenter.loadFlow(mOrderId);
    }

    private void initReceiver() {
        // An existing receiver is reused rather than rebuilt, but the registration below still
        // runs on every call.
        if (this.mReceiver == null) {
            this.mReceiver = new EventReceiver() {
                public void onEvent(String s, Object o) {
                    if (o instanceof OrderListUpdateEvent) {
                        OrderListUpdateEvent orderListUpdateEvent = (OrderListUpdateEvent) o;
                        switch (orderListUpdateEvent.getEventType()) {
                            // Sets the comment flag to 2 on every entry whose goods id and SKU id
                            // both equal the event's, then re-evaluates the footer. Other event
                            // types fall through with no effect.
                            case 6:
                                for (OrderGoodsInfo info : mOrderGoodsInfos) {
                                    // equals is called on the goods-side ids, so those ids must be
                                    // non-null; a null id on the event just fails to match.
                                    if (info.getGoodsId().equals(orderListUpdateEvent.getGoodId()) && info.getSkuId().equals(orderListUpdateEvent.getSkuId())) {
                                        info.setCommentFlag(2);
                                    }
                                }
                                updateControlView();
                        }
                    }
                }
            };
        }
        EventBus.registerReceiver(this.mReceiver, OrderListUpdateEvent.class.getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset keep unregistering to a single call and drop the reference to
        // the anonymous receiver, which holds this activity.
        if (this.mReceiver != null) {
            EventBus.unregisterReceiver(this.mReceiver);
            this.mReceiver = null;
        }
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.store_preview_flow_activity_title);

        mPresenter = new PreviewFlowPresenter();
        // The presenter is attached here, before onCreate calls loadFlow, because it reports its
        // results through this view.
        mPresenter.onViewAttach(this);
        mListView = (ListView) findViewById(R.id.list_view);
        mAdapter = new FlowItemAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    private void updateControlView() {
        // Both views are fetched again on every call, including calls made from the event
        // receiver.
        mFooterView = findViewById(R.id.footer_layout);
        mBtnComment = (Button) findViewById(R.id.btn_comment);
        if (ServiceConstants.getOrderStatus(mOrderStatus) == ServiceConstants.ORDER_STATUS.FINISH_RECEIVE) {
            // The footer is visible only when the status is FINISH_RECEIVE and hasCommentedGoods
            // accepts the goods list; any other combination hides it. Each visible call installs a
            // new click listener.
            if (OrderDisplayUtils.hasCommentedGoods(mOrderGoodsInfos)) {
                mFooterView.setVisibility(View.VISIBLE);
                mBtnComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OrderDisplayUtils.isListEmpty(mOrderGoodsInfos)) {
                            // With more than one goods line, the list screen opens; with exactly
                            // one, CommentActivity opens for that item. When isListEmpty reports
                            // an empty list, the tap does nothing.
                            if (mOrderGoodsInfos.size() > 1) {
                                OrderCommentsListActivity.start(getActivity(), mOrderId, mOrderGoodsInfos);
                            } else {
                                CommentActivity.start(getActivity(), mOrderId, mOrderGoodsInfos.get(0));
                            }
                        }
                    }
                });
            } else {
                mFooterView.setVisibility(View.GONE);
            }

        } else {
            mFooterView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen with finish before the default handling runs.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showFlow(OrderFlowList flowList) {
        // A null list, or a list with no traces, leaves the adapter untouched, so any rows already
        // shown stay on screen.
        if (flowList == null) {
            return;
        }
        List<OrderFlow> items = flowList.getTraces();
        if (items == null || items.isEmpty()) {
            return;
        }
        List<FlowItemAdapter.FlowItem> entries = new ArrayList<>();
        // Each trace becomes one row chosen by its trace status. Status 1 gets the create-time
        // title with empty content, status 2 a title with the highlighted take code plus a
        // description, and status 3 a title with null content. Any other status adds no row; for
        // example, traces with statuses 1, 2 and 5 give two rows.
        for (OrderFlow entry : items) {
            FlowItemAdapter.FlowItem item;
            String createTime = DateTimeUtil.formatDefaultTime(entry.getCreateTime());
            if (entry.getTraceStatus() == 1) {
                item = new FlowItemAdapter.FlowItem(
                        getString(R.string.store_order_create_time),
                        createTime,
                        new SpannableStringBuilder()
                );
                entries.add(item);
            } else if (entry.getTraceStatus() == 2) {
                SpannableStringBuilder content = new SpannableStringBuilder();
                // The code comes from the flow list, not the entry, so every status-2 row shows
                // the same code.
                String code = getString(R.string.store_goods_take_id, flowList.getCode());
                SpannableString spanCode = new SpannableString(code);
                // The color span runs from 0 to the code string's length, so the description
                // appended after it keeps the default color.
                spanCode.setSpan(
                        new ForegroundColorSpan(PreviewFlowActivity.this.getResources().getColor(R.color.store_preview_flow_take_code)),
                        0, spanCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                content.append(spanCode);
                content.append(getString(R.string.store_goods_take_describe));
                item = new FlowItemAdapter.FlowItem(
                        getString(R.string.store_goods_has_reached),
                        createTime,
                        content
                );
                entries.add(item);
            } else if (entry.getTraceStatus() == 3) {
                item = new FlowItemAdapter.FlowItem(
                        getString(R.string.store_goods_has_been_take),
                        createTime,
                        null
                );
                entries.add(item);
            }
        }
        mAdapter.setEntries(entries);
    }

    @Override
    public void lockProgress() {
        // Progress callbacks that arrive after finishing has begun are dropped, so no lock is
        // shown on a closing screen.
        if (isFinishing()) {
            return;
        }
        lockLoadData();
    }

    @Override
    public void unLockProgress() {
        if (isFinishing()) {
            return;
        }
        unLockLoadData();
    }

    @Override
    public void onFail(Exception e) {
        // Failures reported after finishing has begun are dropped without a toast.
        if (isFinishing()) {
            return;
        }
        // ToastUtil2.showExceptionOr decides between a message taken from the exception and the
        // network-unavailable string.
        ToastUtil2.showExceptionOr(e, R.string.store_network_unavailable);
    }

}
