/*
 * Wraps blocking album, portrait, group-name and view-count calls in RxJava Observables. Each runs
 * its call when subscribed, emits one value and then completes. Every one passes through
 * RxUtil.applySchedulers, so the thread it runs on and the thread it delivers on are chosen there.
 * In most methods, only the exception type listed in the catch is turned into onError; any other
 * exception is not caught in these methods.
 */
package com.nd.module_cloudalbum.sdk.http;

import android.content.Context;
import android.util.Log;

import androidx.core.util.Pair;

import com.nd.module_cloudalbum.album.AlbumService;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.Portrait;
import com.nd.module_cloudalbum.sdk.bean.group.GroupBaseInfo;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPhotoExts;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.ui.util.ImGroupUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

/**
 * Description :网络访问的公共方法，基于RxJava改造
 */

public class CloudalbumHttpComRx {

    /**
     * 获取群主题名称，RxJava封装
     */
    public static Observable<CharSequence> getGroupName(Context packageContext, String conversationId, String method) {
        // Emits the group name, or an empty string when the IM lookup returns no group info, so
        // subscribers never get null.
        return Observable.<CharSequence>create(subscriber -> {
            loadGroupName(packageContext, conversationId, method, subscriber);
        })
                .compose(RxUtil.applySchedulers());
    }


    /**
     * Takes a raw Subscriber and runs the lookup on the thread where the subscription happens.
     */
    private static void loadGroupName(Context packageContext, String groupId, String method, Subscriber subscriber) {
        GroupBaseInfo groupBaseInfo = ImGroupUtil.getGroupBaseInfoFromIM(packageContext, groupId, method);
        subscriber.onNext(groupBaseInfo != null ? groupBaseInfo.getGname() : "");
        subscriber.onCompleted();
    }


    /**
     * 设置头像，RxJava封装
     */
    public static Observable<Portrait> postSetPortrait(final Portrait portrait, final String token) {
        return Observable.create(new Observable.OnSubscribe<Portrait>() {
            @Override
            public void call(Subscriber<? super Portrait> subscriber) {
                Portrait portraitReturn = null;
                try {
                    // Whatever postPortrait returns, null included, is emitted unchanged.
                    portraitReturn = CloudalbumHttpCom.postPortrait(portrait, token);
                    subscriber.onNext(portraitReturn);
                } catch (ResourceException e) {
                    Log.w("CloudalbumHttpComRx", "postSetPortrait Exception", e);
                    subscriber.onError(e);
                }
                // This line sits after the try/catch, so it also runs after onError and a failed
                // call sends onError followed by onCompleted.
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<Portrait>applySchedulers());
    }

    /**
     * 用获取指定用户的相册头像，RxJava
     */
    public static Observable<PhotoExt> getUserPortrait(final AlbumOwner owner, final String token) {
        return Observable.create(new Observable.OnSubscribe<PhotoExt>() {
            @Override
            public void call(Subscriber<? super PhotoExt> subscriber) {
                PhotoExt albumExt = null;
                try {
                    // Looks up the portrait for the given owner with the caller's token and emits
                    // the result unchanged, null included.
                    albumExt = CloudalbumHttpCom.getPortrait(owner, token);
                    subscriber.onNext(albumExt);
                } catch (ResourceException e) {
                    Log.w("CloudalbumHttpComRx", "getUserPortrait Exception", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<PhotoExt>applySchedulers());
    }

    /**
     * 获取Erp自拍的状态, RxJava
     */
    public static Observable<ResultGetTaskStatus> getErpSelfiesStatus(final String taskId) {
        return Observable.create(new Observable.OnSubscribe<ResultGetTaskStatus>() {
            @Override
            public void call(Subscriber<? super ResultGetTaskStatus> subscriber) {
                ResultGetTaskStatus result = null;
                try {
                    // Emits the task status for the given task id as it comes back, null included.
                    result = CloudalbumHttpCom.getSelfieTaskStatus(taskId);
                    subscriber.onNext(result);
                } catch (ResourceException e) {
                    Log.w("CloudalbumHttpComRx", "getErpSelfiesStatus Exception", e);
                    subscriber.onError(e);
                } finally {
                    // The finally block sends onCompleted on both the success and the failure
                    // path.
                    subscriber.onCompleted();
                }
            }
        }).compose(RxUtil.<ResultGetTaskStatus>applySchedulers());
    }

    /**
     * 获取相册信息 相册的图片数量等等
     */
    public static Observable<Album> getAlbumSingle(final String albumId, final AlbumOwner owner, final String token) {
        return Observable.create(new Observable.OnSubscribe<Album>() {

            @Override
            public void call(Subscriber<? super Album> subscriber) {
                Album album;
                try {
                    album = AlbumService.getAlbumDetail(albumId, owner, token);
                    subscriber.onNext(album);
                } catch (Exception e) {
                    Log.w("CloudalbumHttpComRx", "getAlbumSingle Exception", e);
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).compose(RxUtil.<Album>applySchedulers());
    }

    /**
     * 获取云相册的动态列表
     */
    public static Observable<List<PhotoExt>> getInteractionPhotoExtsList(final String albumId,
                                                                             final String timeStamp,
                                                                             final int pageNum,
                                                                             final int pageSize,
                                                                             final AlbumOwner owner,
                                                                             final String token) {
        return Observable.create(new Observable.OnSubscribe<List<PhotoExt>>() {
            @Override
            public void call(Subscriber<? super List<PhotoExt>> subscriber) {
                try {
                    // Fetches one page, selected by timeStamp, pageNum and pageSize, for the given
                    // album and owner.
                    ResultGetPhotoExts resultGetPhotoExts = CloudalbumHttpCom.getAlbumInteractionPhotos(albumId, timeStamp, pageNum, pageSize, owner, token);
                    if (resultGetPhotoExts != null) {
                        subscriber.onNext(resultGetPhotoExts.getItems());
                    } else {
                        // A null result is emitted as a null list instead of an empty one, so
                        // subscribers have to check for null.
                        subscriber.onNext(null);
                    }
                } catch (ResourceException e) {
                    Log.w("CloudalbumHttpComRx", "getInteractionPhotoExtsList Exception", e);
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).compose(RxUtil.<List<PhotoExt>>applySchedulers());
    }

    /**
     * 获取云相册动态讨论点赞信息
     */
    public static Observable<AlbumInteraction> getAlbumInteractionByTime(final String albumId, final String timestamp, final AlbumOwner owner, final String token) {
        return Observable.create(new Observable.OnSubscribe<AlbumInteraction>() {
            @Override
            public void call(Subscriber<? super AlbumInteraction> subscriber) {
                AlbumInteraction albumInteraction = null;
                try {
                    // Loads the album's interaction data for the given timestamp and owner, and
                    // emits it unchanged, null included.
                    albumInteraction = CloudalbumHttpCom.getAlbumInteraction(albumId, timestamp, owner, token);
                    subscriber.onNext(albumInteraction);
                } catch (ResourceException e) {
                    Log.w("CloudalbumHttpComRx", "getAlbumInteractionByTime Exception", e);
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).compose(RxUtil.<AlbumInteraction>applySchedulers());
    }

    /**
     * 设置大图被查看次数
     */
    public static Observable<Void> postPhotoViews(final List<Pair<Long, Integer>> views,
                                                  final AlbumOwner owner,
                                                  final String token) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    CloudalbumHttpCom.postViews(views, owner, token);
                    // The Void stream has no value to carry, so a single null marks that the views
                    // were posted.
                    subscriber.onNext(null);
                } catch (ResourceException e) {
                    Log.w("CloudalbumHttpComRx", "postPhotoViews Exception", e);
                    subscriber.onError(e);
                } catch (JSONException e) {
                    Log.w("CloudalbumHttpComRx", "postPhotoViews Exception", e);
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).compose(RxUtil.<Void>applySchedulers());
    }

}
