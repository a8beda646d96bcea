// Stand-in for the maker's IM common library: RxJava 1 helpers.
package com.nd.sdp.im.common.utils.rx;

import java.util.concurrent.ExecutorService;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public final class RxJavaUtils {
    private RxJavaUtils() {
    }

    /** Work on the IO scheduler, results on the main thread. */
    public static <T> Observable.Transformer<T, T> applyDefaultSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static boolean isSubscribed(Subscription subscription) {
        return subscription != null && !subscription.isUnsubscribed();
    }

    public static void doUnsubscribe(Subscription subscription) {
        if (isSubscribed(subscription)) {
            subscription.unsubscribe();
        }
    }

    /** Subscribes with no handlers; an error is dropped. */
    public static <T> Subscription safeSubscribe(Observable<T> observable) {
        return observable.subscribe(Actions.empty(), Throwable::printStackTrace);
    }

    public static void startActionWithExcutor(Action0 action, ExecutorService executor) {
        executor.execute(action::call);
    }
}
