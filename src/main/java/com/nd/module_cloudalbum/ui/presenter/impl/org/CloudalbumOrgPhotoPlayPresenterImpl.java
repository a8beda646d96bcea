/*
 * Prepares the selected photos of an organization album for viewing by making sure each has an
 * image file on the device. For each photo with an image it uses the first that works: the file
 * already at the image's sync path, a synced copy recorded in the local image table, or a copy
 * freshly saved by LocalFileUtil.saveBusinessImage. The view shows a pending indicator while this
 * runs. It then gets the collected images through photoDownloaded, or an error toast when none
 * could be resolved. Subscriptions go into one CompositeSubscription, which onDestroy
 * unsubscribes.
 */
package com.nd.module_cloudalbum.ui.presenter.impl.org;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.smartcan.network.exception.NetworkException;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncPhotoImageDao;
import com.nd.module_cloudalbum.sdk.sync.model.SyncType;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.module_cloudalbum.ui.presenter.org.CloudalbumOrgPhotoPlayPresenter;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.LocalFileUtil;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CloudalbumOrgPhotoPlayPresenterImpl implements CloudalbumOrgPhotoPlayPresenter {

    private final CloudalbumOrgPhotoPlayPresenter.View mView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Turned into the bizType that scopes the local image-table query.
     */
    private String mBizContextId;

    public CloudalbumOrgPhotoPlayPresenterImpl(View view, String bizContextId) {
        mView = view;
        mBizContextId = bizContextId;
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }


    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }

    @Override
    public void downloadPhoto(List<PhotoExt> photos, String nodeId) {

        mView.pending(R.string.cloudalbum_loading);

        Subscription subscription = Observable.create(new Observable.OnSubscribe<ArrayList<Image>>() {

            @Override
            public void call(Subscriber<? super ArrayList<Image>> subscriber) {
                ArrayList<Image> images0 = new ArrayList<>();

                try {
                    int N = photos.size();
                    for (int i = 0; i < N; i++) {
                        PhotoExt photoExt = photos.get(i);
                        Photo photo = photoExt.getPhoto();
                        if (photo == null || photo.getImage() == null) {
                            continue;
                        }

                        Image img = photo.getImage();
                        // Cheapest case first: if the file at the image's own sync path is usable,
                        // no lookup or save is needed.
                        boolean isImageExist = SyncUtil.isImageFileAvailable(img.getSyncLocalPath());
                        if (!isImageExist) {
                            // The lookup is keyed by image id, photo id, user, environment and
                            // bizType. A stored record counts only if its file still exists on
                            // disk.
                            String imageId = SyncUtil.getImageId(img);
                            String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
                            Image image = CloudalbumSyncPhotoImageDao.queryImage(mView.getContext(),
                                    imageId, photo.getPhotoId(), SyncType.PHOTO,
                                    ImUtil.getCurrentUidStr(), GlobalParam.getEnvironmentName(),
                                    bizType
                            );

                            if (image != null && SyncUtil.isImageFileAvailable(image.getSyncLocalPath())) {
                                images0.add(image);
                                continue;
                            }

                            // Last resort. On success the new path is written onto the original
                            // Image object, so the caller's photo now points at the saved file.
                            String syncLocalPath = LocalFileUtil.saveBusinessImage(photo.getAlbumId(), photo.getPhotoId(), img);
                            if (TextUtils.isEmpty(syncLocalPath)) {
                                continue;
                            }

                            img.setSyncLocalPath(syncLocalPath);
                            images0.add(img);
                        } else {
                            images0.add(img);
                        }
                    }


                    // Having zero usable images is sent as a NetworkException, so the failure
                    // reaches onError and its toast instead of an empty photoDownloaded call.
                    if (!images0.isEmpty()) {
                        subscriber.onNext(images0);
                    } else {
                        subscriber.onError(new NetworkException());
                    }
                    subscriber.onCompleted();

                } catch (IllegalFormatException e) {
                    Log.e("CloudalbumBusinessPhot", "Exception: ", e);
                    subscriber.onError(e);
                    subscriber.onCompleted();
                }

            }
        }).compose(RxUtil.applySchedulers()).subscribe(new Subscriber<ArrayList<Image>>() {
            @Override
            public void onCompleted() {
                // cleanPending is called from every callback, so the indicator is cleared
                // whichever way the stream ends.
                mView.cleanPending();
            }

            @Override
            public void onError(Throwable throwable) {
                mView.cleanPending();
                String errorMsg = ExceptionUtils.getExceptionMessage(throwable, R.string.cloudalbum_download_photo_failed);
                mView.errorToast(errorMsg);
            }

            @Override
            public void onNext(ArrayList<Image> images) {
                mView.cleanPending();
                mView.photoDownloaded(images);
            }
        });

        mCompositeSubscription.add(subscription);
    }

}
