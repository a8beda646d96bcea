/*
 * Holds no state and only nests the payment outcome callbacks that
 * OrderPaymentHandler.PaymentListener extends and OrderPaymentHandler invokes.
 */
package com.nd.android.store.util.pay;

public abstract class PayCallbacks {
    protected interface Listener2 {
        /**
         * 支付成功
         */
        void onPaySuccess();

        /**
         * 支付失败
         */
        void onPayFailed(Exception e);

        /**
         * 支付处理中
         */
        void onPayWaiting();

        /**
         * 支付取消
         */
        void onPayCancelled();

        /**
         * 支付超时
         */
        void onPayTimeout();
    }
}
