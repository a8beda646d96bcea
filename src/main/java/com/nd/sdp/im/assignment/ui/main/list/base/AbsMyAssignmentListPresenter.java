/*
 * Presenter for assignment lists that loads cached data, reloads the first page and pages further,
 * all through RxJava. Each request first reads the current sort type from the assignment system,
 * then flatMaps into a subclass-supplied observable, runs on the IO scheduler and reports on the
 * main thread to the view. reload and loadMore share mSubscription as a busy flag: while either is
 * running the other call is dropped, and both clear it on completion or error. The page result
 * decides whether the view shows or hides its load-more footer.
 */
package com.nd.sdp.im.assignment.ui.main.list.base;

import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.sdk.enumConst.SortType;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class AbsMyAssignmentListPresenter<T extends IAssignment, S extends IListPresenter.IView> extends AbsListPresenter<T, S> {

    public AbsMyAssignmentListPresenter(S view) {
        super(view);
    }

    @Override
    public void init() {

        Logger.e("assignment_dev", "init");

        initDataFromCache();
    }

    protected void initDataFromCache() {
        // This subscription is not stored in mSubscription, so it does not block reload or
        // loadMore; errors are only printed.
        getDataFromCacheObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<T>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<T> dataList) {
                        mView.onInitDataFromCacheFinish(dataList);
                    }
                });
    }

    @Override
    public void reload() {
        // A reload or load-more is still running; the call is ignored rather than queued.
        if (mSubscription != null) {
            return;
        }

        mView.showRefresh();
        // The sort type is read when the chain is subscribed, so each reload uses the setting
        // current at that moment.
        mSubscription = getSortTypeObservable()
                .flatMap(new Func1<SortType, Observable<List<T>>>() {
                    @Override
                    public Observable<List<T>> call(SortType sortType) {
                        return getReloadObservable(sortType.getValue());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<T>>() {
                    @Override
                    public void onCompleted() {
                        mSubscription = null;
                        mView.hideRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mSubscription = null;
                        // The spinner is stopped before the view switches to its error pane.
                        mView.hideRefresh();
                        mView.onGetDataFailed(e);
                    }

                    @Override
                    public void onNext(List<T> dataList) {
                        // A first page is taken as full at 20 items: 20 or more shows the
                        // load-more footer, 19 hides it.
                        if (dataList != null && dataList.size() >= 20) {
                            mView.showLoadMoreView();
                        } else {
                            //接口告知没有更多的数据了，但是当前列表并不一定为空
                            mView.hideLoadMoreView();
                        }
                        mView.onGetDataFinish(dataList);
                    }
                });
    }

    /**
     * 获取排序类型
     */
    protected  Observable<SortType> getSortTypeObservable() {
        // Reads the sort type inside the subscription, so with subscribeOn it runs on the IO
        // thread, and any exception reaches the subscriber's onError instead of being thrown.
        return Observable.create(new Observable.OnSubscribe<SortType>() {
            @Override
            public void call(Subscriber<? super SortType> subscriber) {
                try{
                    subscriber.onNext(AssignmentManager.getInstance().getAssignmentSystem().getSortType());
                    subscriber.onCompleted();
                }catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    protected abstract Observable<List<T>> getDataFromCacheObservable();
    protected abstract Observable<List<T>> getReloadObservable(int pSortType);

    @Override
    public void loadMore(final int pIndex, final int pSize) {
        if (mSubscription != null) {
            return;
        }

        mSubscription = getSortTypeObservable()
                .flatMap(new Func1<SortType, Observable<List<T>>>() {
                    @Override
                    public Observable<List<T>> call(SortType sortType) {
                        return getLoadMoreObservable(pIndex, pSize, sortType.getValue());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<T>>() {
                    @Override
                    public void onCompleted() {
                        // Unlike reload, completion does not touch the footer; onNext has already
                        // shown or hidden it.
                        mSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mSubscription = null;
                        mView.hideLoadMoreView();
                        mView.onLoadMoreDataFailed(e);
                    }

                    @Override
                    public void onNext(List<T> dataList) {
                        // Pages past the first compare with the requested pSize; with pSize 20, a
                        // 20-item page keeps the footer and a 5-item page hides it.
                        if (dataList != null && dataList.size() >= pSize) {
                            mView.showLoadMoreView();
                        } else {
                            //接口告知没有更多的数据了，但是当前列表并不一定为空
                            mView.hideLoadMoreView();
                        }
                        mView.onLoadMoreDataFinish(dataList);
                    }
                });
    }

    /**
     * 获取LoadMore的Observable
     * @param pIndex 偏移量
     * @param pSize 每页请求的条数
     * @param pSortType 排序类型
     */
    protected abstract Observable<List<T>> getLoadMoreObservable(int pIndex, int pSize, int pSortType);
}
