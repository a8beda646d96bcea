/*
 * Routes every Rx callback (value, completion or error) to the single onResult hook, which does
 * nothing unless a subclass overrides it.
 */
package com.nd.android.im.remind.sdk.basicService;

import rx.Subscriber;

public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        onResult();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onResult();
    }

    @Override
    public void onNext(T model) {
        onResult();
    }

    public void onResult() {

    }
}
