/*
 * Backs the tag editing screen: it loads the full tag list and adds or edits tags for one favorite
 * or for a batch of favorites. Each operation wraps a blocking HTTP or operator call in an
 * Observable, runs it on an io thread and delivers the result on the main thread. Operations that
 * change tags first show a pending state. On success they post an action_refresh_collect_list
 * event, built by getChangeTagData from the labels the view currently holds, then clear pending
 * and close the view; on failure they show a message and clear pending. All subscriptions share
 * one CompositeSubscription that onDestroy unsubscribes.
 */
package com.nd.module_collections.ui.presenter.impl;

import com.nd.android.commons.bus.EventBus;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.http.CollectionsHttpCom;
import com.nd.module_collections.sdk.operator.FavoriteOperator;
import com.nd.module_collections.ui.presenter.CollectionsListPresenter;
import com.nd.module_collections.ui.presenter.CollectionsTagPresenter;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.ExceptionUtils;
import com.nd.module_collections.ui.utils.RxUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CollectionsTagPresenterImpl implements CollectionsTagPresenter {

    private final CollectionsTagPresenter.View mView;
    private CollectionsListPresenter.OnRefreshListListener mListener;
    /**
     * Holds every in-flight subscription so that onDestroy can cancel them all at once.
     */
    private CompositeSubscription mCompositeSubscription = null;

    public CollectionsTagPresenterImpl(CollectionsTagPresenter.View view) {
        this.mView = view;
        // 初始化订阅容器
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    @Override
    public void getFavoriteAllTag() {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                // Returns before any request if the subscriber has already been unsubscribed, for
                // example because onDestroy ran first.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                List<String> allTagId = new ArrayList<>();
                try {
                    allTagId = FavoriteOperator.getFavoriteTag("");
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onNext(allTagId);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes the unknown-error string resource to ExceptionUtils as the
                        // default message for this exception.
                        String errorMsg = ExceptionUtils.getExceptionMessage(e, R.string.collections_code_unknow_error);
                        mView.toast(errorMsg);
                        // Clears the pending state, although getFavoriteAllTag never sets one
                        // itself.
                        mView.cleanPending();
                    }

                    @Override
                    public void onNext(List<String> tags) {
                        // A null list is skipped; an empty list is still passed to the view.
                        if (tags != null) {
                            mView.addFavoriteAllTag(tags);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Does nothing, so the synchronized modifier has no practical effect.
     */
    @Override
    public synchronized void getFavoriteTag(String favId) {
    }

    @Override
    public void addFavoriteTag(final String favId, final List<String> tags) {
        // Shows the pending state before subscribing; both the success handler and the error
        // handler clear it.
        mView.pending(R.string.collections_tag_submit);
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Favorite>() {
            @Override
            public void call(Subscriber<? super Favorite> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                Favorite favoriteTag = null;
                try {
                    // A null or empty tag list sends no request. The call emits null and completes,
                    // so the waiting view is cleared and closed.
                    if (tags == null || tags.isEmpty()) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        return;
                    }
                    // A single favorite id goes straight to the HTTP call, together with the tag
                    // list as given.
                    favoriteTag = CollectionsHttpCom.addFavoriteTag(favId, tags);
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onNext(favoriteTag);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Favorite>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorMsg = ExceptionUtils.getExceptionMessage(e, R.string.collections_code_unknow_error);
                        mView.toast(errorMsg);
                        mView.cleanPending();
                    }

                    @Override
                    public void onNext(Favorite favoriteTag) {
                        // The payload holds the labels the view holds now, not the returned
                        // Favorite, so the event is posted even when the empty-tags path emitted
                        // null. Example: favId "a" with view labels [x, y] posts {favId: "a",
                        // ext_tag: [x, y]}.
                        EventBus.postEvent("action_refresh_collect_list", getChangeTagData(favId, mView.getLabelsData()));
                        // Clearing pending before close makes sure the waiting indicator does not
                        // outlive the screen.
                        mView.cleanPending();
                        mView.close();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Batch form of the add above: the flow is the same, but several favorites share one request.
     */
    @Override
    public void addFavoriteTag(final List<String> favIds, final List<String> tags) {
        mView.pending(R.string.collections_tag_submit);
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Favorite>() {
            @Override
            public void call(Subscriber<? super Favorite> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                Favorite favoriteTag = null;
                try {
                    if (tags == null || tags.isEmpty()) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        return;
                    }
                    // The id list is joined into one string by CommonUtils.listToString, so a
                    // single request covers the whole batch.
                    String favIdStr = CommonUtils.listToString(favIds);
                    favoriteTag = CollectionsHttpCom.addFavoriteTag(favIdStr, tags);
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onNext(favoriteTag);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Favorite>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorMsg = ExceptionUtils.getExceptionMessage(e, R.string.collections_code_unknow_error);
                        mView.toast(errorMsg);
                        mView.cleanPending();
                    }

                    @Override
                    public void onNext(Favorite favoriteTag) {
                        // favIds is put into the payload as the List itself, so listeners get a
                        // List under favId here, where the single-id path gives a String.
                        EventBus.postEvent("action_refresh_collect_list", getChangeTagData(favIds, mView.getLabelsData()));
                        mView.cleanPending();
                        mView.close();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Unlike addFavoriteTag, there is no empty shortcut here: a request is sent even when both
     * sets are empty.
     */
    @Override
    public void editFavoriteTag(final String favId, final HashSet<String> addTags, final HashSet<String> removeTags) {
        mView.pending(R.string.collections_tag_submit);
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Favorite>() {
            @Override
            public void call(Subscriber<? super Favorite> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                Favorite favoriteTag = null;
                try {
                    // Both sets must be non-null. An empty set becomes an empty list, and the list
                    // order follows HashSet iteration, not the order in which tags were chosen.
                    ArrayList<String> addTagList = addTags.isEmpty() ? new ArrayList<String>() : new ArrayList<>(addTags);
                    ArrayList<String> removeTagList = removeTags.isEmpty() ? new ArrayList<String>() : new ArrayList<>(removeTags);
                    favoriteTag = CollectionsHttpCom.editFavoriteTag(favId, addTagList, removeTagList);
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onNext(favoriteTag);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Favorite>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorMsg = ExceptionUtils.getExceptionMessage(e, R.string.collections_code_unknow_error);
                        mView.toast(errorMsg);
                        mView.cleanPending();
                    }

                    @Override
                    public void onNext(Favorite favorite) {
                        // As with adding, the event uses the view's current labels and not the
                        // returned Favorite.
                        EventBus.postEvent("action_refresh_collect_list", getChangeTagData(favId, mView.getLabelsData()));
                        mView.cleanPending();
                        mView.close();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Batch form of the edit above: the ids are joined into one string and the add and remove sets
     * are sent in one request.
     */
    @Override
    public void editFavoriteTag(final List<String> favIds, final HashSet<String> addTags, final HashSet<String> removeTags) {
        mView.pending(R.string.collections_tag_submit);
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Favorite>() {
            @Override
            public void call(Subscriber<? super Favorite> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                Favorite favoriteTag = null;
                try {
                    ArrayList<String> addTagList = addTags.isEmpty() ? new ArrayList<String>() : new ArrayList<>(addTags);
                    ArrayList<String> removeTagList = removeTags.isEmpty() ? new ArrayList<String>() : new ArrayList<>(removeTags);
                    // Joined the same way as in the batch add, so the server receives one id
                    // string for all favorites.
                    String favIdStr = CommonUtils.listToString(favIds);
                    favoriteTag = CollectionsHttpCom.editFavoriteTag(favIdStr, addTagList, removeTagList);
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onNext(favoriteTag);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Favorite>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorMsg = ExceptionUtils.getExceptionMessage(e, R.string.collections_code_unknow_error);
                        mView.toast(errorMsg);
                        mView.cleanPending();
                    }

                    @Override
                    public void onNext(Favorite favorite) {
                        // Posts the id list itself as favId, matching the batch add.
                        EventBus.postEvent("action_refresh_collect_list", getChangeTagData(favIds, mView.getLabelsData()));
                        mView.cleanPending();
                        mView.close();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Presenter回收
     */
    @Override
    public void onDestroy() {
        // Rx释放资源
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }


    /**
     * 添加标签功能发生变化后组建刷新数据体
     *
     * @param favId
     * @param tagSet
     * @return
     */
    public MapScriptable getChangeTagData(Object favId, Object tagSet) {
        // Builds the refresh payload under two keys, favId and ext_tag. Values are stored
        // unconverted, so favId may be a String or a List and tagSet is whatever getLabelsData
        // returns.
        MapScriptable data = new MapScriptable();
        data.put("favId", favId);
        data.put("ext_tag", tagSet);
        return data;
    }
}
