/*
 * Implements the payment SDK behind NdPaymentSDK. It keeps a list of pay-result listeners and
 * wraps the balance, channel, currency and exchange queries made through PaymentApi. It also
 * routes named events from the host into payment pages, dialogs and PaymentDispatcher calls. Most
 * generic events run through a chain: receiveEvent, then showProtocolRemindDialogIfNeeded, then
 * showTestDialogIfNeeded, then dealEvent. Each step may post a dialog to the main thread and
 * continue from that dialog's callback. Listener changes are guarded by the class lock, and the
 * channel whitelist is built lazily inside mGetSupportChannelsLock. setApplicationContext attaches
 * ActivityStack, which the activity lookup uses outside the app factory.
 */
package com.nd.sdp.android.ndpayment.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.PaymentDispatcher;
import com.nd.sdp.android.ndpayment.PaymentRouter;
import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.android.ndpayment.api.PaymentApi;
import com.nd.sdp.android.ndpayment.common.WalletConfig;
import com.nd.sdp.android.ndpayment.util.JsonUtil2;
import com.nd.sdp.android.ndpayment.util.PaymentConfigFlags;
import com.nd.sdp.android.ndpayment.util.RbacPermissionHelper;
import com.nd.sdp.android.ndpayment.view.PaymentBaseActivity;
import com.nd.sdp.android.ndpayment.view.PaymentFriendPayDetailActivity;
import com.nd.sdp.android.ndpayment.view.PaymentFriendPayResultActivity;
import com.nd.sdp.android.ndpayment.view.PaymentSurprisingOfPaidActivity;
import com.nd.sdp.android.ndpayment.widget.PaymentConfirmFriendPayDialog;
import com.nd.sdp.android.ndpayment.widget.PaymentToastHelper;
import com.nd.sdp.android.pay.ack.PayACKConstants;
import com.nd.sdp.android.pay.ack.PayAckManager;
import com.nd.sdp.android.pay.ack.PaySideUsedAck;
import com.nd.sdp.star.starmodule.util.ActivityStack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.sdp.walletpaycommon.sdk.BalanceInfo;
import com.nd.sdp.walletpaycommon.sdk.Currencies;
import com.nd.sdp.walletpaycommon.sdk.CurrenciesBalanceInfo;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.sdp.walletpaycommon.sdk.PaymentExchangeResultInfo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.rbac.bean.RbacResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment SDK Implement
 *
 */
class NdPaymentSDKImpl {
    private static final String TAG = "NdPaymentSDKImpl";
    private Context mApplicationContext;
    boolean mIsComponentInit = false;


    /**
     * Whitelist of channel names that may appear in a channel query result. It is built on the
     * first filtering call and then reused; a channel the server returns that is not listed here
     * is dropped.
     */
    private HashSet<String> mSetAllSupportChannel = null;
    //同步getSupportChannels和返回数据
    private Object mGetSupportChannelsLock = new Object();

    /**
     * Listeners that receive every map passed to notifyPaymentResult. All reads and writes lock on
     * NdPaymentSDKImpl.class.
     */
    private ArrayList<NdPaymentBase.OnPayResult> mPaymentResultListenerList = new ArrayList<>();
    /**
     * Bound to the main looper, so listener callbacks always run on the UI thread, whatever thread
     * reported the result.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Get applicationContext.
     *
     * @return Context
     */
    public Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * Set app context.
     *
     * @param context
     */
    public void setApplicationContext(Context context){
        // Attaching here lets getCurrentActivityContext find the top activity through
        // ActivityStack.getLast when the app is not running inside the app factory.
        ActivityStack.attach(context);
        mApplicationContext = context;
    }

    /**
     * Init the environment host.
     *
     * @param env
     */
    public void initEnvHost(int env){
        // Delegates the environment choice to WalletConfig; later host lookups such as
        // getWalletProtocolHost read from that singleton.
        WalletConfig.getInstance().applyEnvironment(env);
    }

    /**
     * Add listener.
     *
     * @param pr
     */
    public void addOnPayResultListener(NdPaymentBase.OnPayResult pr) {
        try {
            // Locks on the class object rather than the instance, so registration, removal and
            // notification are serialized across every instance. A null listener is ignored rather
            // than stored, and adding the same listener twice makes it fire twice.
            synchronized (NdPaymentSDKImpl.class) {
                if (null == mPaymentResultListenerList || null == pr) {
                    return;
                }
                mPaymentResultListenerList.add(pr);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Remove listener
     * @param pr
     */
    public void removeOnPayResultListener(NdPaymentBase.OnPayResult pr) {
        try {
            synchronized (NdPaymentSDKImpl.class) {
                if (null == mPaymentResultListenerList || null == pr) {
                    return;
                }
                mPaymentResultListenerList.remove(pr);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Notify pay result to Listener.
     *
     * @param result
     */
    //作为支付结果的通知处理
    public void notifyPaymentResult(final Map result) {
        // Posting to the UI handler means the call returns at once. Listeners receive the same map
        // instance on the main thread some time later.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (NdPaymentSDKImpl.class) {
                        if (null == mPaymentResultListenerList || mPaymentResultListenerList.isEmpty()) {
                            return;
                        }
                        // Iterates over a copy, so a listener that removes itself inside onResult
                        // does not disturb the loop. A listener that throws stops delivery to the
                        // listeners after it, because the catch wraps the whole loop.
                        for (NdPaymentBase.OnPayResult pr : new ArrayList<>(mPaymentResultListenerList)) {
                            if (pr != null) {
                                pr.onResult(result);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * getAllBalance 获取钱包所有账户余额，getBalance 获取某一个账户余额
     */
    void getBalance(final String code, final NdPaymentBase.Callback<BalanceInfo> cb){
        // With an empty code the method returns without calling cb at all, so a caller waiting on
        // the callback gets no answer.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Queries by code, then still searches the returned items for a matching code, because the
        // response is a list of currencies rather than a single balance.
        PaymentApi.queryBalance(code, new WalletPaymentHttpCallback<CurrenciesBalanceInfo>() {
            @Override
            public void onHttpSuccess(CurrenciesBalanceInfo currenciesBalanceInfo) {
                // Stays false when the response is null, has no items, or has no item whose code
                // equals the requested one. In each of those cases cb.onSuccess(null) is called,
                // so callers must treat null as "no such account" rather than as an error.
                boolean findOut = false;
                if (currenciesBalanceInfo == null || null == currenciesBalanceInfo.getItems() || 0 == currenciesBalanceInfo.getItems().length) {
                } else {
                    for (BalanceInfo info : currenciesBalanceInfo.getItems()) {
                        if (code.equals(info.getCode())) {
                            cb.onSuccess(info);
                            findOut = true;
                            break;
                        }
                    }
                }

                if (!findOut) {
                    cb.onSuccess(null);
                }
            }

            @Override
            public void onHttpFail(Exception e) {
                cb.onFailed(e);
            }
        });
    }

    void getAllBalance(final NdPaymentBase.Callback<CurrenciesBalanceInfo> cb) {
        // A null code asks for every account. The whole response, which may be null, goes to cb
        // unchanged.
        PaymentApi.queryBalance(null, new WalletPaymentHttpCallback<CurrenciesBalanceInfo>() {
            @Override
            public void onHttpSuccess(CurrenciesBalanceInfo currenciesBalanceInfo) {
                cb.onSuccess(currenciesBalanceInfo);
            }

            @Override
            public void onHttpFail(Exception e) {
                cb.onFailed(e);
            }
        });
    }
    /**
     *  供应用开发者通过protocol协议获取钱包的协议信息
     * */
    HashMap<String, Object> getProtocolInfoByCode(Context context, String protocolCode){
        if (TextUtils.isEmpty(protocolCode)) {
            Logger.w(TAG, "protocolCode is empty");
            return null;
        }

        // The URL is built for any non-empty code. Only the flag and the display name depend on
        // whether the code is recognised.
        final String protocol_url = WalletConfig.getInstance().getWalletProtocolHost() + "/walletprotocol/?protocolCode=" + protocolCode;
        boolean protocol_enable = false;
        String protocol_name = null;
        // Only "paymentProtocol" is recognised. Any other code yields protocol_enable false and a
        // null protocol_name, and a null context also leaves the name null.
        switch (protocolCode){
            case "paymentProtocol":
                protocol_enable = PaymentConfigFlags.isProtocolOpen();
                if(context != null){
                    protocol_name = context.getString(R.string.payment_protocol_name_payment);
                }
                break;

            default:
                break;
        }

        HashMap<String,Object> result = new HashMap<>();
        result.put("protocol_enable",protocol_enable);//自定义标识，在多个协议的情况下，可以只显示部分协议
        result.put("protocol_url",protocol_url);
        result.put("protocol_code",protocolCode);
        result.put("protocol_name",protocol_name);
        return result;
    }

    void getSupportChannels(String paymentType, String orderId, String appId, String token, final NdPaymentBase.Callback<HashMap> cb){
        // Passing a null pageFrom makes the filter use paymentType as both the selected and the
        // real type, so the full channel list for that type is returned.
        getSupportChannels(paymentType, null, orderId, appId, token, null, cb);
    }

    void getSupportChannels(String paymentType, final String pageFrom, String orderId, String appId, String token, Object rbacResult ,final NdPaymentBase.Callback<HashMap> cb) {
        PaymentApi.queryPayChannel(orderId, appId, token, new WalletPaymentHttpCallback<HashMap>() {
            @Override
            public void onHttpSuccess(HashMap hashMap) {
                // Both outcomes take the same lock, so concurrent responses reach cb one at a time
                // and the lazily built whitelist is created only once.
                synchronized (mGetSupportChannelsLock) {
                    // The response is expected to hold a "payment_channel" map keyed by channel
                    // type, with each value a list of channel entries.
                    HashMap mapAllChannel = (HashMap) hashMap.get("payment_channel");
                    getSupportChannels(pageFrom, paymentType, mapAllChannel, rbacResult, cb);
                }
            }

            @Override
            public void onHttpFail(Exception e) {
                synchronized (mGetSupportChannelsLock) {
                    cb.onFailed(e);
                }
            }
        });
    }

    private void getSupportChannels(final String pageFrom, final String channelName, HashMap mapAllChannel, Object rbacResult, final NdPaymentBase.Callback<HashMap> cb) {
        // Filled only once. Callers reach this method inside mGetSupportChannelsLock, which keeps
        // two responses from building the set at the same time.
        if (null == mSetAllSupportChannel) {
            mSetAllSupportChannel = new HashSet<>();
            mSetAllSupportChannel.add("CHANNEL_CASH");
            mSetAllSupportChannel.add("CASH_HKD");
            mSetAllSupportChannel.add("CHANNEL_WECHAT");
            mSetAllSupportChannel.add("CHANNEL_ALIPAY");
            mSetAllSupportChannel.add("CHANNEL_WECHAT_WISE");
            mSetAllSupportChannel.add("CHANNEL_ALIPAY_WISE");
            mSetAllSupportChannel.add("CHANNEL_EMONEY");
            mSetAllSupportChannel.add("CHANNEL_POINT");
            mSetAllSupportChannel.add("CHANNEL_GOLD");
            mSetAllSupportChannel.add("CHANNEL_GUARDCOIN");
            mSetAllSupportChannel.add("CHANNEL_EMONEY_RMB");
            mSetAllSupportChannel.add("CHANNEL_PAYPAL");
            mSetAllSupportChannel.add("CHANNEL_ADYEN_WEB");
            mSetAllSupportChannel.add("CHANNEL_FRIEND_PAY");
            mSetAllSupportChannel.add("CHANNEL_ADYEN_SDK");
            mSetAllSupportChannel.add("CHANNEL_EASYLINK_UPOP");
        }
        JSONObject lastResulltObj = new JSONObject();
        try {
            // A non-empty pageFrom takes precedence over channelName as the channel the caller
            // asked for. With both empty, the result is an empty "data" array.
            String selectedPayType = (TextUtils.isEmpty(pageFrom) ? channelName : pageFrom);

            //check support type and payment list
            if (TextUtils.isEmpty(selectedPayType) || null == mapAllChannel || 0 >= mapAllChannel.size()) {
                lastResulltObj.put("data", new JSONArray());
            } else {
                // When no channelName was given, the real type is derived from the selected
                // channel. Two sub-channel names map to "CHANNEL_CASH" and two others to
                // "CASH_HKD"; any other name is its own type.
                String realType = channelName;
                if(TextUtils.isEmpty(realType)) {
                    if (selectedPayType.equals("CHANNEL_WECHAT") ||
                            selectedPayType.equals("CHANNEL_ALIPAY")) {
                        realType = "CHANNEL_CASH";
                    } else if (selectedPayType.equals("CHANNEL_WECHAT_WISE") ||
                            selectedPayType.equals("CHANNEL_ALIPAY_WISE")) {
                        realType = "CASH_HKD";
                    }else{
                        realType = selectedPayType;
                    }
                }

                // Looks up the list for the real type. A missing key gives null, and the helpers
                // turn that into an empty array.
                List alWalletChannelsList = (List) mapAllChannel.get(realType);

                // Equal types mean the caller asked for a whole type, so every entry is kept.
                // Otherwise only entries whose channel_name equals the selected sub-channel
                // survive; for example, a pageFrom that maps to CHANNEL_CASH keeps just that one
                // entry from the CHANNEL_CASH list.
                if (realType.equals(selectedPayType)) {
                    lastResulltObj.put("data", getSupportChannels(alWalletChannelsList, rbacResult));
                } else {
                    lastResulltObj.put("data", getSingleChannels(alWalletChannelsList, selectedPayType, rbacResult));
                }

            }
        }catch (JSONException e ) {
            e.printStackTrace();
        }
        // The result is built as JSON and converted to a HashMap, so cb always receives a map of
        // plain collections with a single "data" key.
        String strBackJson = lastResulltObj.toString();
        try {
            HashMap map = (HashMap) JsonUtils.json2map(strBackJson);
            cb.onSuccess(map);
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    private JSONArray getSingleChannels(List alWalletChannel, String selectedPayType, Object rbacResult) {
        // Each element is cast to HashMap, so the server list must hold map entries.
        if (null ==alWalletChannel || 0 >= alWalletChannel.size()) return new JSONArray();
        JSONArray list = new JSONArray();
        Iterator it = alWalletChannel.iterator();
        while (it.hasNext()) {
            HashMap map = (HashMap) it.next();
            String channel = (String)map.get("channel_name");
            // Filters by exact name before validation, so the returned array holds at most the
            // entries matching the selected channel.
            if(selectedPayType.equals(channel)){
                JSONObject objTmp = this.getSupportChannel(map, selectedPayType, rbacResult);
                if(null != objTmp) {
                    list.put(objTmp);
                }
            }
        }
        return list;
    }

    private JSONArray getSupportChannels(List alWalletChannel, Object rbacResult){
        if (null ==alWalletChannel || 0 >= alWalletChannel.size()) return new JSONArray();
        JSONArray list = new JSONArray();
        Iterator it = alWalletChannel.iterator();
        while (it.hasNext()) {
            HashMap map = (HashMap) it.next();
            String channel = (String)map.get("channel_name");
            // Each entry is checked against its own channel_name, so entries the whitelist,
            // switches or RBAC reject are left out.
            JSONObject objTmp = this.getSupportChannel(map, channel, rbacResult);
            if(null != objTmp) {
                list.put(objTmp);
            }
        }
        return list;
    }


    //返回经过筛选之后的渠道信息，本地icon资源以 payment_渠道名_enable/disable 的形式命名
    private JSONObject getSupportChannel(HashMap map, String channel, Object rbacResult) {
            // Returns null to mean "skip this entry". Callers only add non-null results, so a
            // rejected channel simply vanishes from the list.
            if (null == map || TextUtils.isEmpty(channel)) return null;
            // Requires both membership in the whitelist and an enabled per-channel switch. The
            // whitelist must already exist, which the filtering entry point guarantees by building
            // it first.
            if(!mSetAllSupportChannel.contains(channel) || !isCorrespondingSwitchTurnedOn(channel)){
                return null;
            }

        // The RBAC permission check runs only inside the app factory. rbacResult is cast to
        // RbacResult there, so callers must pass that type or null.
        if (NdPaymentSDK.getInstance().isAppfactory()) {
            if (!RbacPermissionHelper.getInstance().checkRbacPermission((RbacResult)rbacResult, channel)) {
                return null;
            }
        }
            JSONObject jsonChannel = null;
            try {
                jsonChannel = new JSONObject();
                jsonChannel.put("payment_channel", channel);
                jsonChannel.put("channel_name", map.get("desc"));
                jsonChannel.put("channel_pic_enable", map.get("channel_pic_enable"));
                jsonChannel.put("channel_pic_disable", map.get("channel_pic_disable"));

                // A missing or empty icon name is replaced with a local resource name. For
                // CHANNEL_POINT this gives "payment_channel_point_enable", and the disable icon
                // below gives "payment_channel_point_disable".
                if (null == map.get("channel_pic_enable") || TextUtils.isEmpty((String) map.get("channel_pic_enable"))) {
                    jsonChannel.put("channel_pic_enable", "payment_" + channel.toLowerCase() + "_enable");
                }
                if (null == map.get("channel_pic_disable") || TextUtils.isEmpty((String) map.get("channel_pic_disable"))) {
                    jsonChannel.put("channel_pic_disable", "payment_" + channel.toLowerCase() + "_disable");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        return jsonChannel;
    }

    //判断某个渠道相应的开关是否打开
    private boolean isCorrespondingSwitchTurnedOn(String channel){
        // Outside the app factory every channel counts as switched on. Inside it, only the listed
        // channels depend on PaymentConfigFlags, and unlisted ones always pass.
        if(!NdPaymentSDK.getInstance().isAppfactory()) {
            return true;
        }else if(("CHANNEL_ALIPAY".equals(channel) || "CHANNEL_ALIPAY_WISE".equals(channel)) && !PaymentConfigFlags.isAlipaySupported()){
            return false;
        }else if(("CHANNEL_WECHAT".equals(channel) || "CHANNEL_WECHAT_WISE".equals(channel)) && !PaymentConfigFlags.isWeixinPaySupported()){
            return false;
        }else if("CHANNEL_PAYPAL".equals(channel) && !PaymentConfigFlags.isPaypalPaySupported()){
            return false;
        }else if("CHANNEL_EASYLINK_UPOP".equals(channel) && !PaymentConfigFlags.isEasylinkUpopSupported()) {
            return false;
        }else if("CHANNEL_ADYEN_SDK".equals(channel) && !PaymentConfigFlags.isAdyenPaySupported()) {
            return false;
        }
        return true;
    }

    /**
     * 获取各个国家单位的转换比
     */
    void getCoinUnit(String strCountryCode, final String strLang, final NdPaymentBase.Callback<Currencies> cb) {
        // The country code and language go straight to PaymentApi, and the currency list is handed
        // to cb unchanged.
        PaymentApi.queryCurrencyList(strCountryCode, strLang, new WalletPaymentHttpCallback<Currencies>() {
            @Override
            public void onHttpSuccess(Currencies currencyInfoList) {
                cb.onSuccess(currencyInfoList);
            }

            @Override
            public void onHttpFail(Exception e) {
                cb.onFailed(e);
            }
        });
    }

    /**
     * 获取兑换后的价格
     */
    void getCoinExchange(String caller, String orderID, String strPrice, final NdPaymentBase.Callback<PaymentExchangeResultInfo> cb){
        PaymentApi.exchangePrice(caller, orderID, strPrice, new WalletPaymentHttpCallback<PaymentExchangeResultInfo>() {
            @Override
            public void onHttpSuccess(PaymentExchangeResultInfo paymentExchangeResultInfo) {
                try {
                    if (paymentExchangeResultInfo != null) {
                        // Real_price is reduced to two decimals by truncation through
                        // formatAmount. If formatting or parsing throws, the original price is
                        // kept and cb is still called.
                        paymentExchangeResultInfo.setReal_price(Double.valueOf(formatAmount(String.valueOf(paymentExchangeResultInfo.getReal_price()))));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                cb.onSuccess(paymentExchangeResultInfo);
            }

            @Override
            public void onHttpFail(Exception e) {
                cb.onFailed(e);
            }
        });
    }

    /**
     * 格式化金额为保留两位小数点字符串
     *
     */
    private String formatAmount(String amount){
        // The result is empty if splitting throws or the string has more than one dot. An empty
        // result makes Double.valueOf throw in the caller.
        StringBuffer sbuf = new StringBuffer();
        try {
            String[] am = amount.split("\\.");
            if(am.length == 2){
                // Truncates rather than rounds. For example, "12.345" becomes "12.34", and
                // "12.999" becomes "12.99".
                if(am[1].length() > 2){
                    am[1] = am[1].substring(0, 2);
                }

                // Pads a single fraction digit, so "12.5" becomes "12.50".
                if(am[1].length() < 2){
                    am[1] = am[1] + "0";
                }

                sbuf.append(am[0] + "." + am[1]);
            }
            // A whole number gets ".00", so "12" becomes "12.00".
            if(am.length == 1){
                sbuf.append(am[0]);
                sbuf.append(".00");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sbuf.toString();
    }

    /**
     * 接收特定的 openApi 透传过来的信息
     * @param context 调用方context
     * @param methodName 方法名,用于其余宿主快速根据名字定位用户调用到具体的哪个方法上
     * @param param 方法参数
     */
    public void receiveEvent(Context context, String methodName, MapScriptable param){
        if(null == param){
            return;
        }
        // The check order matters. These early branches see the raw param, before pay_params is
        // rewritten as a JSON string further down.
        if("onPaymentResult".equals(methodName)){
            dealPaymentResult(param);
            return;
        }
        if("onH5PaymentResult".endsWith(methodName)){
            dealH5PaymentResult(param);
            return;
        }

        // QR content is acted on only when it starts with the fixed payment prefix. Its order_id
        // and src_cmp_id query values are copied into the page parameters for the friend-pay
        // detail page.
        if("qrcode_processcontent".equals(methodName)){
            if(param.get("content") != null){
                String content = param.get("content").toString();
                if(content.startsWith("http://qr.example/s/payment/?")){
                    PageWrapper wrapper = new PageWrapper(PaymentFriendPayDetailActivity.class.getName(), null);
                    wrapper.setParam(transUrlParam2MapParam(content));
                    starActivityWithPageWrapper(context, wrapper);
                }
            }
            return;
        }
        // Opens the friend-pay confirmation for the chosen target user; the order comes from
        // preferences saved earlier.
        if("event_payment_friend_pay_target".equals(methodName)){
            showFriendPayDlg(context, param);
            return;
        }

        // A map-valued pay_params is serialised to JSON in place. Every later handler therefore
        // sees a string, which getOrderIdFromParam parses back into a map.
        if(param.get("pay_params") != null){
            Object pp = param.get("pay_params");
            if(pp instanceof Map){
                String ppifon = JsonUtil2.toJson(pp);
                param.put("pay_params", ppifon);
            }
        }

        if("onDealBusinessUnknownCode".equals(methodName)){
            dealBusinessUnKnownCode(context, param);
            return;
        }

        // All remaining method names enter the dialog chain, which ends in dealEvent.
        showProtocolRemindDialogIfNeeded(context, methodName, param);
    }

    private boolean dealPaymentResult(MapScriptable param){
        // Only results tagged with this component's id are forwarded. Others return false and
        // nothing is posted to the event bus.
        if(param == null || !"com.nd.sdp.component.payment".equals(param.get("source_component_id"))){
            return false;
        }

        EventBus.postEvent("PAYMENT_EVENT_BUS_DEAL_PAY_RESULT", param);

        return true;
    }

    private boolean dealH5PaymentResult(MapScriptable param){
        if(param == null){
            return false;
        }
        EventBus.postEvent("PAYMENT_EVENT_BUS_DEAL_H5_PAY_RESULT", param);

        return true;
    }

    private void showFriendPayDlg(Context context, MapScriptable param){
        // Refuses a missing uid or the current user's own uid with a toast. The uid is expected as
        // a numeric string.
        if(param == null || !param.containsKey("uid") || Long.parseLong((String)param.get("uid")) == UCManager.getInstance().getCurrentUserId()){
            ToastUtil.show(context.getApplicationContext().getString(R.string.module_ndpayment_pay_frend_cannot_be_self));
            return;
        }
        // Order id and source component id come from default shared preferences written elsewhere
        // in the payment flow. They default to empty strings when absent.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NdPaymentSDK.getInstance().getApplicationContext());
        String orderId = sp.getString("PAYMENT_SP_ORDER_ID", "");
        String srcComponentId = sp.getString("PAYMENT_SP_SRC_CMP_ID", "");
        PaymentConfirmFriendPayDialog dialog = new PaymentConfirmFriendPayDialog(context, Long.parseLong((String)param.get("uid")), orderId, srcComponentId);
        dialog.show();
    }

    private HashMap transUrlParam2MapParam(String url){
        HashMap map = new HashMap();
        // Returns an empty map when there is no query part. Only the first '?' split part is read,
        // and only two keys are kept.
        if(TextUtils.isEmpty(url) || !url.contains("?")){
            return map;
        }

        String[] tmp = url.split("[?]");
        if(tmp == null || tmp.length <= 1){
            return map;
        }

        String[] param = tmp[1].split("[&]");
        if(param == null || param.length < 1){
            return map;
        }

        // Values are taken verbatim after the key prefix, with no URL decoding. For example,
        // "order_id=42&src_cmp_id=abc" gives order_id "42" and src_cmp_id "abc".
        for(String temp : param){
            if(temp.startsWith("order_id=")){
                map.put("order_id", temp.substring(9));
            }else if(temp.startsWith("src_cmp_id=")){
                map.put("src_cmp_id", temp.substring(11));
            }
        }
        return map;
    }

    private void starActivityWithPageWrapper(Context context, PageWrapper wrapper){
        if(wrapper != null){
            // Prefers the wrapper's ready intent and builds one from the context only when there
            // is none.
            Intent intent = wrapper.getIntent();
            if(intent == null){
                intent = wrapper.getIntent(context);
            }
            if(intent != null){
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-activity context, such as the application context.
                if(null == StyleUtils.contextWrapperToActivity(context)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else{
                    context.startActivity(intent);
                }
            }
        }
    }

    private void dealBusinessUnKnownCode(Context context, MapScriptable param){
        String strCode = (String)param.get("code");
        MapScriptable detail = (MapScriptable)param.get("detail");
        PageWrapper wrapper = null;
        // The friend-pay success and failure codes open the result page, and the already-paid code
        // opens a separate page. Expired, closed and all other codes only show a toast and return.
        if("PAYMENT/PAY_FRIEND_SUCCESS".equals(strCode) || "PAYMENT/PAY_FRIEND_FAILED".equals(strCode)){
            wrapper = new PageWrapper(PaymentFriendPayResultActivity.class.getName(), null);
        }else if("PAYMENT/PAY_FRIEND_PAYED".equals(strCode)){
            wrapper = new PageWrapper(PaymentSurprisingOfPaidActivity.class.getName(), null);
        }else if("PAYMENT/PAY_FRIEND_EXPIRED".equals(strCode)){
            ToastUtil.show(context.getString(R.string.module_ndpayment_order_expired));
            return;
        } else if ("PAYMENT/PAY_FRIEND_CLOSED".equals(strCode)){
            ToastUtil.show(context.getString(R.string.module_ndpayment_order_closed));
            return;
        }else {
            // For unrecognised codes, the nested detail code chooses between an install-the-app
            // message and a generic pay-failed toast.
            if (detail != null && "PAY/UNINSTALL_WECHAT".equals(detail.get("code"))){
                ToastUtil.show(context.getString(R.string.module_ndpayment_please_installed_wechat_app));
                return;
            }
            ToastUtil.show(context.getString(R.string.module_ndpayment_pay_fail));
            return;
        }
        // Every param entry is copied as a string into the page parameters, so nested values
        // arrive as their toString form.
        HashMap map = new HashMap();
        Iterator iterator = param.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            map.put(entry.getKey().toString(), entry.getValue().toString());
        }
        wrapper.setParam(map);
        starActivityWithPageWrapper(context, wrapper);
    }

    private void showProtocolRemindDialogIfNeeded(final Context context, final String methodName, final MapScriptable param){
        // Each early exit skips the protocol prompt and goes straight to the next step,
        // showTestDialogIfNeeded.
        if(!PaymentConfigFlags.isProtocolOpen()){//开关打开后,方才支持协议确认框
            showTestDialogIfNeeded(context, methodName, param);
            return ;
        }

        if(param == null || !param.containsKey("integrated_payment_protocol")){
            showTestDialogIfNeeded(context, methodName, param);
            return;
        }

        // Accepts a Boolean or a string. Anything other than a case-insensitive "true" counts as
        // false.
        final boolean integrated_payment_protocol = (param.get("integrated_payment_protocol") == null ? false : Boolean.valueOf(String.valueOf(param.get("integrated_payment_protocol"))));
        if(!integrated_payment_protocol
                || !NdPaymentSDK.getInstance().isAppfactory()){//Only the app factory environment shows the protocol dialog
            showTestDialogIfNeeded(context, methodName, param);
            return ;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        // The prompt is tracked per user through a preference key suffixed with the current user
        // id. The default of true means a user who has never seen it gets the dialog.
        final boolean protocol_pay = sp.getBoolean("payment_sp_protocol_pay_first_time_" + UCManager.getInstance().getCurrentUserId(), true);
        if(!protocol_pay){//If the protocol has been confirmed, it will not be prompted
            showTestDialogIfNeeded(context, methodName, param);
            return ;
        }

        Context activityContext = getCurrentActivityContext(context);
        // When the current activity is finishing, the whole check is retried after 250 ms with the
        // application context. By then getCurrentActivityContext should resolve the next activity.
        // new Handler() here needs the calling thread to have a Looper.
        if(activityContext != null && StyleUtils.contextWrapperToActivity(activityContext) != null && StyleUtils.contextWrapperToActivity(activityContext).isFinishing()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showProtocolRemindDialogIfNeeded(context.getApplicationContext(), methodName, param);
                }
            }, 250);
            return;
        }

        // Without an activity no dialog can be shown, so the flow continues without the prompt.
        if(activityContext == null){
            showTestDialogIfNeeded(context, methodName, param);
            return ;
        }
        final Context finalContext = activityContext;

        // The order id is read now, before the dialog, so the cancel callback can report which
        // order was cancelled.
        final String orderId = getOrderIdFromParam(param);

        // Stored in a static field for PayResultNotification; the dialog callbacks run later, on
        // the main thread.
        PayResultNotification.sourceComponentId = (String)param.get("source_component_id");
        // The dialog is built on the main thread because this method may run elsewhere. Confirming
        // continues the chain with showTestDialogIfNeeded, and cancelling reports a pay cancel
        // instead of continuing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new MaterialDialog.Builder(finalContext)
                        .content(finalContext.getApplicationContext().getResources().getString(R.string.payment_protocol_dialog_content))
                        .positiveText(R.string.payment_confirm_send_to_this_friend)
                        .negativeText(R.string.payment_cancel_friend_pay)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                showTestDialogIfNeeded(finalContext, methodName, param);
                            }
                        })
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                PayResultNotification.notifyPayCancel(finalContext, orderId);
                            }
                        })
                        .cancelable(true)
                        .canceledOnTouchOutside(false)
                        .build()
                        .show();
            }
        });

        // The flag is cleared as soon as the dialog is posted, before the user answers. The prompt
        // therefore appears at most once per user, whatever the choice.
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("payment_sp_protocol_pay_first_time_" + UCManager.getInstance().getCurrentUserId(), false);
        editor.apply();
    }

    private void showTestDialogIfNeeded(final Context context, final String methodName, final MapScriptable param){
        // Events without order_id or pay_params, and the two listed method names, skip this dialog
        // and go straight to dealEvent.
        if(param == null || (!param.containsKey("order_id") && !param.containsKey("pay_params"))){
            dealEvent(context, methodName, param);
            return;
        }

        if(Arrays.asList(new String[]{"payCheckoutCounter", "onClosePaymentOrder"}).contains(methodName)){
            dealEvent(context, methodName, param);
            return;
        }

        final String orderId = getOrderIdFromParam(param);

        // The notice dialog applies only when the resolved order id contains the literal "-1837";
        // any other order id proceeds directly.
        if(TextUtils.isEmpty(orderId) || !orderId.contains("-1837")){
            dealEvent(context, methodName, param);
            return;
        }

        Context activity = getCurrentActivityContext(context);
        // Same retry as in the protocol step: if the activity is finishing, the check is repeated
        // after 250 ms with the application context.
        if(activity != null && StyleUtils.contextWrapperToActivity(activity) != null && StyleUtils.contextWrapperToActivity(activity).isFinishing()){
            final Context finalContext1 = context.getApplicationContext();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTestDialogIfNeeded(finalContext1, methodName, param);
                }
            }, 250);
            return;
        }

        if(activity == null){
            dealEvent(context, methodName, param);
            return ;
        }
        final Context finalContext = activity;
        // The dialog cannot be cancelled and has a single button. dealEvent runs from its dismiss
        // listener, so the event always proceeds once the user closes it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {


                String content = context.getApplicationContext().getResources().getString(R.string.nd_pay_test_dialog_content, "-1837");
                new MaterialDialog.Builder(finalContext)
                        .title(R.string.nd_dialog_tip)
                        .content(content)
                        .positiveText(R.string.payment_confirm_send_to_this_friend)
                        .dismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dealEvent(finalContext, methodName, param);
                            }
                        })
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .build()
                        .show();
            }
        });
    }

    private Context getCurrentActivityContext(Context context){
        // A context that unwraps to an Activity is used as is. Otherwise the top activity comes
        // from the app factory or from ActivityStack. The result can be null, so callers must
        // handle that case.
        if(StyleUtils.contextWrapperToActivity(context) != null){
            return context;
        }

        Activity activity = null;

        if(NdPaymentSDK.getInstance().isAppfactory()){
            Context tmp = AppFactory.instance().getCurrentActivityContext();
            if(tmp != null){
                return tmp;
            }
        }else{
            activity = ActivityStack.getLast(Activity.class);
            if(activity != null){
                return activity;
            }
        }
        return null;
    }

    private String getOrderIdFromParam(MapScriptable param){
        // Starts from the top-level order_id, but a parsable pay_params overrides it. If
        // pay_params has no order_id the result is null even when the top level had one; a parse
        // IOException only logs and keeps the top-level value.
        String orderId = (String)param.get("order_id");
        if(param.get("pay_params") != null){
            try {
                Map sMap = null;
                if(param.get("pay_params") instanceof Map){
                    sMap = (Map)param.get("pay_params");
                }else{
                    sMap = JsonUtils.json2map((String)param.get("pay_params"));
                }

                if(sMap != null) {
                    orderId = (String)sMap.get("order_id");
                }

            } catch (IOException e) {
                Logger.i(TAG, "format pay_params faild" + e);
            }

        }
        return orderId;
    }

    /**
     * 处理类似支付订单代码
     */
    private void dealEvent(Context context, String methodName, MapScriptable param){
        // Resolved once up front, because the dispatcher calls and the toast below need an
        // activity context where one exists.
        final Context finalContext = getCurrentActivityContext(context);
        // An "_ACK" handler ("payCertificate_ACK") is the same request from a business side that waits for the pay side's ACK.
        final boolean businessWaitsForAck = methodName.endsWith(PayACKConstants.PAY_EVENT_FLAG);
        if(businessWaitsForAck){
            methodName = methodName.substring(0, methodName.length() - PayACKConstants.PAY_EVENT_FLAG.length());
        }
        // The pay-side ACK for the order is notified before dispatch. An ACK-style call
        // acknowledges receipt, a plain one records receipt, and an order without a registered ACK
        // skips this step.
        if(!TextUtils.isEmpty(methodName)){
            String orderId = PaymentDispatcher.getOrderIdFromPaycert(param);
            Logger.i(TAG, "begin getPaySideAck");
            PaySideUsedAck ack = PayAckManager.getInstance().getPaySideAck(orderId);
            Logger.i(TAG, "end getPaySideAck");
            if(ack != null && businessWaitsForAck){
                ack.ackReceivePay(param);
            }else if(ack != null){
                ack.receivePay(param);
            }
        }
        // Dispatch is by exact name after stripping. Both "payCertificate" and
        // "payConsumeOrderWithouUiPage" go to the non-consume certificate flow, and unknown names
        // do nothing.
        if(methodName.equals("payCertificate")){
            PaymentDispatcher.payNonConsumeCertificate(finalContext, param);
        }else if(methodName.equals("payConsumeCertificate")){
            PaymentDispatcher.payConsumeCertificate(finalContext, param);
        }else if(methodName.equals("payCheckoutCounter")){
            PaymentDispatcher.payCheckoutCounter(finalContext, param);
        }else if(methodName.equals("payConsumeOrderWithouUiPage")) {
            PaymentDispatcher.payNonConsumeCertificate(finalContext, param);
        }else if(methodName.equals("onPayChannelChange")) {
            PaymentDispatcher.dispatchPayment(finalContext, param);
        }else if(methodName.equals("onChannelReg")){
            PaymentRouter.registerPaymentBean(param);
        }else if(methodName.equals("onReceivePayResult")){
            String orderId = PaymentDispatcher.getOrderIdFromPaycert(param);
            PaySideUsedAck ack = PayAckManager.getInstance().getPaySideAck(orderId);
            if(ack != null){
                ack.receivePayResultAck(param);
            }
        }else if(methodName.equals("onPaymentToast")){
            String toast = null;
            try {
                // Round-trips param through JSON to get plain maps. The "content" value must
                // itself be a JSON string holding "toast" and an optional "langs" map keyed by app
                // language.
                Map map = JsonUtils.json2map(JsonUtils.obj2json(param));
                Map content = JsonUtils.json2map(String.valueOf(map.get("content")));
                Map langs = (Map)content.get("langs");
                toast = String.valueOf(content.get("toast"));
                String lang = AppFactory.instance().getAppLanguageType();
                String langToast = null;
                if(langs != null){
                    // String.valueOf turns a missing translation into the text "null", which is
                    // why the check below rejects "null" as well as empty before falling back to
                    // the default toast.
                    langToast = String.valueOf(langs.get(lang));
                }
                if(langToast != null && !"".equals(langToast) && !"null".equals(langToast)){
                    toast = langToast;
                 }
                if(toast != null && !"".equals(toast)){
                    final String msg = toast;
                    // The toast is posted to the main thread because dealEvent can be reached from
                    // non-UI threads.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            PaymentToastHelper.showToast(finalContext, msg);
                        }
                    });
                }
            } catch (IOException e) {
                Logger.e(TAG, e.getMessage());
                e.printStackTrace();
            } catch (IllegalStateException e) {
                Logger.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        }else if(methodName.equals("onClosePaymentOrder")){
            // Only the most recent PaymentBaseActivity in ActivityStack is told to finish; if none
            // is open, nothing happens.
            PaymentBaseActivity baseActivity = ActivityStack.getLast(PaymentBaseActivity.class);
            if(baseActivity != null){
                baseActivity.onPaymentFinish(param);
            }
        }
    }
    /**
     * 注入user的钱包渠道服务
     */
    public void registerWalletChannel(){
        // The wallet route is registered only when the wallet SDK class can be loaded through
        // invokePaymentBase. It maps CHANNEL_EMONEY to an SDK-type handler with the given uri.
        NdPaymentBase mdfw = NdPaymentSDK.getInstance().invokePaymentBase("com.nd.sdp.star.wallet.sdk.common.NdWalletSDK");
        if(mdfw != null){
            MapScriptable temp = new MapScriptable();
            temp.put("channel_name", "CHANNEL_EMONEY");
            temp.put("type", "SDK");
            temp.put("uri", "payment_event_pay_certificate");
            temp.put("extra", null);
            PaymentRouter.registerPaymentBean(temp);
        }
    }

    /**
     * This and the two page openers below delegate to the wallet SDK and silently do nothing when
     * it is absent.
     */
    public void openWalletMainPage(Context context) {
        NdPaymentBase mdfw = NdPaymentSDK.getInstance().invokePaymentBase("com.nd.sdp.star.wallet.sdk.common.NdWalletSDK");
        if (mdfw != null) {
            mdfw.openWalletMainPage(context);
        }
    }

    public void openRechargePage(Context context ,String code) {
        NdPaymentBase mdfw = NdPaymentSDK.getInstance().invokePaymentBase("com.nd.sdp.star.wallet.sdk.common.NdWalletSDK");
        if (mdfw != null) {
            mdfw.openRechargePage(context, code);
        }
    }

    public void openOrderDetailPage(Context context) {
        NdPaymentBase mdfw = NdPaymentSDK.getInstance().invokePaymentBase("com.nd.sdp.star.wallet.sdk.common.NdWalletSDK");
        if (mdfw != null) {
            mdfw.openOrderDetailPage(context);
        }
    }
}
