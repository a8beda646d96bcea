/*
 * Forwards every call made on a java.lang.reflect.Proxy to the current target object by
 * reflection, and setNewTarget swaps that target without rebuilding the proxy.
 */
package com.nd.sdp.slp.sdk.binding.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 类是否允许继承: 是
 */
public class SearchProxyHandler implements InvocationHandler {

    private Object mProxyObj;

    public SearchProxyHandler(Object proxyObj) {
        mProxyObj = proxyObj;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Calls made before any target is set fail at once instead of reaching Method.invoke with
        // a null receiver.
        if (mProxyObj == null) {
            throw new IllegalStateException("No target object set");
        }
        return method.invoke(mProxyObj, args);
    }

    public void setNewTarget(Object newTarget) {
        mProxyObj = newTarget;
    }
}
