/*
 * Loads a user's portrait photo and, from it, the users who praised that photo and the praise
 * count; it also queries a task status. getPortraits hands the portrait to the view and then
 * chains into getMutualLove when the photo has an id. Either branch ends by calling cleanPending.
 * Every subscription is kept in one CompositeSubscription, which onDestroy unsubscribes.
 */
package com.nd.module_cloudalbum.ui.presenter.impl;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.PraiseOperator;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.Praise;
import com.nd.module_cloudalbum.sdk.bean.UserInfo;
import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpComRx;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPraise;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumPortraitPresenter;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CloudalbumPortraitPresenterImpl implements CloudalbumPortraitPresenter {

    private static final String TAG = "PortraitPresenter";
    private CompositeSubscription mSubscriptions;

    private final View mView;
    private String mBizContextId;

    public CloudalbumPortraitPresenterImpl(View view, String bizId) {
        this.mView = view;
        this.mBizContextId = bizId;
        this.mSubscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(this.mSubscriptions);
    }

    @Override
    public void getErpSelfiesStatus() {
        // Subscribed directly, without RxUtil.applySchedulers(). Errors and completion produce no
        // view callback, so a failed status query goes unnoticed by the view.
        Subscription subscription = CloudalbumHttpComRx.getErpSelfiesStatus(this.mBizContextId).subscribe(new Subscriber<ResultGetTaskStatus>() {
            public void onNext(ResultGetTaskStatus status) {
                mView.getErpSelfiesSuccess(status);
            }

            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }
        });
        this.mSubscriptions.add(subscription);
    }

    @Override
    public void getMutualLove(String id) {
        String photoId = id;
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<UserInfo>>() {
            public void call(Subscriber<? super List<UserInfo>> subscriber) {
                try {
                    ResultGetPraise praiseResult = PraiseOperator.getPraiseResult(photoId, mView.getAlbumOwner(), mBizContextId);
                    ArrayList<UserInfo> list;
                    // With no praises the subscriber receives null instead of an empty list.
                    if (praiseResult.getTotal() > 0L) {
                        list = new ArrayList<>();

                        UserInfo info;
                        for(Iterator iterator = praiseResult.getItems().iterator(); iterator.hasNext(); list.add(info)) {
                            Praise praise = (Praise)iterator.next();
                            info = new UserInfo();
                            // Each praiser's uri, trimmed, is read as a numeric user id.
                            info.setmUid(Long.parseLong(praise.getUri().trim()));
                        }

                        // the last entry carries the total praise count
                        UserInfo totalInfo = new UserInfo();
                        // An extra trailing entry carries the total count in its uid field, so the
                        // list and the count travel through one onNext.
                        totalInfo.setmUid(praiseResult.getTotal());
                        list.add(totalInfo);
                        subscriber.onNext(list);
                    } else {
                        subscriber.onNext(null);
                    }
                } catch (ResourceException e) {
                    Log.w("PortraitPresenter", "getMutualLove Exception: ", e);
                    subscriber.onError(e);
                }

                subscriber.onCompleted();
            }
        }).compose(RxUtil.applySchedulers()).subscribe(new Subscriber<List<UserInfo>>() {
            public void onCompleted() {
                // The busy state ends here on success, which closes the getPortraits chain.
                mView.cleanPending();
            }

            public void onError(Throwable e) {
                String msg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_portrait_love_failed);
                mView.toast(msg);
                mView.cleanPending();
            }

            public void onNext(List<UserInfo> list) {
                if (list != null && !list.isEmpty()) {
                    // Takes the count back out of the trailing entry and then removes it. For
                    // example, two praisers with a total of two make a three-entry list, which
                    // gives setLoveCount(2) and leaves two users.
                    int loveCount = Integer.parseInt("" + list.get(list.size() - 1).getmUid());
                    mView.setLoveCount(loveCount);
                    list.remove(list.size() - 1);
                }

                // When there are no praises, showMutualLove receives null.
                mView.showMutualLove(list);
            }
        });
        this.mSubscriptions.add(subscription);
    }

    @Override
    public void getPortraits() {
        Subscription subscription = CloudalbumHttpComRx.getUserPortrait(this.mView.getAlbumOwner(), this.mBizContextId).subscribe(new Subscriber<PhotoExt>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                // A failed portrait load makes the view show its default portrait before the error
                // toast appears.
                mView.loadDefaultPortraitOnError();
                String exceptionMessage = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_portrait_failed);
                mView.toast(exceptionMessage);
                mView.cleanPending();
            }

            public void onNext(PhotoExt ext) {
                mView.setPortraitData(ext);
                // The praise lookup runs only when the portrait has a photo id; otherwise the busy
                // state ends here. getPhoto() is used without a null check.
                if (ext != null && !TextUtils.isEmpty(ext.getPhoto().getPhotoId())) {
                    getMutualLove(ext.getPhoto().getPhotoId());
                } else {
                    mView.cleanPending();
                }

            }
        });
        this.mSubscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        // Cancels the portrait, praise and status requests that are still running.
        RxUtil.unsubscribeIfNotNull(this.mSubscriptions);
    }
}
