/*
 * Shows a page with the shared blank layout and only forces its toolbar function and back buttons
 * to be visible. No click listeners are set on them here.
 */
package com.nd.android.slp.student.partner.activity;

import android.os.Bundle;
import android.view.View;

import com.nd.android.slp.student.partner.activity.base.BaseActivity;
import com.nd.sdp.android.slp.student.partner.res.R;

public class CommonBlankActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_blank);

        View btnFunc = findViewById(R.id.btn_func);
        btnFunc.setVisibility(View.VISIBLE);

        View ibtnBack = findViewById(R.id.ibtn_back);
        ibtnBack.setVisibility(View.VISIBLE);
	}
}
