/*
 * Builds a payment-success screen in code: a message and a single button. The button opens the
 * FoShi order list and finishes this screen, so pressing back on the list does not come back here.
 */
package com.nd.android.store.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.store.R;

/**
 * Says that an order of held goods is paid, and goes on to the user's orders.
 */
public class FoShiOrderPaySuccessActivity extends NewStoreBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText(R.string.store_pay_success);
        content.addView(message);
        Button orders = new Button(this);
        orders.setText(R.string.store_foshi_my_orders);
        // Inside the lambda, this is the activity, and it serves as the intent's context.
        orders.setOnClickListener(v -> {
            startActivity(new Intent(this, FoShiOrderListActivity.class));
            finish();
        });
        content.addView(orders);
        setContentView(content);
    }
}
