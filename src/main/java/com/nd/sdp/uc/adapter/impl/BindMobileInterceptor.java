/*
 * Makes sure the signed-in user has a mobile number bound before the chain continues, and
 * UcComponentUtils.isSdpMigrated picks one of two flows. The non-migrated flow reads user_id and
 * mobile from the parameter extras and opens the bind page when the mobile is empty. The migrated
 * flow runs only when the need_bind_mobile page config is on. It asks the account SDK, on the
 * network executor, which account type still lacks a number and opens the update page for it. In
 * both flows an OK page result continues the chain and any other result interrupts it with null.
 */
package com.nd.sdp.uc.adapter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.uc.adapter.ActivityCallback;
import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.ui.activity.UcBindMobileActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcUpdateMobileActivity;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.interfaces.ICurrentUser;

/**
 * <pre>
 *     desc   : 绑定手机号的拦截器
 * </pre>
 */
public class BindMobileInterceptor implements Interceptor {
    private static final String TAG = "BindMobileInterceptor";

    @Override
    public void process(final InterceptorParam param, final InterceptorCallback callback) {
        if (UcComponentUtils.isSdpMigrated()) {
            bindMobile110(param, callback);
        } else {
            bindMobile093(param, callback);
        }
    }

    private void bindMobile093(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // Bundle.getLong returns 0 for a missing key, so a missing user_id fails the positive
        // check below and binding is skipped.
        long userId = interceptorParam.getExtras().getLong("user_id");
        String mobile = interceptorParam.getExtras().getString("mobile");

        // A page is needed only for a known user with no mobile; for example, user_id 42 with a
        // null or "" mobile opens the bind page.
        if (userId > 0 && TextUtils.isEmpty(mobile)) {
            Intent intent = new Intent();
            // The whole extras bundle is forwarded so the bind page receives the same user data
            // the chain carries.
            intent.putExtras(interceptorParam.getExtras());
            PageManager.getInstance().startActivity(interceptorParam.getContext(), UcBindMobileActivity.class.getName(),
                    intent, new ActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            if (resultCode == Activity.RESULT_OK) {
                                if (data != null && data.getExtras() != null && !data.getExtras().isEmpty()) {
                                    // Values returned by the bind page overwrite entries with the
                                    // same keys in the shared extras, so later interceptors see
                                    // them.
                                    interceptorParam.getExtras().putAll(data.getExtras());
                                }
                                callback.onContinue(interceptorParam);
                            } else {
                                callback.onInterrupt(null);
                            }
                        }
                    });
        } else {
            Log.i(TAG, "callback.onContinue");
            callback.onContinue(interceptorParam);
        }
    }

    private void bindMobile110(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // The default of false means a missing config entry skips this check entirely.
        boolean needBindMobile = UcComponentUtils.getLoginPageConfig().getPropertyBool("need_bind_mobile", false);
        if (!needBindMobile) {
            callback.onContinue(interceptorParam);
            return;
        }

        // getBindingAccountType makes SDK calls, and running them on the network executor keeps
        // them off the caller's thread; every callback below is then invoked from that executor
        // thread.
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String accountType = "";

                try {
                    accountType = getBindingAccountType();
                } catch (Exception e) {
                    Logger.w(TAG, e.getMessage());
                    callback.onInterrupt(e);  // 异常情况，中断拦截链
                    return;
                }

                // An empty type means neither the person account nor the org account needs
                // binding.
                if (TextUtils.isEmpty(accountType)) {
                    callback.onContinue(interceptorParam);
                } else {

                    Intent intent = new Intent();
                    // Only the account type goes to the update page; unlike the non-migrated flow,
                    // no extras are forwarded and returned data is not merged.
                    intent.putExtra("AccountType", accountType);
                    PageManager.getInstance().startActivity(interceptorParam.getContext(), UcUpdateMobileActivity.class.getName(),
                            intent, new ActivityCallback() {
                                @Override
                                public void onActivityResult(int resultCode, Intent data) {
                                    if (resultCode == Activity.RESULT_OK) {
                                        callback.onContinue(interceptorParam);
                                    } else {
                                        callback.onInterrupt(null);
                                    }
                                }
                            });
                }

            }
        });
    }

    /**
     * 获取需要绑定手机号的账号
     *
     * @return mobile account type
     */
    private String getBindingAccountType() throws NdUcSdkException {
        // 获取当前登陆的账号体系
        ICurrentUser currentUser = NdUc.getIAuthenticationManager().getPersonUser();
        // The person account is checked first; when its mobile status is 0 its type is returned
        // and the org user is never looked at.
        if (currentUser != null) {
            // 判断最上层是否已绑定手机号
            if (currentUser.getCurrentUserInfo().getMobileStatus() == 0) {
                return currentUser.getAccountType();
            }
        }

        // This is reached when there is no person user or that user already has a mobile; an org
        // user whose linked account id is zero or below yields the org account type.
        ICurrentUser orgCurrentUser = NdUc.getIAuthenticationManager().getOrgUser();
        if (orgCurrentUser != null) {
            // 判断组织用户是否已关联账号
            if (orgCurrentUser.getCurrentUserInfo().getAccountIdWithOrgUser() <= 0) {
                return orgCurrentUser.getAccountType();
            }
        }


        // An empty result tells bindMobile110 that no update page is needed.
        return "";
    }
}
