/*
 * Small Rx 1 helpers for releasing subscriptions and moving work off the main thread.
 */
package com.nd.module_cloudalbum.ui.util;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Rx 常用操作
 */
public final class RxUtil {

    private RxUtil() {
    }

    /**
     * Accepts null, so callers can release a subscription that was never created.
     */
    public static void unsubscribeIfNotNull(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * An unsubscribed CompositeSubscription immediately unsubscribes anything added later, so a
     * fresh one is returned. Callers must store the returned instance.
     */
    public static CompositeSubscription getNewCompositeSubIfUnsubscribed(CompositeSubscription subscription) {
        if (subscription == null || subscription.isUnsubscribed()) {
            return new CompositeSubscription();
        }
        return subscription;
    }

    /** io 线程执行，主线程回调 */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // subscribeOn decides where the source runs and observeOn decides where results are
        // delivered. Applied through compose, it moves both for the whole chain.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
