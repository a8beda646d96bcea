/*
 * Loads one member's albums into a list owned by the caller, one page per request, and hands the
 * list to the view. refreshAlbumList cancels any running request, clears the list and resets the
 * offset, then starts a request from offset 0. getAlbumListMore starts a request from the current
 * offset, but only while mHasMore is true and no request is running. Each request appends its
 * results under mLock, moves mRequestOffset to the new list size, and sends an AlbumPage to the
 * single subscriber kept in mObserver.
 */
package com.nd.module_cloudalbum.ui.presenter.impl.group;

import android.util.Log;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.AlbumService;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.ui.presenter.group.CloudalbumGroupMemberAlbumPresenter;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;

public class CloudalbumGroupMemberAlbumPresenterImpl implements CloudalbumGroupMemberAlbumPresenter {
    private final CloudalbumGroupMemberAlbumPresenter.View mHost;
    /**
     * Value 0 means idle and 1 means a request is running; getAlbumListMore does nothing while it
     * is 1.
     */
    private final AtomicInteger mState = new AtomicInteger(0);

    private String mBizContextId = null;

    //当前请求的起点
    private final AtomicInteger mRequestOffset = new AtomicInteger(0);
    /**
     * Set false when a page comes back null or empty, which blocks load-more until a refresh or a
     * failed request sets it true again.
     */
    private final AtomicBoolean mHasMore = new AtomicBoolean(true);
    /**
     * Subscriber of the latest request, kept so freeObserver can cancel it.
     */
    private Subscriber mObserver;
    /**
     * Guards the shared list and mState between the background task and refreshAlbumList, so a
     * cancelled request cannot append to a list that was just cleared.
     */
    private final Object mLock = new Object();

    public CloudalbumGroupMemberAlbumPresenterImpl(CloudalbumGroupMemberAlbumPresenter.View host, String bizContextId) {
        mHost = host;
        mBizContextId = bizContextId;
    }

    /**
     * What the view receives: the shared album list, plus a flag saying whether this request
     * counts as loaded.
     */
    private class AlbumPage {
        public List<Album> albums;
        public boolean pageLoaded = false;
    }

    private Observable<AlbumPage> createRequestTask(final List<Album> albums) {
        // The offset is read when the observable is built, not when it runs; for example, after 40
        // albums a load-more request starts at offset 40.
        final int offset = mRequestOffset.get();

        return Observable.create(new Observable.OnSubscribe<AlbumPage>() {
            @Override
            public void call(Subscriber<? super AlbumPage> subscriber) {

                try {
                    AlbumPage albumPage = new AlbumPage();
                    albumPage.albums = albums;

                    List<Album> tmp = AlbumService.getAlbumsPage(offset, 20,
                            mHost.getAlbumOwner(), mBizContextId);

                    synchronized (mLock) {
                        // A request that refreshAlbumList cancelled in the meantime drops its
                        // results here, before touching the list or the flags.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        if ((tmp == null) || tmp.isEmpty()) {
                            mHasMore.set(false);
                        } else {
                            albums.addAll(tmp);
                            // The next offset follows the list size: 20 albums plus 20 more gives
                            // offset 40.
                            mRequestOffset.set(albums.size());
                            mHasMore.set(true);
                            albumPage.pageLoaded = true;
                        }
                    }

                    // A first page counts as loaded even when it is empty, so the view can still
                    // show the empty list after a refresh.
                    if (offset == 0) {
                        albumPage.pageLoaded = true;//重置loaded状态
                    }

                    subscriber.onNext(albumPage);

                } catch (Exception ex) {
                    // After a failure load-more stays possible, so the same offset can be retried.
                    mHasMore.set(true);
                    // The state is reset before onError, which unsubscribes this request.
                    synchronized (mLock) {
                        if (!subscriber.isUnsubscribed()) {
                            mState.set(0);
                        }
                    }
                    subscriber.onError(ex);

                } finally {
                    synchronized (mLock) {
                        // Only a request that is still subscribed marks the presenter idle; a
                        // cancelled one must not clear the busy state of the refresh that replaced
                        // it.
                        if (!subscriber.isUnsubscribed()) {
                            mState.set(0);
                        }
                    }
                    subscriber.onCompleted();
                }
            }

        }).compose(RxUtil.applySchedulers());
    }

    /**
     * Each call builds a new subscriber and overwrites mObserver; cancelling the previous one is
     * left to freeObserver.
     */
    private Subscriber createObserver() {
        mObserver = new Subscriber<AlbumPage>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("CloudalbumGroupMemberA", "Exception: ", e);
                if (mHost == null) {
                    return;
                }

                mHost.cleanPending();
                // Only a ResourceException shows a toast; any other error just clears the pending
                // indicator.
                if (e instanceof ResourceException) {
                    String message = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_get_album_list_failure);
                    mHost.errorToast(message);
                }
            }

            @Override
            public void onNext(AlbumPage albumPage) {
                if (mHost == null) {
                    return;
                }
                mHost.cleanPending();
                mHost.setAlbumList(albumPage.albums, albumPage.pageLoaded);
            }
        };

        return mObserver;
    }

    private void freeObserver() {
        if (mObserver != null) {
            mObserver.unsubscribe();
            mObserver = null;
        }
    }

    private void requestReset() {
        mRequestOffset.set(0);
        mHasMore.set(true);
    }

    /* 以下为外部接口 */

    @Override
    public void refreshAlbumList(List<Album> albums) {
        // Cancel, mark busy, clear and reset all happen under one lock, so a running task either
        // sees itself unsubscribed or finishes before the list is cleared.
        synchronized (mLock) {
            freeObserver();
            mState.set(1);

            albums.clear();
            requestReset();
        }
        createRequestTask(albums).subscribe(createObserver());
    }

    @Override
    public void getAlbumListMore(List<Album> albums) {
        // Ignored while a request is running or after an empty page; otherwise the request
        // continues from mRequestOffset.
        if (mHasMore.get() && (mState.get() == 0)) {
            mState.set(1);
            createRequestTask(albums).subscribe(createObserver());
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the current request so the view gets no callbacks after it is destroyed.
        freeObserver();
    }
}
