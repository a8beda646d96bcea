/*
 * Exposes four asynchronous lookups to JavaScript under the entry name returned by getEntryName,
 * each backed by a key-value provider from the AppFactory data center. Each lookup follows one
 * pattern: derive a key from the JSON params, register an observer on that key, then call
 * getString so the provider can push a value to the observer. The observer removes itself on its
 * first change and hands the value to the script through context.success. A null or empty key ends
 * the call with context.fail before any observer is added.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

public class PaymentJsModule implements IJsModule {

    private static final String PAYMENT_JS_NAME = "sdp.payment";

    /***
     * 支付渠道查询接口
     * @param context
     * @param params
     */
    @JsMethod(sync = false)
    public void getPaymentChannel(final INativeContext context, JSONObject params) {
        // The key is the whole params JSON serialized with toString, so two calls share a key only
        // when their JSON text matches exactly, including field order.
        final IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:support_payment_channel");

        if (params == null) {
            context.fail("");
            return;
        }
        // The observer is added before getString so a value delivered while getString runs still
        // reaches it; removing itself on the first change limits this call to one success from
        // this observer.
        provider.addObserver(params.toString(), new IKvDataObserver() {
            @Override
            public void onChange(KvDataProviderBase kvDataProviderBase, String key, String value) {
                provider.removeObserver(this);
                context.success(value);
            }
        });

        // The return value is ignored; the result reaches the script only through the observer
        // above.
        provider.getString(params.toString());
    }

    /**
     * 币种兑换比例接口
     * @param context
     * @param params
     */
    @JsMethod(sync = false)
    public void getCoinExchange(final INativeContext context, JSONObject params){
        final IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:exchange");

        // As in getPaymentChannel, the serialized params JSON is the provider key, and the
        // emptiness check tests that string.
        final String fromTo = params.toString();
        if (TextUtils.isEmpty(fromTo)) {
            context.fail("");
            return;
        }

        provider.addObserver(fromTo, new IKvDataObserver() {
            @Override
            public void onChange(KvDataProviderBase kvDataProviderBase, String key, String value) {
                provider.removeObserver(this);
                context.success(value);
            }
        });

        provider.getString(fromTo);
    }

    /**
     * 积分余额查询接口
     * @param context
     * @param params
     */
    @JsMethod(sync = false)
    public void getPointBalance(final INativeContext context, JSONObject params) {
        final IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:coin");
        // optString returns an empty string when point_key is absent, which the check below turns
        // into a failure.
        final String point_key = params.optString("point_key");

        if (TextUtils.isEmpty(point_key)) {
            context.fail("");
            return;
        }

        provider.addObserver(point_key, new IKvDataObserver() {
            @Override
            public void onChange(KvDataProviderBase kvDataProviderBase, String s, String s1) {
                provider.removeObserver(this);
                context.success(s1);
            }
        });

        provider.getString(point_key);
    }

    @JsMethod(sync = false)
    public void getCoinUnit(final INativeContext context, JSONObject params) {
        final IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:currency");
        // Only the source_component_id field is used as the key; a missing field gives an empty
        // string and ends in fail.
        final String source_component_id = params.optString("source_component_id");
        if(TextUtils.isEmpty(source_component_id)){
            context.fail(source_component_id);
            return;
        }

        provider.addObserver(source_component_id, new IKvDataObserver() {
            @Override
            public void onChange(KvDataProviderBase kvDataProviderBase, String s, String s1) {
                provider.removeObserver(this);
                context.success(s1);
            }
        });

        provider.getString(source_component_id);
    }

    @Override
    public String getEntryName() {
        return PAYMENT_JS_NAME;
    }
}
