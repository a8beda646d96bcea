/*
 * For migrated SDP setups where only an org user is signed in, this step sends the user to the
 * person login page for the org user's linked account. The lookup runs on the network executor. An
 * org user with no linked account (id 0) interrupts with null, and an SDK error interrupts with
 * the exception. Otherwise the login page decides: OK merges its returned extras and continues,
 * and any other result interrupts. Non-migrated setups, and setups where a person user is already
 * signed in, continue at once.
 */
package com.nd.sdp.uc.adapter.impl;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.uc.adapter.ActivityCallback;
import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.ui.activity.UcPersonLoginActivity;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

/**
 * <pre>
 *     desc   : 个人账号未登录时进入人员登录页面的拦截器
 * </pre>
 */
public class CheckPersonLoginInterceptor implements Interceptor {
    private final static String TAG = CheckPersonLoginInterceptor.class.getSimpleName();

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        if (UcComponentUtils.isSdpMigrated() && NdUc.getIAuthenticationManager().getPersonUser() == null) {
            ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        long accountId = NdUc.getIAuthenticationManager().getOrgUser().getCurrentUserInfo().getAccountIdWithOrgUser();
                        if(accountId == 0) { //组织用户没有关联账号时直接拦截，不进入人员登录页面
                            callback.onInterrupt(null);
                            return;
                        }
                        Intent intent = new Intent();
                        // The linked account id goes to the person login page as its account_id
                        // extra.
                        intent.putExtra("account_id", accountId);
                        PageManager.getInstance().startActivity(interceptorParam.getContext(), UcPersonLoginActivity.class
                                .getName(), intent, new ActivityCallback() {
                                    @Override
                                    public void onActivityResult(int resultCode, Intent data) {
                                        if (resultCode == Activity.RESULT_OK) {
                                            if (data != null && data.getExtras() != null && !data.getExtras().isEmpty()) {
                                                // Extras returned by the login page overwrite
                                                // entries with the same keys in the shared parameter
                                                // before the chain continues.
                                                interceptorParam.getExtras().putAll(data.getExtras());
                                            }
                                            callback.onContinue(interceptorParam);
                                        } else {
                                            callback.onInterrupt(null);
                                        }
                                    }
                                });

                    } catch (NdUcSdkException e) {
                        // The SDK exception is passed on so the interrupt carries its cause,
                        // unlike the null used for a declined page.
                        callback.onInterrupt(e);
                    }
                }
            });
        } else {
            callback.onContinue(interceptorParam);
        }
    }
}
