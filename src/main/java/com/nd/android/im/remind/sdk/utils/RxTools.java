package com.nd.android.im.remind.sdk.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Runs an action on the Android main thread by emitting a single null item observed there; the
 * action receives null, and any error is printed.
 */
public class RxTools {

    public static void runOnUiThread(final Action1<Object> onNext)
    {
        Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable    .printStackTrace();
            }
        });
    }
}
