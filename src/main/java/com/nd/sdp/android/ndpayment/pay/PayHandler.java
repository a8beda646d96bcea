package com.nd.sdp.android.ndpayment.pay;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 处理一次支付请求：handle 先校验支付凭证，handlePayRequest 直接支付
 */
public interface PayHandler {
    /**
     * Both methods take the same script-side map of payment certificate values.
     */
    void handle(MapScriptable<String, Object> payCert);

    void handlePayRequest(MapScriptable<String, Object> payCert);
}
