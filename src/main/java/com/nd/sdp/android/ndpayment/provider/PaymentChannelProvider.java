/*
 * Provides the list of supported payment channels for a JSON request key. getString first asks
 * RbacPermissionHelper for the permission result. That callback stores the result and calls
 * getChannels, which parses the key and asks NdPaymentSDK for the channels. The SDK answer, or an
 * empty map on failure, is converted to JSON, cached under the key and pushed through
 * notifyChange. getString itself returns only a value cached by an earlier request, or an empty
 * string.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.content.Context;

import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.android.ndpayment.util.RbacPermissionHelper;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.rbac.bean.RbacResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支持支付渠道获取
  */
public class PaymentChannelProvider extends KvDataProviderBase {

    private Context mContext = null;
    private static final String PROVIDER_NAME = "com.nd.sdp.component.payment:support_payment_channel";
    private static final String TAG = "PaymentChannelProvider";//日志TAG
    /**
     * A lock held only around notifyChange, so notifications from these callbacks do not overlap;
     * the cache writes happen outside it.
     */
    private Object object = new Object();
    private Map<String, String> mMapCache = new HashMap<String, String>();
    /**
     * The latest permission result, shared by all keys. Every request overwrites it, and it may be
     * null.
     */
    private RbacResult mRbacResult;

    public PaymentChannelProvider(Context context) {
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
        if (key == null) {
            return null;
        }
        RbacPermissionHelper.getInstance().requestRbacResult(new RbacPermissionHelper.RbacResultCallback() {
            @Override
            public void getRbacResult(RbacResult rbacResult) {
                // A null result is only logged; the channel request still runs with it.
                if(rbacResult == null){
                    Logger.w(TAG, "取RBAC资源错误");
                }
                mRbacResult = rbacResult;
                getChannels(key);
            }
        });

        // Checked right after the permission request starts, so it normally reflects an earlier
        // call with the same key.
        if (mMapCache.containsKey(key)) {
            return mMapCache.get(key);
        } else {
            return "";
        }
    }

    private void getChannels(final String key){
        try {
            // Missing fields read as empty strings through optString. A key that is not JSON is
            // caught by the outer catch, so no notification is sent for it.
            JSONObject jsonKey = new JSONObject(key);
            String source_component_id = jsonKey.optString("source_component_id");
            String payment_channel = jsonKey.optString("payment_channel");
            String app_product_service_id = jsonKey.optString("app_product_service_id");
            String pay_type = jsonKey.optString("pay_type");

            String orderId = jsonKey.optString("order_id", "");
            NdPaymentSDK.getInstance().getSupportChannels(pay_type, payment_channel, source_component_id, orderId, app_product_service_id, mRbacResult, new
                    NdPaymentBase.Callback<HashMap>() {
                        @Override
                        public void onSuccess(HashMap objs) {
                            try {
                                // If serialization fails, both the cache write and the
                                // notification are skipped.
                                String ret = JsonUtils.map2jsonStr(objs);
                                mMapCache.put(key, ret);
                                synchronized (object) {
                                    notifyChange(key,ret);
                                }
                            }  catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(Exception e) {
                            e.printStackTrace();
                            try {
                                // On failure the empty map is serialized and cached, so listeners
                                // receive that empty JSON result rather than null.
                                HashMap hashMap = new HashMap();
                                String ret = JsonUtils.map2jsonStr(hashMap);
                                mMapCache.put(key, ret);
                                synchronized (object) {
                                    notifyChange(key,ret);
                                }
                            }  catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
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
