/*
 * Reports a login analytics event tagged with the source_plat extra, which may be null. It then
 * continues the chain right away on the calling thread, with no failure path.
 */
package com.nd.sdp.uc.adapter.impl;

import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.utils.EventAnalyzeUtil;

public class SendAnalyzeLoginEventInterceptor implements Interceptor{
    private static final String TAG = "BindMobileInterceptor";
    @Override
    public void process(InterceptorParam interceptorParam, InterceptorCallback callback) {
        EventAnalyzeUtil.sendLoginEvent(interceptorParam.getContext(), interceptorParam.getExtras().getString("source_plat"));
        callback.onContinue(interceptorParam);
    }
}
