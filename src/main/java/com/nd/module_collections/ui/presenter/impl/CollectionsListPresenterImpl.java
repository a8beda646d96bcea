/*
 * Loads favorites for catalogs and tags, deletes one or many, checks whether an item is still a
 * favorite, and passes on downloads and forwarding. Each network call runs through
 * RxUtil.applySchedulers. Its subscription is added to one CompositeSubscription made in the
 * constructor, and onDestroy cancels that subscription. Results and errors go back through the
 * View. Only getFavoriteStatus uses the optional refresh listener.
 */
package com.nd.module_collections.ui.presenter.impl;

import android.content.Context;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.bean.FavoriteStatus;
import com.nd.module_collections.sdk.http.CollectionsHttpCom;
import com.nd.module_collections.sdk.http.CollectionsRequestConst;
import com.nd.module_collections.sdk.model.result.ResultPostSources;
import com.nd.module_collections.sdk.operator.FavoriteForwardOperator;
import com.nd.module_collections.sdk.operator.FavoriteOperator;
import com.nd.module_collections.sdk.transmitters.TransmitDaoManager;
import com.nd.module_collections.ui.presenter.CollectionsListPresenter;
import com.nd.module_collections.ui.utils.RxUtil;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the favorites lists (list, search, select pages). Requests run on the io scheduler,
 * results reach the View on the main thread, and onDestroy cancels what is still running.
 */
public class CollectionsListPresenterImpl implements CollectionsListPresenter {

    private final CollectionsListPresenter.View mView;
    /**
     * This is null when the one-argument constructor is used, and getFavoriteStatus checks for
     * that before calling it.
     */
    private final CollectionsListPresenter.OnRefreshListListener mListener;
    private CompositeSubscription mCompositeSubscription;

    public CollectionsListPresenterImpl(CollectionsListPresenter.View view) {
        this(view, null);
    }

    public CollectionsListPresenterImpl(CollectionsListPresenter.View view, CollectionsListPresenter.OnRefreshListListener listener) {
        mView = view;
        mListener = listener;
        // The field is still null here, so this always creates a fresh container.
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    /**
     * 获取收藏夹（或某个收藏夹目录）下的全部收藏，按页拉取直到不满一页
     */
    @Override
    public void getFavoriteList(final String catalogId) {
        loadList(new Callable<List<Favorite>>() {
            @Override
            public List<Favorite> call() throws Exception {
                List<Favorite> all = new ArrayList<>();
                List<Favorite> page;
                // Each request uses the count gathered so far as its offset. If the limit were 20
                // and the pages held 20, 20 and 7 items, the offsets would be 0, 20 and 40, for 47
                // items in total. When the last page is exactly full, one more request returns an
                // empty page and ends the loop.
                do {
                    page = CollectionsHttpCom.getFavoriteList(null, catalogId, (List<String>) null, null,
                            all.size(), CollectionsRequestConst.PAGE_LIMIT).getList();
                    all.addAll(page);
                } while (page.size() >= CollectionsRequestConst.PAGE_LIMIT);
                return all;
            }
        });
    }

    @Override
    public void getFavoriteListByTag(String tag) {
        // A single tag is fetched as the first page only, starting at offset 0.
        getFavoriteListByTag(Collections.singletonList(tag), 0, CollectionsRequestConst.PAGE_LIMIT);
    }

    @Override
    public void getFavoriteList(final String catalogId, final int offset, final int pageSize) {
        loadList(new Callable<List<Favorite>>() {
            @Override
            public List<Favorite> call() throws Exception {
                return CollectionsHttpCom.getFavoriteList(null, catalogId, (List<String>) null, null, offset, pageSize).getList();
            }
        });
    }

    @Override
    public void getFavoriteListByTag(final List<String> tagList, final int offset, final int pageSize) {
        loadList(new Callable<List<Favorite>>() {
            @Override
            public List<Favorite> call() throws Exception {
                return CollectionsHttpCom.getFavoriteList(null, tagList, null, offset, pageSize).getList();
            }
        });
    }

    /** A request's ResourceException reaches the View as getFavoriteListError and an error toast. */
    private void loadList(Callable<List<Favorite>> request) {
        // Loading is switched off again in onCompleted or onError, whichever ends the stream.
        mView.loading(true);
        Subscription subscription = Observable.fromCallable(request).compose(RxUtil.<List<Favorite>>applySchedulers()).subscribe(new Subscriber<List<Favorite>>() {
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
                // fromCallable emits the whole list once, so the View receives the complete result
                // in one call.
                mView.addFavoriteList(favorites);
            }
        });
        // Adding the subscription here is what lets onDestroy cancel a request that is still
        // running.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void delete(final Favorite favorite) {
        // A single favorite is wrapped under key 0 so it can share the batch path. The false flag
        // makes removeFromView report it through deleteFavorite.
        HashMap<Integer, Favorite> one = new HashMap<>();
        one.put(0, favorite);
        deleteAll(one, false);
    }

    @Override
    public void batchDelete(HashMap<Integer, Favorite> deleteFavorites) {
        deleteAll(deleteFavorites, true);
    }

    /** Deletes one favorite after another; the View drops those deleted, even when a later one fails. */
    private void deleteAll(final HashMap<Integer, Favorite> favorites, final boolean batch) {
        mView.pending(R.string.collections_delete);
        // This map sits outside the Observable so onError can still read the entries deleted
        // before the failure. Deletion order follows HashMap iteration, not key order.
        final HashMap<Integer, Favorite> deleted = new HashMap<>();
        Subscription subscription = Observable.create(new Observable.OnSubscribe<HashMap<Integer, Favorite>>() {
            @Override
            public void call(Subscriber<? super HashMap<Integer, Favorite>> subscriber) {
                try {
                    for (Map.Entry<Integer, Favorite> entry : favorites.entrySet()) {
                        FavoriteOperator.deleteFavorite(entry.getValue().getFavId());
                        deleted.put(entry.getKey(), entry.getValue());
                    }
                    // onNext receives the same map that onError would have used. An empty input
                    // map still shows the success toast.
                    subscriber.onNext(deleted);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).compose(RxUtil.<HashMap<Integer, Favorite>>applySchedulers()).subscribe(new Subscriber<HashMap<Integer, Favorite>>() {
            @Override
            public void onCompleted() {
                mView.cleanPending();
            }

            @Override
            public void onError(Throwable e) {
                mView.cleanPending();
                removeFromView(deleted, batch);
                mView.errorToast(e);
            }

            @Override
            public void onNext(HashMap<Integer, Favorite> result) {
                mView.toast(R.string.collections_deleted_success);
                removeFromView(result, batch);
            }
        });
        mCompositeSubscription.add(subscription);
    }

    private void removeFromView(HashMap<Integer, Favorite> deleted, boolean batch) {
        // Nothing is deleted when the very first request fails or the input is empty, so the View
        // is left untouched.
        if (deleted.isEmpty()) {
            return;
        }
        if (batch) {
            mView.batchDeleteFavorite(deleted);
        } else {
            // The single-delete path puts only one entry in the map, so its first value is that
            // favorite.
            mView.deleteFavorite(deleted.values().iterator().next());
        }
    }

    @Override
    public void download(String url, UUID uuid, String filePathWithName, IDataProcessListener httpDownloadListener) {
        TransmitDaoManager.doDownload(filePathWithName, uuid, url, httpDownloadListener);
    }

    /**
     * 查询某条收藏是否仍被收藏（例如在打开的页面里被取消了收藏），不再收藏时通知列表移除它
     */
    @Override
    public void getFavoriteStatus(final Favorite favorite) {
        Subscription subscription = Observable.fromCallable(new Callable<ResultPostSources>() {
            @Override
            public ResultPostSources call() throws Exception {
                // The query sends only this favorite's source id.
                return FavoriteOperator.getFavoriteStatus(Collections.singletonList(favorite.getSourceId()));
            }
        }).compose(RxUtil.<ResultPostSources>applySchedulers()).subscribe(new Subscriber<ResultPostSources>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.errorToast(e);
            }

            @Override
            public void onNext(ResultPostSources result) {
                // The item counts as still a favorite only if a returned status has a fav_id equal
                // to its favId. A null result or a null favId leaves this false, so the listener
                // is told to remove the item.
                boolean stillFavorite = false;
                if (result != null) {
                    for (FavoriteStatus status : result.getList()) {
                        if (favorite.getFavId() != null && favorite.getFavId().equals(status.getFav_id())) {
                            stillFavorite = true;
                        }
                    }
                }
                if (!stillFavorite && mListener != null) {
                    mListener.onRefreshList(favorite);
                }
            }
        });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void forward(Context context, Favorite favorite) {
        FavoriteForwardOperator.forward(context, favorite);
    }

    @Override
    public void onDestroy() {
        // After this call the container is unsubscribed, and only the constructor creates a new
        // one. Any request started later is therefore cancelled as soon as it is added.
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }
}
