/*
 * Runs the timeline screen's background work: loading timeline items, deleting a batch of photos
 * and saving a batch of photos to the gallery. Each public method wraps a blocking AlbumService
 * call in Observable.create, applies RxUtil.applySchedulers, and reports back to the View through
 * callbacks that clear the pending state and then pass on the result or toast a message built by
 * ExceptionUtils. Every subscription is added to one CompositeSubscription, so onDestroy can
 * cancel them together. The album owner is read from the View on each call, while the business
 * context id is fixed at construction.
 */
package com.nd.module_cloudalbum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.AlbumService;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.TimeLineItems;
import com.nd.module_cloudalbum.sdk.http.cache.query.PhotoListCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.TimelineCacheDao;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumTimeLinePresenter;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.LocalFileUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CloudalbumTimeLinePresenterImpl implements CloudalbumTimeLinePresenter {

    private static final String TAG = "TimeLinePresenterImpl";

    /**
     * Receives every result and error, and is also read for the Context and the album owner each
     * time a request starts.
     */
    private final View mView;
    /**
     * Holds the subscription of every request started here until onDestroy releases them all.
     */
    private CompositeSubscription mCompositeSubscription;
    private String mBizContextId;

    public CloudalbumTimeLinePresenterImpl(View pView, String pBizContextId) {
        mView = pView;
        mBizContextId = pBizContextId;
        // Set up once here; no method in this class replaces it later.
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    @Override
    public void getTimeLine(final TimeLineItems pTimeLine, final String from, final String to, final boolean pIsPullDown) {
        final Context context = mView.getContext();
        Subscription subscription = Observable
                .create(new Observable.OnSubscribe<TimeLineItems>() {
                    @Override
                    public void call(Subscriber<? super TimeLineItems> subscriber) {
                        // Catching Exception rather than a narrower type means any failure from
                        // the service, runtime ones included, is logged under TAG and reaches the
                        // view as a toast.
                        try {
                            final TimeLineItems timeLineItems = AlbumService.getTimeLine(context, pTimeLine,
                                    from, to, mView.getAlbumOwner(), pIsPullDown, mBizContextId);
                            subscriber.onNext(timeLineItems);
                        } catch (Exception ex) {
                            Log.w(TAG, "getTimeLine Exception: ", ex);
                            subscriber.onError(ex);
                        }
                        subscriber.onCompleted();
                    }
                })
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<TimeLineItems>() {
                    @Override
                    public void onNext(TimeLineItems pTimeLine) {
                        mView.gotTimeLine(pTimeLine);
                    }

                    @Override
                    public void onCompleted() {
                        mView.cleanPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();
                        String msg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_gettimeline_failed);
                        mView.errorToast(msg);
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void multiDeletePhotos(final ArrayList<PhotoExt> pData) {
        // A null or empty batch returns before pending is shown, so the view gets neither an
        // indicator nor a multiPhotosDeleted callback.
        if (pData == null || pData.isEmpty()) {
            return;
        }

        mView.pending(R.string.cloudalbum_deleting);
        Subscription subscription = Observable
                .create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        // Entries that are null, have no Photo or have an empty photo id are
                        // skipped. Album ids go into a Set so each album's cache is cleared once:
                        // photos p1, p2 and p3 from albums A, A and B give ids [p1, p2, p3] and
                        // the set {A, B}, so two photo-list caches are cleared. If every entry is
                        // skipped, an empty id list is still sent to deleteAlbums.
                        List<String> pIds = new ArrayList<>();
                        Set<String> pCoverIds = new HashSet<>();
                        for (int i = 0; i < pData.size(); i++) {
                            if (pData.get(i) == null
                                    || pData.get(i).getPhoto() == null
                                    || TextUtils.isEmpty(pData.get(i).getPhoto().getPhotoId())) {
                                continue;
                            }

                            Photo photo = pData.get(i).getPhoto();
                            String photoId = photo.getPhotoId();
                            pIds.add(photoId);
                            pCoverIds.add(photo.getAlbumId());
                        }
                        try {
                            // Caches are cleared only when the service reports true. On false the
                            // caches are kept and the view still gets multiPhotosDeleted(false)
                            // through onNext.
                            boolean result = AlbumService.deleteAlbums(pIds, mView.getAlbumOwner(), mBizContextId);
                            if (result) {
                                TimelineCacheDao dao = new TimelineCacheDao(mBizContextId);
                                // The whole timeline cache for this business context is cleared,
                                // not only the entries of the deleted photos.
                                dao.clearCache();

                                if (!pCoverIds.isEmpty()){
                                    for(String coverId : pCoverIds){
                                        PhotoListCacheDao photoListCacheDao = new PhotoListCacheDao(coverId, mBizContextId);
                                        photoListCacheDao.clearCache();
                                    }
                                }
                            }
                            subscriber.onNext(result);
                        } catch (ResourceException ex) {
                            Log.w(TAG, "multiDeletePhotos Exception: ", ex);
                            subscriber.onError(ex);
                        }

                        subscriber.onCompleted();
                    }
                })
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        mView.multiPhotosDeleted(result);
                    }

                    @Override
                    public void onCompleted() {
                        mView.cleanPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();
                        String msg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_delete_photo_failed);
                        mView.errorToast(msg);
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void multiDownloadPhotos(final ArrayList<PhotoExt> photoList) {
        // Unlike multiDeletePhotos there is no null or empty check here, and pending is shown
        // before any work starts.
        mView.pending(R.string.cloudalbum_downloading);
        Subscription subscription = Observable
                .create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        // Starting from false means an empty list reports false. The loop stops at
                        // the first photo whose save fails: with five photos and a failure on the
                        // third, the first two are saved, the last two are never tried, and false
                        // is reported.
                        boolean isAllSucc = false;
                        try {
                            for (int i = 0; i < photoList.size(); i++) {
                                Photo photo = photoList.get(i).getPhoto();
                                // A ResourceException from this call ends the whole batch in
                                // onError, so photos after it are not saved.
                                AlbumService.getAlbumDownloadUrl(photo.getPhotoId(), mView.getAlbumOwner(), mBizContextId);
                                // 保存图片到本地
                                isAllSucc = LocalFileUtil.saveImageToGallery(photo,
                                        false, GlobalParam.getEnvironmentName(), mView.getAlbumOwner());
                                if (!isAllSucc) {
                                    break;
                                }
                            }
                            subscriber.onNext(isAllSucc);
                        } catch (ResourceException ex) {
                            Log.w(TAG, "multiDownloadPhotos Exception: ", ex);
                            subscriber.onError(ex);
                        }

                        subscriber.onCompleted();
                    }
                })
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        mView.multiPhotosDownloaded(result);
                    }

                    @Override
                    public void onCompleted() {
                        mView.cleanPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();
                        String msg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_download_photo_failed);
                        mView.errorToast(msg);
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        // Cancels every subscription added by the three request methods.
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }
}
