package com.nd.sdp.uc.adapter.interceptor;

/**
 * Runs a chain of interceptors.
 */
public interface InterceptorService {
    void doInterceptions(InterceptorParam interceptorParam, InterceptorCallback callback);
}
