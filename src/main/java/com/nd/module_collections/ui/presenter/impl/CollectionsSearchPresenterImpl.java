/*
 * Fetches the user's tag list and pages of favorites filtered by keyword, types and tags for the
 * search screen. Both requests run through RxUtil.applySchedulers and report to the View on the
 * main thread. Their subscriptions share one CompositeSubscription that onDestroy cancels. A
 * failed tag fetch only shows an error toast. A failed search also ends loading and calls
 * getFavoriteListError.
 */
package com.nd.module_collections.ui.presenter.impl;

import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.http.CollectionsHttpCom;
import com.nd.module_collections.sdk.operator.FavoriteOperator;
import com.nd.module_collections.ui.presenter.CollectionsSearchPresenter;
import com.nd.module_collections.ui.utils.RxUtil;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the search page: the user's tags for the filter mask, and the favorites that match a
 * keyword, types and tags, one page at a time.
 */
public class CollectionsSearchPresenterImpl implements CollectionsSearchPresenter {

    private final CollectionsSearchPresenter.View mView;
    private CompositeSubscription mCompositeSubscription;

    public CollectionsSearchPresenterImpl(CollectionsSearchPresenter.View view) {
        mView = view;
        // The field is null at this point, so a new container is always created.
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    @Override
    public void getFavoriteAllTag() {
        mCompositeSubscription.add(Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                return FavoriteOperator.getFavoriteTag("");
            }
        }).compose(RxUtil.<List<String>>applySchedulers()).subscribe(new Subscriber<List<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.errorToast(e);
            }

            @Override
            public void onNext(List<String> tags) {
                // The tags arrive as one list in a single onNext call.
                mView.addFavoriteAllTag(tags);
            }
        }));
    }

    /** types and tags filter the search; offset is the number of results already shown. */
    @Override
    public void getFavoriteList(final String keyWord, final List<String> types, final List<String> tags, final int offset, final int size) {
        // Loading is switched off in onCompleted or in onError.
        mView.loading(true);
        mCompositeSubscription.add(Observable.fromCallable(new Callable<List<Favorite>>() {
            @Override
            public List<Favorite> call() throws Exception {
                // The offset and size pass straight to the request. The View owns the paging, for
                // example offset 20 with size 20 for the second page.
                return CollectionsHttpCom.getFavoriteList(keyWord, types, tags, offset, size).getList();
            }
        }).compose(RxUtil.<List<Favorite>>applySchedulers()).subscribe(new Subscriber<List<Favorite>>() {
            @Override
            public void onCompleted() {
                mView.loading(false);
            }

            @Override
            public void onError(Throwable e) {
                mView.loading(false);
                mView.getFavoriteListError();
                mView.errorToast(e);
            }

            @Override
            public void onNext(List<Favorite> favorites) {
                mView.addFavoriteList(favorites);
            }
        }));
    }

    @Override
    public void onDestroy() {
        // After this call, later requests are cancelled as soon as they are added, because nothing
        // creates a new container.
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }
}
