/*
 * Loads the catalog list of a business album and the current user's organization node id for a
 * view. The work runs inside RxJava observables composed with RxUtil.applySchedulers, and results
 * go back through View callbacks. With a network connection, catalogs come from CatalogService;
 * they are sorted, shown, and also written to the local sync store by saveCatalogs. Without one,
 * they are read from CloudalbumSyncCatalogDao. Both request subscriptions are collected in
 * mCompositeSubscription and cancelled together by onDestroy. The save subscription is held only
 * in mSaveCatalogsSubscription and is not part of that group.
 */
package com.nd.module_cloudalbum.ui.presenter.impl.org;

import android.util.Log;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.CatalogService;
import com.nd.module_cloudalbum.sdk.bean.Catalog;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.util.comparators.CatalogSortComparator;
import com.nd.module_cloudalbum.sdk.sync.CloudalbumSyncOperator;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncCatalogDao;
import com.nd.module_cloudalbum.ui.presenter.org.CloudalbumOrgPresenter;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CloudalbumOrgPresenterImpl implements CloudalbumOrgPresenter {

    private static final String TAG = "BusinessPresenter";

    private final View mView;
    private String mBizContextId;
    /**
     * Holds the subscriptions made by getBusinessAlbum and getUserOrganization so that onDestroy
     * can cancel them with one call.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * The latest background save started by saveCatalogs; getBusinessAlbum unsubscribes it before
     * it starts another one.
     */
    private Subscription mSaveCatalogsSubscription;

    public CloudalbumOrgPresenterImpl(View view,String bizContextId) {
        mView = view;
        mBizContextId=bizContextId;
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    /**
     * Starts a separate subscription that writes catalogs to the local sync store. Only
     * IllegalThreadStateException is caught and passed to onError, and the subscriber ignores
     * every callback, so a failed save never reaches the view.
     */
    private void saveCatalogs(final List<Catalog> catalogs){
        mSaveCatalogsSubscription = Observable.create(new Observable.OnSubscribe<List<Catalog>>() {
            @Override
            public void call(Subscriber<? super List<Catalog>> subscriber) {
                try{
                    AlbumOwner albumOwner = mView.getAlbumOwner();
                    // The save is keyed by the view's album owner, the current user id, the
                    // environment name and the business context id.
                    CloudalbumSyncOperator.syncCatalogs(mView.getContext(), catalogs,
                            albumOwner ,ImUtil.getCurrentUidStr(), GlobalParam.getEnvironmentName(),mBizContextId);
                    subscriber.onNext(catalogs);
                } catch (IllegalThreadStateException e) {
                    Log.e("CloudalbumBusinessPres",  "Exception: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).compose(RxUtil.applySchedulers()).subscribe(new Subscriber<List<Catalog>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Catalog> catalogs) {

            }
        });
    }

    /**
     * Delivers the album's catalogs to getBusinessAlbumSuccess, or shows a toast built from the
     * error. The network check below picks the remote or the local source once per call. The
     * subscription is added to mCompositeSubscription.
     */
    @Override
    public void getBusinessAlbum(final String albumId) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<Catalog>>() {
            @Override
            public void call(Subscriber<? super List<Catalog>> subscriber) {
                if (CommonUtils.isNetworkConnected(mView.getContext())) {
                    try {
                        List<Catalog> catalogs = CatalogService.getAllCatalogs(albumId,mView.getAlbumOwner(),mBizContextId);
                        // A null or empty result skips sorting and saving, but onNext below still
                        // passes it to the view.
                        if (null != catalogs && !catalogs.isEmpty()) {
                            Collections.sort(catalogs, new CatalogSortComparator());
                            // Unsubscribes a save from an earlier load that is still subscribed,
                            // so mSaveCatalogsSubscription only tracks the save for the newest
                            // list.
                            if (null != mSaveCatalogsSubscription && !mSaveCatalogsSubscription.isUnsubscribed()) {
                                mSaveCatalogsSubscription.unsubscribe();
                            }
                            saveCatalogs(catalogs);
                        }
                        subscriber.onNext(catalogs);
                    } catch (ResourceException e) {
                        Log.w(TAG,  "getBusinessAlbum Exception: ", e);
                        subscriber.onError(e);
                    }
                } else {
                    try {
                        AlbumOwner albumOwner = mView.getAlbumOwner();
                        // The offline query is keyed by the biz type derived from mBizContextId,
                        // while the online request and the save use mBizContextId itself.
                        String businessId=NDAppFactoryUtil.getBizType(mBizContextId);
                        List<Catalog> catalogs = CloudalbumSyncCatalogDao.queryCatalog(mView.getContext(), albumOwner, ImUtil.getCurrentUidStr(), GlobalParam.getEnvironmentName(),businessId);
                        if (null != catalogs && !catalogs.isEmpty()) {
                            Collections.sort(catalogs, new CatalogSortComparator());
                        }
                        subscriber.onNext(catalogs);
                    } catch (IllegalThreadStateException e) {
                        Log.w(TAG,  "getBusinessAlbum Exception: ", e);
                        subscriber.onError(e);
                    }
                }
                subscriber.onCompleted();
            }
        }).compose(RxUtil.applySchedulers()).subscribe(new Subscriber<List<Catalog>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // ExceptionUtils builds the toast text from the exception and is also given the
                // list-failure string resource.
                String toastMsg = ExceptionUtils.getExceptionMessage(e,R.string.cloudalbum_get_photo_list_failure);
                mView.errorToast(toastMsg);
            }

            @Override
            public void onNext(List<Catalog> photoExts) {
                mView.getBusinessAlbumSuccess(photoExts);
            }
        });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Reads the organization node id from ImUtil inside the observable. Any exception leads to
     * getUserOrgInfoFailure, and a value leads to setUserOrg.
     */
    @Override
    public void getUserOrganization() {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    subscriber.onNext(ImUtil.getOrgNodeId());
                } catch (Exception e) {
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).compose(RxUtil.applySchedulers()).subscribe(new Subscriber<String>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(mView != null){
                    mView.getUserOrgInfoFailure();
                }
            }

            @Override
            public void onNext(String orgId) {
                if(mView != null){
                    mView.setUserOrg(orgId);
                }
            }
        });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Cancels only what was added to mCompositeSubscription; a save started by saveCatalogs is not
     * part of it.
     */
    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }

}
