/*
 * Records whether the annotation service loader class is on the classpath, and forwards
 * interceptor lookup to ApmInterceptorHelper.
 */
package com.nd.sdp.android.mixgateway.gateway.apm;

import okhttp3.Interceptor;

/**
 * Apm拦截器 管理器
 */
public class ApmManager {

    private static boolean isAvaliable = false;

    static {
        try {
            // The flag stays false if this lookup throws. Callers can check isAvaliable before
            // asking for the interceptor, because the helper uses that loader class directly.
            Class.forName("com.nd.sdp.android.serviceloader.AnnotationServiceLoader");
            isAvaliable = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取APM开关
     *
     * @return boolean
     */
    public static boolean isAvaliable() {
        return isAvaliable;
    }

    /**
     * 和apm对接，获取okhttp3.Interceptor拦截器
     *
     * @return Interceptor
     */
    public static Interceptor getOkHttp3Interceptor() {
        return ApmInterceptorHelper.getOkHttp3Interceptor();
    }
}
