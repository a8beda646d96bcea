/*
 * Shows a static explanation of how to close an account. The layout is bound with the activity,
 * the title bar is set, and the two explanation paragraphs are filled from string resources.
 */
package com.nd.sdp.slp.sdk.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityCloseAccountBinding;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

/**
 * 注销账号：说明如何注销
 */
public class CloseAccountActivity extends BaseBindingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        SlpSdkActivityCloseAccountBinding binding = DataBindingUtil.setContentView(this, R.layout.slp_sdk_activity_close_account);
        binding.setActivity(this);
        setTitleBar(binding.titleViewStub, R.string.slp_sdk_close_account);
        // Both paragraphs are set in code from resources rather than bound, after the binding
        // exists.
        binding.closeAccountContent1.setText(R.string.slp_sdk_close_account_content1);
        binding.closeAccountContent2.setText(R.string.slp_sdk_close_account_content2);
    }
}
