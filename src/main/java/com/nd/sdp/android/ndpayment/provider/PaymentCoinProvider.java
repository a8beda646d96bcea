/*
 * Reports the user's point balance. Each getString call starts a point-balance query with the key
 * and returns the number kept from the last successful answer, whatever the key. That answer is
 * stored in a single field and pushed to listeners under the requesting key.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.content.Context;

import com.nd.sdp.android.ndpayment.api.PaymentApi;
import com.nd.sdp.android.ndpayment.entity.QueryPointBalanceResult;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.List;
import java.util.Map;

/**
 * 获取积分
  */
public class PaymentCoinProvider extends KvDataProviderBase {

    private Context mContext = null;
    private static final String PROVIDER_NAME = "com.nd.sdp.component.payment:coin";
    private static final String TAG = "PaymentCoinProvider";//日志TAG
    /**
     * One value shared by all keys, so a read for one key may return a balance fetched for
     * another. It stays null until a query succeeds.
     */
    private String pointNum = null;
    private Object object = new Object();

    public PaymentCoinProvider(Context context) {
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
        // The key is passed to the query as it is; this method checks nothing.
        PaymentApi.queryPointBalance(key, new WalletPaymentHttpCallback<QueryPointBalanceResult>() {
            @Override
            public void onHttpSuccess(QueryPointBalanceResult result) {
                pointNum = result.getNum();
                synchronized (object) {
                    notifyChange(key, pointNum);
                }
            }

            @Override
            public void onHttpFail(Exception e) {
                e.printStackTrace();
                // On failure listeners get null, but pointNum keeps its last value.
                notifyChange(key, null);
            }
        });
        // Returned before the query answers.
        return pointNum;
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
