/*
 * Shows the phone number bound to the account in masked form, with actions to replace or unbind
 * it. The number is re-read in onResume, not onCreate, so returning from the bind or unbind
 * screens refreshes or closes the page. maskPhoneNum is package-visible and static, so it can be
 * called without an activity.
 */
package com.nd.sdp.slp.sdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityHasBindPhoneBinding;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

/**
 * 已绑定手机号：显示绑定的号码，可更换或解绑
 */
public class HasBindPhoneActivity extends BaseBindingActivity {

    private SlpSdkActivityHasBindPhoneBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_sdk_activity_has_bind_phone);
        mBinding.setActivity(this);
        setTitleBar(mBinding.titleViewStub, R.string.slp_stu_title_bind_phone);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from unbinding, the number is gone and so is this page.
        UserInfo userInfo = UserInfoBiz.getInstance().getUserInfo();
        // Only the value 1 counts as bound; any other value, or a missing user, ends the page.
        if (userInfo == null || userInfo.getIsbind_mobile() != 1) {
            finish();
            return;
        }
        // The masked text is pushed into the binding, which updates the layout's number view.
        mBinding.setMaskPhoneNum(maskPhoneNum(userInfo.getMobile()));
    }

    /**
     * Hides the middle of the number: 13812345678 gives 138****5678; a shorter one stays as it is.
     */
    static String maskPhoneNum(String phoneNum) {
        // Null, empty, or shorter-than-11 inputs are returned unchanged, so null comes back as
        // null.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11) {
            return phoneNum;
        }
        // Keeps the first 3 and last 4 characters whatever the length: a 12-character number loses
        // its middle five, so 861381234567 gives 861****4567.
        return phoneNum.substring(0, 3) + "****" + phoneNum.substring(phoneNum.length() - 4);
    }

    public void onClickRebind(View view) {
        startActivity(BindUnbindPhoneActivity.getBindIntent(this, true, false));
    }

    public void onClickUnbind(View view) {
        // After unbinding, onResume on return sees no bound number and finishes this page.
        startActivity(BindUnbindPhoneActivity.getUnbindIntent(this));
    }
}
