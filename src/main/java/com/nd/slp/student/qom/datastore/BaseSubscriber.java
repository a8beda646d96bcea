package com.nd.slp.student.qom.datastore;

import android.content.Context;
import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber whose callbacks do nothing but log a failure; callers override what they need.
 */
public class BaseSubscriber<T> extends Subscriber<T> {
    private static final String TAG = "BaseSubscriber";

    public BaseSubscriber() {
    }

    /** The screen that asks; its own callbacks tell the user of the result. */
    public BaseSubscriber(Context context) {
    }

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
