/*
 * Shown after a failed payment. It offers two exits: the toolbar back arrow just closes it, and
 * the button opens the order list.
 */
package com.nd.android.store.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.nd.android.store.R;

/**
 * 功能：支付失败，跳转活动
 */

public class FoshiOrderPayFailActivity extends NewStoreBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foshi_activity_order_pay_fail);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(R.string.store_foshi_chaodu_yingling);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_foshi_my_order).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes this screen after opening the order list, so pressing back from the list
				// does not return to the failure page.
				startActivity(new Intent(FoshiOrderPayFailActivity.this,FoShiOrderListActivity.class));
				finish();
			}
		});
	}
}
