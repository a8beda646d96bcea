/*
 * Converts a price between currencies for data provider consumers. getString reads price,
 * from_currency and target_currency from the JSON key and starts an asynchronous exchange request
 * through NdPaymentSDK. The callback serializes the result, caches it under the key and notifies
 * listeners. The call itself returns the value cached from an earlier answer, or an empty string.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.content.Context;

import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.sdp.walletpaycommon.sdk.PaymentExchangeResultInfo;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  charge-coin 获取
 *
 */
public class PaymentCoinExchangeProvider extends KvDataProviderBase {

    private Context mContext = null;
    private static final String PROVIDER_NAME = "com.nd.sdp.component.payment:exchange";
    private static final String TAG = "PaymentCoinExchangeProvider";//日志TAG
    /**
     * A lock used only around the success notification.
     */
    private Object object = new Object();
    private Map<String, String> mMapCache = new HashMap<String, String>();

    public PaymentCoinExchangeProvider(Context context) {
        mContext = context;
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public List<String> getProviderFilter() {

        return null;
    }

    @Override
    public String getString(final String key) {
        // A null key skips the request, and the callbacks never cache a null key, so the call then
        // returns an empty string.
        if(key != null){
            try {
                JSONObject json = new JSONObject(key);
                String price = json.optString("price");
                String fromCurrency = json.optString("from_currency");
                String targetCurrency = json.optString("target_currency");
                NdPaymentSDK.getInstance().getCoinExchange(price,fromCurrency,targetCurrency, new NdPaymentBase.Callback<PaymentExchangeResultInfo>() {
                    @Override
                    public void onSuccess(PaymentExchangeResultInfo paymentExchangeResultInfo) {
                        // A null result neither caches nor notifies, so listeners get no callback
                        // for it.
                        if(paymentExchangeResultInfo!=null){
                            String ret = null;
                            try {
                                ret = JsonUtils.obj2json(paymentExchangeResultInfo);
                                mMapCache.put(key, ret);
                                synchronized (object) {
                                    notifyChange(key, ret);
                                }
                            } catch (IOException e) {
                                // If serialization fails, the cache and listeners are left
                                // untouched.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        e.printStackTrace();
                        // A failure sends null to listeners without taking the lock and keeps the
                        // previous cached value.
                        notifyChange(key, null);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs right after the request starts, before its answer, so the first read of a key
        // returns an empty string.
        if (mMapCache.containsKey(key)) {
            return mMapCache.get(key);
        } else {
            return "";
        }
    }

    /**
     * The numeric getters and upDate are not supported by this provider.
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
