// Stand-in for the maker's photo picker: a view's taps as an observable, a second tap within half a second dropped.
package com.nd.android.sdp.common.photopicker.utils;

import android.view.View;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class RxUtils {
    private RxUtils() {
    }

    public static Observable<View> getClickObservable(final View view) {
        return Observable.<View>create(subscriber -> view.setOnClickListener(v -> {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(v);
            }
        })).throttleFirst(500, TimeUnit.MILLISECONDS);
    }
}
