package com.nd.sdp.android.ndpayment.pay;

/**
 * 支付页面：支付凭证请求结束时收起等待框
 */
public interface PayStatusListener {
    /**
     * A single no-argument callback; the implementer hides its waiting indicator here.
     */
    void dismissLoading();
}
