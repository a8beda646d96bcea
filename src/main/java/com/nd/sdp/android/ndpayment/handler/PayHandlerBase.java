/*
 * Common base for pay handlers: handle validates the pay cert with PayParamValidator, stores its
 * order id in the shared orderId field, then calls the subclass's handlePayRequest. The other
 * methods route a result either to the checkout counter activity found by ActivityStack.getLast,
 * when it belongs to the same order, or to PayResultNotification.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.content.Context;

import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.PaymentDispatcher;
import com.nd.sdp.android.ndpayment.pay.PayCertValidator;
import com.nd.sdp.android.ndpayment.pay.PayHandler;
import com.nd.sdp.android.ndpayment.view.PaymentCheckoutCounterActivity;
import com.nd.sdp.star.starmodule.util.ActivityStack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public abstract class PayHandlerBase implements PayHandler {
    protected PayCertValidator validator = null;
    /**
     * Starts empty and is set by handle before handlePayRequest runs, so subclasses and result
     * callbacks read the current order from here.
     */
    protected String orderId = "";

    public abstract void handlePayRequest(MapScriptable<String, Object> payCert);

    @Override
    public void handle(MapScriptable<String, Object> payCert) {
        // A new validator is made per call. An invalid cert, including null, aborts with
        // IllegalArgumentException before any subclass code runs.
        validator = new PayParamValidator();
        if (!validator.validate(payCert)) {
            throw new IllegalArgumentException("the paycert is invalid");
        }

        orderId = PaymentDispatcher.getOrderIdFromPaycert(payCert);

        handlePayRequest(payCert);
    }

    /**
     * 当前栈顶页是支付收银台，并是本次支付的收银台 那么通知收银台结果，并关闭收银台
     */
    public boolean finishCheckoutIfMatch(boolean success, String orderId, String result) {
        // Returns true only when a matching counter was found and given the result, which lets
        // callers skip their own notification.
        PaymentCheckoutCounterActivity topCheckout = ActivityStack.getLast(PaymentCheckoutCounterActivity.class);
        if (topCheckout != null && topCheckout.getOrderId().equals(orderId)) {
            topCheckout.onPaymentResult(success, orderId, result);
            topCheckout.finish();
            return true;
        }
        return false;
    }

    /**
     * 无收银台 返回同步结果 有收银台 关闭收银台并返回同步结果
     */
    public void finishOrNavigate(Context context, boolean ret, String orderId, String result) {
        PaymentCheckoutCounterActivity topCheckout = ActivityStack.getLast(PaymentCheckoutCounterActivity.class);
        if (topCheckout != null && topCheckout.getOrderId().equals(orderId)) {
            topCheckout.onPaymentResult(ret, orderId, result);
            topCheckout.finish();
        } else {
            // With no matching counter, ret true sends a success notification and false sends
            // PAYMENT/PAY_FAIL with result as the message.
            if (ret) {
                PayResultNotification.notifyPaySuccess(context, orderId);
            } else {
                PayResultNotification.notifyPayFailSimple(context, "PAYMENT/PAY_FAIL", result, orderId);
            }
        }
    }

    /**
     * 判断当前收银台是否是本次orderId相关的收银台
     */
    public boolean isCheckoutShowing(String orderId) {
        PaymentCheckoutCounterActivity topCheckout = ActivityStack.getLast(PaymentCheckoutCounterActivity.class);
        if (topCheckout != null && topCheckout.getOrderId().equals(orderId)) {
            return true;
        }
        return false;
    }
}
