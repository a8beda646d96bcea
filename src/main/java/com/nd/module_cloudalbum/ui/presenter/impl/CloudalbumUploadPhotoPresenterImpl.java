/*
 * Drives the upload screen: it loads the album owner's albums to choose from, creates albums
 * (plain or tied to a pilot album id), and uploads a photo either from a Dentry or from a local
 * bitmap that is compressed first. Each public method shows a pending state, runs one private
 * worker inside Observable.create on the schedulers from RxUtil, and turns the outcome into View
 * callbacks. The workers call the blocking AlbumService or PhotoOperator and emit through the
 * Subscriber they are given. A successful upload clears the timeline cache and the photo-list
 * cache of the photo's album. mTmpImgPath carries the compressed file's path from
 * uploadCompressedPhoto to deleteTmpImgFile and getTempImagePath.
 */
package com.nd.module_cloudalbum.ui.presenter.impl;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.AlbumService;
import com.nd.module_cloudalbum.album.PhotoOperator;
import com.nd.module_cloudalbum.censor.SensitiveHelper;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.constant.exceptions.UploadPhotoException;
import com.nd.module_cloudalbum.sdk.http.cache.query.PhotoListCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.TimelineCacheDao;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumUploadPhotoPresenter;
import com.nd.module_cloudalbum.ui.util.BitmapUtils;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.FileUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CloudalbumUploadPhotoPresenterImpl implements CloudalbumUploadPhotoPresenter {

    private static final String TAG = "UploadPhotoPresenter";

    /**
     * The view, read for the album owner and the photo task each time a worker runs.
     */
    private final View pView;
    /**
     * One list reused across calls; the view is given this same instance each time, and the next
     * getCloudalbumList clears it.
     */
    private final ArrayList<Album> albumList = new ArrayList<>();
    /**
     * Set by uploadCompressedPhoto to the compressor's output (possibly empty), deleted when that
     * upload finishes, and set to null in onDestroy.
     */
    private String mTmpImgPath;
    private CompositeSubscription mCompositeSubscription;
    private String mBizContextId;

    public CloudalbumUploadPhotoPresenterImpl(View pView, String pBizContextId) {
        this.pView = pView;
        mBizContextId = pBizContextId;
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    /**
     * Uploads the given Dentry without compressing it. Timeline and album caches are cleared only
     * when a photo comes back. A DaoException is logged and passed to onError.
     */
    private void uploadDentry(Dentry dentry,
                              String pAlbumId,
                              String pName,
                              String pIntro,
                              String filePath,
                              Subscriber subscriber) {
        try {
            Photo photo = PhotoOperator.uploadPhotoFromDentry(dentry, pAlbumId, pName, pIntro, filePath,
                    pView.getAlbumOwner(), pView.getPhotoTask(), mBizContextId);
            if (photo != null) {

                TimelineCacheDao timelineCacheDao = new TimelineCacheDao(mBizContextId);
                timelineCacheDao.clearCache();
                String albumId = photo.getAlbumId();
                PhotoListCacheDao photoListCacheDao = new PhotoListCacheDao(albumId, mBizContextId);
                photoListCacheDao.clearCache();

            }
            // A null photo is still emitted, so in that case the caches stay untouched and the
            // view's closeView receives null.
            subscriber.onNext(photo);
        } catch (ResourceException e) {
            Log.w(TAG, "uploadPhoto ResourceException: ", e);
            subscriber.onError(e);
        } catch (DaoException e1) {
            Log.w(TAG, "uploadPhoto DaoException: ", e1);
            subscriber.onError(e1);
        }
        subscriber.onCompleted();
    }


    /**
     * Passes the pilot id and the fixed type 4 to the service. A null album is still emitted
     * through onNext; the ResourceException is held in ex and emitted after the try block, and
     * then onCompleted follows.
     */
    private void createPilotAlbum(String pAlbumName, String pilotAlbumId, Subscriber subscriber) {
        Exception ex = null;
        try {
            Album pAlbum = AlbumService.createPilotAlbum(pAlbumName, pilotAlbumId, 4,
                    pView.getAlbumOwner(), mBizContextId);

            if (pAlbum != null) {
                Log.i("云相册", "预置相册 创建对应的实体相册 成功，pilotAlbumId-->" + pilotAlbumId + " , albumId-->" + pAlbum.getAlbumId());
            } else {
                Log.i("云相册", "预置相册 创建对应的实体相册 为空，pilotAlbumId-->" + pilotAlbumId);
            }
            subscriber.onNext(pAlbum);
        } catch (ResourceException e) {
            Log.w(TAG, "addAlbumForPilot Exception: ", e);
            ex = e;
        }

        if (null != ex) {
            subscriber.onError(ex);
        }
        subscriber.onCompleted();
    }

    private void createAlbum(String pAlbumName, Subscriber subscriber) {
        Exception ex = null;
        try {
            // Passes the fixed type 0 to the service; errors are collected and emitted the same
            // way as in createPilotAlbum.
            Album album = AlbumService.createAlbum(pAlbumName, 0,
                    pView.getAlbumOwner(), mBizContextId);
            subscriber.onNext(album);
        } catch (ResourceException e) {
            Log.w(TAG, "addAlbum Exception: ", e);
            ex = e;
        }
        if (null != ex) {
            subscriber.onError(ex);
        }
        subscriber.onCompleted();
    }

    private void uploadCompressedPhoto(String bitmapPath, boolean deleteSource, String pAlbumId, String pName, String pIntro, Subscriber subscriber) {
        Exception ex = null;
        try {
            // Stored in the field so that onNext and onError in uploadPhoto can delete the
            // compressed file later; deleteSource is forwarded unchanged to the compressor.
            mTmpImgPath = BitmapUtils.compressImageByPixel(AppFactory.instance().getApplicationContext(), bitmapPath, deleteSource);
            // fall back to the original file when compression gave no path
            String uploadPath = !TextUtils.isEmpty(mTmpImgPath) ? mTmpImgPath : bitmapPath;

            Photo photo = PhotoOperator.uploadPhoto(pAlbumId, uploadPath, pName, pIntro,
                    pView.getAlbumOwner(), pView.getPhotoTask(), mBizContextId);

            if (photo != null) {
                TimelineCacheDao timelineCacheDao = new TimelineCacheDao(mBizContextId);
                timelineCacheDao.clearCache();
                String albumId = photo.getAlbumId();
                PhotoListCacheDao photoListCacheDao = new PhotoListCacheDao(albumId, mBizContextId);
                photoListCacheDao.clearCache();
                subscriber.onNext(photo);
            } else {
                subscriber.onError(new IllegalStateException("uploadPhoto returned no photo"));
            }

            // Returning here skips the shared onError below. This method never calls onCompleted,
            // so the subscriber sees only onNext or onError, and its empty onCompleted is never
            // needed.
            return;

        } catch (ResourceException e) {
            Log.w(TAG, "uploadPhoto ResourceException: ", e);
            ex = e;
        } catch (DaoException e1) {
            ex = e1;
            Log.w(TAG, "uploadPhoto DaoException: ", ex);
            // Status 400 is not treated as an error: null is emitted, and uploadPhoto's onNext
            // routes it to firstUpload without clearing pending or deleting the compressed file.
            if (e1.getStatus().getCode() == 400) {
                subscriber.onNext(null);
                return;
            }
        } catch (UploadPhotoException e2) {
            ex = e2;
        }

        // Reached for a ResourceException, a DaoException with any status other than 400, or an
        // UploadPhotoException.
        subscriber.onError(ex);
    }

    private void fetchAlbumList(boolean pIsRefresh, Subscriber subscriber) {
        try {
            AlbumOwner albumOwner = pView.getAlbumOwner();
            List<String> pAlbumTypes = new ArrayList<>();
            // Album types "0" and "1" are requested as strings; pIsRefresh is forwarded unchanged.
            pAlbumTypes.add(String.valueOf(0));
            pAlbumTypes.add(String.valueOf(1));
            List<Album> list = AlbumService.getAlbumsByIds(pAlbumTypes, albumOwner, pIsRefresh, mBizContextId);
            subscriber.onNext(list);
        } catch (Exception ex) {
            Log.w(TAG, "getCloudalbumList Exception: ", ex);
            subscriber.onError(ex);
        }
        subscriber.onCompleted();
    }

    private void deleteTmpImgFile() {
        // Deletes whatever path the most recent compression stored in the field.
        FileUtil.deleteFile(mTmpImgPath);
    }

    @Override
    public void getCloudalbumList(final boolean pIsRefresh) {
        pView.pending(R.string.cloudalbum_loading);
        Subscription subscription = Observable
                .<List<Album>>create(subscriber -> fetchAlbumList(pIsRefresh, subscriber))
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<List<Album>>() {
                    @Override
                    public void onNext(List<Album> pAlbumList) {
                        // albumList is cleared here, so it holds only the albums of this call.
                        // onCompleted hands the whole list to the view, possibly empty, and does
                        // not run after an error.
                        albumList.clear();
                        if (pAlbumList != null && !pAlbumList.isEmpty()) {
                            albumList.addAll(pAlbumList);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        pView.cleanPending();
                        pView.receiveAlbumListForUpload(albumList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        pView.cleanPending();
                        String msg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_get_album_list_failure);
                        pView.toast(msg);
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getTempImagePath(String mTmpImgPath) {
        pView.pending(R.string.cloudalbum_uploading);
        pView.gotTempImagePath(this.mTmpImgPath);
    }

    @Override
    public void onDestroy() {
        // Cancels pending work; the temp path is then dropped without its file being deleted here.
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
        mTmpImgPath = null;
    }

    @Override
    public void uploadPhoto(Dentry dentry, String pAlbumId, String pName, String pIntro, String filePath) {
        pView.pending(R.string.cloudalbum_uploading);
        Subscription subscription = Observable
                .<Photo>create(subscriber -> uploadDentry(dentry, pAlbumId, pName, pIntro, filePath, subscriber))
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Photo>() {
                    @Override
                    public void onNext(Photo pPhoto) {
                        pView.cleanPending();
                        pView.closeView(pPhoto);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        pView.cleanPending();
                        // Sensitive-content errors go to a dedicated callback instead of the
                        // generic failure toast.
                        if (SensitiveHelper.isSensitiveException(e)) {
                            pView.sensitiveErrorCallback(e);
                        } else {
                            String msg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_upload_photo_failure);
                            pView.errorToast(msg);
                        }
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void uploadPhoto(String id, String bitmapPath, String pName, String pIntro, boolean deleteSource) {
        Log.i("Rowan", "预置相册 准备上传到预置相册，UploadPhotoPresenter, albumId-->" + id);

        pView.pending(R.string.cloudalbum_uploading);
        Subscription subscription = Observable
                .<Photo>create(subscriber -> uploadCompressedPhoto(bitmapPath, deleteSource, id, pName, pIntro, subscriber))
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Photo>() {
                    @Override
                    public void onNext(Photo photo) {
                        // Null comes only from the status 400 case in uploadCompressedPhoto.
                        if (photo == null) {
                            pView.firstUpload();
                        } else {
                            // The temp file is deleted before the view reacts, both here and first
                            // thing in onError.
                            deleteTmpImgFile();
                            pView.cleanPending();
                            pView.closeView(photo);
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        deleteTmpImgFile();
                        if (SensitiveHelper.isSensitiveException(e)) {
                            pView.sensitiveErrorCallback(e);
                        } else {
                            // A fixed resource is shown, not a message from ExceptionUtils, so the
                            // exception's own text never reaches the user here.
                            pView.errorToast(R.string.cloudalbum_upload_photo_failure);
                        }
                        pView.cleanPending();
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void addAlbum(String albumName) {
        pView.pending(R.string.cloudalbum_loading);
        Subscription subscription = Observable
                .<Album>create(subscriber -> createAlbum(albumName, subscriber))
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Album>() {
                    @Override
                    public void onNext(Album pAlbum) {
                        pView.cleanPending();
                        pView.addAlbum(pAlbum);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        pView.cleanPending();
                        if (SensitiveHelper.isSensitiveException(e)) {
                            pView.sensitiveErrorCallback(e);
                        } else {
                            String msg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_add_album_failure);
                            pView.setAddAlbumErrTip(msg);
                        }
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void addAlbumForPilot(String albumName, String pilotAlbumId) {
        Subscription subscription = Observable
                .<Album>create(subscriber -> createPilotAlbum(albumName, pilotAlbumId, subscriber))
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Album>() {
                    @Override
                    public void onNext(Album pAlbum) {
                        pView.cleanPending();
                        pView.addAlbumForPilot(pAlbum);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        pView.cleanPending();
                        if (SensitiveHelper.isSensitiveException(e)) {
                            pView.sensitiveErrorCallback(e);
                        }
                        pView.addAlbumForPilot(null);
                    }
                });

        mCompositeSubscription.add(subscription);
    }
}
