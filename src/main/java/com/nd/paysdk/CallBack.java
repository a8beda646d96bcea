/*
 * Callback for the payment SDK's initialisation, told only whether it succeeded.
 */
package com.nd.paysdk;

/**
 * 支付SDK初始化结果
 */
public interface CallBack {
    void callback(boolean success);
}
