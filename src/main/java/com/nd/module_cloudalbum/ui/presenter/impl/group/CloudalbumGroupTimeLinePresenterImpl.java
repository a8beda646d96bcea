/*
 * Runs three background operations for a group timeline and reports each one to the view: loading
 * timeline items, deleting several photos, and saving several photos to the gallery. Each
 * operation is an Observable whose OnSubscribe does the service calls and forwards the result, the
 * error and completion. The subscribers turn these into loading or pending indicators, toasts and
 * view callbacks. Every subscription is added to one CompositeSubscription, so onDestroy can
 * cancel all outstanding work together. A successful delete also clears the timeline cache and the
 * photo-list cache of each affected album.
 */
package com.nd.module_cloudalbum.ui.presenter.impl.group;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.album.AlbumService;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.TimeLineItems;
import com.nd.module_cloudalbum.sdk.http.cache.query.PhotoListCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.TimelineCacheDao;
import com.nd.module_cloudalbum.ui.presenter.group.CloudalbumGroupTimeLinePresenter;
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

public class CloudalbumGroupTimeLinePresenterImpl implements CloudalbumGroupTimeLinePresenter{
    private static final String TAG = "GroupTimeLinePresenter";
    private final CloudalbumGroupTimeLinePresenter.View mView;
    private String mBizContextId = null;

    /**
     * Collects the subscriptions of all operations so they can be cancelled together.
     */
    private CompositeSubscription mCompositeSubscription;

    public CloudalbumGroupTimeLinePresenterImpl(CloudalbumGroupTimeLinePresenter.View view, String bizContextId) {
        mView = view;
        mBizContextId = bizContextId;
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }
    @Override
    public void getTimeLine(final TimeLineItems timeLineItems, final String startKey, final String endKey, final boolean autoLoading) {
        // The context is read on the calling thread, before the task runs.
        final Context context = mView.getContext();
        // Turned back off by either onCompleted or onError.
        mView.loading(true);

        Subscription timeLineSub = Observable.create(new Observable.OnSubscribe<TimeLineItems>() {
            @Override
            public void call(Subscriber<? super TimeLineItems> sub) {
                try {
                    // Passes the current items and the start/end key range; the returned items go
                    // to gotTimeLine.
                    TimeLineItems newItems = AlbumService.getTimeLine(context, timeLineItems, startKey, endKey,
                            mView.getAlbumOwner(), autoLoading, mBizContextId);
                    sub.onNext(newItems);
                } catch (Exception e) {
                    // Any exception is caught here and reported to the view as a failure toast.
                    Log.w(TAG, "getTimeLine Exception", e);
                    sub.onError(e);
                }
                sub.onCompleted();
            }
        }).compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<TimeLineItems>() {
                    @Override
                    public void onCompleted() {
                        mView.loading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loading(false);
                        String msg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_gettimeline_failed);
                        mView.errorToast(msg);
                    }

                    @Override
                    public void onNext(TimeLineItems timeLineItems) {
                        mView.gotTimeLine(timeLineItems);
                    }
                });

        // Added after subscribing, so onDestroy can cancel the request.
        mCompositeSubscription.add(timeLineSub);
    }

    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }

    @Override
    public void multiDeletePhotos(final ArrayList<PhotoExt> photoExts) {
        // Null or empty input returns before the pending dialog is shown.
        if(photoExts==null||photoExts.isEmpty()){
            return;
        }
        // 显示等待对话框
        mView.pending(R.string.cloudalbum_deleting);
        Subscription deleteSub = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> sub) {
                // Entries with a null photo or an empty photo id are skipped. Album ids go into a
                // set so each album's cache is cleared once; for example, three photos from two
                // albums clear two photo-list caches.
                List<String> photoIds = new ArrayList<String>();
                Set<String> albumIds = new HashSet<String>();
                for(int i = 0; i < photoExts.size(); i++){
                    if(photoExts.get(i) != null && photoExts.get(i).getPhoto() != null
                            && !TextUtils.isEmpty(photoExts.get(i).getPhoto().getPhotoId())){
                        Photo photo = photoExts.get(i).getPhoto();
                        photoIds.add(photo.getPhotoId());
                        albumIds.add(photo.getAlbumId());
                    }
                }
                try {
                    boolean delStatus = AlbumService.deleteAlbums(photoIds,
                            mView.getAlbumOwner(), mBizContextId);
                    // Caches are cleared only when the delete reports success, so later reads
                    // fetch fresh data.
                    if (delStatus) {
                        new TimelineCacheDao(mBizContextId).clear();
                        if (!albumIds.isEmpty()) {
                            for (String albumId : albumIds) {
                                new PhotoListCacheDao(albumId, mBizContextId).clear();
                            }
                        }
                    }
                    sub.onNext(delStatus);
                } catch (ResourceException e) {
                    Log.w(TAG, "multiDeletePhotos Exception", e);
                    sub.onError(e);
                }
                sub.onCompleted();
            }
        }).compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // 结束等待对话框
                        mView.cleanPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 结束等待对话框
                        mView.cleanPending();
                        // 显示提示消息
                        String msg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_delete_photo_failed);
                        mView.errorToast(msg);
                    }

                    @Override
                    public void onNext(Boolean isSuccessful) {
                        mView.multiPhotosDeleted(isSuccessful);
                    }
                });
        mCompositeSubscription.add(deleteSub);
    }

    @Override
    public void multiDownloadPhotos(final ArrayList<PhotoExt> photoExts) {
        // For an empty list the result is false, because downloadResult starts false and the loop
        // never runs.
        mView.pending(R.string.cloudalbum_downloading);
        Subscription downloadSub = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> sub) {
                try {
                    boolean downloadResult = false;
                    // Photos are saved in order and the first failed save stops the loop, so the
                    // result is true only when every photo was saved.
                    for (int i = 0; i < photoExts.size(); i++) {
                        Photo photo = photoExts.get(i).getPhoto();
                        AlbumService.getAlbumDownloadUrl(photo.getPhotoId(),
                                mView.getAlbumOwner(), mBizContextId);
                        downloadResult = LocalFileUtil.saveImageToGallery(photo, false, GlobalParam.getEnvironmentName(), mView.getAlbumOwner());
                        if(!downloadResult){
                            break;
                        }
                    }
                    sub.onNext(downloadResult);
                } catch (ResourceException e) {
                    Log.w(TAG, "multiDownloadPhotos Exception", e);
                    sub.onError(e);
                }
                sub.onCompleted();
            }
        }).compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Boolean>() {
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

                    @Override
                    public void onNext(Boolean downloadResult) {
                        mView.multiPhotosDownloaded(downloadResult);
                    }
                });
        // Tracked with the other operations so onDestroy cancels a running download.
        mCompositeSubscription.add(downloadSub);
    }
}
