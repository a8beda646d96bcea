/*
 * Helpers for RxJava 1 subscriptions. Two of them cancel or renew a CompositeSubscription. The
 * third moves work to the io scheduler and sends results back on the Android main thread. The
 * presenters combine all three: they renew in the constructor, compose each request and cancel in
 * onDestroy.
 */
package com.nd.module_collections.ui.utils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Rx 订阅的常用操作
 */
public final class RxUtil {

    private RxUtil() {
    }

    /** 取消订阅（为 null 时不做任何事） */
    public static void unsubscribeIfNotNull(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /** 订阅容器为 null 或已取消时返回一个新的容器，否则返回原容器 */
    public static CompositeSubscription getNewCompositeSubIfUnsubscribed(CompositeSubscription subscription) {
        // An unsubscribed CompositeSubscription cancels anything added to it at once, so it is
        // replaced rather than reused.
        if (subscription == null || subscription.isUnsubscribed()) {
            return new CompositeSubscription();
        }
        return subscription;
    }

    /** 在 io 线程执行，在主线程回调 */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn sets where the source runs, such as a fromCallable body. observeOn
                // moves every callback to the main thread.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
