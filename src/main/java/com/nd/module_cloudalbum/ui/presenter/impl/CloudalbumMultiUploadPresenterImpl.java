/*
 * Creates a pilot album and uploads a batch of photos into an album, reporting progress and
 * results to the View. Each blocking service call is wrapped in Observable.create, composed with
 * RxUtil.applySchedulers() and answered through View callbacks. Both operations open with
 * startMultiUploading on the photo count. Every subscription they start goes into one
 * CompositeSubscription, so onDestroy can cancel all pending work at once.
 */
package com.nd.module_cloudalbum.ui.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.nd.module_cloudalbum.album.AlbumService;
import com.nd.module_cloudalbum.album.PhotoOperator;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.http.cache.query.PhotoListCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.TimelineCacheDao;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumMultiUploadPresenter;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CloudalbumMultiUploadPresenterImpl implements CloudalbumMultiUploadPresenter {

    /**
     * Collects every subscription this presenter starts, so a single unsubscribe in onDestroy
     * stops all of them.
     */
    private CompositeSubscription mCompositeSubscription;

    private final View mView;
    private String mBizContextId;

    public CloudalbumMultiUploadPresenterImpl (View view, String bizId) {

        this.mView = view;
        this.mBizContextId = bizId;

        // The field is still null at this point, so the helper is handed null.
        this.mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    @Override
    public void addAlbumForPilot(final String albumName, final String photoPath, final ArrayList<String> mPhotoList, final boolean isOriginal) {
        // The view learns the batch size before any network work starts, e.g. three selected
        // photos give startMultiUploading(3).
        mView.startMultiUploading(mPhotoList.size());

        Subscription subscription = Observable
                .create(new Observable.OnSubscribe<Album>() {
                    @Override
                    public void call(Subscriber<? super Album> subscriber) {

                        try {
                             Album album = AlbumService.createPilotAlbum(albumName, photoPath,
                                    4, mView.getAlbumOwner(), mBizContextId);
                            subscriber.onNext(album);
                        } catch (ResourceException e) {
                            Log.e("CloudalbumMultiUploadP", "Exception: ", e);
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                })
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Album>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is cleared first; the view then receives null for both the
                        // album and the photo list, which is how it tells failure apart from
                        // success.
                        mView.cleanMultiUploading();
                        mView.addAlbumForPilot(null, null, isOriginal);
                    }

                    @Override
                    public void onNext(Album album) {
                        // On success the created album is passed back with the same photo list,
                        // leaving the view to decide what happens with the photos next.
                        mView.addAlbumForPilot(album, mPhotoList, isOriginal);
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void multiUpload(Context context, final String albumId
            , final ArrayList<String> photoPaths
            , final boolean isOriginal) {

        // A null or empty list returns before any view callback, so no progress state is ever
        // opened for zero photos.
        if (photoPaths == null || photoPaths.isEmpty()) {
            return;
        }

        mView.startMultiUploading(photoPaths.size());

        Observable.OnSubscribe<ArrayList<String>> onSubscribe = new Observable.OnSubscribe<ArrayList<String>>() {

            @Override
            public void call(Subscriber<? super ArrayList<String>> subscriber) {
                // Uploads the whole batch in one blocking call and gets back the paths that did
                // not upload.
                ArrayList<String> failPhotos = PhotoOperator.uploadMultiPhotos(albumId, photoPaths, isOriginal,
                        mView.getAlbumOwner(),
                        mView.getPhotoTask(), mBizContextId);

                // After the upload, the cached timeline and this album's cached photo list are
                // dropped, so later reads fetch fresh data.
                if (photoPaths != null && !photoPaths.isEmpty()) {
                    TimelineCacheDao timelineCacheDao = new TimelineCacheDao(mBizContextId);
                    timelineCacheDao.clear();

                    PhotoListCacheDao photoListCacheDao = new PhotoListCacheDao(albumId, mBizContextId);
                    photoListCacheDao.clear();
                }

                subscriber.onNext(failPhotos);
                subscriber.onCompleted();
            }
        };

        Subscription subscription = Observable
                .create(onSubscribe)
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<ArrayList<String>>() {

                    @Override
                    public void onNext(ArrayList<String> failPhotos) {
                        // Reports the attempted count against the failed paths, e.g. five paths
                        // sent with two returned gives multiUploadDone(5, those two paths).
                        mView.multiUploadDone(photoPaths.size(), failPhotos);
                    }

                    @Override
                    public void onCompleted() {
                        // Progress is cleared on both completion and error, so the view never
                        // stays in the uploading state.
                        mView.cleanMultiUploading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanMultiUploading();
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        // Cancels every upload or album creation still running when the screen goes away.
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }
}
