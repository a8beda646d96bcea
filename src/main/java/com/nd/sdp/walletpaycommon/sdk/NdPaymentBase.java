/*
 * Gives each payment SDK method a default body that does nothing or returns null, zero or false,
 * so a subclass overrides only the methods it supports. invokePaymentBase looks an SDK up by class
 * name through reflection and returns null when it cannot.
 */
package com.nd.sdp.walletpaycommon.sdk;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付SDK的公共接口。各支付SDK（支付组件、钱包）继承它并实现各自支持的方法，未实现的方法不做任何事；
 * 调用方通过 invokePaymentBase 按类名取得已打包进来的SDK。
 */
public abstract class NdPaymentBase {

    /**
     * 异步结果
     */
    public interface Callback<T> {
        void onSuccess(T result);

        void onFailed(Exception e);
    }

    /**
     * 支付结果通知
     */
    public interface OnPayResult {
        void onResult(Map result);
    }

    /**
     * The SDK whose class has that name, through its static getInstance(); null when the class is not
     * in the program or has no such method.
     */
    public NdPaymentBase invokePaymentBase(String className) {
        try {
            // getMethod finds only a public getInstance with no parameters, and invoke with a null
            // target calls it as a static method.
            Method getInstance = Class.forName(className).getMethod("getInstance");
            Object instance = getInstance.invoke(null);
            // An object of another type is answered with null, just as a missing class or method
            // is below.
            return instance instanceof NdPaymentBase ? (NdPaymentBase) instance : null;
        } catch (ReflectiveOperationException e) {
            // ReflectiveOperationException covers a class not found, a method not found or not
            // accessible, and an exception thrown inside getInstance, all of which give null.
            return null;
        }
    }

    public void init(Context context, String appId) {
    }

    public void init(Context context, String appId, int envIndex) {
    }

    public String getAppId() {
        return null;
    }

    public int getEnvCode() {
        return 0;
    }

    public boolean isAppfactory() {
        return false;
    }

    public void addOnPayResultListener(OnPayResult listener) {
    }

    public void removeOnPayResultListener(OnPayResult listener) {
    }

    public void notifyPaymentResult(Map messageMap) {
    }

    public void setComponentInit(boolean isComponentInit) {
    }

    public void pay(Context context, HashMap<String, Object> param) {
    }

    public void payWithOrderPage(Context context, HashMap<String, Object> param) {
    }

    public void payNonConsume(Context context, HashMap<String, Object> param) {
    }

    /**
     * The default never calls the callback, so the caller gets neither onSuccess nor onFailed
     * unless a subclass overrides it.
     */
    public void getCoinUnit(String appId, String token, Callback<Currencies> callback) {
    }

    public void getSupportChannels(String appId, String token, String coinType, String env, Callback<HashMap> callback) {
    }

    public void getSupportChannels(String serviceCode, String token, String env, String appId, String coinType, Object extraInfo, Callback<HashMap> callback) {
    }

    public void getCoinExchange(String appId, String sCoinType, String dCoinType, Callback<PaymentExchangeResultInfo> callback) {
    }

    public void getBalance(String token, Callback<BalanceInfo> callback) {
    }

    public void getAllBalance(Callback<CurrenciesBalanceInfo> callback) {
    }

    public HashMap<String, Object> getProtocolInfoByCode(Context context, String protocolKey) {
        return null;
    }

    public void openWalletMainPage(Context context) {
    }

    public void openRechargePage(Context context, String currencyCode) {
    }

    public void openOrderDetailPage(Context context) {
    }

    public void receiveEvent(Context context, String eventName, MapScriptable info) {
    }

    public Context getApplicationContext() {
        // The default has no context, so callers get null until a subclass keeps one from
        // setApplicationContext.
        return null;
    }

    public void setApplicationContext(Context applicationContext) {
    }
}
