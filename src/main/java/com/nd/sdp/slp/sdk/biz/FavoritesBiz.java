/*
 * Wraps three favorites requests: add, query status and delete. Each builds an SdkRequestService
 * through RequestClient.buildService and passes the resulting observable to
 * RequestClient.ioToMainThread together with an anonymous Subscriber. Each subscriber forwards an
 * emitted item to the caller's onSuccess and an error to onError, skips the call when the listener
 * is null, and ignores completion. The FavoriteTypes constants supply the resourceType strings
 * that callers pass to favorite and queryFavoriteStatus.
 */
package com.nd.sdp.slp.sdk.biz;

import android.content.Context;

import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SdkRequestService;
import com.nd.sdp.slp.sdk.network.bean.FavoriteRecordIdResponse;
import com.nd.sdp.slp.sdk.network.bean.FavoriteStatus;

import rx.Observable;
import rx.Subscriber;

/**
 * 收藏相关业务
 */

public class FavoritesBiz {

    /**
     * Listener for favorite; onSuccess receives the response item the server emits, and completion
     * alone does not trigger it.
     */
    public interface CallBack {
        void onError(Throwable e);

        void onSuccess(FavoriteRecordIdResponse response);
    }

    /**
     * 添加收藏
     */
    public static void favorite(Context context, String resourceId, String resourceType, final CallBack callBack) {
        Observable<FavoriteRecordIdResponse> observable =
                RequestClient.buildService(context, SdkRequestService.class)
                        .favorite(resourceId, resourceType);

        // Success is reported from onNext, so it fires once per emitted item; an observable that
        // completes without emitting calls neither listener method.
        RequestClient.ioToMainThread(observable, new Subscriber<FavoriteRecordIdResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A null listener is allowed: the request still runs and its result is dropped.
                if (callBack != null) {
                    callBack.onError(e);
                }
            }

            @Override
            public void onNext(FavoriteRecordIdResponse response) {
                if (callBack != null) {
                    callBack.onSuccess(response);
                }
            }
        });
    }

    /**
     * Listener for queryFavoriteStatus, with the same contract as CallBack but carrying the status
     * item.
     */
    public interface FavoriteStatusCallBack {
        void onError(Throwable e);

        void onSuccess(FavoriteStatus response);
    }

    /**
     * 查询收藏状态
     */
    public static void queryFavoriteStatus(Context context, String resourceId, String resourceType, final FavoriteStatusCallBack callBack) {
        Observable<FavoriteStatus> observable =
                RequestClient.buildService(context, SdkRequestService.class)
                        .queryStatus(resourceId, resourceType);

        RequestClient.ioToMainThread(observable, new Subscriber<FavoriteStatus>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    callBack.onError(e);
                }
            }

            @Override
            public void onNext(FavoriteStatus response) {
                if (callBack != null) {
                    callBack.onSuccess(response);
                }
            }
        });
    }

    public interface FavoriteDelCallBack {
        void onError(Throwable e);

        void onSuccess();
    }

    /**
     * 取消收藏
     */
    public static void deleteFavorite(Context context, String recordId, final FavoriteDelCallBack callBack) {
        // Deletion is keyed by recordId alone, not by the resource id and type used to add or
        // query.
        Observable<Void> observable =
                RequestClient.buildService(context, SdkRequestService.class).deleteFavorite(recordId);

        RequestClient.ioToMainThread(observable, new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    callBack.onError(e);
                }
            }

            // onSuccess takes no argument because the item type is Void, yet it still fires only
            // if the observable emits an item, not on onCompleted.
            @Override
            public void onNext(Void response) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * Constants for the resourceType argument of favorite and queryFavoriteStatus, grouped by
     * feature as the comments below mark.
     */
    public interface FavoriteTypes {
        String RESOURCE = "RESOURCE";
        String PHYSICAL_HEALTH_BRACELET = "PHYSICAL_HEALTH_BRACELET"; //体质
        String PHYSICAL_HEALTH_COUNTRY = "PHYSICAL_HEALTH_COUNTRY";   //国民体质
        String MOTOR_FUNCTION = "MOTOR_FUNCTION"; //学生运动机能


        /**
         * 面授收藏类型定义
         */
        String MASTER = "MASTER";//同步辅导

        /**
         * 测评收藏类型定义
         */
        String FAQ_ANSWER = "FAQ_ANSWER";//FAQ
        String QOMTEST = "QOMTEST";//量化测评
        String TERMTEST = "TERMTEST"; //期中期末测评
        String DAILYTEST = "DAILYTEST"; //每日测评
        String UNITTEST = "UNITTEST";//单元测评
    }
}
