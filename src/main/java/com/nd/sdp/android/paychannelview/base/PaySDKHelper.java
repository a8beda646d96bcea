/*
 * Wraps a payment SDK class that invokePaymentBase looks up by name, and is reached through a
 * lazily created singleton. Each public method returns null when that lookup yields null. It
 * builds protocol selectors from the SDK's protocol maps. It also starts asynchronous requests for
 * supported channels and balances. Their results are stored in two maps keyed by the request key,
 * so a later call with the same key can return the earlier result right away. Observer and
 * callback notifications run while holding the PaySDKHelper class lock.
 */
package com.nd.sdp.android.paychannelview.base;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.paychannelview.out.PayProtocolSelector;
import com.nd.sdp.walletpaycommon.sdk.BalanceInfo;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySDKHelper extends NdPaymentBase
{
    /**
     * volatile lets the unlocked first null check in getInstance see a fully built instance.
     */
    private static volatile PaySDKHelper mInstance;
    /**
     * Maps the raw order JSON string passed as key to the last channel JSON produced for it.
     */
    private Map<String, String> mChannelsJsonCache = new HashMap<>();
    /**
     * Maps uid to the last balance. A failed request stores null, so containsKey can be true while
     * the value is null.
     */
    private Map<String, BalanceInfo> mUserBalanceCache = new HashMap<>();

    private PaySDKHelper()
    {

    }

    public static PaySDKHelper getInstance()
    {
        // Double-checked locking means the lock is taken only while the instance is still null.
        if (mInstance == null)
        {
            synchronized (PaySDKHelper.class)
            {
                if (mInstance == null)
                {
                    mInstance = new PaySDKHelper();
                }
            }
        }
        return mInstance;
    }

    @Override
    public boolean isAppfactory()
    {
        // When the SDK class cannot be found, the code assumes the app factory environment.
        boolean isAppfactory = true;
        NdPaymentBase ndPaymentBase = invokePaymentBase("com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK");
        if (ndPaymentBase != null)
        {
            isAppfactory = ndPaymentBase.isAppfactory();
        }
        return isAppfactory;
    }

    /**
     * 创建协议选择器
     * @param context
     * @param protocolCodes
     * @return
     */
    public PayProtocolSelector createSelector(Context context, String... protocolCodes)
    {
        NdPaymentBase ndPaymentBase = invokePaymentBase("com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK");
        if (ndPaymentBase == null)
        {
            return null;
        }

        List<PayProtocolInfo> payProtocolList = new ArrayList<>();

        // Codes keep their given order, and each one adds at most one entry. Empty, disabled or
        // unconvertible entries are skipped. Exceptions are printed per code, so one bad code does
        // not stop the rest.
        for (String protocolCode : protocolCodes)
        {
            HashMap<String, Object> map = ndPaymentBase.getProtocolInfoByCode(context, protocolCode);
            try
            {
                if (map != null && !map.isEmpty())
                {
                    PayProtocolInfo payProtocolInfo = JsonUtils.map2pojo(map, PayProtocolInfo.class);

                    if (payProtocolInfo != null && payProtocolInfo.isEnable())
                    {
                        payProtocolList.add(payProtocolInfo);
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // A null result means no enabled protocol was found, so callers must check for null.
        if (payProtocolList.isEmpty())
        {
            return null;
        }
        else
        {
            return new PayProtocolSelectorImpl(context, payProtocolList);
        }
    }

    /**
     * 获取支持的支付渠道列表
     * @param key 订单参数 JSON
     * @return
     */
    public String getSupportChannelsJson(final String key, final IKvDataObserver observer)
    {
        try
        {
            if (TextUtils.isEmpty(key))
            {
                return null;
            }
            NdPaymentBase ndPaymentBase = invokePaymentBase("com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK");
            if (ndPaymentBase == null)
            {
                return null;
            }

            // Malformed JSON throws a JSONException, which is caught below. Execution then falls
            // through to the cache lookup.
            JSONObject jsonObject = new JSONObject(key);

            String sourceComponentID = jsonObject.optString("source_component_id");
            String paymentChannel = jsonObject.optString("payment_channel");
            String appproductserviceID = jsonObject.optString("app_product_service_id");

            // Missing fields read as empty strings through optString. order_id states that default
            // explicitly.
            ndPaymentBase.getSupportChannels(jsonObject.optString("pay_type"), paymentChannel, sourceComponentID, jsonObject.optString("order_id", ""), appproductserviceID, null, new Callback<HashMap>()
            {
                @Override
                public void onSuccess(HashMap result)
                {
                    try
                    {
                        String json = JsonUtils.map2jsonStr(result);
                        // The cache is written before the observer is called, so an observer
                        // calling back in with the same key gets this JSON.
                        mChannelsJsonCache.put(key, json);
                        synchronized (PaySDKHelper.class)
                        {
                            observer.onChange(null, key, json);
                        }
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Exception e)
                {
                    e.printStackTrace();
                    try
                    {
                        // On failure the JSON of an empty map is cached and sent. Later calls with
                        // this key then return that value rather than an empty string.
                        String json = JsonUtils.map2jsonStr(new HashMap());
                        mChannelsJsonCache.put(key, json);
                        synchronized (PaySDKHelper.class)
                        {
                            observer.onChange(null, key, json);
                        }
                    } catch (IOException e1)
                    {
                        e1.printStackTrace();
                    }
                }
            });
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        // If the SDK answered synchronously, this is the fresh result. Otherwise it is the result
        // of an earlier call with the same key, or an empty string on the first call.
        if (mChannelsJsonCache.containsKey(key))
        {
            return mChannelsJsonCache.get(key);
        }

        return "";
    }

    /**
     * 获取当前用戶余额
     * @param uid
     * @param callback
     */
    public BalanceInfo getNdCoin(final String uid, final Callback<BalanceInfo> callback)
    {
        if (TextUtils.isEmpty(uid))
        {
            return null;
        }
        NdPaymentBase ndPayment = invokePaymentBase("com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK");
        if (ndPayment == null)
        {
            return null;
        }

        // The balance is requested for a fixed channel. uid serves only as the cache key here.
        ndPayment.getBalance("CHANNEL_EMONEY", new Callback<BalanceInfo>()
        {
            @Override
            public void onSuccess(BalanceInfo result)
            {
                mUserBalanceCache.put(uid, result);
                synchronized (PaySDKHelper.class)
                {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(Exception e)
            {
                e.printStackTrace();
                mUserBalanceCache.put(uid, null);
                synchronized (PaySDKHelper.class)
                {
                    callback.onFailed(e);
                }
            }
        });

        // Returns the balance from an earlier completed request, or the synchronous result if one
        // arrived. null covers both "not yet known" and "last request failed".
        if (mUserBalanceCache.containsKey(uid))
        {
            return mUserBalanceCache.get(uid);
        }
        else
        {
            return null;
        }
    }
}
