package com.nd.sdp.component.slp.student.api;

import android.util.Log;

import rx.Subscriber;

/**
 * A request's subscriber: a failure is logged; a screen overrides what it shows.
 */
public class ResponseSubscriber<T> extends Subscriber<T> {
    private static final String TAG = "ResponseSubscriber";

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
    }

    @Override
    public void onNext(T t) {
    }
}
