/*
 * Backs the photo viewer screen: deleting, downloading and editing a photo, loading an album with
 * its first page of photos, fetching a task status, refreshing a portrait and setting an album
 * cover. Most operations wrap a blocking AlbumService or PhotoOperator call in Observable.create,
 * clear the list caches the change makes stale (timeline, per-album photo list or album list), and
 * report through the View on the schedulers from RxUtil.applySchedulers. getErpSelfiesStatus and
 * refreshPortraitPhoto instead subscribe directly to CloudalbumHttpComRx observables. Operations
 * that call mView.pending rely on their callbacks to call cleanPending. Every subscription is
 * added to mCompositeSubscription, which onDestroy releases.
 */
package com.nd.module_cloudalbum.ui.presenter.impl;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.AlbumService;
import com.nd.module_cloudalbum.album.PhotoOperator;
import com.nd.module_cloudalbum.censor.SensitiveHelper;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpComRx;
import com.nd.module_cloudalbum.sdk.http.cache.query.AlbumListCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.PhotoListCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.TimelineCacheDao;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumScanPhotoPresenter;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * CloudalbumScanPhotoPresenter 接口实现类
 */
public class CloudalbumScanPhotoPresenterImpl implements CloudalbumScanPhotoPresenter {
    private final static String TAG = "PhotoDetailPresenter";
    private final CloudalbumScanPhotoPresenter.View mView;

    /**
     * Holds the subscriptions of all operations so onDestroy can cancel them in one call.
     */
    private CompositeSubscription mCompositeSubscription;

    private String mBizContext; // 模块标识


    public CloudalbumScanPhotoPresenterImpl(View view, String bizContextId) {
        this.mView = view;
        mBizContext = bizContextId;
        // The field is still null here, so the container comes from the helper.
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    @Override
    public void deletePhoto(final Photo photo) {
        // Guard clause: without a photo id there is nothing to delete, and no pending indicator
        // has been shown yet.
        if (photo == null || TextUtils.isEmpty(photo.getPhotoId())) {
            return;
        }
        mView.pending(R.string.cloudalbum_loading);
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                String photoId = photo.getPhotoId();

                try {
                    // Removal by photo id; a ResourceException skips the cache clearing below and
                    // goes straight to onError.
                    AlbumService.removeAlbum(photoId, mView.getAlbumOwner(), mBizContext);

                    //删除了照片，清除相关列表的缓存
                    new TimelineCacheDao(mBizContext).clearCache();
                    String photoAlbumId = photo.getAlbumId();
                    // The per-album list cache is cleared only when the photo knows its album id;
                    // the timeline cache above is cleared in every successful case.
                    if (!TextUtils.isEmpty(photoAlbumId)) {
                        new PhotoListCacheDao(photoAlbumId, mBizContext).clearCache();
                    }

                    // Emitted only after the server call and cache clearing succeed, so the view's
                    // success handling sees fresh lists on reload.
                    subscriber.onNext(true);

                } catch (ResourceException e) {
                    Log.w(TAG, "deletePhoto Exception: ", e);
                    subscriber.onError(e);
                }

                subscriber.onCompleted();
            }
        }).compose(RxUtil.<Boolean>applySchedulers())
                .subscribe(new Subscriber<Boolean>() {
                    // Left empty because onNext and onError both dismiss the pending indicator.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();

                        String error = ExceptionUtils.getExceptionMessage(e,
                                R.string.cloudalbum_delete_photo_failed);
                        mView.errorToast(error);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.cleanPending();
                        // The job only ever emits true, so this branch runs on every successful
                        // delete.
                        if (aBoolean) {
                            mView.deletePhotoSuccessful();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void downloadPhoto(final Photo photo, final boolean isOrg, String bizContextId) {
        // Same guard as deletePhoto; no pending indicator is shown for downloads, though both
        // callbacks still call cleanPending.
        if (photo == null || TextUtils.isEmpty(photo.getPhotoId())) {
            return;
        }
        Subscription subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // The download URL is fetched by photo id; the callback uses it only as a
                    // success signal and does not read the path.
                    String serverPath = AlbumService.getAlbumDownloadUrl(photo.getPhotoId(), mView.getAlbumOwner(), mBizContext);

                    //清除相关列表的缓存
                    new TimelineCacheDao(mBizContext).clearCache();
                    String photoAlbumId = photo.getAlbumId();
                    new PhotoListCacheDao(photoAlbumId, mBizContext).clearCache();

                    // Emitted after both caches are cleared.
                    subscriber.onNext(serverPath);

                } catch (ResourceException e) {
                    Log.w(TAG, "onDownloadPhoto Exception: ", e);
                    subscriber.onError(e);
                }

                subscriber.onCompleted();
            }
        }).compose(RxUtil.<String>applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();
                        String error = ExceptionUtils.getExceptionMessage(e,
                                R.string.cloudalbum_download_photo_failed);
                        mView.errorToast(error);
                    }

                    @Override
                    public void onNext(String serverPath) {
                        mView.cleanPending();
                        // Tells the view the download finished; no path is passed.
                        mView.photoDownloaded();
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    @Override
    public void editPhoto(final Photo info, final String photoName, final String photoDesc, final String targetAlbumId
            , String bizContextId) {
        // Pending is shown before the job starts and is cleared in onNext or onError.
        mView.pending(R.string.cloudalbum_loading);
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Photo>() {
            @Override
            public void call(Subscriber<? super Photo> subscriber) {
                try {
                    // Returns the updated photo, or null; only a non-null result triggers the
                    // cache clearing below.
                    Photo updatePhotoInfo = PhotoOperator.updatePhotoInfo(info, photoName, photoDesc, mView.getAlbumOwner(),
                            mBizContext);
                    // Example: a photo edited in album A with targetAlbumId B clears the timeline,
                    // A's list and B's list; with target A only A's list is cleared.
                    if (updatePhotoInfo != null) {
                        //编辑照片，照片属性变化了，清除相关照片列表的缓存
                        new TimelineCacheDao(mBizContext).clearCache();
                        String photoAlbumId = updatePhotoInfo.getAlbumId();
                        if (!TextUtils.isEmpty(photoAlbumId)) {
                            new PhotoListCacheDao(photoAlbumId, mBizContext).clearCache();
                        }
                        if (!TextUtils.equals(photoAlbumId, targetAlbumId)) {
                            new PhotoListCacheDao(targetAlbumId, mBizContext).clearCache();
                        }
                    }

                    // The result is emitted even when it is null, so updatePhoto may receive null.
                    subscriber.onNext(updatePhotoInfo);

                } catch (ResourceException e) {
                    Log.w(TAG, "editPhoto Exception: ", e);
                    subscriber.onError(e);
                }
            }
        }).compose(RxUtil.<Photo>applySchedulers())
                .subscribe(new Subscriber<Photo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Sensitive-content failures go to a dedicated view callback instead of
                        // the generic update-failed toast.
                        if (SensitiveHelper.isSensitiveException(e)) {
                            mView.sensitiveErrorCallback(e);
                        } else {
                            String error = ExceptionUtils.getExceptionMessage(e,
                                    R.string.cloudalbum_update_photo_faile);
                            mView.errorToast(error);
                        }

                        // Runs after either branch, so the indicator is dismissed on every error.
                        mView.cleanPending();
                    }

                    @Override
                    public void onNext(Photo newPhoto) {
                        mView.cleanPending();
                        mView.updatePhoto(newPhoto);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getAlbumAndPhotoExtList(final String albumId, final OrderTypePhotos.PhotosType photosType,
                                        final OrderTypePhotos.OrderType orderType) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Pair<Album, List<PhotoExt>>>() {
            @Override
            public void call(Subscriber<? super Pair<Album, List<PhotoExt>>> subscriber) {
                try {
                    AlbumOwner albumOwner = mView.getAlbumOwner();
                    // Loads only the first page of photos for the given album, type and order.
                    List<PhotoExt> photoExts = PhotoOperator.getFirstPagePhotoExts(albumId, photosType, orderType,
                            albumOwner, mBizContext);
                    Album currentAlbum = null;
                    if (null != photoExts && !photoExts.isEmpty() && photoExts.get(0).getPhoto() != null
                            && !TextUtils.isEmpty(photoExts.get(0).getPhoto().getAlbumId())) {
                        //只有取到非空列表，并且能获取到相册本身的id时，才去取相册详情
                        String albumId = photoExts.get(0).getPhoto().getAlbumId();
                        // This local albumId shadows the method parameter, so the detail is looked
                        // up with the first photo's own album id.
                        currentAlbum = AlbumService.getAlbumDetail(albumId, albumOwner, mBizContext);
                    }

                    // The album is null whenever the list was null, empty or its first photo
                    // carried no album id; the view receives that null with the list.
                    subscriber.onNext(new Pair<>(currentAlbum, photoExts));

                } catch (ResourceException e) {
                    Log.w(TAG, "getAlbumAndPhotoExtList Exception: ", e);
                    subscriber.onError(e);
                }

                subscriber.onCompleted();
            }
        }).compose(RxUtil.<Pair<Album, List<PhotoExt>>>applySchedulers())
                .subscribe(new Subscriber<Pair<Album, List<PhotoExt>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = ExceptionUtils.getExceptionMessage(e,
                                R.string.cloudalbum_get_photo_failure);
                        mView.errorToast(error);
                    }

                    @Override
                    public void onNext(Pair<Album, List<PhotoExt>> pair) {
                        Album album = null;
                        List<PhotoExt> photoExtList = null;
                        // Falls back to passing two nulls to the view if no pair arrives.
                        if (pair != null) {
                            album = pair.first;
                            photoExtList = pair.second;
                        }
                        mView.setAlbumAndPhotoExtList(album, photoExtList);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getErpSelfiesStatus() {
        // Subscribed as returned, without the applySchedulers transform used by the other
        // operations, so threading is set by CloudalbumHttpComRx.
        Subscription subscription = CloudalbumHttpComRx.getErpSelfiesStatus(mBizContext)
                .subscribe(new Subscriber<ResultGetTaskStatus>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResultGetTaskStatus resultGetTaskStatus) {
                        // Hands the task status straight to the view.
                        mView.getErpSelfiesSuccess(resultGetTaskStatus);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        // Cancels every subscription added by the operations above.
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }

    @Override
    public void refreshPortraitPhoto() {
        // The album owner is read from the view at call time.
        Subscription subscription = CloudalbumHttpComRx.getUserPortrait(mView.getAlbumOwner(), mBizContext)
                .subscribe(new Subscriber<PhotoExt>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.getExceptionMessage(e,
                                R.string.cloudalbum_portrait_failed);
                    }

                    @Override
                    public void onNext(PhotoExt photoExt) {
                        // Passes the portrait entry to the view unchanged.
                        mView.setPortraitData(photoExt);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void setCoverPhoto(final Album coverAlbum, final Image cover) {
        // Pending is shown before the update and cleared by each callback below.
        mView.pending(R.string.cloudalbum_loading);
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Album>() {
            @Override
            public void call(Subscriber<? super Album> subscriber) {
                try {
                    // The album's existing title is passed back unchanged, so only the cover image
                    // changes.
                    Album updatedAlbum = AlbumService.updateAlbum(coverAlbum, coverAlbum.getTitle(), cover,
                            mView.getAlbumOwner(), mBizContext);

                    //更新相册，清除相册列表缓存
                    new AlbumListCacheDao(mBizContext).clearCache();

                    subscriber.onNext(updatedAlbum);
                } catch (ResourceException e) {
                    Log.w(TAG, "setCoverPhoto Exception: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<Album>applySchedulers())
                .subscribe(new Subscriber<Album>() {
                    @Override
                    public void onCompleted() {
                        mView.cleanPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();
                        String error = ExceptionUtils.getExceptionMessage(e,
                                R.string.cloudalbum_photo_setcover_failed);
                        mView.errorToast(error);
                    }

                    @Override
                    public void onNext(Album album) {
                        mView.cleanPending();
                        // The album returned by the server is passed on so the view can show the
                        // new cover.
                        mView.coverSuccess(album);
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
