/*
 * Asks the server for the ERP selfies task status and passes the result to the view; its one
 * subscription is kept so onDestroy can cancel it.
 */
package com.nd.module_cloudalbum.ui.presenter.impl;

import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpComRx;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumMainPresenter;
import com.nd.module_cloudalbum.ui.util.RxUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CloudalbumMainPresenterImpl implements CloudalbumMainPresenter {

    private final View mView;
    private String mBizContextId = null;
    private CompositeSubscription mCompositeSubscription;

    public CloudalbumMainPresenterImpl(View view, String bizContextId) {
        mView = view;
        mBizContextId = bizContextId;
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    @Override
    public void getErpSelfiesStatus() {

        // The Observable from CloudalbumHttpComRx is subscribed as returned, with no schedulers
        // composed here, so its threading is whatever that call sets up.
        Subscription getErpSelfiesStatusSubscription = CloudalbumHttpComRx.getErpSelfiesStatus(mBizContextId).subscribe(new Subscriber<ResultGetTaskStatus>() {
            @Override
            public void onCompleted() {

            }

            // Failures are ignored: the view gets no callback and no message when the status
            // request fails.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultGetTaskStatus result) {
                mView.getErpSelfiesSuccess(result);
            }
        });

        mCompositeSubscription.add(getErpSelfiesStatusSubscription);
    }

    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }
}
