/*
 * Runs a list of interceptors one after another, each deciding through a callback whether the
 * chain continues or stops. The next interceptor starts only when the previous one calls
 * onContinue, and it receives the parameter passed to that call. Steps may therefore run on
 * different threads and may replace the parameter. The outer callback gets onContinue after the
 * last interceptor, or the first onInterrupt.
 */
package com.nd.sdp.uc.adapter.interceptor;

import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

public class InterceptorServiceImpl implements InterceptorService {

    private static final String TAG = "InterceptorServiceImpl";
    /**
     * Held as given, not copied; the order of this list is the execution order.
     */
    private List<Interceptor> interceptors;

    public InterceptorServiceImpl(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    @Override
    public void doInterceptions(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // With no interceptors the callback fires synchronously on the caller's thread; otherwise
        // the chain starts on the common executor.
        if (interceptors == null || interceptors.isEmpty()) {
            callback.onContinue(interceptorParam);
            return;
        }

        ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Only exceptions thrown while the chain runs synchronously inside this task are
                // caught here. Ones raised later on an interceptor's own thread do not reach this
                // catch.
                try {
                    execute(0, interceptorParam, interceptors, callback);
                } catch (Exception e) {
                    callback.onInterrupt(e);
                }
            }
        });
    }

    /**
     * Recursive step where index selects the interceptor to run and an index past the end means
     * the chain is complete. Example with two interceptors: execute(0) runs the first, whose
     * onContinue calls execute(1). That one's onContinue calls execute(2), which reports
     * onContinue to the outer callback.
     */
    private static void execute(final int index, final InterceptorParam interceptorParam, final List<Interceptor> interceptors, final InterceptorCallback callback) {
        if (index < interceptors.size()) {
            final Interceptor interceptor = interceptors.get(index);
            final String interceptorName = interceptor.getClass().getName();
            Logger.i(TAG, "执行拦截器：" + interceptorName);
            interceptor.process(interceptorParam, new InterceptorCallback() {
                @Override
                public void onContinue(InterceptorParam continueParam) {
                    Logger.i(TAG, "拦截器：" + interceptorName + "返回继续");
                    // continueParam, not the original, is passed on, so an interceptor can hand a
                    // different parameter to the rest of the chain.
                    execute(index + 1, continueParam, interceptors, callback);
                }

                @Override
                public void onInterrupt(Throwable e) {
                    Logger.i(TAG, "拦截器：" + interceptorName + "返回拦截，e=" + (e == null ? "null" : e.getMessage()));
                    callback.onInterrupt(e);
                }
            });
        } else {
            callback.onContinue(interceptorParam);
        }
    }
}
