/*
 * When the open_need_complete_userinfo page config is on (it defaults to off), this step opens the
 * complete-info page with complete_info set to "register". The chain continues once that page
 * returns, whatever its result. With the flag off it continues at once, so this step never
 * interrupts the chain.
 */
package com.nd.sdp.uc.adapter.impl;

import android.content.Intent;

import com.nd.sdp.uc.adapter.ActivityCallback;
import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.ui.activity.UcCompleteInfoActivity;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;

/**
 * <pre>
 *     desc   : 完善个人信息的拦截器
 * </pre>
 */
public class CompleteInfoInterceptor implements Interceptor {

    private static final String TAG = "CompleteInfoInterceptor";

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {

        boolean open = UcComponentUtils.getLoginPageConfig()
                .getPropertyBool("open_need_complete_userinfo",false);
        if(open) {
            Intent intent = new Intent();
            intent.putExtra("complete_info", "register");
            PageManager.getInstance().startActivity(interceptorParam.getContext(), UcCompleteInfoActivity.class.getName(), intent, new ActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    // The result code and data are ignored, so leaving the page without completing
                    // the info still continues the chain.
                    callback.onContinue(interceptorParam);
                }
            });
        } else {
            callback.onContinue(interceptorParam);
        }
    }

}
