/*
 * Loads the users who praised a discussion, either all at once or one page at a time, and hands
 * each result to the view. Each request builds an Observable that calls PraiseOperator with the
 * view's album owner and the stored business context id. It runs on the schedulers RxUtil supplies
 * and reports failures as a toast. Every subscription is kept in one CompositeSubscription so
 * onDestroy can cancel any request still in flight.
 */
package com.nd.module_cloudalbum.ui.presenter.impl;

import android.util.Log;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.PraiseOperator;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPraise;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumAllAdmirersListPresenter;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CloudalbumAllAdmirersListPresenterImpl implements CloudalbumAllAdmirersListPresenter {
    private final View mView;
    private String mBizContextId = null;

    /**
     * Page size for refreshAdmirersData: each paged request asks for 20 praise entries.
     */
    public final static int MORE_ITEM_SHOW = 20;


    /**
     * Holds every request subscription; once onDestroy has unsubscribed it, any subscription added
     * later is unsubscribed at once.
     */
    private CompositeSubscription mCompositeSubscription;

    public CloudalbumAllAdmirersListPresenterImpl(View view, String bizContextId) {
        mView = view;
        mBizContextId = bizContextId;
        // The field is still null here, so the presenter starts with whatever composite RxUtil
        // returns for that case.
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    @Override
    public void getAllAdmirersData(final String discussId) {
        Subscription getAllAdmirersDataSubscription = Observable.create(new Observable.OnSubscribe<ResultGetPraise>() {
            @Override
            public void call(Subscriber<? super ResultGetPraise> subscriber) {
                try {
                    ResultGetPraise resultGetPraise = PraiseOperator.getPraiseResult(discussId, mView.getAlbumOwner(), mBizContextId);
                    subscriber.onNext(resultGetPraise);
                } catch (ResourceException e) {
                    Log.e("CloudalbumAllAdmirersL", "Exception: ", e);
                    subscriber.onError(e);
                }
            }

        }).compose(RxUtil.<ResultGetPraise>applySchedulers()).subscribe(new Subscriber<ResultGetPraise>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Uses the message ExceptionUtils extracts from the error, or the praise-failure
                // string resource when it finds none.
                String msg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_portrait_love_failed);
                mView.toast(msg);
            }

            @Override
            public void onNext(ResultGetPraise result) {
                mView.refreshMoreAdmirers(result);
            }
        });

        mCompositeSubscription.add(getAllAdmirersDataSubscription);
    }

    @Override
    public void onDestroy() {
        // clear unsubscribes and removes the pending requests; the final unsubscribe then marks
        // the composite itself as done.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.clear();
        }
        mCompositeSubscription.unsubscribe();
    }


    @Override
    public void refreshAdmirersData(final String discussId, final int currentPage) {
        Subscription refreshAdmirersSubscription = Observable.create(new Observable.OnSubscribe<ResultGetPraise>() {
            @Override
            public void call(Subscriber<? super ResultGetPraise> subscriber) {
                try {
                    // Same flow as getAllAdmirersData, but asks for page currentPage with
                    // MORE_ITEM_SHOW entries. The page number is passed through as given, and both
                    // paths end in refreshMoreAdmirers.
                    ResultGetPraise resultGetPraise = PraiseOperator.getPraiseResultPage(discussId, currentPage, MORE_ITEM_SHOW, mView.getAlbumOwner(), mBizContextId);
                    subscriber.onNext(resultGetPraise);
                } catch (ResourceException e) {
                    Log.e("CloudalbumAllAdmirersL", "Exception: ", e);
                    subscriber.onError(e);
                }
            }
        }).compose(RxUtil.<ResultGetPraise>applySchedulers()).subscribe(new Subscriber<ResultGetPraise>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                String msg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_portrait_love_failed);
                mView.toast(msg);
            }

            @Override
            public void onNext(ResultGetPraise result) {
                mView.refreshMoreAdmirers(result);
            }
        });

        mCompositeSubscription.add(refreshAdmirersSubscription);
    }
}
