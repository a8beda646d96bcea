/*
 * Handles comments and praises on a single photo: adding, deleting and listing comments, posting a
 * praise, and listing praisers with their nicknames. Each operation runs a blocking service call
 * inside Observable.create, composes RxUtil.applySchedulers() and reports back through View
 * callbacks. Most operations bracket the work with pending and cleanPending. Operations that
 * change data also clear the timeline cache and the album's photo-list cache, so the lists reflect
 * the change. Every subscription, including the per-praise nickname lookups, is added to one
 * CompositeSubscription, which onDestroy unsubscribes.
 */
package com.nd.module_cloudalbum.ui.presenter.impl;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.CommentService;
import com.nd.module_cloudalbum.album.PraiseOperator;
import com.nd.module_cloudalbum.censor.SensitiveHelper;
import com.nd.module_cloudalbum.sdk.bean.Comment;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.Praise;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.http.cache.query.PhotoListCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.TimelineCacheDao;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumPhotoInteractionPresenter;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.smartcan.core.restful.ResourceException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CloudalbumPhotoInteractionPresenterImpl implements CloudalbumPhotoInteractionPresenter {

    private static final String TAG = "InteractionPresenter";

    /**
     * Shared by all operations and the nickname lookups; unsubscribing it in onDestroy stops
     * callbacks into a destroyed view.
     */
    private CompositeSubscription mCompositeSubscription;

    private final View mView;
    private String mBizContext;

    public CloudalbumPhotoInteractionPresenterImpl (View view, String bizId) {

        this.mView = view;
        this.mBizContext = bizId;

        this.mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    @Override
    public void addComment(final Photo photo, final Comment comment) {

        // Shows the busy state; the error path clears it.
        mView.pending();

        Subscription subscription = Observable
                .create(new Observable.OnSubscribe<Comment>() {
                    @Override
                    public void call(Subscriber<? super Comment> subscriber) {

                        Comment result = null;
                        try {
                            // The service result serves only as a success check: a non-null result
                            // is replaced by the comment that was sent, stamped with a local
                            // creation time.
                            result = CommentService.createComment(photo.getPhotoId(), comment, mView.getAlbumOwner(), mBizContext);
                            if (result != null) {
                                result = comment;

                                // The pattern gives an ISO-like timestamp with milliseconds and a
                                // numeric zone offset such as +0800.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                                String newCreateTime = simpleDateFormat.format(new Date());
                                result.setCreateTime(newCreateTime);
                            }

                            // The caches are cleared whenever the photo has an album id, whether
                            // or not the service returned a comment.
                            if (photo != null && !TextUtils.isEmpty(photo.getAlbumId())) {
                                TimelineCacheDao timelineCacheDao = new TimelineCacheDao(mBizContext);
                                timelineCacheDao.clear();

                                String albumId = photo.getAlbumId();
                                PhotoListCacheDao photoListCacheDao = new PhotoListCacheDao(albumId, mBizContext);
                                photoListCacheDao.clear();
                            }
                        } catch (ResourceException e) {
                            Log.w(TAG, "addComment Exception: ", e);
                            subscriber.onError(e);
                        }
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                })
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Comment>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();
                        // Sensitive-word rejections get a dedicated callback instead of the
                        // generic failure toast.
                        if (SensitiveHelper.isSensitiveException(e)) {
                            //敏感词汇
                            mView.sensitiveErrorCallback(e);
                        }else{
                            // The toast text is built from the exception together with the
                            // add-comment-failed string resource.
                            String errMsg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_addcomment_failed);
                            mView.errorToast(errMsg);
                        }
                    }

                    @Override
                    public void onNext(Comment comment) {
                        mView.commentAdded(comment);
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void deleteComment(final Photo photo, final String commentId) {

        mView.pending();
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                // The value is overwritten by the service call before it is used.
                boolean isOK = true;
                try {
                    isOK = CommentService.deleteComment(photo.getPhotoId(), commentId, mView.getAlbumOwner(), mBizContext);
                    // The caches are cleared only when the service reports that the deletion
                    // succeeded.
                    if (isOK && photo != null && !TextUtils.isEmpty(photo.getAlbumId())) {
                        TimelineCacheDao timelineCacheDao = new TimelineCacheDao(mBizContext);
                        timelineCacheDao.clear();

                        String albumId = photo.getAlbumId();
                        PhotoListCacheDao photoListCacheDao = new PhotoListCacheDao(albumId, mBizContext);
                        photoListCacheDao.clear();
                    }
                    subscriber.onNext(isOK);

                } catch (ResourceException e) {
                    Log.w(TAG, "deleteComment Exception: ", e);
                    subscriber.onError(e);
                }
            }
        })
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Boolean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();
                        String errMsg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_delete_comment_failed);
                        mView.errorToast(errMsg);
                    }

                    @Override
                    public void onNext(Boolean isOk) {
                        mView.cleanPending();
                        // A false result only clears the busy state; the view is told of a
                        // deletion only when it succeeded.
                        if (isOk) {
                            mView.commentDeleted();
                        }
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getCommentList(final String photoId) {

        mView.pending();
        Subscription subscription = Observable.create(new Observable.OnSubscribe<ArrayList<Comment>>() {
            @Override
            public void call(Subscriber<? super ArrayList<Comment>> subscriber) {
                ArrayList<Comment> list = null;
                try {
                    // Fetches every comment on the photo for the current album owner.
                    list = CommentService.getAllComments(photoId, mView.getAlbumOwner(), mBizContext);
                } catch (ResourceException e) {
                    Log.w(TAG, "getCommentList Exception: ", e);
                    subscriber.onError(e);
                }
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        })
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<ArrayList<Comment>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();
                        String errMsg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_getcomment_failed);
                        mView.errorToast(errMsg);
                    }

                    @Override
                    public void onNext(ArrayList<Comment> list) {
                        // The busy state is cleared before the list is handed over, so the view
                        // can render the list immediately.
                        mView.cleanPending();
                        mView.gotCommentList(list);
                    }
                });


        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getPraiseList(final String photoId, final String groupId) {

        // This operation never calls pending, but its error callback and the nickname callbacks
        // still call cleanPending.
        Observable.OnSubscribe<ArrayList<Praise>> onSubscribe = new Observable.OnSubscribe<ArrayList<Praise>>() {

            @Override
            public void call(Subscriber<? super ArrayList<Praise>> subscriber) {

                //查询list
                ArrayList<Praise>praiseArrayList = new ArrayList<>();
                try{
                    praiseArrayList = PraiseOperator.getAllPraises(photoId, mView.getAlbumOwner(), mBizContext);
                } catch (Exception e) {
                    Log.w(TAG, "getPraiseList Exception: ", e);
                    subscriber.onError(e);

                }
                subscriber.onNext(praiseArrayList);
            }
        };

        Subscription subscription = Observable.create(onSubscribe)
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<ArrayList<Praise>>() {
                    @Override
                    public void onNext(ArrayList<Praise> items) {

                        // An empty list is reported here directly, because the loop below would
                        // make no lookup and so no callback.
                        if (items.isEmpty()) {
                            mView.gotPraiseList(items);
                        }

                        //逐个查询昵称
                        for (int i = 0; i < items.size(); i++) {
                            // Starts one nickname lookup per praise. After each answer the whole
                            // list is re-sent, e.g. three praises lead to up to three
                            // gotPraiseList calls, each with one more nickname filled in.
                            getNickname(items, i, groupId);
                        }

                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();
                        String errMsg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_getpraise_failed);
                        mView.errorToast(errMsg);
                    }

                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * Resolves the display name for the praise at the given index and writes it into that same
     * Praise object, then hands the full shared list back to the view.
     */
    private void getNickname (ArrayList<Praise> praises, int index, String groupId) {

        final Praise praise = praises.get(index);
        String userId = praise.getUri();
        Observable<CharSequence> observable;

        // An empty groupId means a personal album, so the user's display name is used; otherwise
        // the user's nickname within the group is used.
        if (TextUtils.isEmpty(groupId)) {        //单人相册
            observable = ImUtil.getDisplayUserNameByIdRx(userId);
        } else {                                //群相册
            observable = ImUtil.getGroupUserNickNameById(groupId, userId);
        }

        Subscription subscription = observable
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup only logs. The list is not re-sent for that entry, so it
                        // keeps its earlier nickname.
                        mView.cleanPending();
                        Log.e(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        mView.cleanPending();
                        // Changes the shared list in place, so earlier and later lookups all add
                        // to the same list object.
                        praise.setNickName(charSequence);
                        mView.gotPraiseList(praises);
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }

    @Override
    public void postPraise(final Photo photo, final PraiseAction action) {

        mView.pending();

        Subscription subscription = Observable
                .create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        boolean praised = false;
                        try {
                            // Sends the praise or un-praise action and returns whether the server
                            // accepted it.
                            praised = PraiseOperator.doPraiseAction(photo.getPhotoId(), action, mView.getAlbumOwner(), mBizContext);

                            // The caches are cleared after any successful call, whatever value it
                            // returned.
                            if (photo != null && !TextUtils.isEmpty(photo.getAlbumId())) {
                                TimelineCacheDao timelineCacheDao = new TimelineCacheDao(mBizContext);
                                timelineCacheDao.clear();

                                String albumId = photo.getAlbumId();
                                PhotoListCacheDao photoListCacheDao = new PhotoListCacheDao(albumId, mBizContext);
                                photoListCacheDao.clear();
                            }
                            subscriber.onNext(praised);

                        } catch (ResourceException e) {
                            Log.w(TAG, "onPostPraise Exception: ", e);
                            subscriber.onError(e);
                        }

                        subscriber.onCompleted();
                    }
                })
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Boolean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();
                        String errMsg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_praise_failed);
                        mView.errorToast(errMsg);

                        // After a failure, the view receives the state opposite to the one the
                        // action asked for: praisePosted(false) when getAction() is 1, and true
                        // otherwise.
                        mView.praisePosted(!(1 == action.getAction()));
                    }

                    @Override
                    public void onNext(Boolean isPraised) {
                        mView.cleanPending();
                        // A false result only clears the busy state and leaves the view's praise
                        // state unchanged.
                        if (isPraised){

                            // The flag passed to the view is whether getAction() equals 1.
                            mView.praisePosted(1 == action.getAction());
                        }
                    }
                });

        mCompositeSubscription.add(subscription);
    }
}
