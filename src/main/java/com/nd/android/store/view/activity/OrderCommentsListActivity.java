/*
 * Lists comment rows for the goods of one order and keeps them current while the screen is open.
 * start packs the order id and goods list into the intent. onCreate registers for
 * OrderListUpdateEvent, builds the container and adds one OrderCommentItem per goods entry whose
 * comment flag is non-zero. onEvent matches incoming events by order id, goods id and SKU and
 * redraws that row with flag 2. The receiver is unregistered in onDestroy.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.store.R;
import com.nd.android.store.communication.eventBus.OrderListUpdateEvent;
import com.nd.android.store.view.itemview.OrderCommentItem;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderCommentsListActivity extends NewStoreBaseActivity implements EventReceiver<Object> {

    private static final String ORDER_GOOD = "order_good";
    private static final String ORDER_ID = "ORDER_ID";

    private LinearLayout commentList;
    /**
     * Row wrappers in the same order their views were added to commentList, so onEvent can find a
     * row by its goods.
     */
    private List<OrderCommentItem> items = new ArrayList<>();
    private List<OrderGoodsInfo> orderGoodsInfos;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.registerReceiver(this, OrderListUpdateEvent.class.getSimpleName());
        setContentView(R.layout.store_activity_order_comments_list);
        // initViews has to run first, because initDatas adds rows into commentList.
        initViews();
        initDatas();
    }

    @Override
    protected void onDestroy() {
        EventBus.unregisterReceiver(this);
        super.onDestroy();
    }

    private void initDatas() {
        // The goods list extra set by start() is required here, because the loop below iterates it
        // directly.
        orderGoodsInfos = (List<OrderGoodsInfo>) getIntent().getSerializableExtra(ORDER_GOOD);
        orderId = getIntent().getStringExtra(ORDER_ID);
        for (OrderGoodsInfo orderGoodsInfo : orderGoodsInfos) {
            // Goods with flag 0 get no row at all, so onEvent can never update them later.
            if (orderGoodsInfo.getCommentFlag() == 0){
                continue;
            }
            OrderCommentItem item = new OrderCommentItem(this);
            item.updateView(orderId,orderGoodsInfo);
            commentList.addView(item.getRoot());
            items.add(item);
        }
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_order_commnent_list_title);
        setSupportActionBar(toolbar);
        commentList = (LinearLayout) findViewById(R.id.ll_comments_list_container);
    }


    public static void start(Context context, String orderId, List<OrderGoodsInfo> orderGoods) {
        Intent intent = new Intent(context, OrderCommentsListActivity.class);
        // The cast needs the passed list to be Serializable at runtime, as ArrayList is; other
        // list types throw ClassCastException here.
        intent.putExtra(ORDER_GOOD, (Serializable) orderGoods);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onEvent(String eventName, Object eventArgs) {
        if (eventArgs instanceof OrderListUpdateEvent) {
            OrderListUpdateEvent event = (OrderListUpdateEvent) eventArgs;
            // Events for other orders are ignored; orderId is the value read from the intent in
            // initDatas.
            if (orderId.equals(event.getOrderId())) {
                switch (event.getEventType()) {
                    case 6:
                        for (OrderCommentItem item : items) {
                            // Rows match on both goods id and SKU, so the same goods with a
                            // different SKU keeps its own state.
                            if (item.getOrderGoodsInfo().getGoodsId().equals(event.getGoodId())
                                    && item.getOrderGoodsInfo().getSkuId().equals(event.getSkuId())) {
                                OrderGoodsInfo info = item.getOrderGoodsInfo();
                                // The info object belongs to the row, so the changed flag stays
                                // for later updates. The inner break stops at the first matching
                                // row, and the outer break ends the switch.
                                info.setCommentFlag(2);
                                item.updateView(orderId,info);
                                break;
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    }
}
