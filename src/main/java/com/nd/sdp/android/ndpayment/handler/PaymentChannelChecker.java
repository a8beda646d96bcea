/*
 * Holds the fixed list of payment channel names the module accepts and tests a string against that
 * list.
 */
package com.nd.sdp.android.ndpayment.handler;

public class PaymentChannelChecker {
    /**
     *
     * 检测要请求的支付方式是否是支持的方式
     */
    public static boolean isValidChannel(String channel) {
        // Null is refused here. Matching below is exact and case-sensitive, so any other spelling
        // is invalid.
        if (channel == null) return false;

        return channel.equals("CHANNEL_CASH")
                || channel.equals("CHANNEL_ALIPAY")
                || channel.equals("CHANNEL_WECHAT")
                || channel.equals("CHANNEL_ALIPAY_WISE")
                || channel.equals("CHANNEL_WECHAT_WISE")
                || channel.equals("CHANNEL_PAYPAL")
                || channel.equals("CHANNEL_ADYEN_WEB")
                || channel.equals("CHANNEL_EMONEY")
                || channel.equals("CHANNEL_POINT")
                || channel.equals("CHANNEL_EMONEY_RMB")
                || channel.equals("CHANNEL_ADYEN_SDK");
    }
}
