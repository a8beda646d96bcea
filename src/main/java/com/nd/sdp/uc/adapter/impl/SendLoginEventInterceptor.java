/*
 * Sends the login event through UcComponentUtils using the param's context. It then continues the
 * chain right away on the calling thread, with no failure path.
 */
package com.nd.sdp.uc.adapter.impl;

import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;

public class SendLoginEventInterceptor implements Interceptor {
  private static final String TAG = "BindMobileInterceptor";
  @Override
  public void process(InterceptorParam interceptorParam, InterceptorCallback callback) {
    UcComponentUtils.sendLoginEvent(interceptorParam.getContext());
    callback.onContinue(interceptorParam);
  }
}
