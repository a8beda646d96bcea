/*
 * Looks up the available currencies for a source component. getString accepts either a bare
 * component id or a JSON key and starts an asynchronous currency query through PaymentApi. It
 * returns the response an earlier call cached for that exact key, or an empty string. A non-empty
 * response is cached and pushed to listeners, and a failure pushes null.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.content.Context;

import com.nd.sdp.android.ndpayment.api.PaymentApi;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 币种获取
  */
public class PaymentCoinUnitProvider extends KvDataProviderBase {

    private Context mContext = null;
    private static final String PROVIDER_NAME = "com.nd.sdp.component.payment:currency";
    private static final String TAG = "PaymentCoinUnitProvider";//日志TAG
    private Object object = new Object();
    private Map<String, String> mMapCache = new HashMap<String, String>();

    public PaymentCoinUnitProvider(Context context) {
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
        if (key != null) {
            try {
                String source_component_id;
                String app_product_service_id = "";
                // A key with no opening brace is taken as the component id itself, with an empty
                // service id. For example, "abc" queries component "abc", while
                // {"source_component_id":"abc"} reads the field.
                if (key.indexOf("{") == -1) {
                    source_component_id = key;
                } else {
                    JSONObject json = new JSONObject(key);
                    source_component_id = json.optString("source_component_id");
                    app_product_service_id = json.optString("app_product_service_id");
                }
                PaymentApi.queryCurrencies(source_component_id, app_product_service_id, new WalletPaymentHttpCallback<String>() {
                    @Override
                    public void onHttpSuccess(String s) {
                        // Null or empty responses are dropped without notifying, and any earlier
                        // cached value stays.
                        if (s != null && !"".equals(s)) {
                            mMapCache.put(key, s);
                            synchronized (object) {
                                notifyChange(key, s);
                            }
                        }
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        e.printStackTrace();
                        // Unlike the success path, a failure leaves the cache as it was.
                        synchronized (object) {
                            notifyChange(key, null);
                        }
                    }
                });
            } catch (Exception e) {
                // A parse error skips the query, but the cache is still checked below.
                e.printStackTrace();
            }

            // The cache is keyed by the raw key string, so "abc" and the JSON form naming abc are
            // stored separately.
            if (mMapCache.containsKey(key)) {
                return mMapCache.get(key);
            }
        }

        // Also the result for a null key.
        return "";
    }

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
