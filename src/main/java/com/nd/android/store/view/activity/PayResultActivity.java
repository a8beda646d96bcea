/*
 * Shows whether a payment succeeded for one order and leads on to that order's details.
 * startWhenSuc and startWhenFail put the outcome flag and order id in the intent. onCreate binds
 * the views, reads those extras and then fills the screen for the outcome. Each outcome makes only
 * its own action button visible, and both buttons log a tracking event with the order id, open
 * OrderDetailActivity for it and finish this screen.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.store.R;
import com.nd.android.store.util.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付结果页
 *
 */
public class PayResultActivity extends NewStoreBaseActivity {

    private static final String PAY_IS_SUCCESSFUL = "pay_is_successful";
    private static final String PAY_ORDER_ID = "pay_order_id";

    private ImageView mIconIv;
    private TextView mResultTv;
    private TextView mOrderIdTv;
    private TextView mPriceTv;
    private TextView mSucActionTv;
    private TextView mFailActionTv;

    private boolean mIsSuccess;
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_pay_result);
        // updateViews needs both the found views and the extras, so it has to come after these two
        // calls.
        initViews();
        initDatas();
        updateViews();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.store_pay_result_title);

        mIconIv = (ImageView) findViewById(R.id.iv_result_icon);
        mResultTv = (TextView) findViewById(R.id.tv_result_hint);
        mOrderIdTv = (TextView) findViewById(R.id.tv_result_order_msg);
        mPriceTv = (TextView) findViewById(R.id.tv_result_price);
        mSucActionTv = (TextView) findViewById(R.id.tv_pay_result_suc_action);
        mFailActionTv = (TextView) findViewById(R.id.tv_pay_result_fail_action);

        mSucActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons send the order id under their own event key and then open the same
                // detail screen; finishing keeps this result page out of the back stack.
                Map<String, String> params = new HashMap<String, String>();
                params.put("orderId", mOrderId);
                EventTracker.getInstance().trackEventWithParams(PayResultActivity.this, "market-app001004006001001001", params);
                OrderDetailActivity.start(PayResultActivity.this, mOrderId);

                finish();
            }
        });
        mFailActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("orderId", mOrderId);
                EventTracker.getInstance().trackEventWithParams(PayResultActivity.this, "market-app001004006001002001", params);
                OrderDetailActivity.start(PayResultActivity.this, mOrderId);

                finish();
            }
        });
    }

    private void initDatas() {
        Intent intent = getIntent();
        // Defaults to true, so an intent without the flag shows the success layout.
        mIsSuccess = intent.getBooleanExtra(PAY_IS_SUCCESSFUL, true);
        mOrderId = intent.getStringExtra(PAY_ORDER_ID);
    }

    private void updateViews() {
        // Only the branch's own action view is made visible, and the order id line is filled only
        // on success.
        if (mIsSuccess) {
            mIconIv.setImageResource(R.drawable.social_mall_icon_succeed);
            mResultTv.setText(R.string.store_pay_result_success);
            // The resource is used as a format string, with the order id inserted at its
            // placeholder.
            mOrderIdTv.setText(String.format(getString(R.string.store_pay_result_order_id), mOrderId));
            mSucActionTv.setVisibility(View.VISIBLE);
            mSucActionTv.setText(R.string.store_pay_result_action_back);
        } else {
            mIconIv.setImageResource(R.drawable.social_mall_icon_failure);
            mResultTv.setText(R.string.store_pay_result_failure);
            mFailActionTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The two starters differ only in the boolean extra that initDatas reads into mIsSuccess.
     */
    public static void startWhenSuc(Context context, String orderId) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra(PAY_IS_SUCCESSFUL, true);
        intent.putExtra(PAY_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    public static void startWhenFail(Context context, String orderId) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra(PAY_IS_SUCCESSFUL, false);
        intent.putExtra(PAY_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes this page before the default up handling runs.
        finish();
        return super.onSupportNavigateUp();
    }
}
