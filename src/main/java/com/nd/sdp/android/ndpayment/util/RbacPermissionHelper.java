/*
 * Asks the RBAC service which wallet component resources the user may use and hands the first
 * result to a callback, and lets callers test a payment channel against that result. One shared
 * helper keeps the current request, so a new request cancels any request still pending. A failed
 * request reaches the callback as null, which checkRbacPermission treats as no permission.
 */
package com.nd.sdp.android.ndpayment.util;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.bean.RbacResult;

import java.util.Set;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 单例模式的RBAC控制类
 */
public class RbacPermissionHelper {
    private Subscription subscription;

    private static volatile RbacPermissionHelper instance;

    public static RbacPermissionHelper getInstance() {
        if (instance == null) {
            synchronized (RbacPermissionHelper.class) {
                instance = new RbacPermissionHelper();
            }
        }
        return instance;
    }

    /**
     * 获取是否具备RBAC权限
     *
     * @param callback 结果回调方法
     */
    public void requestRbacResult(final RbacResultCallback callback) {
        // Cancelling here means only the latest callback is called; an earlier caller whose
        // request was still open gets nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // observeOn(io) delivers the result on a background thread, so a callback must switch to
        // the main thread before touching views. take(1) ends the stream after the first result.
        subscription = RbacManager.instance().getResourceManager().getResourcesWithCmpNameObservable("com.nd.sdp.component.wallet")
                .observeOn(Schedulers.io())
                .take(1)
                .subscribe(new Subscriber<RbacResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getRbacResult(null);
                        }
                    }

                    @Override
                    public void onNext(RbacResult rbacResult) {
                        deliverResult(rbacResult);
                    }

                    public void deliverResult(RbacResult result) {
                        if (callback != null) {
                            callback.getRbacResult(result);
                        }
                    }
                });
    }

    /**
     * 回调方法，在此方法中实现是否显示支付方式的控制
     */
    public interface RbacResultCallback {
        void getRbacResult(RbacResult rbacResult);
    }

    /**
     * 可以传RbacResult结果和支付渠道名称，校验是否具备指定对应支付渠道的权限
     *
     * @param rbacResult 获取到的RBAC结果对象
     * @param channelName 支付渠的道名
     *
     * @return true 具备权限，false 不具备权限
     */
    public static boolean checkRbacPermission(RbacResult rbacResult, String channelName) {
        // A null result, as sent on error, denies every channel.
        if (rbacResult == null) {
            Logger.w(RbacPermissionHelper.class.getSimpleName(), "RbacResult is null");
            return false;
        }

        boolean hasRbacPermission = false;

        int resultCode = rbacResult.getResultCode();
        Set<String> resultResources = rbacResult.getResultResources();
        // When RbacResult.isEnable reports false for the code, every channel passes. Otherwise the
        // set must hold "RBAC_" plus the channel name, for example "RBAC_CHANNEL_EASYLINK_UPOP"
        // for CHANNEL_EASYLINK_UPOP, and a null set denies.
        if (!RbacResult.isEnable(resultCode)
                || (resultResources != null && resultResources.contains("RBAC_" + channelName))) {
            hasRbacPermission = true;
        }

        if (hasRbacPermission == false) {
            Logger.w(RbacPermissionHelper.class.getSimpleName(), "无对应支付渠道的RBAC权限：" + channelName);
        }

        return hasRbacPermission;
    }
}
