/*
 * Saves a viewed photo into the device gallery and loads interaction data for a list of photos,
 * each as an Rx job composed with RxUtil.applySchedulers that reports back through the View
 * callbacks. Both jobs are added to one CompositeSubscription set up in the constructor, and
 * onDestroy hands it to RxUtil.unsubscribeIfNotNull so pending work stops reaching the view. The
 * gallery save tries SyncUtil.saveSyncedImageToGallery first and falls back to
 * LocalFileUtil.saveImageToGallery when that returns false. A request for the download URL is made
 * beforehand only when the device is online.
 */
package com.nd.module_cloudalbum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.AlbumService;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoInteraction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumScanPhotoOrgPresenter;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.LocalFileUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CloudalbumScanPhotoOrgPresenterImpl implements CloudalbumScanPhotoOrgPresenter {
    private final static String TAG = "PhotoScanPresenter";
    private final View mView;
    /**
     * Collects the subscriptions from both request methods so onDestroy can cancel them together.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Passed along to the AlbumService and SyncUtil calls as the module context identifier.
     */
    private String mBizContextId;

    public CloudalbumScanPhotoOrgPresenterImpl(View view, String bizContextId) {
        this.mView = view;
        this.mBizContextId = bizContextId;
        // The field is still null here, so the container comes from the helper; both request
        // methods add to it afterwards.
        mSubscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(mSubscriptions);
    }

    @Override
    public void downloadPhotoByCache(final Photo photo) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // These values are read inside call, so they are taken when the job is subscribed
                // rather than when downloadPhotoByCache is invoked.
                Context context = mView.getContext();
                String loginUserId = String.valueOf(ImUtil.getCurrentUid());
                String gpsInfoFlag = GlobalParam.getEnvironmentName();
                boolean success = false;
                try {
                    // A null photo or an empty photo id skips all work; success stays false and
                    // the subscriber then shows the no-network toast.
                    if (photo != null && !TextUtils.isEmpty(photo.getPhotoId())) {
                        if (CommonUtils.isNetworkConnected(context)) {
                            // The returned URL is not kept; the call only runs while connected and
                            // happens before either save attempt.
                            AlbumService.getAlbumDownloadUrl(photo.getPhotoId(), mView.getAlbumOwner(), mBizContextId);
                        }
                        success = SyncUtil.saveSyncedImageToGallery(context, photo, true, loginUserId, gpsInfoFlag, mBizContextId);
                        if (!success) {
                            // Fallback path: reached only when the synced save returned false, and
                            // it uses the owner from the view instead of the login user id.
                            success = LocalFileUtil.saveImageToGallery(photo, false, GlobalParam.getEnvironmentName(), mView.getAlbumOwner());
                        }
                    }
                } catch (ResourceException e) {
                    Log.w(TAG, "downloadPhotoByCache Exception: ", e);
                    subscriber.onError(e);
                }
                // The result of whichever save ran is emitted, so a false here means neither save
                // succeeded.
                subscriber.onNext(success);
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<Boolean>applySchedulers())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // Example: a save returning true while offline shows nothing; a false
                        // result shows the no-network warning whatever the connection state.
                        if (success) {
                            if (CommonUtils.isNetworkConnected(mView.getContext())) {
                                mView.downPhotoSuccess();
                            }
                        } else {
                            mView.toast(R.string.cloudalbum_net_warn_no_network);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Closes the loading indicator once the job completes.
                        mView.dismissLoadingPhotoInteraction();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.gotPhotoInteractionFailure();

                        // Uses the exception's message when ExceptionUtils finds one, otherwise
                        // the download-failed string.
                        String error = ExceptionUtils.getExceptionMessage(throwable,
                                R.string.cloudalbum_download_photo_failed);
                        mView.toast(error);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getPhotoInteraction(final List<String> photoIds, final AlbumOwner albumOwner) {
        mView.loadingPhotoInteraction(R.string.cloudalbum_loading);
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<PhotoInteraction>>() {
            @Override
            public void call(Subscriber<? super List<PhotoInteraction>> subscriber) {
                try {
                    List<PhotoInteraction> photoInteractions = AlbumService.getPhotoInteractions(photoIds, albumOwner,
                            mBizContextId);
                    if (photoInteractions != null && !photoInteractions.isEmpty()) {
                        subscriber.onNext(photoInteractions);
                    }
                } catch (ResourceException e) {
                    Log.w(TAG, "getPhotoInteraction Exception: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<List<PhotoInteraction>>applySchedulers())
                .subscribe(new Subscriber<List<PhotoInteraction>>() {
                    @Override
                    public void onNext(List<PhotoInteraction> photoInteractions) {
                        mView.gotPhotoInteractionSuccess(photoInteractions);
                    }

                    @Override
                    public void onCompleted() {
                        mView.dismissLoadingPhotoInteraction();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.gotPhotoInteractionFailure();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(mSubscriptions);
    }
}
