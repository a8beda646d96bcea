/*
 * Enumerates four payment kinds: e-money, Alipay, WeChat and points.
 */
package com.nd.sdp.android.ndpayment.entity;

public enum NdPayType {
    PAY_EMONEY,
    PAY_ALIPAY,
    PAY_WECHAT,
    PAY_POINT
}
