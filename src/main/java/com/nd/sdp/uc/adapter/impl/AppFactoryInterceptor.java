/*
 * Hands the current user id to AppFactory.afterLogin and waits for its loader listener before
 * moving on. Success and failure do the same three things. Each logs the elapsed time, closes a
 * DataCollection method trace with that time, and continues the chain with the unchanged
 * parameter. A failed afterLogin therefore never stops the chain, and onStart does nothing.
 */
package com.nd.sdp.uc.adapter.impl;

import android.util.Log;

import com.nd.android.skin.listener.ILoaderListener;
import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * <pre>
 *     desc   : 调用 AppFactory 登陆的拦截器
 * </pre>
 */
public class AppFactoryInterceptor implements Interceptor {

    private static final String TAG = "AppFactoryInterceptor";

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {

        // This is taken before afterLogin starts so each listener callback can work out elapsed
        // milliseconds: a start of 1000 and a callback at 1350 report 350.
        final long startTime = System.currentTimeMillis();

        Logger.i(TAG, "AppFactory.instance().afterLogin start");
        AppFactory.instance().afterLogin(UCManager.getInstance().getCurrentUserId(), new ILoaderListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                Logger.i(TAG, "AppFactory.instance().afterLogin success 处理时间:" + (System.currentTimeMillis() - startTime) + "ms");
                Log.i("testper", "动态换肤afterLogin----------------------" + (System.currentTimeMillis() - startTime));

                // The elapsed time is turned into a string by concatenating it with an empty
                // string, and the trace is closed before the chain moves on.
                DataCollection.stopMethodTracing(interceptorParam.getContext(), "appFactoryPerformance", "app_life_timeskin_loader", "" + (System.currentTimeMillis() - startTime));
                callback.onContinue(interceptorParam);
            }

            @Override
            public void onFailed() {
                Logger.i(TAG, "AppFactory.instance().afterLogin failed 处理时间:" + (System.currentTimeMillis() - startTime) + "ms");
                Log.i("testper", "动态换肤afterLogin----------------------" + (System.currentTimeMillis() - startTime));
                DataCollection.stopMethodTracing(interceptorParam.getContext(), "appFactoryPerformance", "app_life_timeskin_loader", "" + (System.currentTimeMillis() - startTime));
                // Failure continues rather than interrupting, just as onSuccess does, so later
                // interceptors still run.
                callback.onContinue(interceptorParam);
            }
        });

    }
}
