/*
 * Finds the APM network interceptor among the okhttp3 Interceptor implementations that the
 * annotation service loader returns, matching them by simple class name.
 */
package com.nd.sdp.android.mixgateway.gateway.apm;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.Iterator;

import okhttp3.Interceptor;

public class ApmInterceptorHelper {

    /**
     * 和APM对接，获取okhttp3.Interceptor拦截器
     *
     * @return Interceptor
     */
    public static Interceptor getOkHttp3Interceptor() {
        Iterator<Interceptor> iterator = AnnotationServiceLoader.load(Interceptor.class).iterator();
        if (iterator == null) {
            return null;
        }
        while (iterator.hasNext()) {
            Interceptor interceptor = iterator.next();
            // The first instance whose simple class name matches is returned. Null entries are
            // skipped, and the method returns null if nothing matches.
            if (interceptor != null && "ApmOkHttp3Interceptor".equals(interceptor.getClass().getSimpleName())) {
                return interceptor;
            }
        }
        return null;
    }
}
