package com.nd.sdp.android.ndpayment.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.R;

/**
 * 支付成功页面
 *
 */
public class PaymentSuccessPage extends BaseActivity {
    private TextView amountView = null;       //支付金额文字
    private Button completeButton = null;     //完成按钮
    private String orderId = "";                //订单号，由Bundle获取

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_ndpayment_pay_success_page);

        // Views must be found first, because the amount from the intent is written straight into
        // amountView.
        initViews();

        //get parameters from starting intent
        Intent intent = getIntent();
        if(intent != null) {
            String payAmount = intent.getStringExtra("payment_order_amount");
            // If the extra is absent, orderId becomes null and that null is what gets reported on
            // destroy.
            orderId = intent.getStringExtra("order_id");
            amountView.setText(payAmount);
        }

        setupListeners();

        setTitle(null);
    }

    private void initViews() {
        //init view controls
        amountView = (TextView) findView(R.id.payment_money_num_tv);
        completeButton = (Button) findView(R.id.payment_pay_complete_btn);

        setHeaderTitle(R.string.module_ndpayment_payment_state);
        setupBackButton();
    }

    private void setupListeners() {
        /**
         * listener of complete button
         */
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Success is reported however the page closes, by the complete button or the header back
        // button. A page rebuilt for a configuration change is not closing, so it reports nothing.
        if (!isChangingConfigurations()) {
            PayResultNotification.notifyPaySuccess(this, orderId);
        }
        super.onDestroy();
    }

}
