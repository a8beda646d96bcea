package com.nd.paysdk;

/**
 * 内置支付实现（com.nd.paysdk.core.InnerPay，按类名加载）
 */
public interface IPay {
}
