/*
 * Groups single aliased requests into batches. A time-and-count buffer emits a list every period
 * milliseconds, or sooner once maxSize requests have arrived.
 */
package com.nd.sdp.android.mixgateway.strategy;

import android.util.Log;

import androidx.core.util.Pair;

import com.nd.sdp.android.mixgateway.gateway.RequestX;
import com.nd.sdp.android.mixgateway.utils.DebugUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.internal.operators.OperatorBufferWithTime;
import rx.schedulers.Schedulers;

public class DefaultOperatorStrategy extends AbsOperatorStrategy {


    OperatorBufferWithTime<Pair<String, RequestX>> mOperator;

    /**
     * Instantiates a new Default operator strategy.
     *
     * @param period  the period
     * @param maxSize the max size
     */
    public DefaultOperatorStrategy(int period, int maxSize) {
        int localPeriod = DebugUtils.getPeriod();
        int localMaxSize = DebugUtils.getMaxSize();

        // Nonzero debug values override the arguments. For example, period 200 with a debug value
        // of 0 keeps 200, while a debug value of 50 replaces it.
        period = localPeriod != 0 ? localPeriod : period;
        maxSize = localMaxSize != 0 ? localMaxSize : maxSize;

        Log.i("MixGateway", "DefaultOperatorStrategy period: " + period + " maxSize: " + maxSize);
        // Equal timespan and timeshift give back-to-back windows that do not overlap. The timer
        // runs on the computation scheduler.
        mOperator = new OperatorBufferWithTime<>(period, period,
                                                 TimeUnit.MILLISECONDS, maxSize, Schedulers.computation());
    }

    @Override
    public Subscriber<? super Pair<String, RequestX>> call(Subscriber<? super List<Pair<String, RequestX>>> subscriber) {
        return mOperator.call(subscriber);
    }
}
