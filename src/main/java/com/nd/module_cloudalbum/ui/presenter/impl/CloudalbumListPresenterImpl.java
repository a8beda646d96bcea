/*
 * Loads, creates, renames and deletes the albums shown on an album list screen, running each
 * service call inside an Observable on RxUtil's schedulers and reporting results to the view.
 * Every successful write clears the cached album list; deletion also drops the timeline cache and
 * that album's photo cache. getCloudalbumList is the main path: it fetches several album
 * categories in one call, splits them, turns pilot albums into plain Album entries and sorts them.
 * It then emits up to three tagged ListLoadResult values, which onNext routes to separate view
 * setters. All subscriptions share one CompositeSubscription that onDestroy releases.
 */
package com.nd.module_cloudalbum.ui.presenter.impl;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.AlbumService;
import com.nd.module_cloudalbum.album.PilotAlbumOperator;
import com.nd.module_cloudalbum.censor.SensitiveHelper;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbum;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.cache.query.AlbumListCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.PhotoListCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.TimelineCacheDao;
import com.nd.module_cloudalbum.sdk.util.comparators.AlbumCategoryComparator;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumListPresenter;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CloudalbumListPresenterImpl implements CloudalbumListPresenter {
    private static final String TAG = "AlbumListPresenterImpl";

    /**
     * Tags carried by ListLoadResult; onNext switches on them to pick the view setter, so the
     * three values must stay distinct.
     */
    private final static String ALBUM_LIST_CMD_LOAD_CATEGORY_SPECIAL = "cmd_load_category_special";
    private final static String ALBUM_LIST_CMD_LOAD_CATEGORY_PILOT = "cmd_load_category_pilot";
    private final static String ALBUM_LIST_CMD_LOAD_ALL = "cmd_load_all";

    /**
     * Receives every callback; the write methods also ask it for the album owner from inside their
     * background work.
     */
    private final View pView;
    /**
     * Collects every request subscription so onDestroy can cancel all of them together.
     */
    private CompositeSubscription mSubscriptions;
    private String mBizContextId = null;

    /**
     * One comparator instance, reused for every list sort in getCloudalbumList.
     */
    private AlbumCategoryComparator mAlbumListComparator = new AlbumCategoryComparator();


    public CloudalbumListPresenterImpl(View view, String bizContextId) {
        pView = view;
        mBizContextId = bizContextId;
        mSubscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(mSubscriptions);
    }

    /**
     * Title of the album from the latest editAlbum call, saved before the update so onError can
     * put it back; one field serves all calls.
     */
    private String pAlbumTitle;

    @Override
    public void addAlbum(final String name) {
        // Shows the pending state; both onNext and onError clear it, and onCompleted does not.
        pView.pending();
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Album>() {

            @Override
            public void call(Subscriber<? super Album> subscriber) {
                try {
                    //创建新相册逻辑
                    int AlbumCategory = 0;
                    // New albums are always created with category 0. The cached album list is
                    // dropped only when the service returns an album, but onNext receives the
                    // returned value either way.
                    Album album = AlbumService.createAlbum(name, AlbumCategory, pView.getAlbumOwner(), mBizContextId);
                    if (album != null) {
                        AlbumListCacheDao cacheDao = new AlbumListCacheDao(mBizContextId);
                        cacheDao.clearCache();
                    }
                    subscriber.onNext(album);
                } catch (ResourceException e) {
                    Log.w(TAG, "addAlbum Exception: ", e);
                    subscriber.onError(e);
                }
                // After onError this onCompleted is ignored, because the Subscriber passed to
                // subscribe stops at the first terminal event.
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<Album>applySchedulers()).subscribe(new Subscriber<Album>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                pView.cleanPending();
                // Content flagged by the censor check goes to its own callback; any other failure
                // becomes an inline error tip, using the server message or the add-failure string.
                if (SensitiveHelper.isSensitiveException(e)) {
                    pView.sensitiveErrorCallback(e);
                } else {
                    String msg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_add_album_failure);
                    pView.setAddAlbumErrTip(msg);
                }
            }

            @Override
            public void onNext(Album album) {
                pView.toast(R.string.cloudalbum_add_album_success);
                pView.cleanPending();
                pView.addAlbum(album);
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void deleteAlbum(final String albumId) {


        // Unlike addAlbum and editAlbum, no pending state is shown here, though both callbacks
        // still call cleanPending.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    boolean bRet = AlbumService.deleteAlbum(albumId, pView.getAlbumOwner(), mBizContextId);
                    // Only a successful delete clears caches: the album list, the timeline, and
                    // the photo list keyed by this albumId, since all three may still hold the
                    // removed album.
                    if (bRet) {
                        AlbumListCacheDao cacheDao = new AlbumListCacheDao(mBizContextId);
                        cacheDao.clearCache();

                        TimelineCacheDao timecacheDao = new TimelineCacheDao(mBizContextId);
                        timecacheDao.clearCache();

                        PhotoListCacheDao photocacheDao = new PhotoListCacheDao(albumId, mBizContextId);
                        photocacheDao.clearCache();
                    }
                    subscriber.onNext(bRet);
                } catch (ResourceException e) {
                    Log.w(TAG, "deleteAlbum Exception: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<Boolean>applySchedulers()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                pView.cleanPending();
                String msg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_menu_delete_album_failed);
                pView.errorToast(msg);
            }

            @Override
            public void onNext(Boolean success) {
                pView.cleanPending();
                // A false result only clears the pending state; the view is not told about the
                // album and no message is shown.
                if (success) {
                    pView.setDeleteAlbum();
                    pView.toast(R.string.cloudalbum_delete_success);
                }
            }
        });

        mSubscriptions.add(subscription);
    }

    @Override
    public void editAlbum(final Album album, final String title, final Image coverImage) {
        pView.pending();
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Album>() {

            @Override
            public void call(Subscriber<? super Album> subscriber) {
                try {
                    if (null != album) {
                        // Saves the current title first, so onError can restore it on the album
                        // object after a failed update.
                        pAlbumTitle = album.getTitle();
                    }
                    // When album is null or title is empty nothing is emitted, and the stream just
                    // completes; onCompleted then clears the pending indicator.
                    if (null != album && !TextUtils.isEmpty(title)) {
                        Album newAlbum = AlbumService.updateAlbum(album, title, coverImage, pView.getAlbumOwner(), mBizContextId);
                        if (newAlbum != null) {
                            AlbumListCacheDao cacheDao = new AlbumListCacheDao(mBizContextId);
                            cacheDao.clearCache();
                        }
                        subscriber.onNext(newAlbum);
                    }
                } catch (ResourceException e) {
                    Log.w(TAG, "editAlbum Exception: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<Album>applySchedulers()).subscribe(new Subscriber<Album>() {
            @Override
            public void onCompleted() {
                pView.cleanPending();
            }

            @Override
            public void onError(Throwable e) {
                pView.cleanPending();
                if (SensitiveHelper.isSensitiveException(e)) {
                    pView.sensitiveErrorCallback(e);
                } else {
                    String msg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_rename_album_failure);
                    pView.setEditAlbumErrTip(msg);
                }
                // album cannot be null here: a null album skips the service call, so no
                // ResourceException can reach onError in that case.
                album.setTitle(pAlbumTitle);
            }

            @Override
            public void onNext(Album newAlbum) {
                pView.toast(R.string.cloudalbum_rename_album_success);
                pView.cleanPending();
                pView.updateAlbum(newAlbum);
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getCloudalbumList(final boolean isRefresh) {

        // The owner and the feature flag are read on the calling thread before any background
        // work, and pending is shown before subscribing.
        final AlbumOwner owner = pView.getAlbumOwner();
        final boolean isGroup = owner.getType().equals("OWNER_TYPE_GROUP");
        final boolean includeCategory3 = GlobalParam.isEnabledFirst();
        pView.pending();
        Subscription subscription = Observable.create(new Observable.OnSubscribe<ListLoadResult>() {
            @Override
            public void call(Subscriber<? super ListLoadResult> subscriber) {
                try {
                    // Category ids requested in one call: 0, 1, 2 and 6 always, 3 when
                    // GlobalParam.isEnabledFirst is true, and 4 only for owners whose type is not
                    // exactly OWNER_TYPE_GROUP. For example, a personal owner with the flag off
                    // asks for "0","1","2","6","4", and a group owner with the flag on asks for
                    // "0","1","2","6","3".
                    List<String> categoryIds = new ArrayList<>();
                    categoryIds.add(String.valueOf(0));

                    categoryIds.add(String.valueOf(1));

                    categoryIds.add(String.valueOf(2));

                    categoryIds.add(String.valueOf(6));

                    if (includeCategory3) {
                        categoryIds.add(String.valueOf(3));
                    }
                    if (!isGroup) {
                        categoryIds.add(String.valueOf(4));
                    }


                    List<Album> allCategoryAlbumList = AlbumService.getAlbumsByIds(categoryIds, owner, isRefresh, mBizContextId);
                    List<Album> categoryAlbumList = new ArrayList<>();
                    List<Album> categorySpecialAlbumList = new ArrayList<>();
                    ArrayList<Album> pilotAlbums = new ArrayList<>();

                    // Splits by category: 2 goes to the special list, 4 to the pilot input, and
                    // everything else, including 0, 1, 3 and 6, to the main list; null entries are
                    // dropped.
                    if (allCategoryAlbumList != null && !allCategoryAlbumList.isEmpty()) {
                        for (Album album : allCategoryAlbumList) {
                            if (album != null) {
                                int category = album.getCategory();
                                switch (category) {
                                    case 2:
                                        categorySpecialAlbumList.add(album);
                                        break;
                                    case 4:
                                        pilotAlbums.add(album);
                                        break;
                                    default:
                                        categoryAlbumList.add(album);
                                        break;
                                }
                            }
                        }
                    }
                    // The special list is always emitted first, even when empty; in that case
                    // onNext simply skips the view call.
                    ListLoadResult listLoadResult = new ListLoadResult(ALBUM_LIST_CMD_LOAD_CATEGORY_SPECIAL);
                    listLoadResult.albums = categorySpecialAlbumList;
                    subscriber.onNext(listLoadResult);

                    // Pilot failures are caught and logged here, so the special list already sent
                    // and the main list still reach the view, just without pilot entries.
                    try {
                        List<PilotAlbumExt> pilotAlbumExtList = PilotAlbumOperator.getPilotAlbums(pilotAlbums, true, isRefresh, owner, mBizContextId);
                        // The pilot-tagged result is emitted only when the lookup returns a
                        // non-empty list.
                        if (pilotAlbumExtList != null && !pilotAlbumExtList.isEmpty()) {
                            listLoadResult = new ListLoadResult(ALBUM_LIST_CMD_LOAD_CATEGORY_PILOT);
                            listLoadResult.albums = pilotAlbumExtList;
                            subscriber.onNext(listLoadResult);
                            for (PilotAlbumExt pilotAlbumExt : pilotAlbumExtList) {
                                // Each pilot album becomes a plain Album of category 4 so it sorts
                                // and displays with the normal albums. Its id is the linked normal
                                // album id, its cover src comes from getPilotAlbumCover, and its
                                // user id is the owner's uri.
                                Album pAlbum = new Album();
                                PilotAlbum pilotAlbum = pilotAlbumExt.getPilotAlbum();
                                pAlbum.setTitle(pilotAlbum.getTitle());
                                pAlbum.setCategory(4);
                                Image cover = new Image();
                                String picId = PilotAlbumOperator.getInstance().getPilotAlbumCover(owner.getUri(), pilotAlbumExt, pilotAlbums, mBizContextId);
                                cover.setSrc(picId);
                                pAlbum.setImage(cover);
                                pAlbum.setAlbumId(pilotAlbumExt.getNormalAlbumId());
                                pAlbum.setPilotAlbumId(pilotAlbum.getPilotAlbumId());
                                pAlbum.setCreateTime(pilotAlbum.getCreateTime());
                                pAlbum.setUserId(owner.getUri());
                                categoryAlbumList.add(pAlbum);
                            }
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "getPilotAlbums Exception", e);
                    }

                    //重新排序
                    Collections.sort(categoryAlbumList, mAlbumListComparator);
                    // The sorted main list, which now includes the converted pilot albums, is the
                    // last value emitted.
                    listLoadResult = new ListLoadResult(ALBUM_LIST_CMD_LOAD_ALL);
                    listLoadResult.albums = categoryAlbumList;

                    // On refresh, drops the cached photo list of every album in the final list
                    // that has a non-empty id, synthetic pilot entries included.
                    if (isRefresh && (!categoryAlbumList.isEmpty())) {
                        for (Album album : categoryAlbumList) {
                            if (album != null && !TextUtils.isEmpty(album.getAlbumId())) {
                                String id = album.getAlbumId();
                                PhotoListCacheDao cacheDao = new PhotoListCacheDao(id, mBizContextId);
                                cacheDao.clearCache();
                            }
                        }
                    }

                    subscriber.onNext(listLoadResult);

                } catch (Exception e) {
                    // Any exception outside the pilot block ends the stream with onError; results
                    // already emitted, such as the special list, stay delivered.
                    Log.w(TAG, "getCloudalbumList Exception: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<ListLoadResult>applySchedulers()).subscribe(new Subscriber<ListLoadResult>() {
            @Override
            public void onCompleted() {
                // Clears pending once the stream finishes normally; after an error, onError clears
                // it instead.
                pView.cleanPending();
            }

            @Override
            public void onError(Throwable e) {
                pView.cleanPending();
                String msg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_get_album_list_failure);
                pView.errorToast(msg);
            }

            @Override
            public void onNext(ListLoadResult listLoadResult) {
                // Each tagged result goes to its own setter; a null or empty list leaves the view
                // uncalled for that part.
                if (listLoadResult != null) {
                    List albums = listLoadResult.albums;
                    String command = listLoadResult.command;
                    switch (command) {
                        case ALBUM_LIST_CMD_LOAD_CATEGORY_SPECIAL:
                            if (albums != null && !albums.isEmpty()) {
                                pView.setCategorySpecialAlbumList(albums);
                            }
                            break;
                        case ALBUM_LIST_CMD_LOAD_CATEGORY_PILOT:
                            if (albums != null && !albums.isEmpty()) {
                                pView.setPilotAlbumExtList(albums);
                            }
                            break;
                        case ALBUM_LIST_CMD_LOAD_ALL:
                            if (albums != null && !albums.isEmpty()) {
                                pView.setAlbumList(albums);
                            }
                            break;
                    }
                }
            }

        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(mSubscriptions);
    }

    /**
     * Carries one part of the list load; albums is a raw List because the pilot part holds
     * PilotAlbumExt values while the others hold Album.
     */
    private class ListLoadResult {
        List albums;
        /**
         * The empty default is always replaced by the constructor argument.
         */
        String command = "";

        ListLoadResult(String command) {
            this.command = command;
        }
    }
}
