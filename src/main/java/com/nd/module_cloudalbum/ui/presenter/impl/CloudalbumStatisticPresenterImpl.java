/*
 * Pages through photos with interaction data for one album, 10 per request, appending each page to
 * mPhotos and handing the whole accumulated list to the View. refreshInteractionPhotos cancels
 * outstanding requests, resets paging and starts again from offset 0. loadMoreInteractionPhotos
 * requests the next page only while more data is expected and no request is in flight, as tracked
 * by mState and mHasMore. An empty page marks the end of the data, and onDestroy cancels
 * outstanding requests.
 */
package com.nd.module_cloudalbum.ui.presenter.impl;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpComRx;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumStatisticPresenter;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CloudalbumStatisticPresenterImpl implements CloudalbumStatisticPresenter {

    private String mAlbumId;

    private View mView;

    /**
     * Every page received so far, in arrival order; its size is the offset of the next request.
     */
    private List<PhotoExt> mPhotos = new ArrayList<>();
    /**
     * 停止 =0, 请求中 =1
     **/
    private final AtomicInteger mState = new AtomicInteger(0);
    /**
     * Next offset to request, kept equal to mPhotos.size() after each non-empty page.
     */
    private final AtomicInteger mRequestOffset = new AtomicInteger(0);
    /**
     * Set to false when a page comes back empty and back to true only by requestReset.
     */
    private final AtomicBoolean mHasMore = new AtomicBoolean(true);
    /**
     * Created lazily and set back to null when freed, so later requests get a fresh container.
     */
    private CompositeSubscription mSubscriptions;
    private AlbumOwner mAlbumOwner;
    private String mBizContextId;

    public CloudalbumStatisticPresenterImpl(final View view, final String albumId, AlbumOwner albumOwner, String bizContextId) {
        mView = view;
        mAlbumId = albumId;
        mAlbumOwner = albumOwner;
        mBizContextId = bizContextId;
    }

    /**
     * Unsubscribes and drops the container; an unsubscribed CompositeSubscription would
     * immediately unsubscribe anything added later, so a new one must be created.
     */
    private void freeSubscriber() {
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
            mSubscriptions = null;
        }
    }

    private void requestPhotoExt() {
        // Marked busy before the request starts, so loadMoreInteractionPhotos ignores calls until
        // onCompleted or onError resets it to 0.
        mState.set(1);
        Subscription subscription = CloudalbumHttpComRx.getInteractionPhotoExtsList(
                mAlbumId,
                null,
                mRequestOffset.get(),
                10,
                mAlbumOwner, mBizContextId)
                .subscribe(new Subscriber<List<PhotoExt>>() {
                    @Override
                    public void onCompleted() {
                        mView.loading(false);
                        mState.set(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loading(false);
                        mState.set(0);
                        String error = ExceptionUtils.getExceptionMessage(e,
                                R.string.cloudalbum_statistic_get_interaction_error);
                        mView.errorToast(error);
                    }

                    @Override
                    public void onNext(List<PhotoExt> photoExtsTemp) {
                        if (photoExtsTemp != null && !photoExtsTemp.isEmpty()) {
                            mPhotos.addAll(photoExtsTemp);
                            mView.setPhotoExts(mPhotos);
                            // Example: after pages of 10 and 10 the offset becomes 20 for the next
                            // request.
                            mRequestOffset.set(mPhotos.size());
                        } else {
                            // An empty or null page ends paging and tells the view to stop
                            // offering load-more.
                            mView.loadMore(false);
                            mHasMore.set(false);
                        }

                    }
                });
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subscription);
    }

    private void requestReset() {
        mPhotos.clear();
        mRequestOffset.set(0);
        mHasMore.set(true);
    }

    @Override
    public void loadMoreInteractionPhotos() {
        // Only one request may run at a time and none after the last page; otherwise the view's
        // load-more state is turned off.
        if (mHasMore.get() && mState.get() == 0) {
            requestPhotoExt();
        } else {
            mView.loadMore(false);
        }
    }

    @Override
    public void onDestroy() {
        freeSubscriber();
    }

    @Override
    public void refreshInteractionPhotos() {
        // Old requests are cancelled first so a late page from them cannot be appended after the
        // reset below.
        freeSubscriber();
        mSubscriptions = new CompositeSubscription();
        if (null != mView) {
            mView.loading(true);
        }
        // Reset must precede the request so it starts at offset 0 with an empty list.
        requestReset();
        requestPhotoExt();
    }
}
