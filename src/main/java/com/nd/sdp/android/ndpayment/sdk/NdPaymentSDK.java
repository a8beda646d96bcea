/*
 * Singleton facade for payment features that holds the app id and environment index and passes
 * nearly every call to one NdPaymentSDKImpl created in the private constructor. init stores the
 * application context in that impl, sets the environment host and registers the wallet channel, so
 * it must run before calls that need the context. init and notifyPaymentResult also forward to a
 * wallet SDK that invokePaymentBase looks up by class name, and they skip that step when the
 * lookup returns null. The three pay methods wrap their parameter map in a MapScriptable and route
 * it through receiveEvent under different event names.
 */
package com.nd.sdp.android.ndpayment.sdk;

import android.content.Context;

import com.nd.sdp.walletpaycommon.sdk.BalanceInfo;
import com.nd.sdp.walletpaycommon.sdk.Currencies;
import com.nd.sdp.walletpaycommon.sdk.CurrenciesBalanceInfo;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.sdp.walletpaycommon.sdk.PaymentExchangeResultInfo;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

/**
 * 外部调用sdk
 */

public class NdPaymentSDK extends NdPaymentBase {
    private String mAppId;
    private int mEnv;
    private NdPaymentSDKImpl mPayment;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile  NdPaymentBase mInstance = null;

    //region singleton
    private NdPaymentSDK() {
        // The app id stays null until init; isAppfactory depends on that null.
        this.mAppId = null;
        this.mEnv = 0;
        this.mPayment = new NdPaymentSDKImpl();
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists; the second check
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static NdPaymentBase getInstance() {
        if (mInstance == null) {
            synchronized (NdPaymentSDK.class) {
                if (mInstance == null) {
                    mInstance = new NdPaymentSDK();
                }
            }
        }
        return mInstance;
    }
    //endregion

    @Override
    public void init(Context context, String appId) {
        // Defaults the environment index to 0, the same value the constructor gives mEnv.
        init(context, appId, 0);
    }

    /**
     * sdk初始化接口
     *
     * @param context
     * @param appId   user's app id to init the SDK
     * @param envIndex index of environment
     */
    @Override
    public void init(Context context, String appId, int envIndex) {
        mAppId = appId;
        mEnv = envIndex;
        mPayment.initEnvHost(envIndex);
        mPayment.registerWalletChannel();
        // The application context is stored rather than the given context, so an Activity passed
        // to init is not held by the singleton.
        setApplicationContext(context.getApplicationContext());

        // The wallet SDK is found by class name at run time; when invokePaymentBase returns null,
        // wallet initialisation is skipped.
        NdPaymentBase walletSdk = invokePaymentBase("com.nd.sdp.star.wallet.sdk.common.NdWalletSDK");
        if(walletSdk != null) {
            walletSdk.init(context, appId, envIndex);
        }
    }

    @Override
    public String getAppId() {
        return mAppId;
    }

    @Override
    public int getEnvCode() {
        return mEnv;
    }

    @Override
    public boolean isAppfactory(){
        // True only when setComponentInit(true) has been called and no app id was set; an init
        // call with a non-null app id makes it false.
        return mPayment.mIsComponentInit && mAppId == null;
    }


    @Override
    public void addOnPayResultListener(OnPayResult listener) {
        mPayment.addOnPayResultListener(listener);
    }

    @Override
    public void removeOnPayResultListener(OnPayResult listener) {
        mPayment.removeOnPayResultListener(listener);
    }

    @Override
    public void notifyPaymentResult(Map messageMap) {
        mPayment.notifyPaymentResult(messageMap);
        NdPaymentBase walletSdk = invokePaymentBase("com.nd.sdp.star.wallet.sdk.common.NdWalletSDK");
        if(walletSdk != null) {
            // The cast requires messageMap to be a MapScriptable or null; any other Map type
            // throws ClassCastException here, after the impl has already been notified.
            walletSdk.receiveEvent(getApplicationContext(), "onPaymentResult", (MapScriptable) messageMap);
        }
    }

    @Override
    public void setComponentInit(boolean isComponentInit) {
        mPayment.mIsComponentInit = isComponentInit;
    }


    /**
     * 无UI购买消耗型虚拟商品
     * @param context 上下文
     * @param param
     */
    @Override
    public void pay(Context context, HashMap<String, Object> param) {
        // The three pay variants differ only in the event name; each wraps param in a new
        // MapScriptable and passes it to receiveEvent, which hands it to the impl.
        receiveEvent(context, "payConsumeOrderWithouUiPage", new MapScriptable<>(param));
    }

    /**
     * 含外购页购买消耗型虚拟商品
     * @param context 上下文
     * @param param
     */
    @Override
    public void payWithOrderPage(Context context, HashMap<String, Object> param) {
        receiveEvent(context, "payConsumeCertificate", new MapScriptable<>(param));
    }

    /**
     * 无UI购买非消耗型虚拟商品
     * @param context 上下文
     * @param param
     */
    @Override
    public void payNonConsume(Context context, HashMap<String, Object> param) {
        receiveEvent(context, "payCertificate", new MapScriptable<>(param));
    }


    /**
     * 查询支付币种
     * @param appId 用户的appId
     * @param token 用户token
     * @param callback
     */
    @Override
    public void getCoinUnit(String appId, String token, Callback<Currencies> callback) {
        mPayment.getCoinUnit(appId, token, callback);
    }

    /**
     * 查询支持的支付渠道
     * @param appId 用户的appId
     * @param token 用户token
     * @param env   正式、测试环境
     * @param coinType  币种
     * @param callback
     */
    @Override
    public void getSupportChannels(String appId, String token, String coinType, String env, Callback<HashMap> callback) {
        // The parameter orders differ between the overloads: appId, token, coinType, env is passed
        // as serviceCode null, token, env, appId, coinType, then extraInfo null.
        getSupportChannels(null, token, env, appId, coinType, null, callback);
    }

    @Override
    public void getSupportChannels(String serviceCode, String token, String env, String appId, String coinType, Object extraInfo, Callback<HashMap> callback) {
        mPayment.getSupportChannels(serviceCode, token, env, appId, coinType, extraInfo, callback);
    }

    /**
     * 查询币种转换比率
     * @param appId 用户的appId
     * @param sCoinType 源币种
     * @param dCoinType 目标币种
     * @param callback
     */
    @Override
    public void getCoinExchange(String appId, String sCoinType, String dCoinType, Callback<PaymentExchangeResultInfo> callback){
        mPayment.getCoinExchange(appId, sCoinType, dCoinType, callback);
    }

    /**
     * 查看余额
     * @param token
     * @param callback
     */
    @Override
    public void getBalance(String token, Callback<BalanceInfo> callback){
        mPayment.getBalance(token, callback);
    }

    /**
     * 查看所有币种余额
     * @param callback
     */
    @Override
    public void getAllBalance(Callback<CurrenciesBalanceInfo> callback){
        mPayment.getAllBalance(callback);
    }

    /**
     * 获取具体协议内容
     * @param context
     * @param protocolKey
     * @return
     */
    @Override
    public HashMap<String,Object> getProtocolInfoByCode(Context context, String protocolKey){
        return mPayment.getProtocolInfoByCode(context,protocolKey);
    }

    /**
     * wallet component 打开钱包主页
     * @param context
     */
    @Override
    public void openWalletMainPage(Context context){
        mPayment.openWalletMainPage(context);
    }

    /**
     * wallet component 打开钱包充值页面
     * @param context
     */
    @Override
    public void openRechargePage(Context context, String currencyCode){
        mPayment.openRechargePage(context, currencyCode);
    }

    /**
     * wallet component 打开订单详情页
     * @param context
     */
    @Override
    public void openOrderDetailPage(Context context){
        mPayment.openOrderDetailPage(context);
    }

    @Override
    public void receiveEvent(Context context, String eventName, MapScriptable info) {
        mPayment.receiveEvent(context, eventName, info);
    }


    @Override
    public Context getApplicationContext() {
        return mPayment.getApplicationContext();
    }

    @Override
    public void setApplicationContext(Context applicationContext) {
        mPayment.setApplicationContext(applicationContext);
    }
}
