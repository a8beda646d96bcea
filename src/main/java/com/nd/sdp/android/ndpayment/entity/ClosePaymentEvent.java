package com.nd.sdp.android.ndpayment.entity;

/**
 * 支付中结束事件
 */
public class ClosePaymentEvent {
}
