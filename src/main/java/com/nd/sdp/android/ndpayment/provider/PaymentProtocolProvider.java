/*
 * Serves payment protocol details as a read-only key-value provider. getString treats the key as a
 * protocol code, asks the NdPaymentSDK singleton for that protocol's map using the SDK's stored
 * application context, and returns the map as a JSON string. Both upDate overloads do nothing, and
 * the float, int and long getters always return null.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.text.TextUtils;

import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 协议查询
 */

public class PaymentProtocolProvider extends KvDataProviderBase {
    public static final String PROVIDERNAME = "com.nd.sdp.component.payment:protocol";

    public PaymentProtocolProvider() {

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
    public void upDate(String key, String valueJson) {
    }

    @Override
    public void upDate(Map<String, String> mapSoFar) {
    }

    /**
     * Returns null for an empty key and also when JSON conversion throws IOException, so callers
     * must treat null as no data.
     */
    @Override
    public String getString(String key) {
        if (TextUtils.isEmpty(key)) {
            Logger.w(PROVIDERNAME, "key is empty");
            return null;
        }

        // The context is read from the SDK singleton, where NdPaymentSDK.init stores it through
        // setApplicationContext.
        HashMap<String, Object> ret = NdPaymentSDK.getInstance().getProtocolInfoByCode(NdPaymentSDK.getInstance().getApplicationContext(), key);
        String str = null;
        try {
            str = JsonUtils.map2jsonStr(ret);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.w(PROVIDERNAME, "json format exception : " + e.getMessage());
        }
        return str;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }
}
