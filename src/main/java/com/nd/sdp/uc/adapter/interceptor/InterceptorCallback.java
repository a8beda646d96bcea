package com.nd.sdp.uc.adapter.interceptor;

/**
 * Told whether a chain of interceptors went on to its end or was stopped.
 */
public interface InterceptorCallback {
    void onContinue(InterceptorParam param);

    void onInterrupt(Throwable exception);
}
