/*
 * Shows a user's favorites in two modes: a full list fetched in pages of 200, and a keyword search
 * over link favorites fetched in pages of 20. Each mode keeps its own accumulated list, offset,
 * has-more flag and busy flag. A shared search-mode flag decides which mode's results reach the
 * view and which mode loadMoreFavoriteList pages. Requests run on the io scheduler and apply their
 * results on the main thread; their subscriptions sit in two composite groups that onDestroy
 * unsubscribes. Deleting removes items from the full list and disables the toolbar once that list
 * is empty.
 */
package com.nd.module_collections.ui.presenter.dict;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.ContentType;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.http.CollectionsHttpCom;
import com.nd.module_collections.sdk.model.request.GetFavoritesOrder;
import com.nd.module_collections.sdk.model.result.ResultGetFavoriteList;
import com.nd.module_collections.sdk.operator.FavoriteOperator;
import com.nd.module_collections.ui.utils.RxUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 解决问题:
 * <p/>
 * 1. 获取收藏夹中的列表,分页获取;
 * 2. 进入快速滚动字母列表;
 * 3. 根据Key排序;
 * 4. 加载更多功能;
 * 5. 搜索;
 */
public class CollectionsDictPresenterImp implements CollectionsDictPresenter {
    /**
     * Page size for search requests; a search page shorter than this ends search paging.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Page size for full-list requests; a page shorter than this sets mHasMore to false.
     */
    private static final int NORMAL_PAGE_SIZE = 200;

    private CollectionsDictPresenter.View mView;
    private String mSourceId;
    private String mCatalogId;

    private GetFavoritesOrder mOrder;

    /**
     * Full list accumulated across pages; its size is the offset of the next page, and it is what
     * the view gets back when search mode ends.
     */
    private List<Favorite> mFavorites = new ArrayList<>();
    /**
     * Holds the page returned by the latest full-list request; it is written and emitted on the io
     * thread.
     */
    private List<Favorite> favorites = new ArrayList<>();
    
    /**
     * Groups full-list and delete subscriptions and is replaced on each getFavoriteList. Because
     * delete adds to it, getFavoriteList must have run before any delete.
     */
    private CompositeSubscription mSubscription;

    /**
     * Is 1 while a full-list request is in flight and 0 otherwise; loadMoreFavoriteList only
     * starts a page when it is 0.
     */
    private final AtomicInteger mState = new AtomicInteger(0);

    /*当前网络请求offset*/
    private final AtomicInteger mRequestOffset = new AtomicInteger(0);

    /*是否有下一页从网络获取数据*/
    private final AtomicBoolean mHasMore = new AtomicBoolean(true);

    /**
     * Becomes true on the first text change after bindSearch and false in
     * disableSearchModeRestoreData. While true, full-list results update state but are not pushed
     * to the view, and load-more pages the search instead.
     */
    private final AtomicBoolean mSearchMode = new AtomicBoolean(false);

    /**
     * Search counterpart of mState: set to 1 when a search observable is built and back to 0 by
     * the search subscriber.
     */
    private final AtomicInteger mSearchState = new AtomicInteger(0);
    private final AtomicInteger mSearchRequestOffset = new AtomicInteger(0);
    private final AtomicBoolean mSearchHasMore = new AtomicBoolean(true);

    private CompositeSubscription mSearchSubscription;

    /**
     * Latest load-more search, kept so that a new keyword can drop it before the offsets are
     * reset.
     */
    private Subscription mSearchLoadMoreSubscription;

    /**
     * Search results accumulated for mKeyword; its size is the next search offset.
     */
    private List<Favorite> mSearchFavorites = new ArrayList<>();
    private String mKeyword;

    /**
     * Sent only with the general favorites request, used when there is no catalog id; searches
     * pass null instead.
     */
    private List<String> mTags;

    /**
     * @param view       View
     * @param sourceId   资源源;
     * @param catalogId  收藏夹Id
     * @param defaultTag 预设tag，仅作查询条件
     */
    public CollectionsDictPresenterImp(CollectionsDictPresenter.View view, String sourceId, String catalogId,
                                       List<String> defaultTag) {
        mView = view;
        mSourceId = sourceId;
        mCatalogId = catalogId;
        mTags = defaultTag;
    }

    /**
     * 请求时初始化掉变量
     */
    private void requestReset() {
        // Runs only from getFavoriteList, so a new order restarts at offset 0 with an empty list
        // while load-more keeps both.
        mFavorites.clear();
        mRequestOffset.set(0);
        mHasMore.set(true);
    }

    @Override
    public void getFavoriteList(GetFavoritesOrder order) {
        // Kept for later pages and for searches, which send the same order.
        mOrder = order;
        // Outstanding requests are unsubscribed first so that an older page cannot append to the
        // list about to be cleared.
        freeSubscriber();

        mSubscription = new CompositeSubscription();

        requestReset();

        requestFavorites(false);
    }

    @Override
    public void loadMoreFavoriteList() {
        if (mSearchMode.get()) {
            if (!mSearchHasMore.get()) {
                return;
            }

            // Skips while a search page is in flight, so fast scrolling cannot request the same
            // offset twice.
            if (mSearchState.get() == 0) {
                mView.loadMore(true);
                searchLoadmore();
            }
        } else {
            if (!mHasMore.get()) {
                return;
            }

            if (mState.get() == 0) {
                mView.loadMore(true);
                requestFavorites(true);
            }
        }
    }

    private void requestFavorites(final boolean loadMore) {
        // Marked busy before subscribing; onCompleted or onError sets it back to 0.
        mState.set(1);

        // Only the first page shows the full loading indicator; later pages rely on the load-more
        // footer the caller turns on.
        if (!loadMore) {
            mView.loading(true);
        }

        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<Favorite>>() {
            @Override
            public void call(Subscriber<? super List<Favorite>> subscriber) {

                try {
                    ResultGetFavoriteList resultGetFavoriteList;
                    // Read on the io thread when the request runs; after one full page it is 200,
                    // the size of mFavorites.
                    int offset = mRequestOffset.get();
                    // A non-empty catalog id uses the catalog endpoint. Otherwise the general list
                    // is filtered by source id and the default tags.
                    if (!TextUtils.isEmpty(mCatalogId)) {
                        resultGetFavoriteList = CollectionsHttpCom.getCatalogFavorites(mCatalogId, mOrder, offset, NORMAL_PAGE_SIZE);
                    } else {
                        resultGetFavoriteList = CollectionsHttpCom.getFavoriteList(mSourceId, mCatalogId, mTags, mOrder, offset,
                                NORMAL_PAGE_SIZE);
                    }
                    // A null result becomes a null list, which onNext treats as an empty page.
                    favorites = resultGetFavoriteList != null ? resultGetFavoriteList.getList() : null;
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onNext(favorites);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Favorite>>() {
                    @Override
                    public void onCompleted() {
                        mView.loading(false);

                        mState.set(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loading(false);

                        mState.set(0);

                        // Full-list errors are not shown while searching.
                        if (mSearchMode.get()) {
                            return;
                        }

                        if (loadMore) {
                            mView.loadMore(false);
                            mView.showErrorToast(e);
                        } else {
                            mView.errorToast(e);
                            mView.handleToolbarState(false);
                        }
                    }

                    @Override
                    public void onNext(List<Favorite> favoriteList) {
                        // Read once so every view update in this callback agrees, even if the flag
                        // changes meanwhile.
                        boolean wasInSearchMode = mSearchMode.get();

                        boolean empty = favoriteList == null || favoriteList.isEmpty();
                        // Only a first page outside search decides the toolbar: an empty first
                        // page disables it.
                        if (!loadMore && !wasInSearchMode) {
                            mView.handleToolbarState(!empty);
                        }
                        if (empty) {
                            if (!wasInSearchMode) {
                                mView.loadMore(false);
                            }
                            mHasMore.set(false);
                        } else {
                            // A short page is the last: 150 items against 200 stops paging, while
                            // exactly 200 leaves mHasMore true.
                            if (favoriteList.size() < NORMAL_PAGE_SIZE) {
                                mHasMore.set(false);

                                if (!wasInSearchMode) {
                                    mView.loadMore(false);
                                }
                            }

                            mFavorites.addAll(favoriteList);
                            // Gives every item, earlier pages included, a non-empty score of "#"
                            // when it has none, so each item carries a key for getIndexPosition.
                            for (Favorite fav : mFavorites) {
                                if (TextUtils.isEmpty(fav.getScore())) {
                                    fav.setScore("#");
                                }
                            }
                            // The next offset equals the number of items accumulated so far.
                            mRequestOffset.set(mFavorites.size());
                        }

                        // During search the list grows silently; it is shown when
                        // disableSearchModeRestoreData runs.
                        if (!wasInSearchMode) {
                            mView.setFavorites(mFavorites);
                        }
                    }
                });

        mSubscription.add(subscription);
    }

    @Override
    public void delete(final Favorite favorite) {
        mView.pending(R.string.collections_delete_loading);

        Subscription subscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    FavoriteOperator.deleteFavorite(favorite.getFavId());
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        mView.cleanPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();
                        mView.toast(R.string.collections_deleted_fail);
                    }

                    @Override
                    public void onNext(Object o) {
                        mView.toast(R.string.collections_deleted_success);
                        // Only the full list is updated; search results keep the deleted item
                        // until the next search.
                        mFavorites.remove(favorite);
                        mView.deleteFavorite(mFavorites);

                        handleToolbarStateOnDeleteSuccess();
                    }
                });

        mSubscription.add(subscription);
    }

    @Override
    public void goPage(Context context, Favorite fav) {
        // Does nothing when the favorite or its content is null.
        if (fav != null && fav.content != null) {
            AppFactory.instance().goPage(context, fav.content.link);
        }
    }

    @Override
    public int getIndexPosition(String keyword) {
        // Returns the position of the first favorite whose score equals the keyword ignoring case,
        // or -1 when none does; for example, keyword "b" matches score "B". The keyword must not
        // be null.
        int index = -1;

        for (Favorite fav : mFavorites) {
            if (fav.score != null && !fav.score.isEmpty() && TextUtils.equals(fav.score.toUpperCase(), keyword.toUpperCase())) {
                index = mFavorites.indexOf(fav);

                break;
            }
        }

        return index;
    }

    /**
     * An unsubscribed CompositeSubscription unsubscribes anything added to it later, which is why
     * getFavoriteList builds a new one after this.
     */
    private void freeSubscriber() {
        RxUtil.unsubscribeIfNotNull(mSubscription);
    }

    @Override
    public void onDestroy() {
        freeSubscriber();

        freeSearchSubscriber();
    }

    /**
     * Called for each new keyword, so results from different keywords never mix.
     */
    private void searchRequestReset() {
        mSearchFavorites.clear();
        mSearchRequestOffset.set(0);
        mSearchHasMore.set(true);
    }

    @Override
    public void disableSearchModeRestoreData() {
        // Leaving search shows the accumulated full list, including pages that arrived during the
        // search.
        mSearchMode.set(false);

        mView.loadMore(false);
        mView.setFavorites(mFavorites);
    }

    @Override
    public void freeSearchSubscriber() {
        RxUtil.unsubscribeIfNotNull(mSearchSubscription);
    }

    @Override
    public void bindSearch(EditText editText) {
        // Rebinding drops the previous text watcher and any search in flight.
        freeSearchSubscriber();

        mSearchSubscription = new CompositeSubscription();
        // skip(1) ignores the current text that textChanges emits on subscribe, so binding alone
        // does not enter search mode.
        Subscription subscription = RxTextView.textChanges(editText)
                                              .skip(1)
                                              .subscribeOn(AndroidSchedulers.mainThread())
                                              .doOnNext(new Action1<CharSequence>() {
                                                  @Override
                                                  public void call(CharSequence charSequence) {
                                                      // Set on every keystroke before the debounce, so
                                                      // full-list callbacks stop updating the view at
                                                      // once.
                                                      mSearchMode.set(true);
                                                  }
                                              })
                                              .debounce(500, TimeUnit.MILLISECONDS)
                                              .observeOn(AndroidSchedulers.mainThread())
                                              .switchMap(new Func1<CharSequence, Observable<List<Favorite>>>() {
                                                  // Runs after 500 ms without typing; switchMap
                                                  // unsubscribes the previous keyword's search, so
                                                  // only the latest keyword's results arrive.
                                                  @Override
                                                  public Observable<List<Favorite>> call(CharSequence charSequence) {
                                                      // Removing it from the composite unsubscribes it, so
                                                      // a page for the old keyword cannot append to the
                                                      // reset list.
                                                      if (mSearchLoadMoreSubscription != null) {
                                                          mSearchSubscription.remove(mSearchLoadMoreSubscription);
                                                          mSearchLoadMoreSubscription = null;
                                                      }
                                                      searchRequestReset();

                                                      String keyword = charSequence.toString();
                                                      mKeyword = keyword;
                                                      // onErrorReturn turns a failed search into null,
                                                      // which onNext treats as an empty result; an error
                                                      // would otherwise end the whole text-change stream.
                                                      return search(keyword)
                                                              .subscribeOn(Schedulers.io())
                                                              .onErrorReturn(new Func1<Throwable, List<Favorite>>() {
                                                                  @Override
                                                                  public List<Favorite> call(Throwable throwable) {
                                                                      return null;
                                                                  }
                                                              });
                                                  }
                                              })
                                              .observeOn(AndroidSchedulers.mainThread())
                                              .subscribe(createSearchSubscriber());

        mSearchSubscription.add(subscription);
    }

    private Observable<List<Favorite>> search(final String keyword) {
        // The busy flag is set when the observable is built, not when it runs on the io thread.
        mSearchState.set(1);

        return Observable.create(new Observable.OnSubscribe<List<Favorite>>() {
            @Override
            public void call(Subscriber<? super List<Favorite>> subscriber) {
                List<Favorite> list = null;
                try {
                    // Search is limited to the LINK content type and sends null in place of tags;
                    // the offset is read when the request runs.
                    ResultGetFavoriteList result = CollectionsHttpCom.getFavoriteList(mSourceId,
                            mCatalogId,
                            ContentType.LINK.toString(),
                            null,
                            keyword,
                            mOrder,
                            mSearchRequestOffset.get(),
                            PAGE_SIZE);

                    if (result != null) {
                        list = result.getList();
                    }
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Needs bindSearch to have run, since it reuses mKeyword and adds to mSearchSubscription.
     */
    private void searchLoadmore() {
        mSearchLoadMoreSubscription = search(mKeyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSearchSubscriber());
        mSearchSubscription.add(mSearchLoadMoreSubscription);
    }

    /**
     * Keyword searches and load-more pages share this subscriber; both append to mSearchFavorites,
     * which only a new keyword resets.
     */
    private Subscriber<List<Favorite>> createSearchSubscriber() {
        return new Subscriber<List<Favorite>>() {
            @Override
            public void onCompleted() {
                mSearchState.set(0);
            }

            @Override
            public void onError(Throwable e) {
                mSearchState.set(0);

                // Errors are not shown once search mode has ended.
                if (mSearchMode.get()) {
                    mView.setSearchFavorites(null);
                    mView.loadMore(false);
                }
            }

            @Override
            public void onNext(List<Favorite> favoriteList) {
                boolean wasInSearchMode = mSearchMode.get();

                mSearchState.set(0);
                if (favoriteList == null || favoriteList.isEmpty()) {
                    mSearchHasMore.set(false);

                    if (wasInSearchMode) {
                        mView.loadMore(false);
                    }
                } else {
                    // A short page ends search paging: 7 results against a page size of 20 sets
                    // mSearchHasMore to false.
                    if (favoriteList.size() < PAGE_SIZE) {
                        mSearchHasMore.set(false);

                        if (wasInSearchMode) {
                            mView.loadMore(false);
                        }
                    }

                    mSearchFavorites.addAll(favoriteList);
                    mSearchRequestOffset.set(mSearchFavorites.size());
                }

                // Outside search mode the results are stored but not shown.
                if (wasInSearchMode) {
                    mView.setSearchFavorites(mSearchFavorites);
                }
            }
        };
    }

    @Override
    public void delete(final String catalogId, final List<Favorite> selectedFavorites) {

        mView.pending(R.string.collections_delete_loading);

        Subscription subscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    List<Long> ids = new ArrayList<Long>(selectedFavorites.size());
                    for (Favorite favorite : selectedFavorites) {
                        ids.add(Long.parseLong(favorite.getFavId()));
                    }
                    CollectionsHttpCom.patchCatalogTruncate(catalogId, ids);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        mView.cleanPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();
                        mView.toast(R.string.collections_dict_deleted_fail);
                    }

                    @Override
                    public void onNext(Object o) {
                        mView.toast(R.string.collections_dict_deleted_success);
                        // Removes the deleted items from the full list by equality, then passes
                        // the remaining list to the view.
                        mFavorites.removeAll(selectedFavorites);
                        mView.onDeleteSuccess(mFavorites);

                        handleToolbarStateOnDeleteSuccess();
                    }
                });

        mSubscription.add(subscription);

    }

    /**
     * Disables the toolbar once no favorites remain; a non-empty list leaves the toolbar
     * unchanged.
     */
    private void handleToolbarStateOnDeleteSuccess() {
        if (mFavorites == null || mFavorites.isEmpty()) {
            mView.handleToolbarState(false);
        }
    }
}
