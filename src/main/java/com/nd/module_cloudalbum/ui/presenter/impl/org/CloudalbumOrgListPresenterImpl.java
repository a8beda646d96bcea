/*
 * Loads the album list for an organization node and hands it to the view in three chained
 * background stages. getBusinessAlbum builds the list: when online it takes the server list and
 * swaps in locally synced copies, and when offline it reads the local sync store alone.
 * patchAlbumInteractions then fills in photo counts, and getAlbumUpdateVersions records each
 * album's synced version and whether a newer one exists before calling getBusinessAlbumSuccess. A
 * stage starts the next from its onNext. Every subscription goes into one CompositeSubscription,
 * so onDestroy stops whatever is still running. getUserOrganization is a separate lookup of the
 * current user's org node id.
 */
package com.nd.module_cloudalbum.ui.presenter.impl.org;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.AlbumService;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;
import com.nd.module_cloudalbum.sdk.bean.AlbumVersions;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpCom;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncAlbumDao;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncMarkDao;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncPhotoImageDao;
import com.nd.module_cloudalbum.ui.presenter.org.CloudalbumOrgListPresenter;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CloudalbumOrgListPresenterImpl implements CloudalbumOrgListPresenter {

    private static final String TAG = "BusinessListPresenter";
    private final CloudalbumOrgListPresenter.View mView;
    /**
     * Holds every subscription started by this presenter, including each stage of the list chain.
     * Once onDestroy has unsubscribed it, RxJava unsubscribes anything added later straight away.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Passed to every server call and turned into the bizType that scopes each local sync-store
     * query, so all lookups stay inside one business context.
     */
    private String mBizContextId;

    public CloudalbumOrgListPresenterImpl(View view, String bizContextId) {
        mView = view;
        mBizContextId = bizContextId;
        // Creates the composite before any request method runs; every request method adds to it
        // without a null check.
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    /**
     * Last stage of the list chain. For each album with an id it stores the locally synced version
     * string with setVer. When online and a synced version exists, it also sets hasUpgrade from
     * the server's version info. Albums are changed in place, so the same list objects reach the
     * view on success and on failure.
     */
    public void getAlbumUpdateVersions(final String nodeId, final List<Album> albums) {

        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<Album>>() {
            @Override
            public void call(Subscriber<? super List<Album>> subscriber) {
                for (Album album : albums) {
                    if (album != null && !TextUtils.isEmpty(album.getAlbumId())) {
                        try {
                            AlbumVersions albumVersions = null;
                            // Offline, albumVersions stays null: the local version is still set,
                            // but hasUpgrade keeps whatever value the album already had.
                            if (CommonUtils.isNetworkConnected(mView.getContext())) {
                                albumVersions = CloudalbumHttpCom.getAlbumUpdateVersions(nodeId, album.getAlbumId(), mView.getAlbumOwner(), mBizContextId);
                            }
                            String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
                            String ver = CloudalbumSyncMarkDao.queryAlbumSyncVer(mView.getContext(),
                                    album.getAlbumId(),
                                    nodeId,
                                    mView.getAlbumOwner(),
                                    ImUtil.getCurrentUidStr(),
                                    GlobalParam.getEnvironmentName(),
                                    bizType
                            );
                            album.setVer(ver);
                            // Example: a stored ver of "12" sets hasUpgrade to
                            // !hasReachMaxVersion(12). An album never synced has an empty ver and
                            // skips this, which also keeps Long.parseLong away from an empty
                            // string.
                            if (albumVersions != null && !TextUtils.isEmpty(ver)) {
                                album.setHasUpgrade(!albumVersions.hasReachMaxVersion(Long.parseLong(ver)));
                            }
                        } catch (ResourceException e) {
                            Log.w(TAG, "getAlbumUpdateVersions Exception", e);
                            subscriber.onError(e);
                            return;
                        }
                    }
                }
                subscriber.onNext(albums);
                subscriber.onCompleted();
            }
        }).compose(RxUtil.applySchedulers()).subscribe(new Subscriber<List<Album>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                String errorMsg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_menu_get_album_information_failed);
                mView.errorToast(errorMsg);
                // After the toast the view still gets the list, carrying whatever versions were
                // set before the failure.
                mView.getBusinessAlbumSuccess(albums);
            }

            @Override
            public void onNext(List<Album> data) {
                mView.getBusinessAlbumSuccess(data);
            }
        });

        mCompositeSubscription.add(subscription);

    }

    /**
     * First stage of the chain. The view, owner, uid and environment are read once before
     * subscribing and captured. All DAO calls in this chain therefore use the same keys, and the
     * same values are handed on to patchAlbumInteractions.
     */
    @Override
    public void getBusinessAlbum(final String nodeId) {

        final Context context = mView.getContext();
        final AlbumOwner albumOwner = mView.getAlbumOwner();
        final String uid = String.valueOf(ImUtil.getCurrentUid());
        final String environment = GlobalParam.getEnvironmentName();

        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<Album>>() {
            @Override
            public void call(Subscriber<? super List<Album>> subscriber) {
                List<Album> list = null;
                String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
                // Online path: the server decides which albums exist and their order. Albums the
                // user has synced are refreshed in the local store and replaced by the stored
                // copy.
                if (CommonUtils.isNetworkConnected(context)) {
                    try {
                        List<Album> allAlbums = AlbumService.getAllAlbums(String.valueOf(5), nodeId, albumOwner, mBizContextId);

                        // Keyed by each album's index in the server list, so the output keeps
                        // server order. Skipped entries leave gaps, which valueAt closes up: null
                        // albums, albums without an id, and synced albums the store could not
                        // return. Example: indexes 0 to 3 with 1 skipped give keys 0, 2, 3 and a
                        // three-album list.
                        SparseArray<Album> segments = new SparseArray<>();
                        if (allAlbums != null && !allAlbums.isEmpty()) {
                            for (int i = 0; i < allAlbums.size(); i++) {
                                Album album = allAlbums.get(i);
                                if (album == null || TextUtils.isEmpty(album.getAlbumId())) {
                                    continue;
                                }

                                String albumId = album.getAlbumId();
                                String bizType1 = NDAppFactoryUtil.getBizType(mBizContextId);
                                boolean isSync = CloudalbumSyncMarkDao.hasAlbumSyncMark(context,
                                        albumId,
                                        nodeId,
                                        albumOwner,
                                        uid,
                                        environment,
                                        bizType1
                                );

                                // The server copy is written into the sync store first and the
                                // merged record is then read back. tag = true marks the result as
                                // synced, which patchAlbumInteractions uses to count its photos
                                // locally.
                                if (isSync) {
                                    CloudalbumSyncAlbumDao.updateAlbum(
                                            context,
                                            album,
                                            nodeId,
                                            albumOwner,
                                            uid,
                                            environment,
                                            bizType
                                    );

                                    Album currentAlbum = CloudalbumSyncAlbumDao.queryAlbum(
                                            context,
                                            albumId,
                                            nodeId,
                                            true,
                                            albumOwner,
                                            uid,
                                            environment,
                                            bizType
                                    );

                                    if (currentAlbum != null && !TextUtils.isEmpty(currentAlbum.getAlbumId())) {
                                        currentAlbum.tag = true;
                                        segments.put(i, currentAlbum);
                                    }
                                } else {
                                    segments.put(i, album);
                                }
                            }
                        }

                        list = new ArrayList<>();
                        for (int i = 0; i < segments.size(); i++) {
                            list.add(segments.valueAt(i));
                        }
                    } catch (ResourceException e) {
                        Log.w(TAG, "getBusinessAlbum Exception", e);
                        subscriber.onError(e);
                    }
                } else {
                    try {
                        String bizType1 = NDAppFactoryUtil.getBizType(mBizContextId);
                        List<String> syncAlbumIds = CloudalbumSyncMarkDao.querySyncAlbumIds(context,
                                nodeId,
                                albumOwner,
                                uid,
                                environment,
                                bizType1

                        );
                        list = CloudalbumSyncAlbumDao.queryAlbums(context,
                                syncAlbumIds,
                                nodeId,
                                albumOwner,
                                uid,
                                environment,
                                bizType
                        );
                        if (list != null && !list.isEmpty()) {
                            for (Album album : list) {
                                if (album != null) {
                                    album.tag = true;
                                }
                            }
                        }
                    } catch (IllegalFormatException e) {
                        Log.w(TAG, "getBusinessAlbum Exception", e);
                    }
                }

                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).compose(RxUtil.applySchedulers()).subscribe(new Subscriber<List<Album>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // A failure here only shows a toast; the view is not handed a list by this stage.
                String errorMsg = ExceptionUtils.getExceptionMessage(throwable, R.string.cloudalbum_get_photo_list_failure);
                mView.errorToast(errorMsg);
            }

            @Override
            public void onNext(List<Album> data) {
                // A null or empty list skips photo counting and version checks and goes straight
                // to the view.
                if (data != null && !data.isEmpty()) {
                    patchAlbumInteractions(context, nodeId, data, albumOwner, uid, environment);
                } else {
                    mView.getBusinessAlbumSuccess(data);
                }
            }
        });

        mCompositeSubscription.add(subscription);

    }

    /**
     * Reads the current user's org node id off the calling path and passes it to setUserOrg. Any
     * exception from the lookup goes to getUserOrgInfoFailure instead.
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
            public void onError(Throwable throwable) {
                if (mView != null) {
                    mView.getUserOrgInfoFailure();
                }
            }

            @Override
            public void onNext(String s) {
                if (mView != null) {
                    mView.setUserOrg(s);
                }
            }
        });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes every stage still running, so pending requests stop delivering results to a
        // destroyed view.
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }

    /**
     * Middle stage. It sets photosNum on each album with an id. Albums tagged as synced are
     * counted from the local photo table. All others are covered by one batched
     * getAlbumInteractions call. The same list then goes on to getAlbumUpdateVersions. On a server
     * failure the view gets the list directly and the version stage is skipped.
     */
    public void patchAlbumInteractions(final Context context, final String nodeId, final List<Album> albums, final AlbumOwner albumOwner, final String uid, final String environment) {

        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<Album>>() {
            @Override
            public void call(Subscriber<? super List<Album>> subscriber) {
                try {
                    if (albums != null && !albums.isEmpty()) {
                        // Maps album id to its index in albums, so server results, returned in
                        // their own order, land on the right album. A repeated id keeps only its
                        // last index, so only that copy is updated. Example: [A synced, B, C]
                        // gives {B:1, C:2} and one request for B and C.
                        ArrayMap<String, Integer> map = new ArrayMap<>();
                        for (int i = 0; i < albums.size(); i++) {
                            Album album = albums.get(i);
                            if (album == null || TextUtils.isEmpty(album.getAlbumId())) {
                                continue;
                            }
                            String albumId = album.getAlbumId();
                            // synced albums count their photos locally, the others are asked from the server
                            if (!(album.tag instanceof Boolean) || !(boolean) album.tag) {
                                map.put(albumId, i);
                            } else {
                                String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
                                long photoSize = CloudalbumSyncPhotoImageDao.queryPhotoSize(context.getApplicationContext(), albumId, albumOwner, uid, environment, bizType);
                                album.setPhotosNum(photoSize);
                            }
                        }
                        if (!map.isEmpty()) {
                            List<String> ids = new ArrayList<>();
                            ids.addAll(map.keySet());
                            List<AlbumInteraction> albumInteractions = AlbumService.getAlbumInteractions(ids, albumOwner, mBizContextId);
                            if (albumInteractions != null && !albumInteractions.isEmpty()) {
                                for (AlbumInteraction each : albumInteractions) {
                                    if (each == null || TextUtils.isEmpty(each.getAlbumId())) {
                                        continue;
                                    }
                                    String albumId = each.getAlbumId();
                                    long photosNum = each.getPhoto();
                                    // Interactions for ids that were not requested are ignored;
                                    // albums the server left out keep their previous photosNum.
                                    if (map.containsKey(albumId)) {
                                        int position = map.get(albumId);
                                        if (position >= 0 && position < albums.size() && albums.get(position) != null) {
                                            albums.get(position).setPhotosNum(photosNum);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    subscriber.onNext(albums);
                } catch (ResourceException e) {
                    Log.w(TAG, "patchAlbumInteractions Exception", e);
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).compose(RxUtil.applySchedulers()).subscribe(new Subscriber<List<Album>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Counts set before the failure remain on the albums; no version check runs for
                // this list.
                mView.getBusinessAlbumSuccess(albums);
            }

            @Override
            public void onNext(List<Album> _albums) {
                getAlbumUpdateVersions(nodeId, _albums);
            }
        });
        mCompositeSubscription.add(subscription);
    }
}
