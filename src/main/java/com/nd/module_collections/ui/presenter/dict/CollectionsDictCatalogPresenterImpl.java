/*
 * Implements the catalog presenter by running each server call on an RxJava io thread and
 * delivering results to the View on the Android main thread. Each operation keeps its own
 * Subscription field and cancels a still-running call of the same kind before starting. It
 * registers the new call in a shared CompositeSubscription that onDestroy releases. Fetching the
 * list also reconciles the server catalogs with the local CatalogBadgeDao records to decide which
 * show a new-content marker, and add and delete keep that local store in step.
 */
package com.nd.module_collections.ui.presenter.dict;

import android.text.TextUtils;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Catalog;
import com.nd.module_collections.sdk.db.dao.CatalogBadgeDao;
import com.nd.module_collections.sdk.http.CollectionsHttpCom;
import com.nd.module_collections.sdk.model.result.ResultGetCatalogs;
import com.nd.module_collections.ui.utils.RxUtil;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CollectionsDictCatalogPresenterImpl implements CollectionsDictCatalogPresenter {

    /**
     * Result callbacks reach it on the Android main thread through observeOn, while loading(true)
     * is called on whichever thread starts an operation.
     */
    private View mView;
    /**
     * Collects every operation's subscription so onDestroy can release them together.
     */
    private CompositeSubscription mSubscription;
    /**
     * One handle per operation kind, kept so a new call of that kind can cancel the previous one.
     */
    private Subscription mGetCatalogListSubscription;
    private Subscription mAddCatalogSubscription;
    private Subscription mEditCatalogSubscription;
    private Subscription mDeleteCatalogSubscription;

    public CollectionsDictCatalogPresenterImpl(View view) {
        mView = view;
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void getCatalogList(final String catalog_id, final String source) {
        // Loading is shown before the old request is cancelled; a cancelled subscriber never
        // reaches onCompleted or onError, so the loading(false) that ends this state comes from
        // the new request.
        mView.loading(true);
        if (mGetCatalogListSubscription != null && !mGetCatalogListSubscription.isUnsubscribed()) {
            mGetCatalogListSubscription.unsubscribe();
        }
        mGetCatalogListSubscription = Observable.create(new Observable.OnSubscribe<List<Catalog>>() {
            @Override
            public void call(Subscriber<? super List<Catalog>> subscriber) {
                try {
                    // Pages through the server 200 at a time: start advances by the reported total
                    // and the loop repeats while that total equals the page size, so totals of 200
                    // then 57 mean two requests, at start 0 and start 200, and the loop stops
                    // after the second.
                    int start = 0;
                    int size = 200;
                    List<Catalog> catalogList = new ArrayList<>();
                    ResultGetCatalogs resultGetCatalogs;
                    do {
                        resultGetCatalogs = CollectionsHttpCom.getCatalogs(catalog_id, source, true, start, size);
                        catalogList.addAll(resultGetCatalogs.getItems());
                        start += resultGetCatalogs.getTotal();
                    } while (resultGetCatalogs.getTotal() == size);
                    // Local records are read once, before any comparison, and serve both the badge
                    // pass and the stale-record pass below.
                    List<Catalog> catalogDaoList = CatalogBadgeDao.getInstance().queryAll();
                    // Example for a catalog found locally: local size 5, server size 7, so it is
                    // flagged and createOrUpdate gets the server catalog with size 7 and the flag
                    // set. On the next fetch the sizes are equal, the else-if sees the stored flag
                    // and keeps the marker without writing again. Storing the flag is what lets
                    // the marker survive later fetches.
                    for (Catalog catalog : catalogList) {
                        boolean existLocalDb = false;
                        for (Catalog daoCatalog : catalogDaoList) {
                            if(TextUtils.equals(catalog.getCatalog_id(), daoCatalog.getCatalog_id())) {
                                if (catalog.getSize() > daoCatalog.getSize()) {
                                    // 服务器数据大于本地,更新本地记录设置小红点
                                    catalog.setExistNew(true);
                                    CatalogBadgeDao.getInstance().createOrUpdate(catalog);
                                } else if (daoCatalog.isExistNew()) {
                                    // 服务器数据等于本地数据,如果本地数据是小红点,也设置小红点
                                    catalog.setExistNew(true);
                                }
                                existLocalDb = true;
                            }
                            // Stops at the first local record with the same id, so any later local
                            // record with that id is never compared.
                            if (existLocalDb) {
                                break;
                            }
                        }
                        if (!existLocalDb) {
                            // 服务器数据在本地没有,不设置小红点并保存到本地
                            catalog.setExistNew(false);
                            CatalogBadgeDao.getInstance().createOrUpdate(catalog);
                        }
                    }
                    // 删除服务器没有,但是本地有的数据
                    List<Catalog> deleteCatalogList = new ArrayList<>();
                    // Runs only after the full server list is built and matches by catalog id
                    // alone; if the server returns no catalogs, every local record is queued for
                    // deletion.
                    for (Catalog daoCatalog : catalogDaoList) {
                        boolean existServerDb = false;
                        for (Catalog catalog : catalogList) {
                            if (TextUtils.equals(catalog.getCatalog_id(), daoCatalog.getCatalog_id())) {
                                existServerDb = true;
                                break;
                            }
                        }
                        if (!existServerDb) {
                            deleteCatalogList.add(daoCatalog);
                        }
                    }
                    CatalogBadgeDao.getInstance().delete(deleteCatalogList);

                    // Emitted after the local store is updated, so the list carries the existNew
                    // flags set above.
                    subscriber.onNext(catalogList);
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Catalog>>() {
                    @Override
                    public void onCompleted() {
                        mView.loading(false);
                    }

                    // Failure only hides loading; unlike add, edit and delete, the view gets no
                    // failure callback here.
                    @Override
                    public void onError(Throwable e) {
                        mView.loading(false);
                    }

                    @Override
                    public void onNext(List<Catalog> catalogList) {
                        mView.gotCatalogList(catalogList);
                    }
                });
        mSubscription.add(mGetCatalogListSubscription);
    }

    @Override
    public void addCatalog(final Catalog addCatalog) {
        mView.loading(true);
        if (mAddCatalogSubscription != null && !mAddCatalogSubscription.isUnsubscribed()) {
            mAddCatalogSubscription.unsubscribe();
        }
        mAddCatalogSubscription = Observable.create(new Observable.OnSubscribe<Catalog>() {
            @Override
            public void call(Subscriber<? super Catalog> subscriber) {
                try {
                    // A null result skips the local save but is still emitted, so
                    // addCatalogSuccess then receives null. Saving a non-null catalog lets the
                    // next getCatalogList find its id locally and compare sizes against it.
                    Catalog catalog = CollectionsHttpCom.addCatalog(addCatalog);
                    if (catalog != null) {
                        CatalogBadgeDao.getInstance().createOrUpdate(catalog);  // 将新添加的catalog保存到本地
                    }
                    subscriber.onNext(catalog);
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Catalog>() {
                    @Override
                    public void onCompleted() {
                        mView.loading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // addFail is always reported; the same-name toast is added only for a
                        // ResourceException whose extra error info is present with code
                        // IMFAV/CATALOG_EXISTED, and other failures get no message.
                        mView.loading(false);
                        mView.addFail();
                        if (e instanceof ResourceException) {
                            ResourceException exception = (ResourceException) e;
                            if (exception.getExtraErrorInfo() != null) {
                                if ("IMFAV/CATALOG_EXISTED".equals(exception.getExtraErrorInfo().getCode())) {
                                    mView.toast(R.string.collections_dict_catalog_same_name);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(Catalog catalog) {
                        mView.addCatalogSuccess(catalog);
                    }
                });
        mSubscription.add(mAddCatalogSubscription);
    }

    @Override
    public void editCatalog(final String catalogId, final Catalog catalog) {
        mView.loading(true);
        if (mEditCatalogSubscription != null && !mEditCatalogSubscription.isUnsubscribed()) {
            mEditCatalogSubscription.unsubscribe();
        }
        mEditCatalogSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // The call's return value is ignored and the emitted string is never read;
                    // onNext only signals that no ResourceException occurred. The local badge
                    // store is not written on edit.
                    CollectionsHttpCom.editCatalog(catalogId, catalog);
                    subscriber.onNext("Success");
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        mView.loading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loading(false);
                        mView.editFail();
                        if (e instanceof ResourceException) {
                            ResourceException exception = (ResourceException) e;
                            if (exception.getExtraErrorInfo() != null) {
                                if ("IMFAV/CATALOG_EXISTED".equals(exception.getExtraErrorInfo().getCode())) {
                                    mView.toast(R.string.collections_dict_catalog_same_name);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // Hands back the catalog the caller passed in, not a server response.
                        mView.editCatalogSuccess(catalog);
                    }
                });
        mSubscription.add(mEditCatalogSubscription);
    }

    @Override
    public void deleteCatalog(final List<String> catalogIds) {
        mView.loading(true);
        if (mDeleteCatalogSubscription != null && !mDeleteCatalogSubscription.isUnsubscribed()) {
            mDeleteCatalogSubscription.unsubscribe();
        }
        mDeleteCatalogSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // The server delete runs first, so a ResourceException there leaves the local
                    // badge records in place; they are removed only after the server call returns.
                    CollectionsHttpCom.deleteCatalogs(catalogIds);
                    CatalogBadgeDao.getInstance().deleteByIds(catalogIds);
                    subscriber.onNext("Success");
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        mView.loading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any deletion failure reports deleteFail with no toast, whatever the
                        // cause.
                        mView.loading(false);
                        mView.deleteFail();
                    }

                    @Override
                    public void onNext(String s) {
                        // Returns the caller's own id list, so the view removes exactly the
                        // catalogs it asked to delete.
                        mView.deleteCatalogSuccess(catalogIds);
                    }
                });
        mSubscription.add(mDeleteCatalogSubscription);
    }

    /**
     * Called only from onDestroy; passes the composite holding every operation's subscription to
     * RxUtil.
     */
    private void freeSubscriber() {
        RxUtil.unsubscribeIfNotNull(mSubscription);
    }

    @Override
    public void onDestroy() {
        freeSubscriber();
    }
}
