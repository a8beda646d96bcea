/*
 * Lists the photos of one album for an MVP view and runs album and photo actions (delete,
 * download, edit, praise, interaction lookup, task status) as RxJava work, reporting each result
 * back to the view. Photo lists are paged either through a caching DAO or by direct offset
 * requests, chosen by CacheExpireConfig on every call. Both paths share the page counter and last
 * total; the direct path also builds its result in mPhotoExts and mPhotoIdMap. After a server-side
 * change succeeds, most actions clear the album-list, timeline or per-album photo-list caches so
 * later cached loads refetch. onDestroy cancels both subscription groups and nulls mView, which is
 * why nearly every callback checks mView first.
 */
package com.nd.module_cloudalbum.ui.presenter.impl;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.commons.bus.EventBus;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.censor.SensitiveHelper;
import com.nd.module_cloudalbum.album.AlbumService;
import com.nd.module_cloudalbum.album.PhotoOperator;
import com.nd.module_cloudalbum.album.PraiseOperator;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpComRx;
import com.nd.module_cloudalbum.sdk.http.cache.CacheExpireConfig;
import com.nd.module_cloudalbum.sdk.http.cache.query.AlbumListCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.PhotoListCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.TimelineCacheDao;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumPhotoListPresenter;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.LocalFileUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * <b>功能描述：</b>相册内的图片列表Presenter<br/>
 */
public class CloudalbumPhotoListPresenterImpl implements CloudalbumPhotoListPresenter {

    /** TAG */
    private static final String TAG = "PhotoListPresenterImpl";
    /**
     * 默认的分页请求的每页请求数目.
     */
    private static final int DEFAULT_REQUEST_PAGE_SIZE = 50;
    /**
     * MVP View
     */
    private CloudalbumPhotoListPresenter.View mView;
    /**
     * CompositeSubscription
     */
    private CompositeSubscription mSubscriptions;
    /**
     * BizContextId
     */
    private String mBizContextId;
    /**
     * 分页请求当前页.
     */
    private AtomicInteger mCurrentPage = new AtomicInteger(0);
    /**
     * 上一次分页总数.
     */
    private AtomicInteger mLastTotal = new AtomicInteger(0);
    /**
     * 分页请求所有图片对象集合.
     */
    private List<PhotoExt> mPhotoExts = new ArrayList<>();
    /**
     * 所有图片id的集合.
     */
    private Set<String> mPhotoIdMap = new HashSet<>();
    /**
     * 分页请求的CompositeSubscription
     */
    private CompositeSubscription mPageRequestSubscriptions;

    /**
     * 带缓存方式加载图片列表的Dao.
     */
    private PhotoListCacheDao mGetPhotosCacheDao;

    /**
     * 是否正在请求中.
     */
    private AtomicBoolean mRequesting = new AtomicBoolean(false);

    /**
     * 构造函数
     * @param view MVP View
     * @param bizContextId BizContextId
     */
    public CloudalbumPhotoListPresenterImpl(CloudalbumPhotoListPresenter.View view, String bizContextId) {
        this.mView = view;
        this.mBizContextId = bizContextId;
        // Every action method adds its subscription to this composite, and onDestroy unsubscribes
        // it, so pending actions stop when the view goes away.
        this.mSubscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(mSubscriptions);
    }

    /**
     * 直接请求图片列表而不调用缓存机制.
     * @param loadType 加载类型
     * @param quiet 是否静默加载
     * @param albumId 影集ID
     * @param photosType 缩略图尺寸
     * @param orderType 排序方式
     */
    private void getPhotoExtListDirect(int loadType, boolean quiet, final String albumId, final OrderTypePhotos.PhotosType photosType, final OrderTypePhotos.OrderType orderType) {
        // 设置当前加载类型为是否为加载更多(2为加载更多).
        final boolean moreLoad = (loadType == 2);
        // 重新加载.
        if (!moreLoad) {
            // 重置当前分页页数及总数.
            mCurrentPage.set(0);
            // Any loadType other than 2 is a reload. Resetting both counters makes firstPage true
            // below, so the request starts at offset 0 and the collected list is cleared.
            mLastTotal.set(0);
            // 加载界面各种提示控件显示及隐藏
            mView.loading(!quiet);
        }
        // 当前界面即为第一页.
        final boolean firstPage = (mCurrentPage.get() == 0);
        // The owner is read on the calling thread and captured by the closure, so the background
        // request does not touch the view.
        final AlbumOwner albumOwner = mView.getAlbumOwner();
        // 首次加载,先清空数据
        if (firstPage) {
            // A first-page load replaces the list rather than appending to it. Without this clear,
            // a refresh would stack the new page onto the old rows.
            mPhotoExts.clear();
            mPhotoIdMap.clear();
            // Cancels any page request still in flight, so its late result cannot append into the
            // list just cleared. The field is nulled so a fresh composite is built below, because
            // an unsubscribed CompositeSubscription unsubscribes anything added to it.
            if (mPageRequestSubscriptions != null && !mPageRequestSubscriptions.isUnsubscribed()) {
                mPageRequestSubscriptions.unsubscribe();
                mPageRequestSubscriptions = null;
            }
        }
        // 分页请求的CompositeSubscription
        if (mPageRequestSubscriptions == null) {
            mPageRequestSubscriptions = new CompositeSubscription();
        }
        // The body runs on whatever thread RxUtil.applySchedulers chooses, and it emits at most
        // one page.
        Observable<List<PhotoExt>> getPhotoExtsPageObservable = Observable.create(new Observable.OnSubscribe<List<PhotoExt>>() {
            @Override
            public void call(Subscriber<? super List<PhotoExt>> subscriber) {
                List<PhotoExt> photoExts;
                try {
                    // The offset is 0 for the first page and otherwise mLastTotal, which grows by
                    // each page's raw size. Example: after two full pages mLastTotal is 100, so
                    // the third call asks for 50 items starting at 100. mLastTotal is read when
                    // the work runs, not when it is queued.
                    photoExts = PhotoOperator.getPhotoExtsPage(albumId, photosType, orderType, firstPage ? 0 : mLastTotal.get(),
                            DEFAULT_REQUEST_PAGE_SIZE, albumOwner, mBizContextId);
                    subscriber.onNext(photoExts);
                } catch (Exception e) {
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        });
        Subscription subscription = getPhotoExtsPageObservable.compose(RxUtil.<List<PhotoExt>>applySchedulers())
                .subscribe(new Subscriber<List<PhotoExt>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // mView is null after onDestroy; the callback then does nothing.
                        if (mView == null) {
                            return;
                        }
                        // 取消加载
                        mView.loading(false);
                        // 错误Toast,错误页.
                        String errMsg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_get_photo_list_failure);
                        mView.errorToast(errMsg);
                        // The same message goes to a toast and to the error view, together with
                        // whether this was a load-more.
                        mView.setErrorView(errMsg, moreLoad);
                    }

                    @Override
                    public void onNext(List<PhotoExt> photoExts) {
                        if (mView == null) {
                            return;
                        }
                        // 取消加载
                        mView.loading(false);
                        // This must run on the raw server page before de-duplication. It advances
                        // mLastTotal and mCurrentPage by what the server returned, even when some
                        // items are dropped as duplicates below.
                        boolean hasMoreData = hasMoreDataWhenDirect(photoExts);
                        if (photoExts != null && !photoExts.isEmpty()) {
                            for (PhotoExt photoExt : photoExts) {
                                // Entries with no photo or an empty photo id are skipped. An id
                                // already in mPhotoIdMap keeps its first occurrence, so overlap
                                // between pages never adds the same photo twice.
                                if (photoExt != null && photoExt.getPhoto() != null && !TextUtils.isEmpty(photoExt.getPhoto().getPhotoId())) {
                                    // 当前图片id
                                    String tempId = photoExt.getPhoto().getPhotoId();
                                    // 如果图片id已经存在,则不重复添加
                                    if (!mPhotoIdMap.contains(tempId)) {
                                        mPhotoExts.add(photoExt);
                                        mPhotoIdMap.add(tempId);
                                    }
                                }
                            }
                        }
                        // 将获取以及拼接后的图片对象集合放入View中
                        mView.setPhotoExtList(mPhotoExts, hasMoreData, moreLoad);
                    }
                });
        // Registered with the page group, so the next refresh or onDestroy can cancel it.
        mPageRequestSubscriptions.add(subscription);

    }

    /**
     * 加载影集内的图片列表,提供本地缓存功能.
     * @param loadType 加载更多或刷新
     * @param quiet 是否静默刷新
     * @param albumId 影集id
     * @param photosType 缩略图尺寸
     * @param orderType 排序方式
     */
    private void getPhotoExtListWithCacheDao(int loadType, boolean quiet, final String albumId, final OrderTypePhotos.PhotosType photosType, final OrderTypePhotos.OrderType orderType) {
        // A second call while a cached load is pending is dropped. The flag is set after
        // loadPhotoExts returns and cleared in done or onException.
        if (mRequesting.get()) { return; }
        // 设置当前加载类型为是否为加载更多(2为加载更多).
        final boolean moreLoad = (loadType == 2);
        // 重新加载.
        if (!moreLoad) {
            // 重置当前分页页数及总数.
            mCurrentPage.set(0);
            // Same reload reset as the direct path: loadType 2 keeps paging state, any other value
            // starts again from page 0.
            mLastTotal.set(0);
            // 加载界面各种提示控件显示及隐藏
            mView.loading(!quiet);
        }
        Log.i("Robin", "getPhotoExtListWithCacheDao START " + (moreLoad?"More":"First") + "!!");
        // 当前界面即为第一页.
        final boolean firstPage = (mCurrentPage.get() == 0);
        // 影集的所有者信息.
        final AlbumOwner albumOwner = mView.getAlbumOwner();
        // The DAO is created on the first call using that call's albumId. The same instance is
        // reused for every later call on this presenter.
        if(mGetPhotosCacheDao == null){
            mGetPhotosCacheDao = new PhotoListCacheDao(albumId, mBizContextId);
        }

        // 加载类型为1时强制请求
        final boolean force = loadType == 1;
        // The listener keeps whichever list arrived last, from cache or from server, in its own
        // field. done publishes that single list, so server data delivered after cache data
        // replaces it.
        IListDataRetrieveListener<PhotoExt> getPhotosListener = new IListDataRetrieveListener<PhotoExt>() {
            List<PhotoExt> photoExts;
            @Override
            public void done() {
                // The busy flag is cleared before the view check, so a load that finishes after
                // onDestroy does not leave it set.
                mRequesting.set(false);
                if (mView == null) {
                    return;
                }
                // 取消加载
                mView.loading(false);
                // De-duplication happens before the size check, so hasMoreDataWhenCacheDao
                // compares the de-duplicated count.
                photoExts = CommonUtils.duplicateRemoval(photoExts);
                // This list goes to the view as delivered, without merging into mPhotoExts, and
                // its size is compared with the previous total. Each cached result is therefore
                // handled as the full list loaded so far.
                boolean hasMoreData = hasMoreDataWhenCacheDao(photoExts);
                mView.setPhotoExtList(photoExts, hasMoreData, moreLoad);
                Log.i("Robin", "getPhotoExtListWithCacheDao DONE !!");
            }
            @Override
            public Handler getCallBackLooperHandler() {
                // Callbacks are posted to the UI handler, so the view calls in this listener run
                // on the main thread.
                return AppFactory.instance().getUiHandler();
            }

            @Override
            public void onCacheDataRetrieve(List<PhotoExt> carTypes, Map<String, Object> extra, boolean resultType) {
                // The resultType flag and extra map are not used; only the list is kept for done.
                Log.i(TAG, "getPhotoExtList :: onCacheDataRetrieve listSize-->" + (carTypes == null?"null":carTypes.size()));
                this.photoExts = carTypes;
            }

            @Override
            public void onException(Exception runtimeException) {
                // As in done, the flag is cleared before the view check so a failure after
                // onDestroy cannot block later loads.
                mRequesting.set(false);
                if (mView == null) {
                    return;
                }
                // 取消加载
                mView.loading(false);
                // 错误Toast,错误页.
                String errMsg = ExceptionUtils.getExceptionMessage(runtimeException, R.string.cloudalbum_get_photo_list_failure);
                mView.errorToast(errMsg);
                mView.setErrorView(errMsg, moreLoad);
            }

            @Override
            public void onServerDataRetrieve(List<PhotoExt> photoExts, Map<String, Object> extra) {
                Log.i(TAG, "getPhotoExtList :: onServerDataRetrieve listSize-->" + (photoExts == null?"null":photoExts.size()));
                // Overwrites any list kept from onCacheDataRetrieve, so done shows server data
                // when it arrives.
                this.photoExts = photoExts;
            }
        };
        try {
            // The busy flag is set only when this call returns without throwing. A synchronous
            // failure leaves it false.
            PhotoOperator.loadPhotoExts(mGetPhotosCacheDao, getPhotosListener, albumId, photosType, orderType, albumOwner, firstPage, force);
            mRequesting.set(true);
        } catch (Exception e) {
            e.printStackTrace();
            // A synchronous failure takes the same path as an asynchronous one: loading is hidden
            // and the error toast and error view are shown.
            getPhotosListener.onException(e);
        }

    }

    /**
     * 基于HttpCache请求机制:判断当前请求是否还有更多数据.
     * @param photoExts
     * @return 是否还有更多数据
     */
    private boolean hasMoreDataWhenCacheDao(List<PhotoExt> photoExts){
        // 是否还有更多
        boolean hasMoreData = false;
        // A null list returns false and leaves both counters unchanged.
        if (photoExts != null) {
            // 当前返回的图片总数与上次分页总数不同,则可以加载更多.
            if ((photoExts.size() != mLastTotal.get())) {
                //最后分页的总数为当前返回的分页对象的总数.
                mLastTotal.set(photoExts.size());
                // More data means the total changed. Example: the previous total is 50 and 80 come
                // back, so mLastTotal becomes 80, the page count goes up and the result is true; a
                // later 80 returns false. An empty first result (0 against 0) also returns false.
                hasMoreData = true;
                // 分页请求当前页次+1.
                mCurrentPage.incrementAndGet();
            }
        }
        return hasMoreData;
    }

    /**
     * 直接方式:判断当前请求是否还有更多数据.
     * @param photoExts
     * @return 是否还有更多数据
     */
    private boolean hasMoreDataWhenDirect(List<PhotoExt> photoExts){
        // 是否有更多: 为当前返回的结果的数据量和当前分页请求的数据量一致.
        boolean hasMoreData = photoExts != null && photoExts.size() == DEFAULT_REQUEST_PAGE_SIZE;
        // 非空处理
        if (photoExts != null) {
            // 即上次查询到位置＋本次取到的数量
            mLastTotal.set(mLastTotal.get() + photoExts.size());
        }
        // The page count advances only on a full page, so mCurrentPage stays above 0 after the
        // first full page and later calls continue from mLastTotal.
        if (hasMoreData) {
            // 分页请求当前页次+1.
            mCurrentPage.incrementAndGet();
        }
        return hasMoreData;
    }

    /**
     * 删除影集.
     * @param albumId 影集Id
     * @param count 大于0时需清理时间轴缓存
     */
    @Override
    public void deleteAlbum(final String albumId, final int count) {
        // The pending dialog is cleared in both onNext and onError below.
        mView.pending(R.string.cloudalbum_deleting);
        Observable<Boolean> deleteAlbumObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean isDele;
                try {
                    // mView.getAlbumOwner() is read on the worker thread when the work runs, not
                    // when deleteAlbum is called.
                    isDele = AlbumService.deleteAlbum(albumId, mView.getAlbumOwner(), mBizContextId);
                    // 删除影集成功后,需要清理对应接口成功调用的缓存数据.
                    if (isDele) {
                        // 清理影集缓存.
                        AlbumListCacheDao albumListCacheDao = new AlbumListCacheDao(mBizContextId);
                        // Caches are cleared only when the delete succeeded. The album list is
                        // always cleared, the timeline only when count is above 0, and the photo
                        // list of this album last.
                        albumListCacheDao.clearCache();
                        // 清理时间轴缓存.
                        if (count > 0) {
                            TimelineCacheDao timelineCacheDao = new TimelineCacheDao(mBizContextId);
                            timelineCacheDao.clearCache();
                        }
                        // 只删除了当前相册,需要清理当前相册的图片列表.
                        PhotoListCacheDao photosCacheDao = new PhotoListCacheDao(albumId, mBizContextId);
                        photosCacheDao.clearCache();
                    }
                    subscriber.onNext(isDele);
                } catch (ResourceException e) {
                    Log.w(TAG, "deleteAlbum Exception: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
        Subscription deleteSubscription = deleteAlbumObservable.compose(RxUtil.<Boolean>applySchedulers()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                // 关闭progess.
                mView.cleanPending();
                // 处理异常
                String errMsg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_menu_delete_album_failed);
                mView.errorToast(errMsg);
            }

            @Override
            public void onNext(Boolean isDel) {
                if (mView == null) {
                    return;
                }
                mView.cleanPending();
                // When the server reports false, the pending dialog closes with no further
                // message.
                if (isDel) {
                    mView.setDeleteAlbum();
                }
            }
        });
        mSubscriptions.add(deleteSubscription);
    }

    /**
     * 下载或另存图片到相机.
     *
     * @param photoExt 图片对象
     */
    @Override
    public void downloadPhoto(final PhotoExt photoExt) {
        mView.pending(R.string.cloudalbum_downloading);
        Observable<Boolean> downloadPhotoObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean isSaved = false;
                try {
                    Photo photo = photoExt.getPhoto();
                    // A PhotoExt without a photo skips all work and emits false, which shows the
                    // failure toast.
                    if (photo != null) {
                        // 统计下载次数
                        AlbumService.getAlbumDownloadUrl(photo.getPhotoId(), mView.getAlbumOwner(), mBizContextId);

                        // 清理时间轴缓存
                        TimelineCacheDao timelineCacheDao = new TimelineCacheDao(mBizContextId);
                        // The caches are cleared before the save is attempted, so they are cleared
                        // even when the save then fails.
                        timelineCacheDao.clearCache();
                        // 清理图片所在相册的图片列表缓存
                        String albumId = photo.getAlbumId();
                        PhotoListCacheDao getPhotosCacheDao = new PhotoListCacheDao(albumId, mBizContextId);
                        getPhotosCacheDao.clearCache();
                        // 下载图片到本地.
                        isSaved = LocalFileUtil.saveImageToGallery(photo, false, GlobalParam.getEnvironmentName(), mView.getAlbumOwner());
                    }
                    subscriber.onNext(isSaved);
                } catch (ResourceException e) {
                    Log.w(TAG, "onDownloadPhoto Exception: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
        Subscription downloadSubscription = downloadPhotoObservable.compose(RxUtil.<Boolean>applySchedulers()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                // 下载完成后,关闭progess.
                mView.cleanPending();
                // 处理异常
                String errMsg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_download_photo_failed);
                mView.errorToast(errMsg);
            }

            @Override
            public void onNext(Boolean isSaved) {
                if (mView == null) {
                    return;
                }
                // 下载完成后,关闭progess.
                mView.cleanPending();
                // The view is told the download finished only when saveImageToGallery returned
                // true.
                if (isSaved) {
                    mView.setDownloadDone(photoExt);
                    mView.toast(R.string.cloudalbum_download_success);
                } else {
                    mView.toast(R.string.cloudalbum_download_photo_failed);
                }
            }
        });
        mSubscriptions.add(downloadSubscription);
    }

    /**
     * 编辑相册(重命名，换封面等).
     * @param album 影集
     * @param albumName 影集名
     * @param coverImg 封面图
     */
    @Override
    public void editAlbum(final Album album, final String albumName, final Image coverImg) {
        Observable<Album> editAlbumObservable = Observable.create(new Observable.OnSubscribe<Album>() {
            @Override
            public void call(Subscriber<? super Album> subscriber) {
                Album alb = null;
                try {
                    alb = AlbumService.updateAlbum(album, albumName, coverImg, mView.getAlbumOwner(), mBizContextId);
                    // The album-list cache is cleared only when the update returned an album.
                    if (alb != null) {
                        AlbumListCacheDao albumListCacheDao = new AlbumListCacheDao(mBizContextId);
                        albumListCacheDao.clearCache();
                    }
                } catch (ResourceException e) {
                    Log.w(TAG, "editAlbum Exception: ", e);
                    // After onError, onNext(null) is still emitted. The subscriber that subscribe
                    // wraps ignores events after a terminal one, so the view sees only the error.
                    subscriber.onError(e);
                }
                subscriber.onNext(alb);
                subscriber.onCompleted();
            }
        });
        Subscription subscription = editAlbumObservable.compose(RxUtil.<Album>applySchedulers()).subscribe(new Subscriber<Album>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                // Sensitive-content rejections go to their own callback; any other failure becomes
                // the edit error tip with a default message.
                if (SensitiveHelper.isSensitiveException(e)) {
                    mView.sensitiveErrorCallback(e);
                } else {
                    // 获取错误信息
                    String errMsg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_rename_album_failure);
                    mView.setEditAlbumErrTip(errMsg);
                }
            }

            @Override
            public void onNext(Album alb) {
                // 编辑相册succ,更新本地界面
                if (mView == null) {
                    return;
                }
                // A null album without an exception means the update did not take effect, so the
                // rename-failure toast is shown.
                if (alb == null) {
                    mView.toast(R.string.cloudalbum_rename_album_failure);
                    return;
                }
                mView.toast(R.string.cloudalbum_rename_album_success);
                // 更新本地相册列表
                mView.updateAlbum(alb);
            }
        });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取智慧云相册任务进度
     */
    @Override
    public void getErpSelfiesStatus() {
        // No schedulers are applied here, so the threads used are those of the observable
        // CloudalbumHttpComRx returns.
        Observable<ResultGetTaskStatus> erpSelfiesObservable = CloudalbumHttpComRx.getErpSelfiesStatus(mBizContextId);
        Subscription subscription = erpSelfiesObservable.subscribe(new Subscriber<ResultGetTaskStatus>() {
            @Override
            public void onCompleted() {
            }

            // Errors are ignored, so the view gets no callback when the status request fails.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultGetTaskStatus resultGetTaskStatus) {
                if (mView == null) {
                    return;
                }
                mView.getErpSelfiesSuccess(resultGetTaskStatus);
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getPhotoExtList(int loadType, boolean quiet, String albumId, OrderTypePhotos.PhotosType photosType, OrderTypePhotos.OrderType orderType) {
        // The config is checked on every call. Both paths share mCurrentPage and mLastTotal, but
        // only the direct path uses mPhotoExts.
        if (CacheExpireConfig.getInstance().isEnabled()) {
            // 使用缓存机制
            getPhotoExtListWithCacheDao(loadType, quiet, albumId, photosType, orderType);
        } else {
            // 直接请求.
            getPhotoExtListDirect(loadType, quiet, albumId, photosType, orderType);
        }
    }

    /**
     * 批量删除图片
     *
     * @param photoExts 批量操作的图片对象列表
     */
    @Override
    public void multiDeletePhoto(final List<PhotoExt> photoExts) {
        // A null or empty selection returns before the pending dialog is shown, so there is
        // nothing to clear.
        if (photoExts == null || photoExts.isEmpty()) {
            return;
        }
        mView.pending(R.string.cloudalbum_deleting);
        Observable<Boolean> deletePhotoObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // 当前需要删除的图片ID集合.
                List<String> photoIds = new ArrayList<>();
                // 当前需要删除的图片所在的影集ID集合.
                Set<String> albumIdsHOC = new HashSet<>();
                // 拼接待删除的图片ID集合.
                for (int i = 0; i < photoExts.size(); i++) {
                    // Invalid entries are skipped. Album ids go into a set so each album's cache
                    // is cleared once. Example: three photos in two albums give two clears.
                    if (photoExts.get(i) != null && photoExts.get(i).getPhoto() != null && !TextUtils.isEmpty(photoExts.get(i).getPhoto().getPhotoId())) {
                        Photo photo = photoExts.get(i).getPhoto();
                        // 拼接图片ID集合.
                        photoIds.add(photo.getPhotoId());
                        // 拼接图片所在的影集ID集合.
                        albumIdsHOC.add(photo.getAlbumId());
                    }
                }
                boolean isDeleted;
                try {
                    // photoIds can be empty if every entry was skipped, and it is still passed on.
                    isDeleted = AlbumService.deleteAlbums(photoIds, mView.getAlbumOwner(), mBizContextId);
                    // 删除图片成功后,需要清理对应接口成功调用的缓存数据.
                    if (isDeleted) {
                        // 清理时间轴缓存.
                        TimelineCacheDao timelineCacheDao = new TimelineCacheDao(mBizContextId);
                        timelineCacheDao.clearCache();
                        // 清理图片所在相册的图片列表缓存.
                        if (!albumIdsHOC.isEmpty()) {
                            for (String albumId : albumIdsHOC) {
                                PhotoListCacheDao getPhotosCacheDao = new PhotoListCacheDao(albumId, mBizContextId);
                                getPhotosCacheDao.clearCache();
                            }
                        }
                    }
                    subscriber.onNext(isDeleted);
                } catch (ResourceException e) {
                    Log.w(TAG, "multiDeletePhoto Exception: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
        Subscription subscription = deletePhotoObservable.compose(RxUtil.<Boolean>applySchedulers()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                // 删除完成后,关闭progess.
                mView.cleanPending();
                // 处理异常
                String errMsg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_delete_photo_failed);
                mView.errorToast(errMsg);
            }

            @Override
            public void onNext(Boolean isDeleted) {
                if (mView == null) {
                    return;
                }
                // 删除完成后,关闭progess.
                mView.cleanPending();
                // 更新本地UI
                mView.setMultDeleteDone(isDeleted);
            }
        });
        mSubscriptions.add(subscription);
    }

    /**
     * 批量下载图片到本地
     *
     * @param photoExts 批量操作的图片对象列表
     */
    @Override
    public void multiDownloadPhoto(final List<PhotoExt> photoExts) {
        // There is no empty check; an empty list leaves isSaved false, so the view is told the
        // download failed.
        mView.pending(R.string.cloudalbum_downloading);
        Observable<Boolean> downloadPhotoObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // 是否保存成功的标识位
                boolean isSaved = false;
                Set<String> albumIdsHOC = new HashSet<>();
                try {
                    for (int i = 0; i < photoExts.size(); i++) {
                        Photo photo = photoExts.get(i).getPhoto();
                        // 统计下载次数
                        AlbumService.getAlbumDownloadUrl(photo.getPhotoId(), mView.getAlbumOwner(), mBizContextId);
                        // 拼接图片所在的影集ID集合.
                        albumIdsHOC.add(photo.getAlbumId());
                        // 下载图片到本地
                        isSaved = LocalFileUtil.saveImageToGallery(photo, false, GlobalParam.getEnvironmentName(), mView.getAlbumOwner());
                        // The loop stops at the first failed save, so isSaved is true only when
                        // every photo was saved. Example: with three photos where the second
                        // fails, the result is false and the third is never tried.
                        if (!isSaved) {
                            break;
                        }
                    }
                } catch (ResourceException e) {
                    Log.w(TAG, "multiDownloadPhoto Exception: ", e);
                    // After a ResourceException the code still continues: it clears caches and
                    // emits onNext, which the subscriber ignores once onError has been delivered.
                    subscriber.onError(e);
                }
                // 更新缓存(隶属相册/时间轴)
                if (!albumIdsHOC.isEmpty()) {
                    TimelineCacheDao timelineCacheDao = new TimelineCacheDao(mBizContextId);
                    timelineCacheDao.clearCache();
                    for (String albumId : albumIdsHOC) {
                        PhotoListCacheDao getPhotosCacheDao = new PhotoListCacheDao(albumId, mBizContextId);
                        getPhotosCacheDao.clearCache();
                    }
                }
                subscriber.onNext(isSaved);
                subscriber.onCompleted();
            }
        });
        Subscription downloadSubscription = downloadPhotoObservable.compose(RxUtil.<Boolean>applySchedulers()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                // 下载完成后,关闭progess.
                mView.cleanPending();
                // 处理异常
                String errMsg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_download_photo_failed);
                mView.errorToast(errMsg);
            }

            @Override
            public void onNext(Boolean isSaved) {
                if (mView == null) {
                    return;
                }
                // 下载完成后,关闭progess.
                mView.cleanPending();
                // 更新本地UI
                mView.setMultDownloadDone(isSaved);
            }
        });
        mSubscriptions.add(downloadSubscription);
    }

    /**
     * 通知网络接口
     *
     * @param targetId 通知网络目标id,albumId或photoId
     */
    @Override
    public void patchAlbumInteractions(final String targetId) {
        Observable<AlbumInteraction> interactionsObservable = Observable.create(new Observable.OnSubscribe<AlbumInteraction>() {
            @Override
            public void call(Subscriber<? super AlbumInteraction> subscriber) {
                try {
                    // The interaction object is emitted as returned; a null result is filtered out
                    // in onNext.
                    AlbumInteraction interaction = AlbumService.getAlbumInteraction(targetId, mView.getAlbumOwner(), mBizContextId);
                    subscriber.onNext(interaction);
                } catch (ResourceException e) {
                    // 获取互动数据异常
                    Log.w(TAG, "patchAlbumInteractions Exception: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });

        Subscription subscription = interactionsObservable.compose(RxUtil.<AlbumInteraction>applySchedulers()).subscribe(new Subscriber<AlbumInteraction>() {
            @Override
            public void onCompleted() {
            }

            // Failures are ignored, so the view keeps whatever interaction data it already had.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(AlbumInteraction interaction) {
                if (mView == null) {
                    return;
                }
                // Only a non-null result updates the view.
                if (interaction != null) {
                    mView.setAlbumInteractions(interaction);
                }
            }
        });
        mSubscriptions.add(subscription);
    }

    /**
     * 点赞//点赞请求
     *
     * @param targetId      影集id或图片id
     * @param praiseAction  点赞动作
     * @param photoExt      图片对象,点赞成功后用于清理其所在相册的缓存
     * @param selectedId    当前选中图片的id,与targetId一致时通知顶部更新点赞状态
     */
    @Override
    public void postPraise(final String targetId, final PraiseAction praiseAction, final PhotoExt photoExt, final String selectedId) {
        // The owner is read on the calling thread here, unlike the other actions, which read it
        // when the work runs.
        final AlbumOwner albumOwner = mView.getAlbumOwner();
        Observable<Boolean> postPraiseObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    boolean isSuccess = PraiseOperator.doPraiseAction(targetId, praiseAction, albumOwner, mBizContextId);

                    // The caches are cleared whenever the photo has an album id, whether the
                    // praise succeeded or not.
                    if (photoExt != null && photoExt.getPhoto() != null && !TextUtils.isEmpty(photoExt.getPhoto().getAlbumId())) {
                        // 更新时间轴缓存
                        TimelineCacheDao timelineCacheDao = new TimelineCacheDao(mBizContextId);
                        timelineCacheDao.clearCache();

                        // 清理图片所在相册的图片列表缓存
                        String albumId = photoExt.getPhoto().getAlbumId();
                        PhotoListCacheDao getPhotosCacheDao = new PhotoListCacheDao(albumId, mBizContextId);
                        getPhotosCacheDao.clearCache();
                    }
                    subscriber.onNext(isSuccess);
                } catch (ResourceException e) {
                    Log.w(TAG, "onPostPraise Exception", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
        Subscription postPraiseSubscription = postPraiseObservable.compose(RxUtil.<Boolean>applySchedulers()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            // A failed praise is silent; the view is not told.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean isSuccess) {
                // No mView check is needed because only the event bus is used. The event value is
                // true only when selectedId is non-empty and equals targetId. Example: selectedId
                // "a", targetId "a" sends true; targetId "b" sends false.
                if (isSuccess) {
                    // 若当前点赞的图片是顶部选中的图片，则通知顶部更新自己的点赞情况
                    EventBus.postEvent("action_ispraise_photolist", !TextUtils.isEmpty(selectedId) && selectedId.equals(targetId));
                }
            }
        });
        mSubscriptions.add(postPraiseSubscription);
    }

    /**
     * 在该方法中回收对象
     */
    @Override
    public void onDestroy() {
        // Both groups are unsubscribed before mView is nulled. A callback already running then
        // finds mView null and returns instead of touching a released view.
        RxUtil.unsubscribeIfNotNull(mSubscriptions);
        RxUtil.unsubscribeIfNotNull(mPageRequestSubscriptions);
        mView = null;
    }

}
