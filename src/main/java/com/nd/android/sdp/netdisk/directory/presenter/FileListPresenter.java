/*
 * Loads and shows the contents of a net-disk folder for a DentryBrowseView, keeping the view's
 * title, folder stack and loading status in step. A load fetches the folder's entries on the io
 * scheduler, sorts them with the current sortOrder and delivers them on the main thread; only one
 * folder load runs at a time, and a new one cancels the previous. Re-sorting a list already shown
 * and fetching a single file run separately and are collected in a CompositeSubscription so
 * onDestroy can cancel them together. Loading status follows the code's own values: 1 while
 * loading, 2 failed, 3 empty, 4 showing entries. The constructor injects netDiskSdk, which every
 * fetch needs.
 */
package com.nd.android.sdp.netdisk.directory.presenter;

import android.util.Log;

import com.nd.android.sdp.netdisk.core.sort.DentrySortOperator;
import com.nd.android.sdp.netdisk.core.presenter.DentryBrowsePresenter;
import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultFile;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.android.sdp.netdisk.ui.dagger.NetdiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.enunn.SortOrder;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 目录浏览的presenter
 */

public class FileListPresenter implements DentryBrowsePresenter {
    /**
     * Handle of the folder load in flight, or null once it has finished or failed; loadDentry uses
     * it to cancel a load that a newer one replaces.
     */
    private Subscription loadSubscription;
    /**
     * Holds the sort and single-file subscriptions; getCompositeSubscription recreates it on
     * demand.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * 当前页面显示的网盘数据类型
     */
    protected int netDiskType;
    /**
     * Package-private so FileListPresenterMembersInjector can assign it; null until the
     * constructor's inject call returns.
     */
    @Inject
    NetDiskSdk netDiskSdk;
    private final DentryBrowseView view;
    /**
     * Read inside loadDentries' map on the io thread, so the order in force when the list arrives
     * is the one applied.
     */
    private SortOrder sortOrder = SortOrder.ByNameOrder;


    /**
     * Carries one folder's dentry, its children and the computed loading status from
     * fetchDentryList to the load subscriber.
     */
    public static class LoadResult2 {
        private List<NetDiskDentry> dentries;
        private NetDiskDentry rootDentry;
        private int loadingStatus;

        public LoadResult2(NetDiskDentry rootDentry, List<NetDiskDentry> dentries, int loadingStatus) {
            this.loadingStatus = loadingStatus;
            // Both parts are required. When getListNet returns null, fetchDentryList's status 2 is
            // never emitted because this throws; the IllegalArgumentException reaches onError
            // instead, which also sets status 2.
            if(rootDentry == null || dentries == null){
                throw new IllegalArgumentException();
            }
            this.rootDentry = rootDentry;
            this.dentries = dentries;
        }

    }


    public FileListPresenter(DentryBrowseView view, int netType) {
        this.view = view;
        netDiskType = netType;
        // 依赖注入netDiskSdk
        NetdiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);
    }


    /**
     * 装载指定文件夹下的内容
     */
    private Subscription loadDentries(final NetDiskDentry dentry) {
        List<Observable<LoadResult2>> observables = new ArrayList();
        observables.add(fetchDentryList(dentry));
        // With a single source, mergeDelayError behaves like that source alone; with more, an
        // error would be held back until all of them finish.
        return Observable.mergeDelayError(Observable.from(observables))
                .map(new Func1<LoadResult2, LoadResult2>() {
                    @Override
                    public LoadResult2 call(LoadResult2 result) {
                        List<NetDiskDentry> normalDentries = result.dentries;
                        // Sorting runs here, before observeOn, so the main thread only receives
                        // the finished list.
                        result.dentries = DentrySortOperator.sortDentries(normalDentries, sortOrder);
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoadResult2>() {
                    @Override
                    public void onCompleted() {
                        loadSubscription = null;
                        view.getDataComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the handle lets the next loadDentry skip cancelling; status 2
                        // and getDataComplete end the loading state on failure.
                        loadSubscription = null;
                        e.printStackTrace();
                        view.error(e);
                        view.setLoadingStatus(2);
                        view.getDataComplete();
                    }

                    @Override
                    public void onNext(LoadResult2 result) {
                        // A null argument means the root was requested, so only then does the view
                        // learn the root dentry and push it onto its folder stack.
                        if (dentry == null) {
                            view.setRootDentry(result.rootDentry);
                            view.pushToStack(result.rootDentry);
                        }
                        view.setNetDiskDentries(result.dentries);
                        view.setLoadingStatus(result.loadingStatus);
                    }
                });
    }


    /**
     * 获取指定目录下的内容，未指定时取根目录
     *
     * @param dentry 基于该文件或文件夹获取下一层级的目录
     */
    private Observable<LoadResult2> fetchDentryList(final NetDiskDentry dentry) {
        return Observable.create(new Observable.OnSubscribe<LoadResult2>() {
            @Override
            public void call(final Subscriber<? super LoadResult2> subscriber) {
                try {
                    NetDiskDentry visitDentry;
                    List<NetDiskDentry> normalDentries;
                    if (dentry == null) {
                        // A null dentry selects the root reported by the SDK's NetDiskList.
                        visitDentry = netDiskSdk.getNetDiskList().getRootDentry();
                    } else {
                        visitDentry = dentry;
                    }
                    // The root for this disk type is read only to be logged; it does not affect
                    // the listing.
                    NetDiskRoot netDiskRoot = netDiskSdk.getNetDiskList().getRoot(netDiskType);
                    if (null != netDiskRoot) {
                        Log.i("FileListViewPresenter", netDiskRoot.toString());
                    }
                    normalDentries = netDiskSdk.getNetDiskList().getListNet(visitDentry.getId(), netDiskType);

                    // 2: 读取失败，3: 目录为空，4: 正常
                    int loadingStatus = 2;
                    // For example, three children give 4, none give 3, and a null answer stays at
                    // 2.
                    if (normalDentries != null) {
                        loadingStatus = normalDentries.isEmpty() ? 3
                                : 4;
                    }
                    subscriber.onNext(new LoadResult2(visitDentry, normalDentries, loadingStatus));
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }

            }
        });

    }

    private CompositeSubscription getCompositeSubscription() {
        // An unsubscribed CompositeSubscription immediately unsubscribes anything added to it, so
        // a fresh one is made after onDestroy or any earlier unsubscribe.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = new CompositeSubscription();
        }
        return compositeSubscription;
    }

    /**
     * 装载网盘任意目录下的内容
     */
    @Override
    public void loadDentry(NetDiskDentry dentry, int loadingStatus) {
        // Updates title, status and folder stack before the fetch so the view shows the chosen
        // folder right away; an unfinished earlier load is cancelled so its late result cannot
        // overwrite this folder's entries.
        view.setTitle(dentry);
        view.setLoadingStatus(loadingStatus);
        view.pushToStack(dentry);

        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = loadDentries(dentry);
    }

    @Override
    public void setSortOption(SortOrder sortOption) {
        sortOrder = sortOption;
    }

    @Override
    public void enterDentry(NetDiskDentry entryDentry) {
        // Status 1 shows the loading state while the folder is fetched.
        loadDentry(entryDentry, 1);
    }

    /**
     * 设置目录显示
     *
     * @param sortOption    指定的排序方式
     * @param currentSearch 为true时先显示加载状态
     */
    @Override
    public void setDentries(final List<NetDiskDentry> dentries, final SortOrder sortOption, boolean currentSearch) {
        // Nothing is subscribed in this case, so sortOrder also stays as it was.
        if (view.getLoadingStatus() == 2) {
            //如果读取失败，则不显示文件
            return;
        }
        if (currentSearch) {
            view.setLoadingStatus(1);
        }
        Subscription sortSub = Observable.just(dentries).lift(new DentrySortOperator(sortOption))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<NetDiskDentry>>() {
                    @Override
                    public void onCompleted() {
                        // A non-null empty list gives 3 and anything else gives 4, so a null list
                        // also shows as 4. The new option is stored only after a successful sort,
                        // so a failed sort leaves getSortOption reporting the old one.
                        view.setLoadingStatus(dentries != null && dentries.isEmpty() ? 3 : 4);
                        sortOrder = sortOption;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        view.getDataComplete();
                    }

                    @Override
                    public void onNext(List<NetDiskDentry> list) {
                        // 更新页面上的数据
                        view.refreshDiskDentries(list);
                        view.getDataComplete();
                    }
                });
        // Kept in the composite so onDestroy can cancel a sort that is still running.
        getCompositeSubscription().add(sortSub);
    }

    @Override
    public SortOrder getSortOption() {
        return sortOrder;
    }

    @Override
    public void getFile(long dentryId) {
        // Uses status 1, the loading state.
        getFile(dentryId, 1);
    }

    @Override
    public void getFile(final long dentryId, int status) {
        view.setLoadingStatus(status);
        Subscription getFileSub = Observable.create(new Observable.OnSubscribe<NetDiskDentry>() {
            @Override
            public void call(Subscriber<? super NetDiskDentry> subscriber) {
                try {
                    // Reads the file record for this disk type; a null result emits nothing, so
                    // the view keeps its current list while onCompleted still sets status 4.
                    ResultFile result = NetDiskDaoManager.getInstance().getFile(dentryId, netDiskType);
                    if (result != null) {
                        subscriber.onNext(result.buildNetDiskDentry());
                    }
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NetDiskDentry>() {
                    @Override
                    public void onCompleted() {
                        view.setLoadingStatus(4);
                        view.getDataComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setLoadingStatus(2);
                        view.error(e);
                        view.getDataComplete();
                    }

                    @Override
                    public void onNext(NetDiskDentry netDiskDentry) {
                        final List<NetDiskDentry> list = new ArrayList<NetDiskDentry>();
                        list.add(netDiskDentry);
                        view.setNetDiskDentries(list);
                    }
                });
        getCompositeSubscription().add(getFileSub);
    }

    @Override
    public void onDestroy() {
        // The fields are nulled so a later load or getFile starts with fresh subscriptions instead
        // of a cancelled composite.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }
}
