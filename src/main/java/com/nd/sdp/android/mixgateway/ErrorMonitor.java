/*
 * Counts gateway errors and reports the gateway as not running once three have built up. When an
 * error leaves the count at or above three and no timer is pending, a timer is started. After
 * sGatewayAwake milliseconds that timer resets the count to zero, which makes the gateway running
 * again. stop cancels a pending timer.
 */
package com.nd.sdp.android.mixgateway;

import android.util.Log;

import com.nd.sdp.android.mixgateway.utils.DebugUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Mix Gateway错误监视类
 */
class ErrorMonitor {

    private static final int MAX_ERROR_COUNT = 3;
    /**
     * The default is 180,000 ms; the static block replaces it only when DebugUtils gives a
     * positive value.
     */
    private static long sGatewayAwake = TimeUnit.MINUTES.toMillis(3);

    private AtomicInteger mErrorCount = new AtomicInteger();
    private Subscription mClearCountSubscription;

    static {
        long gatewayAwake = DebugUtils.getGatewayAwake();
        if (gatewayAwake > 0) {
            sGatewayAwake = gatewayAwake;
        }
    }

    /**
     * 处理异常设置信息
     * @param e 异常
     */
    void handle(Throwable e) {
        mErrorCount.incrementAndGet();
        Log.w("MixGateway", "Gateway has occur error " + mErrorCount.get() + " times, " + e.getMessage());
        e.printStackTrace();

        // The first and second errors only count. The third makes isGatewayRunning false and
        // starts the reset timer, and later errors while it is pending only add to the count.
        if (!isGatewayRunning() && mClearCountSubscription == null) {
            // 如果Gateway不是运行状态，并且Clear未赋值，说明是第一次进入，需要重新设置唤醒时间

            // 一定时间后唤醒Gateway
            mClearCountSubscription = Observable.timer(sGatewayAwake, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io())
                    .doOnUnsubscribe(() -> mClearCountSubscription = null)
                    .subscribe(l -> {
                        mErrorCount.set(0);
                        Log.i("MixGateway", "MixGateway awake!!!");
                    });
        }
    }

    /**
     * Gateway是否是运行状态
     * @return 是否是运行状态
     */
    boolean isGatewayRunning() {
        return mErrorCount.get() < MAX_ERROR_COUNT;
    }

    /**
     * 停止统计错误次数的订阅器
     */
    void stop() {
        if (mClearCountSubscription != null) {
            mClearCountSubscription.unsubscribe();
        }
    }
}
