package com.nd.sdp.uc.adapter.interceptor;

/**
 * One step of a chain that InterceptorServiceImpl runs; it goes on or stops through the callback.
 */
public interface Interceptor {
    void process(InterceptorParam interceptorParam, InterceptorCallback callback);
}
