package com.nd.slp.student.mediaplay.network;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber whose callbacks do nothing but log a failure; callers override what they need.
 */
public class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("BaseSubscriber", "request failed", e);
    }

    @Override
    public void onNext(T t) {
    }
}
