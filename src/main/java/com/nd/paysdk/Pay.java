/*
 * Static entry point of the payment SDK. Every method except getSdkVersion forwards to the
 * PayManager singleton, so callers never hold a manager instance. Initialization, paying,
 * capability checks and the hosting activity's resume and result events all go through the same
 * shared manager state.
 */
package com.nd.paysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.paysdk.internal.PayManager;
import com.nd.paysdk.model.ChargeInfo;

/**
 * 支付客户端调用接口
 */
public class Pay {
    public static void initSdk(final Context context, final CallBack callback) {
        PayManager.getInstance().init(context, callback);
    }

    public static void doPay(Context context, String info, PayCallBack callBack) {
        PayManager.getInstance().pay(context, info, callBack);
    }

    public static void onDestroy() {
        PayManager.getInstance().onDestroy();
    }

    public static boolean isSupported(Context context, String payType) {
        return PayManager.getInstance().isSupported(context, payType);
    }

    /**
     * 获取充值配置
     *
     * @return {@link ChargeInfo}
     */
    public static ChargeInfo getChargeInfo() {
        return PayManager.getInstance().getChargeInfo();
    }

    /**
     * @param activity 支付 Activity
     */
    public static void onResume(Activity activity) {
        PayManager.getInstance().onResume(activity);
    }

    /**
     * Passes the hosting activity's result arguments to the manager unchanged.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        PayManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void setPayEnvironment(Context context, String location, int version) {
        PayManager.getInstance().setPayEnvironment(context, location, version);
    }

    public static String getSdkVersion() {
        // Returns a fixed string without consulting PayManager.
        return "3.0.3.191105";
    }

    /**
     * Reports PayManager's state, which is kept apart from the flag behind
     * PaySdkCore.isSdkInitialized.
     */
    public static boolean isInitialized() {
        return PayManager.getInstance().isInitialized();
    }

    public static void destroy() {
        PayManager.getInstance().destroy();
    }
}
