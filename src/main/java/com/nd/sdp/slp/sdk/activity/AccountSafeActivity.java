/*
 * Shows the account-security menu through data binding. The layout receives the activity itself
 * via setActivity, so its rows call the click methods and read getParentManagerVisible directly.
 * Each click only navigates. Phone binding and password change go through the app factory by page
 * URI. Third-party accounts and account closing start local activities.
 */
package com.nd.sdp.slp.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.nd.sdp.slp.common.SdkConst;
import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.SlpSdkComponent;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityAccountSafeBinding;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

/**
 * 账号安全：绑定手机、修改密码、第三方账号、注销账号
 */
public class AccountSafeActivity extends BaseBindingActivity {

    private SlpSdkActivityAccountSafeBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is applied before the content view is set.
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_sdk_activity_account_safe);
        mBinding.setActivity(this);
        // The title bar is built into the view stub that the binding exposes.
        setTitleBar(mBinding.titleViewStub, R.string.slp_sdk_account_safe);
    }

    /**
     * This version of the app has no page for managing parents, so the row stays hidden.
     */
    public int getParentManagerVisible() {
        return View.GONE;
    }

    public void onBindPhoneClick() {
        // The page address is the component name and the page name joined by "/".
        AppFactory.instance().getIApfPage().goPage(this, SdkConst.CMP.SLP_SDK + "/"
                + SlpSdkComponent.PAGE_MANUALLY_BIND_PHONE);
    }

    public void onModifyPasswordClick() {
        // Password changes are handled by a page that another component registers under this
        // constant.
        AppFactory.instance().getIApfPage().goPage(this, SdkConst.CMP.UC_COMPONENT_MODIFY_PASSWORD);
    }

    public void onThirdAccountClick() {
        startActivity(new Intent(this, ThirdUserBindActivity.class));
    }

    /**
     * Bound from the layout, but the row is kept GONE by getParentManagerVisible.
     */
    public void onParentManagerClick() {
    }

    public void onCloseAccountClick() {
        startActivity(new Intent(this, CloseAccountActivity.class));
    }
}
