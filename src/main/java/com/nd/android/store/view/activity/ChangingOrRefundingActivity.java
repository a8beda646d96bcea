package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.android.store.view.fragment.ChangeFragment;
import com.nd.android.store.view.fragment.RefundFragment;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;

/**
 * The after-sale request of a bought goods item: a refund, or an exchange when the extra asks for one.
 */
public class ChangingOrRefundingActivity extends NewStoreBaseActivity {
    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_GOODS = "goods_info";
    private static final String KEY_CHANGE = "is_change";

    public static void skiptoChangingOrRefundingActivity(Context context, String orderId, OrderGoodsInfo goodsInfo) {
        Intent intent = new Intent(context, ChangingOrRefundingActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_GOODS, goodsInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        String orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        OrderGoodsInfo goodsInfo = (OrderGoodsInfo) getIntent().getSerializableExtra(KEY_GOODS);
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), getIntent().getBooleanExtra(KEY_CHANGE, false)
                        ? ChangeFragment.getInstance(orderId, goodsInfo) : RefundFragment.getInstance(orderId, goodsInfo))
                .commitAllowingStateLoss();
    }
}
