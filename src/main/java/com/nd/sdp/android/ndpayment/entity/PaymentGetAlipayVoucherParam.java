/*
 * Carries the request parameters for fetching an Alipay payment voucher as plain getters and
 * setters. calSign derives a sign from the channel, the order id and the current user id. Set
 * payment_channel and order_id before calling calSign, because it reads both fields at call time.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.security.MD5;

/**
 * 获取阿里支付凭证的输入参数
 */
public class PaymentGetAlipayVoucherParam {

    private String order_id;
    private String sign;
    private String public_key;
    private String wallet_sign;
    private String payment_channel;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPublic_key() {
        return public_key;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }

    public String getWallet_sign() {
        return wallet_sign;
    }

    public void setWallet_sign(String wallet_sign) {
        this.wallet_sign = wallet_sign;
    }

    public String getPayment_channel() {
        return payment_channel;
    }

    public void setPayment_channel(String payment_channel) {
        this.payment_channel = payment_channel;
    }

    /**
     * 签名：MD5(payment_channel+order_id+当前用户id)
     */
    public String calSign() {
        // Stays null when the account lookup throws, and the signed string then ends in the text
        // "null" instead of a user id.
        Long uid = null;
        try {
            uid = UCManager.getInstance().getCurrentUserId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Concatenates with no separator, so channel "a", order "12" and uid 34 give the input
        // "a1234". An unset field also contributes the text "null".
        return MD5.getMD5(payment_channel + order_id + uid);
    }
}
