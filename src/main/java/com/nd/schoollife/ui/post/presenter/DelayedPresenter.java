/*
 * Calls the attached view's refresh on the Android main thread about 300 ms after
 * startDelayedLoad. The timer runs on a new thread, and the subscription is kept in the inherited
 * subscriptions collection.
 */
package com.nd.schoollife.ui.post.presenter;

import com.nd.schoollife.ui.common.base.BasePresenter2;
import com.nd.schoollife.ui.post.callback.RefreshCallback;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>
 * Title: 延时加载Presenter
 * </p>
 * 
 */
public class DelayedPresenter extends BasePresenter2<RefreshCallback> {

    /**
     * 延迟加载
     */
    public void startDelayedLoad() {
        Subscription subscription = Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {
                // The view may have been detached during the delay, so refresh runs only when one
                // is still attached.
                if (getView() != null) {
                    getView().refresh();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            // The timer emits a single value that carries no data, so the refresh is done in
            // onCompleted instead.
            @Override
            public void onNext(Long aLong) {

            }
        });

        subscriptions.add(subscription);

    }


}
