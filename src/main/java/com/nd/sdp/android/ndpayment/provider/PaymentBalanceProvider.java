/*
 * Serves currency balances to key-value data provider consumers. getString parses the key as JSON
 * and fires an asynchronous balance query. It then returns whatever an earlier answer cached for
 * the channel or the whole key, so the first call for a key usually yields null. When the query
 * answers, the callback picks the entry whose code equals the requested payment_channel, or a
 * zero-balance default. It caches that entry under both the channel and the key and pushes it to
 * listeners with notifyChange. Nothing is ever removed from the cache.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.ndpayment.api.PaymentApi;
import com.nd.sdp.android.ndpayment.util.JsonUtil2;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.sdp.walletpaycommon.sdk.BalanceInfo;
import com.nd.sdp.walletpaycommon.sdk.CurrenciesBalanceInfo;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额获取
  */
public class PaymentBalanceProvider extends KvDataProviderBase {

    private Context mContext = null;
    public static final String PROVIDERNAME = "com.nd.sdp.component.payment:CurrencyBalance";
    private static final String TAG = "PaymentBalanceProvider";//日志TAG
    /**
     * Filled only by the query callbacks. Keys are either the raw JSON request or the bare channel
     * name, so two requests naming the same channel share the channel entry.
     */
    private Map<String, String> mMapCache = new HashMap<String, String>();

    public PaymentBalanceProvider(Context context) {
        mContext = context;
    }

    @Override
    public String getProviderName() {
        return PROVIDERNAME;
    }

    @Override
    public List<String> getProviderFilter() {
        return null;
    }

    @Override
    public String getString(final String key) {
        // A null key is rejected before any query is sent.
        if (key == null) {
            return null;
        }

        try {
            // A key that is not a JSON object throws here; the catch below then skips the query
            // and falls back to the lookup by key.
            JSONObject json = new JSONObject(key);
            final String channel = json.optString("payment_channel");

            // Sent on every call, even when a cached answer exists, so each read also refreshes
            // the cache and notifies listeners.
            PaymentApi.queryBalance(null, new WalletPaymentHttpCallback<CurrenciesBalanceInfo>() {
                @Override
                public void onHttpSuccess(CurrenciesBalanceInfo currenciesBalanceInfo) {
                    BalanceInfo[] infos = currenciesBalanceInfo.getItems();
                    // Without a channel, the whole item array is serialized and cached only under
                    // the key.
                    if(TextUtils.isEmpty(channel)){
                        Logger.w(TAG, "channel is empty");
                        String ret = JsonUtil2.toJson(infos);
                        mMapCache.put(key, ret);
                        notifyChange(key, ret);
                        return;
                    }
                    // A missing or empty item list caches the zero default from getDefaultJsonRet
                    // under both the channel and the key.
                    if (infos == null || infos.length == 0) {
                        Logger.w(TAG, "items is null or is empty");
                        String ret = getDefaultJsonRet().toString();
                        mMapCache.put(channel, ret);
                        mMapCache.put(key, ret);
                        notifyChange(channel, ret);
                        notifyChange(key, ret);
                    } else {
                        boolean blnFind = false;
                        for (int i = 0; i < infos.length; i++) {
                            // Compares the requested channel with each item's code and stops at
                            // the first match. For example, channel "X" among items coded "Y" and
                            // "X" returns the second item's JSON.
                            if (channel.equals(infos[i].getCode())) {
                                Logger.i(TAG, "normal return");
                                blnFind = true;

                                String ret = JsonUtil2.toJson(infos[i]);
                                mMapCache.put(channel, ret);
                                mMapCache.put(key, ret);
                                notifyChange(channel, ret);
                                notifyChange(key, ret);
                                break;
                            }
                        }

                        // No item had a matching code, so the same zero default as for an empty
                        // list is used.
                        if (blnFind == false) {
                            Logger.i(TAG, "default return");
                            String ret = getDefaultJsonRet().toString();
                            mMapCache.put(channel, ret);
                            mMapCache.put(key, ret);
                            notifyChange(channel, ret);
                            notifyChange(key, ret);
                        }
                    }
                }

                @Override
                public void onHttpFail(Exception e) {
                    e.printStackTrace();
                    // A failure notifies both keys with null but leaves any earlier cached value
                    // in place, so later synchronous reads still return it.
                    notifyChange(channel, null);
                    notifyChange(key, null);
                }
            });

            // Returns at once, before the query has answered. A channel entry is preferred over
            // the key entry.
            if (mMapCache.containsKey(channel)) {
                return mMapCache.get(channel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached when nothing is cached under the channel, or when the key failed to parse.
        if (mMapCache.containsKey(key)) {
            return mMapCache.get(key);
        }

        return null;
    }

    /**
     * Builds the placeholder balance: every text field blank, balance "0" and is_activity false.
     */
    private JSONObject getDefaultJsonRet() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", "");
            jsonObject.put("code", "");
            jsonObject.put("type", "");
            jsonObject.put("balance", "0");
            jsonObject.put("prefix", "");
            jsonObject.put("unit", "");
            jsonObject.put("is_activity", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Only string values are served; the numeric getters return null and both upDate overloads do
     * nothing.
     */
    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public void upDate(Map<String, String> map) {
    }

    @Override
    public void upDate(String key, String value) {
    }
}
