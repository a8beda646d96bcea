/*
 * Each method wraps the action in a Completable and subscribes at once on the chosen scheduler, so
 * the call returns without waiting. Completion and errors both go to empty handlers, so the caller
 * is never told whether the action ran or threw.
 */
package com.nd.sdp.android.ndvote.util;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs an action on the IO pool or on the main thread.
 */
public final class RxUtils {
    private RxUtils() {
    }

    public static void startActionOnIoPool(Action action) {
        Completable.fromAction(action).subscribeOn(Schedulers.io()).subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static void startActionOnMainThread(Action action) {
        Completable.fromAction(action).subscribeOn(AndroidSchedulers.mainThread()).subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
