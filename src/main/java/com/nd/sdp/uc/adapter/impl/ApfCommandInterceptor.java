/*
 * Runs the login-success commands through UcComponentUtils, then passes the same parameter on
 * through callback.onContinue, so nothing this step receives decides whether the chain continues.
 */
package com.nd.sdp.uc.adapter.impl;

import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;

/**
 * <pre>
 *     desc   : 登录成功后执行 Apf 注册的命令
 * </pre>
 */
public class ApfCommandInterceptor implements Interceptor {
    private static final String TAG = "ApfCommandInterceptor";

    @Override
    public void process(final InterceptorParam param, final InterceptorCallback callback) {
        UcComponentUtils.doLoginSuccessCommands();
        callback.onContinue(param);
    }

}
