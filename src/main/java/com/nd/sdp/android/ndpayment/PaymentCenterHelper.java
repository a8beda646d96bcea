/*
 * Starts a payment through the pay SDK and turns its asynchronous result into calls on four
 * abstract hooks that subclasses implement. doPay checks the server's pay parameters, serializes
 * the whole CashPayParam to JSON and hands it to Pay.doPay together with a PayCallbackHandler.
 * That handler passes the raw result to the optional listener at once. It then posts the result to
 * its own looper, where the pay state picks the hook and a ClosePaymentEvent is broadcast. The
 * handler holds the helper only through a weak reference, so a helper that has been
 * garbage-collected gets no hooks.
 */
package com.nd.sdp.android.ndpayment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.paysdk.Pay;
import com.nd.paysdk.PayCallBack;
import com.nd.paysdk.model.ChargeInfo;
import com.nd.paysdk.model.PayState;
import com.nd.sdp.android.ndpayment.handler.PayHandlerBase;
import com.nd.sdp.android.ndpayment.entity.CashPayParam;
import com.nd.sdp.android.ndpayment.entity.ClosePaymentEvent;
import com.nd.smartcan.commons.util.logger.Logger;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public abstract class PaymentCenterHelper extends PayHandlerBase {

    /**
     * Optional UI callbacks. doPay calls showLoading(true) just before handing off to the SDK.
     * onPayComplete receives every raw SDK result before any hook runs.
     */
    public interface PayListener {
        public void showLoading(boolean isShowLoading);

        public void onPayComplete(ChargeInfo info, PayState state, int code, String msg);
    }

    protected PayListener listener;

    /**
     * Returns an empty string when the input is null or once the pay call has been started.
     * Returns the server message when the parameters are unusable, and a fixed error text when
     * JSON serialization fails. It must run on a thread with a Looper, usually the main thread,
     * because the callback handler is created here with the default Handler constructor, which
     * binds to the current thread's looper and throws if there is none.
     */
    protected String doPay(Context context, final CashPayParam randomRateExchangePayInfo) {
        if (randomRateExchangePayInfo == null) {
            return "";
        }

        // Payment goes ahead only if the error code is exactly "0" and the pay params are present
        // and non-empty. For example, error code "0" with zero-length pay params returns getMsg(),
        // and the SDK is never called.
        if(!"0".equals(randomRateExchangePayInfo.getErrorCode()) || randomRateExchangePayInfo.getData() == null || randomRateExchangePayInfo.getData().getPayParams() == null || randomRateExchangePayInfo.getData().getPayParams().length() <= 0) {
            return randomRateExchangePayInfo.getMsg();
        }

        String message = "";
        String payJsonInfo = null;
        try {
            ObjectMapper mapper = new ObjectMapper();
            payJsonInfo = mapper.writeValueAsString(randomRateExchangePayInfo);
        }catch (JsonProcessingException e){
            message = "支付信息转换为json出错";
            Logger.e("PaymentCenterHelper", "前台支付失败:" + message);
            return message;
        }

        if(listener != null) {
            listener.showLoading(true);
        }

        Logger.i("PaymentCenterHelper", "调用99支付中心doPay方法");
        Pay.doPay(context, payJsonInfo, new PayCallbackHandler(this));

        return message;
    }

    private static final class PayResult {
        private ChargeInfo chargeInfo;
        private PayState state;
        private int code;
        private String message;

        public PayResult(ChargeInfo chargeInfo, PayState state, int code, String message) {
            this.chargeInfo = chargeInfo;
            this.state = state;
            this.code = code;
            this.message = message;
        }

        public PayState getState() {
            return state;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    // Receives the pay SDK result and hands it over to the handler's looper thread
    private static class PayCallbackHandler extends Handler implements PayCallBack {

        WeakReference<PaymentCenterHelper> owner = null;

        public PayCallbackHandler(PaymentCenterHelper owner) {
            this.owner = new WeakReference<>(owner);
        }

        /**
         * Runs on whatever thread the SDK calls back on. The listener sees the result directly on
         * that thread, while the hooks run later on the handler's looper through the message sent
         * below. The listener call is made only while the helper is still reachable.
         */
        @Override
        public void onComplete(final ChargeInfo chargeInfo, final PayState state, final int code, final String message) {
            PaymentCenterHelper helper = owner.get();
            if(helper != null && helper.listener != null) {
                helper.listener.onPayComplete(chargeInfo,state,code,message);
            }
            final Message msg = new Message();
            msg.obj = new PayResult(chargeInfo, state, code, message);
            super.sendMessage(msg);
        }

        /**
         * Drops messages that carry no PayResult and results that arrive after the helper was
         * collected. Each of the four known states calls its hook and then posts a
         * ClosePaymentEvent; any other state does nothing. For Fail, only the message reaches
         * onFail, and the code is only logged.
         */
        @Override
        public void handleMessage(Message msg) {
            PaymentCenterHelper paymentCenterHelper = owner.get();
            if (msg == null || !(msg.obj instanceof PayResult)){
                return;
            }

            if(paymentCenterHelper == null){
                return;
            }

            final PayResult payResult = (PayResult) msg.obj;
            final PayState state = payResult.getState();
            switch (state) {
                case Success:
                    Logger.i("PaymentCenterHelper", "前台支付返回值:支付成功");
                    paymentCenterHelper.onSuccess();
                    EventBus.getDefault().post(new ClosePaymentEvent());
                    break;

                case Paying:
                    Logger.i("PaymentCenterHelper", "前台支付返回值:支付结果确认中");
                    paymentCenterHelper.onPaying();
                    EventBus.getDefault().post(new ClosePaymentEvent());
                    break;

                case Fail:
                    Logger.e("PaymentCenterHelper", "前台支付返回值:支付失败。状态码：" + payResult.getCode() + ", 错误信息:" + payResult.getMessage());
                    paymentCenterHelper.onFail(payResult.getMessage());
                    EventBus.getDefault().post(new ClosePaymentEvent());
                    break;

                case Cancel:
                    Logger.i("PaymentCenterHelper", "前台支付返回值:支付取消");
                    paymentCenterHelper.onCancel();
                    EventBus.getDefault().post(new ClosePaymentEvent());
                    break;

                default:
                    break;
            }

        }
    }

    protected abstract void onSuccess();

    protected abstract void onFail(String message);

    protected abstract void onPaying();

    protected abstract void onCancel();

}
